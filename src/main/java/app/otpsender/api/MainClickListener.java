/*
 * Handles taps on the main screen, and clickAction picks the effect. Action 0 opens a prefilled
 * help chat link, 1 opens the API guideline page and 2 sends the app to the background. Any other
 * value logs the user out.
 */
package app.otpsender.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bizsolutionsit.otpsenderclients.LoginActivity;
import com.bizsolutionsit.otpsenderclients.MainActivity;
import com.bizsolutionsit.otpsenderclients.SmsForegroundService;

public final class MainClickListener implements View.OnClickListener {
    public final int clickAction;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity,int clickAction){
        this.clickAction=clickAction;
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        switch (clickAction){
            case 0:
                try {
                    String message = "Assalamu 'Alaikum. I Need help about OTP Sender App";


                    // Encoding turns the spaces and the apostrophe into escapes, so the message
                    // stays one query value.
                    String encoded = Uri.encode(message);
                    String url = "https://api.whatsapp.com/send?phone=+15550100000&text=" + encoded;

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);

                } catch (Exception e) {

                    Toast.makeText(activity, "WhatsApp is not installed on this device",Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://backend.example/otp_sender_client/api_guideline.php"));
                activity.startActivity(webIntent);
                break;
            case 2:
                // Passing true moves the whole task back even when this is not its root activity,
                // and the activity is not finished.
                activity.moveTaskToBack(true);
                break;
            default:
                // Logout runs in this order: stop the foreground service, wipe the UserSession
                // preferences, then open the login screen and finish this one so Back cannot
                // return to it.
                activity.stopService(new Intent(activity, SmsForegroundService.class));
                SharedPreferences.Editor editor = activity.getSharedPreferences("UserSession", android.content.Context.MODE_PRIVATE).edit();
                editor.clear();
                // apply() writes the cleared preferences in the background, but the in-memory copy
                // is already empty for any read that follows.
                editor.apply();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();

                break;
        }

    }
}
