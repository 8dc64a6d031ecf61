package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import b0.A_2;

/** Stand-in for the library's list view (it can't be built here): a vertical column of every row. */
public class RecyclerView extends LinearLayout {
    private A_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(A_2 adapter) {
        this.adapter = adapter;
        adapter.a.list = this::showRows;
        showRows();
    }

    private void showRows() {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            b0.Y_2 holder = adapter.d(this);
            adapter.c(holder, position);
            addView(holder.itemView);
        }
    }
}
