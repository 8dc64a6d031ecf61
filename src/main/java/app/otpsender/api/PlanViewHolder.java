package app.otpsender.api;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b0.Y_2;

/**
 * Holds the row views; they start null and are filled in by PlanAdapter.d after construction.
 */
public final class PlanViewHolder extends Y_2 {
    public TextView nameText;
    public TextView durationText;
    public TextView priceText;
    public LinearLayout layout;

    public PlanViewHolder(View itemView) {
        super(itemView);
    }
}
