/*
 * Serves as both the error and the success listener for login-screen requests. onErrorResponse
 * shows a toast whose form depends on handlerKind. onResponse ignores handlerKind: it parses a
 * JSON array of plans, appends one PlanItem per element to the activity's plansList, then tells
 * plansAdapter to redraw.
 */
package app.otpsender.api;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bizsolutionsit.otpsenderclients.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler implements Response.ErrorListener , Response.Listener<String>{
    public final int handlerKind;
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity, int handlerKind) {
        this.handlerKind = handlerKind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The order of the labels does not matter. Kind 0 shows the raw error message for longer,
        // and every other kind logs it and shows a fixed short message.
        switch (handlerKind) {

            default:
                Log.e("Volley", "Error: " + error.getMessage());
                Toast.makeText(activity, "Failed to fetch data", Toast.LENGTH_SHORT).show();

                break;

            case 0:
                String errorMsg = "Error: " + error.getMessage();
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();

                break;
        }
    }


    //for plan listing
    @Override
    public void onResponse(String response) {
        try {
            // The reply must be a top-level JSON array; a JSON object or other text throws at once
            // and goes to the catch.
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject obj= jsonArray.getJSONObject(i);
                PlanItem item = new PlanItem();
                item.planName = obj.getString("plan");
                item.duration = obj.getString("duration");
                item.price = obj.getString("price");
                item.currency = obj.getString("currency");
                // Items are appended without clearing the list first, so two responses leave both
                // sets of plans in it.
                activity.plansList.add(item);
                i++;
            }

            // Notify adapter that data set has changed
            activity.plansAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // Plans parsed before the failure stay in the list and are shown.
            activity.plansAdapter.notifyDataSetChanged();
            e.printStackTrace();
            Toast.makeText(activity, "Error parsing data", Toast.LENGTH_SHORT).show();
        }
    }

}
