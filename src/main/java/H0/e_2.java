package H0;

import android.util.Log;

/** Logs the answer or error of one step of the SMS service: the status update or the log request. */
public final class e_2 implements k0.m_2, k0.l_2 {
    public final String step;

    public e_2(String step) {
        this.step = step;
    }

    @Override
    public void f(String response) {
        Log.d("SmsForegroundService", step + ": " + response);
    }

    @Override
    public void c(k0.n_2 error) {
        Log.e("SmsForegroundService", step + " failed: " + error.getMessage());
    }
}
