/*
 * Listener pair for MainActivity requests, with handlerKind choosing the branch in both callbacks.
 * On success, kind 0 fills the profile views from a status/data JSON object, and any other kind
 * reads three SMS counts. On error, kind 1 also stops the pull-to-refresh spinner, while other
 * kinds only show a toast. The counts go through static text views on MainActivity, not through
 * the held activity.
 */
package app.otpsender.api;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bizsolutionsit.otpsenderclients.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainResponseHandler implements Response.Listener<String> , Response.ErrorListener {
    public final int handlerKind;

    public final MainActivity activity;

    public MainResponseHandler(MainActivity activity, int handlerKind){
        this.handlerKind=handlerKind;
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only kind 1 shows the longer toast and clears the refresh spinner; kind 0 and all other
        // kinds only show a short toast.
        switch (handlerKind){
            default:
                String errorMsg = "Error: " + error.getMessage();
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                String eMessage = "Error: " + error.getMessage();
                Toast.makeText(activity, eMessage, Toast.LENGTH_LONG).show();

                activity.refreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onResponse(String response) {
        // Every kind except 0 reaches the counts branch, including kind 1.
        switch (handlerKind){
            default:
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt throws if a key is absent or its value is not a number, so a partial
                    // reply changes none of the count texts.
                    int totalToday = obj.getInt("total_today");
                    int totalThisMonth = obj.getInt("total_this_month");
                    int totalLastThreeMonths = obj.getInt("total_last_three_months");

                    MainActivity.todayCountText.setText(String.valueOf(totalToday));
                    MainActivity.monthCountText.setText(String.valueOf(totalThisMonth));
                    MainActivity.threeMonthCountText.setText(String.valueOf(totalLastThreeMonths));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error parsing response", Toast.LENGTH_SHORT).show();
                }

                break;

            case 0:
                try {
                    JSONObject root = new JSONObject(response);

                    // Anything other than the exact string "success" counts as failure and shows
                    // the server's message field; a missing message key throws into the catch.
                    if (root.getString("status").equals("success")) {
                        JSONObject data = root.getJSONObject("data");
                        activity.titleText.setText(data.getString("service_type"));
                        activity.headerText.setText(data.getString("client_name"));
                        activity.clientIdText.setText(data.getString("client_id"));
                        activity.emailText.setText(data.getString("email"));
                        activity.phoneText.setText(data.getString("phone"));
                        activity.serviceStatusText.setText(data.getString("service_status"));
                        activity.lastUpdatedText.setText(data.getString("last_updated"));
                        activity.expirationDateText.setText(data.getString("service_expiration_date"));
                    } else {
                        Toast.makeText(activity, root.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error parsing response", Toast.LENGTH_LONG).show();
                } finally {
                    // The finally block stops the spinner on success, on server failure and on
                    // parse failure alike.
                    activity.refreshLayout.setRefreshing(false);
                }

                break;
        }

    }
}
