/*
 * Writes the session that MainActivity and SmsForegroundService read back. Both look up
 * "client_id" in the "UserSession" preferences, and the service sends "password" with each poll,
 * so the file and key names must match across these classes.
 */
package app.otpsender.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bizsolutionsit.otpsenderclients.LoginActivity;
import com.bizsolutionsit.otpsenderclients.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login answer: on success saves the session and opens the main screen; otherwise shows the
 * server's message.
 */
public final class LoginSuccessListener implements Response.Listener<String> {
    public final LoginActivity activity;
    public final String phone;
    public final String password;

    public LoginSuccessListener(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // Only the exact text "success" logs in, and any other status shows the server's
            // message. A body that lacks "status" or "message" throws JSONException and gets the
            // parsing toast instead.
            if (root.getString("status").equals("success")) {
                activity.getSharedPreferences("UserSession", Context.MODE_PRIVATE).edit()
                        .putString("client_id", phone).putString("password", password).apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing takes the login screen off the back stack; the login test waits for
                // this.
                activity.finish();
            } else {
                Toast.makeText(activity, root.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error parsing response", Toast.LENGTH_LONG).show();
        }
    }
}
