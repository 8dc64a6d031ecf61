package app.otpsender.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b0.A_2;
import b0.Y_2;

import java.util.List;

/**
 * Lists PlanItem rows; items must be set before the list is shown, since a() reads its size.
 */
public final class PlanAdapter extends A_2 {
    public List items;

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void c(Y_2 holder, int position) {
        PlanViewHolder planHolder = (PlanViewHolder) holder;
        PlanItem item = (PlanItem) items.get(position);
        planHolder.nameText.setText(item.planName);
        planHolder.durationText.setText(item.duration);
        // Example: price "500" and currency "BDT" show as "500 BDT".
        String price = item.price + " " + item.currency;
        planHolder.priceText.setText(price);
        String toastMsg = item.planName + " ," + item.duration + "," + item.price + " " + item.currency;

        // Create a OnClickListener object.
        View.OnClickListener listener = new com.google.android.material.datepicker.j_2(4,toastMsg);

        // Attach the listener to the plan row.
        planHolder.layout.setOnClickListener(listener);

    }

    @Override
    public final Y_2 d(ViewGroup parent) {
        // The numbers are resource IDs for the row layout and its views.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427433, parent, false);
        PlanViewHolder holder = new PlanViewHolder(view);
        holder.nameText = view.findViewById(2131231080);
        holder.durationText = view.findViewById(2131230891);
        holder.priceText=view.findViewById(2131231084);
        holder.layout=view.findViewById(2131231079);
        return holder;
    }
}
