package k0;

import com.android.volley.RequestQueue;

/** Volley's request queue under the app's renamed name. */
public final class k_2 {
    private final RequestQueue queue;

    public k_2(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(l0.g request) {
        request.setShouldCache(request.i);
        queue.add(request);
    }
}
