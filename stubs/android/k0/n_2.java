package k0;

import com.android.volley.VolleyError;

/** The Volley error handed to l_2.c, under the app's renamed name. */
public class n_2 extends VolleyError {
    public n_2(VolleyError error) {
        super(error.getMessage(), error);
    }
}
