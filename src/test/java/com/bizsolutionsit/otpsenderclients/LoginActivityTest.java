/*
 * Robolectric tests of the login screen against the Backend that WithBackend starts for each test.
 * Volley answers come over real HTTP on other threads, so checks on server results go through
 * waitFor, which idles the main looper. Checks made right after a click do not need it.
 */
package com.bizsolutionsit.otpsenderclients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends WithBackend {
    private static LoginActivity launch() {
        // setup() takes the activity through create, start and resume, so the plan request is
        // already sent when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void logIn(LoginActivity activity, String password) {
        activity.phoneInput.setText(CLIENT);
        activity.passwordInput.setText(password);
        // performClick runs the listener at once, which is why the blank-field toast is asserted
        // without waiting.
        activity.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void listsThePlansAndToastsATappedRow() throws Exception {
        ViewGroup list = launch().findViewById(R.id.plansList);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Basic / 30 days / 500 BDT", shown(row));
        row.performClick();
        assertEquals("Basic ,30 days,500 BDT", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInOnlyWithMatchingCredentials() throws Exception {
        LoginActivity activity = launch();
        // Waiting for the plans first fixes the order of hits. The blank "   " attempt never
        // reaches the server, so two attempts leave a single app_login.php.
        waitFor(() -> activity.plansList.size() == 1);
        logIn(activity, "   ");
        assertEquals("Please enter all fields", ShadowToast.getTextOfLatestToast());
        logIn(activity, "wrong");
        waitFor(() -> "Invalid client ID or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("plan_list.php", "app_login.php"), backend.hits);

        logIn(activity, "secret");
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CLIENT + " secret", session().getString("client_id", null) + " " + session().getString("password", null));

        // Nothing is expected to listen on port 1, so both requests of the relaunched screen end
        // in their error paths. The next test's @Before sets the property again.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        LoginActivity offline = launch();
        waitFor(() -> "Failed to fetch data".equals(ShadowToast.getTextOfLatestToast()));
        logIn(offline, "secret");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void helpButtonsOpenTheirLinks() {
        LoginActivity activity = launch();
        activity.findViewById(R.id.helpButton).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+15550100000&text=Assalamu%20'Alaikum.%20I%20Need%20help%20about%20OTP%20Sender%20App",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.guidelineButton).performClick();
        assertEquals("https://backend.example/otp_sender_client/api_guideline.php", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
