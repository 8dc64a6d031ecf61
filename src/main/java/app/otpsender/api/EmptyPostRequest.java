package app.otpsender.api;

import java.util.HashMap;

/**
 * A POST request with no form fields, for endpoints that need only the URL.
 */
public final class EmptyPostRequest extends l0.g {

    public EmptyPostRequest(String url, k0.m_2 listener, k0.l_2 errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public final HashMap f() {
        return new HashMap<>();
    }
}
