/*
 * Handles taps on the login screen, and clickAction, fixed at construction, picks the effect.
 * Action 0 checks the typed phone number and password, then posts them with ApiPostRequest's login
 * variant, using LoginSuccessListener for replies and LoginResponseHandler kind 0 for failures.
 * Action 1 opens a prefilled help chat link, and any other value opens the API guideline page.
 */
package app.otpsender.api;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bizsolutionsit.otpsenderclients.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int clickAction;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (clickAction) {
            case 0:

                // Both inputs are trimmed first, so a field holding only spaces counts as empty
                // and is rejected below.
                String enteredPhoneNumber = activity.phoneInput.getText().toString().trim();
                String enteredPassword = activity.passwordInput.getText().toString().trim();

                if (enteredPhoneNumber.isEmpty() || enteredPassword.isEmpty()) {
                    Toast.makeText(activity, "Please enter all fields", Toast.LENGTH_SHORT).show();
                } else {
                    RequestQueue queue = Volley.newRequestQueue(activity);
                    ApiPostRequest stringRequest = new ApiPostRequest(
                            new LoginSuccessListener(activity, enteredPhoneNumber, enteredPassword),
                            new LoginResponseHandler(activity, 0),
                            enteredPhoneNumber, enteredPassword
                    );
                    // Turning off caching stops Volley from answering a repeat login with its
                    // stored response, so each attempt reaches the server.
                    stringRequest.setShouldCache(false);
                    queue.add(stringRequest);
                }
                break;

            case 1:
                // Any exception from starting the view intent, such as no app being able to open
                // the link, ends in the toast below rather than a crash.
                try {
                    String message = "Assalamu 'Alaikum. I Need help about OTP Sender App";
                    String encoded = Uri.encode(message);
                    String url = "https://api.whatsapp.com/send?phone=+15550100000&text=" + encoded;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(activity, "WhatsApp is not installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://backend.example/otp_sender_client/api_guideline.php"));
                activity.startActivity(intent);
                break;
        }
    }
}
