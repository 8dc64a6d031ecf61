package app.otpsender.api;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row views; they start null and are filled in by PlanAdapter.onCreateViewHolder after
 * construction.
 */
public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView durationText;
    public TextView priceText;
    public LinearLayout layout;

    public PlanViewHolder(View itemView) {
        super(itemView);
    }
}
