package b0;

import android.view.View;

/** Stand-in for RecyclerView's row holder (the library can't be built here): it keeps the row's view. */
public abstract class Y_2 {
    public final View itemView;

    public Y_2(View itemView) {
        this.itemView = itemView;
    }
}
