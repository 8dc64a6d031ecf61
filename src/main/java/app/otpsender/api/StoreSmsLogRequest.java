/*
 * Posts one SMS log record to the store endpoint as form fields: client id, phone number, message
 * text and status.
 */
package app.otpsender.api;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

public final class StoreSmsLogRequest extends StringRequest {
    public final String clientId;
    public final String phoneNumber;
    public final String message;
    public final String status;

    public StoreSmsLogRequest(SmsResponseListener listener, SmsStepLogger errorListener, String clientId, String phoneNumber, String message, String status) {
        super(Method.POST, "https://backend.example/otp_sender_client/store_sms_log.php", listener, errorListener);
        this.clientId = clientId;
        this.phoneNumber = phoneNumber;
        this.message = message;
        this.status = status;
    }

    @Override
    public final HashMap<String, String> getParams() {
        // Each call builds a new map from the four constructor values, with clientID spelled as in
        // the SMS-log lookup.
        HashMap<String, String> p = new HashMap<>();
        p.put("clientID", clientId);
        p.put("phone_number", phoneNumber);
        p.put("message", message);
        p.put("status", status);
        return p;
    }
}
