package k0;

/** Volley's success listener under the app's renamed name. */
public interface m_2 {
    void f(String response);
}
