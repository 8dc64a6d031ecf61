/*
 * POSTs to a URL the caller supplies with no form fields: getParams() returns a new empty map on
 * every call, so only the listeners handle the reply.
 */
package app.otpsender.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

public final class EmptyPostRequest extends StringRequest {

    public EmptyPostRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
    }

    @Override
    public final HashMap<String, String> getParams() {
        return new HashMap<>();
    }
}
