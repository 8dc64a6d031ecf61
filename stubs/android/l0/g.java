package l0;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** Volley's POST string request under the app's renamed name; f() gives the form fields. */
public abstract class g extends StringRequest {
    /** Should-cache flag, handed to Volley when the request is queued. */
    public boolean i = true;

    public g(String url, k0.m_2 listener, k0.l_2 errorListener) {
        super(Method.POST, url, listener::f, error -> errorListener.c(new k0.n_2(error)));
    }

    public abstract HashMap f();

    @Override
    protected Map<String, String> getParams() {
        return f();
    }
}
