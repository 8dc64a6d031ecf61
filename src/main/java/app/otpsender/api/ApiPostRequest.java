/*
 * Builds form-encoded POST requests for three backend calls: login, a send-number check and a
 * status update. Each constructor fixes the URL and the listener types and stores variant (0, 1 or
 * 2). Volley later calls getParams() while building the body, and that method reads variant to
 * choose the field names. The two string fields mean different things per variant, so getParams()
 * and the constructors must be changed together.
 */
package app.otpsender.api;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

/**
 * One request type for three endpoints; variant records which constructor ran and picks the form
 * fields in getParams().
 */
public final class ApiPostRequest extends StringRequest {
    public final String clientId;
    public final String password;
    public final int variant;

    // Status update: clientId carries the record id and password the new status.
    public ApiPostRequest(SmsStepLogger successListener, SmsStepLogger errorListener, String clientId) {
        // This constructor always sets the status to "1" and only the record id varies; for
        // example, clientId "42" posts id=42 and status=1.
        super(Method.POST, "https://backend.example/otp_sender_client/otp_status_update.php", successListener, errorListener);
        this.variant = 2;
        this.clientId = clientId;
        this.password = "1";
    }

    public ApiPostRequest(SmsResponseListener successListener, SmsServiceListener errorListener, String clientId, String password) {
        // The number check sends the same two fields as login; only the endpoint and the listener
        // classes differ.
        super(Method.POST, "https://backend.example/otp_sender_client/otp_send_number_check.php", successListener, errorListener);
        this.variant = 1;
        this.clientId = clientId;
        this.password = password;
    }

    public ApiPostRequest(LoginSuccessListener successListener, LoginResponseHandler errorListener, String clientId, String password) {
        super(Method.POST, "https://backend.example/otp_sender_client/app_login.php", successListener, errorListener);

        // The 'variant' field is used to differentiate between the constructors.
        this.variant = 0;
        this.clientId = clientId;
        this.password = password;
    }

    @Override
    public final HashMap<String, String> getParams() {
        HashMap<String, String> params;
        // Cases 0 and 1 build identical maps under client_id and password. Every other variant,
        // here only 2, renames them to id and status.
        switch (variant) {
            case 0:
                params = new HashMap<>();
                params.put("client_id", clientId);
                params.put("password", password);
                break;
            case 1:
                params = new HashMap<>();
                params.put("client_id", clientId);
                params.put("password", password);
                break;
            default:
                params = new HashMap<>();
                params.put("id", clientId);
                params.put("status", password);
                break;
        }
        return params;
    }
}
