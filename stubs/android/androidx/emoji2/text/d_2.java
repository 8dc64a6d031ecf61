package androidx.emoji2.text;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Volley.newRequestQueue under the app's renamed name. The system property backend.url, when set,
 * takes the place of https://backend.example in every request URL.
 */
public final class d_2 {
    public static k0.k_2 u(Context context) {
        String backend = System.getProperty("backend.url");
        HurlStack stack = new HurlStack(url -> backend == null ? url : url.replace("https://backend.example", backend));
        return new k0.k_2(Volley.newRequestQueue(context, stack));
    }
}
