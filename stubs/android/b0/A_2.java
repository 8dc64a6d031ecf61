package b0;

import android.view.ViewGroup;

/**
 * Stand-in for RecyclerView's adapter (the library can't be built here): a() counts the rows, d()
 * makes one, c() fills it; a.b() tells the list that the data changed.
 */
public abstract class A_2 {
    public final Changes a = new Changes();

    public abstract int a();

    public abstract void c(Y_2 holder, int position);

    public abstract Y_2 d(ViewGroup parent);

    public static final class Changes {
        public Runnable list;

        public void b() {
            if (list != null) list.run();
        }
    }
}
