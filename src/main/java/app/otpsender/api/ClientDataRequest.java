/*
 * Posts a client id to either the SMS-log endpoint or the profile endpoint. The first constructor
 * takes the variant from the caller and the second fixes it at 1. getParams() then sends the same
 * id under a key chosen by that variant.
 */
package app.otpsender.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

public final class ClientDataRequest extends StringRequest {
    public final int variant;
    public final String clientId;

    public ClientDataRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String clientId, int variant) {
        super(Method.POST, "https://backend.example/otp_sender_client/retrive_sms_log.php", listener, errorListener);
        this.variant = variant;

        // The 'variant' field selects the parameter set built in getParams().
        this.clientId = clientId;
    }

    /**
     * The profile lookup pins variant 1, so its id is sent as client_id, not clientID.
     */
    public ClientDataRequest(MainResponseHandler listener, MainResponseHandler errorListener, String clientId){
        super(Method.POST, "https://backend.example/otp_sender_client/client_profile.php", listener, errorListener);
        this.variant = 1;
        this.clientId=clientId;
    }

    @Override
    public final HashMap<String, String> getParams() {
        HashMap<String, String> params;
        // Only variant 1 uses client_id. Variant 0 and any other value fall to clientID; for
        // example, variant 5 with id "7" posts clientID=7.
        switch (variant) {
            case 0:
                params = new HashMap<>();
                params.put("clientID", clientId);
                break;
            case 1:
                params = new HashMap<>();
                params.put("client_id", clientId);
                break;
            default:
                params = new HashMap<>();
                params.put("clientID", clientId);
                break;
        }
        return params;
    }
}
