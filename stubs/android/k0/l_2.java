package k0;

/** Volley's error listener under the app's renamed name. */
public interface l_2 {
    void c(n_2 error);
}
