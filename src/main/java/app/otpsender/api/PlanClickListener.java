package app.otpsender.api;

import android.view.View;
import android.widget.Toast;

/** Click on a plan row: shows its text as a short toast. */
public final class PlanClickListener implements View.OnClickListener {
    public final int kind;
    public final String text;

    public PlanClickListener(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The text is shown as the caller built it, e.g. "Basic ,30 days,500 BDT" in the login
        // test.
        Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
