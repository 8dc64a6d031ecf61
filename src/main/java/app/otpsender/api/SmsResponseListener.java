/*
 * Acts on two kinds of answer. For the number check (kind 0) it walks the "data" array in order.
 * Each OTP is texted, then a store-log request is queued, and a status update by the item's "id"
 * is queued only when the text went out. Each stored log answers back into a kind 1 instance,
 * which asks for the counts again.
 */
package app.otpsender.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.bizsolutionsit.otpsenderclients.SmsForegroundService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success callback of the SMS service; kind 0 sends the fetched OTPs, any other kind (a log stored)
 * refreshes the counters.
 */
public final class SmsResponseListener implements Response.Listener<String> {
    public final int handlerKind;
    public final SmsForegroundService service;

    public SmsResponseListener(SmsForegroundService service, int handlerKind) {
        this.handlerKind = handlerKind;
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        SharedPreferences session = service.getSharedPreferences("UserSession", Context.MODE_PRIVATE);
        String clientId = session.getString("client_id", "");
        RequestQueue queue = Volley.newRequestQueue(service);
        // A stored-log answer's body is not read. The four-argument request is the count request
        // MainActivity.loadData also makes, so two stored logs mean two refreshes.
        if (handlerKind != 0) {
            queue.add(new ClientDataRequest(new SmsServiceListener(service, 1), new SmsServiceListener(service, 1), clientId, 0));
            return;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (!root.getString("status").equals("success")) {
                Log.e("fetchAndSendSMS", root.getString("message"));
                return;
            }
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String phone = item.getString("phone_number");
                String otp = item.getString("otp");
                boolean sent;
                try {
                    // With null sent and delivery intents no report comes back, so "sent" only
                    // means this call did not throw; a call that throws counts as failed.
                    SmsManager.getDefault().sendTextMessage(phone, null, otp, null, null);
                    sent = true;
                } catch (RuntimeException e) {
                    sent = false;
                }
                queue.add(new StoreSmsLogRequest(new SmsResponseListener(service, 1), new SmsStepLogger("store_sms_log"),
                        clientId, phone, otp, sent ? "sent" : "failed"));
                // A failed text gets a "failed" log but no status update, so it is not marked
                // here.
                if (sent) {
                    queue.add(new ApiPostRequest(new SmsStepLogger("otp_status_update"), new SmsStepLogger("otp_status_update"), item.getString("id")));
                }
            }
        } catch (JSONException e) {
            // The catch covers the whole loop, so a missing key in one item skips the items after
            // it. Earlier items have already been texted by then.
            Log.e("fetchAndSendSMS", "Error parsing response: " + e.getMessage());
        }
    }
}
