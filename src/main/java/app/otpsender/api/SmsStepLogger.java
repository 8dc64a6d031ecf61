package app.otpsender.api;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Logs the answer or error of one step of the SMS service: the status update or the log request. */
public final class SmsStepLogger implements Response.Listener<String>, Response.ErrorListener {
    /**
     * One instance can serve as both the answer and the error listener of a request.
     */
    public final String step;

    public SmsStepLogger(String step) {
        this.step = step;
    }

    @Override
    public void onResponse(String response) {
        // Both methods log under "SmsForegroundService", and step names the request.
        Log.d("SmsForegroundService", step + ": " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SmsForegroundService", step + " failed: " + error.getMessage());
    }
}
