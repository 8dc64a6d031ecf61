/*
 * Listener pair used by SmsForegroundService, which holds the service as the toast context. Errors
 * show a toast chosen by handlerKind. Successes, whatever the kind, read three SMS totals from a
 * JSON object and write them into MainActivity's static count views.
 */
package app.otpsender.api;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bizsolutionsit.otpsenderclients.MainActivity;
import com.bizsolutionsit.otpsenderclients.SmsForegroundService;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsServiceListener implements Response.Listener<String> , Response.ErrorListener {
    public final int handlerKind;
    public final SmsForegroundService service;

    public SmsServiceListener(SmsForegroundService service, int handlerKind){
        this.handlerKind=handlerKind;
        this.service=service;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 1 shows the raw error message. Every other kind logs it and shows a fixed text
        // about fetching numbers and OTPs.
        switch (handlerKind){
            default:
                Log.e("fetchAndSendSMS", "Error fetching phone numbers and OTPs: " + error.getMessage());
                Toast.makeText(service, "Error fetching phone numbers and OTPs", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                String errorMsg = "Error: " + error.getMessage();
                Toast.makeText(service, errorMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // A missing or non-numeric total throws before the first setText, so the three counts
            // are updated together or not at all.
            int totalToday = obj.getInt("total_today");
            int totalThisMonth = obj.getInt("total_this_month");
            int totalLastThreeMonths = obj.getInt("total_last_three_months");

            MainActivity.todayCountText.setText(String.valueOf(totalToday));
            MainActivity.monthCountText.setText(String.valueOf(totalThisMonth));
            MainActivity.threeMonthCountText.setText(String.valueOf(totalLastThreeMonths));

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure leaves the previous counts on screen.
            Toast.makeText(service, "Error parsing response", Toast.LENGTH_SHORT).show();
        }
    }
}
