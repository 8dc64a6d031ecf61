/*
 * RecyclerView adapter that shows one row per PlanItem. onCreateViewHolder inflates the row layout
 * and looks up its four views once. onBindViewHolder reuses those views to show a plan and
 * attaches a click listener that carries a summary string of that plan.
 */
package app.otpsender.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bizsolutionsit.otpsenderclients.R;

import java.util.List;

/**
 * Lists PlanItem rows; items must be set before the list is shown, since getItemCount() reads its
 * size.
 */
public final class PlanAdapter extends RecyclerView.Adapter<PlanViewHolder> {
    public List<PlanItem> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(PlanViewHolder planHolder, int position) {
        PlanItem item = items.get(position);
        planHolder.nameText.setText(item.planName);
        planHolder.durationText.setText(item.duration);
        // Price and currency are joined with one space; for example, "10" and "USD" give "10 USD".
        String price = item.price + " " + item.currency;
        planHolder.priceText.setText(price);
        // The same plan named Basic lasting 30 days gives "Basic ,30 days,10 USD", with a space
        // before the first comma and none after.
        String toastMsg = item.planName + " ," + item.duration + "," + item.price + " " + item.currency;

        // Create a OnClickListener object.
        View.OnClickListener listener = new PlanClickListener(4,toastMsg);

        // Attach the listener to the plan row.
        planHolder.layout.setOnClickListener(listener);

    }

    @Override
    public final PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false);
        PlanViewHolder holder = new PlanViewHolder(view);
        holder.nameText = view.findViewById(R.id.planName);
        holder.durationText = view.findViewById(R.id.planDuration);
        holder.priceText=view.findViewById(R.id.planPrice);
        holder.layout=view.findViewById(R.id.planLayout);
        return holder;
    }
}
