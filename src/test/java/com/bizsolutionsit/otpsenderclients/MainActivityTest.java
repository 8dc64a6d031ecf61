/*
 * Tests the main screen with a session already stored, as if logged in. They cover the profile
 * fields, the counts derived from Backend log rows dated relative to today, a pull that reloads
 * both, and the four buttons.
 */
package com.bizsolutionsit.otpsenderclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends WithBackend {
    @Before
    public void logIn() {
        // JUnit runs the superclass @Before first, so the Backend is already up when the session
        // is written.
        session(CLIENT, "secret");
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String counts() {
        // Reads the static views, which belong to the most recently launched activity.
        return MainActivity.todayCountText.getText() + " " + MainActivity.monthCountText.getText() + " " + MainActivity.threeMonthCountText.getText();
    }

    private void log(LocalDate date) {
        backend.logs.add(new String[]{CLIENT, "01800000000", "1234", "sent", date.toString()});
    }

    @Test
    public void showsTheProfileOrTheServersMessage() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> !activity.refreshLayout.isRefreshing());
        assertEquals("OTP SMS Rahim 01700000000 rahim@example.com 01711111111 active 2026-01-01 2027-01-01", String.join(" ",
                activity.titleText.getText(), activity.headerText.getText(), activity.clientIdText.getText(), activity.emailText.getText(),
                activity.phoneText.getText(), activity.serviceStatusText.getText(), activity.lastUpdatedText.getText(), activity.expirationDateText.getText()));

        // For an unknown id the profile answer is the server's "Client not found" toast.
        session("01799999999", "secret");
        MainActivity unknown = launch();
        waitFor(() -> !unknown.refreshLayout.isRefreshing());
        assertEquals("Client not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheSmsCountsOfTodayThisMonthAndThreeMonths() throws Exception {
        // Today counts in all three totals. The first day of the month two months back is outside
        // this month but after the three-month cutoff: on the 20th the cutoff is the 20th three
        // months back. A year ago is outside every total, giving "1 1 2".
        log(LocalDate.now());
        log(LocalDate.now().minusMonths(2).withDayOfMonth(1));
        log(LocalDate.now().minusYears(1));
        launch();
        waitFor(() -> counts().equals("1 1 2"));
    }

    @Test
    public void aDownwardPullReloadsProfileAndCounts() throws Exception {
        MainActivity activity = launch();
        // Waiting for "0 0 0" first ensures the later "1 1 1" can only come from the reload.
        waitFor(() -> counts().equals("0 0 0") && !activity.refreshLayout.isRefreshing());
        // Index 2 of the client row is client_name, which the header shows.
        backend.clients.get(CLIENT)[2] = "Karim";
        log(LocalDate.now());
        // Down at y 10 and up at y 400 make a 390-pixel pull, over the layout's 100-pixel
        // threshold, so loadData runs.
        activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        // Checked at once, because the answers only arrive after the looper is idled.
        assertTrue(activity.refreshLayout.isRefreshing());
        waitFor(() -> activity.headerText.getText().toString().equals("Karim") && counts().equals("1 1 1"));
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void buttonsOpenLinksAndMoveTheTaskToTheBack() {
        MainActivity activity = launch();
        activity.findViewById(R.id.whatsappButton).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        activity.findViewById(R.id.guidelineButton).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/api_guideline.php"));
        activity.findViewById(R.id.backgroundButton).performClick();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void logOutStopsTheServiceClearsTheSessionAndOpensLogin() {
        MainActivity activity = launch();
        activity.findViewById(R.id.logoutButton).performClick();
        assertEquals(SmsForegroundService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertNull(session().getString("client_id", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
