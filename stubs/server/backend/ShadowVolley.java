package backend;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Points the app's request queues at the back-end stand-in (set in robolectric.properties): the
 * system property backend.url takes the place of https://backend.example in every request URL.
 */
@Implements(Volley.class)
public class ShadowVolley {
    @Implementation
    public static RequestQueue newRequestQueue(Context context) {
        String backend = System.getProperty("backend.url");
        // Real Volley sends request URLs unchanged; this stub rewrites each one.
        return Volley.newRequestQueue(context, new HurlStack(url -> url.replace("https://backend.example", backend)));
    }
}
