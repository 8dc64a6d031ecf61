/*
 * Drives the service against the Backend. It checks that the two OTPs waiting for the client are
 * sent, logged and marked while another client's OTP is not, and that a later run sends nothing
 * again. It also checks that a wrong password only logs the server's message and that a destroyed
 * service stops asking.
 */
package com.bizsolutionsit.otpsenderclients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

public class SmsForegroundServiceTest extends WithBackend {
    /** Lets ten seconds pass, waits for the number check, then half a second for its answer to act. */
    private void nextPoll() throws Exception {
        int asked = backend.hits.size();
        // Advancing the main looper clock by 10 seconds runs the posted poll; the real half second
        // after it lets waitFor keep idling while the answer's callbacks run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> backend.hits.size() > asked);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void sendsEachWaitingOtpOnceAndLogsIt() throws Exception {
        session(CLIENT, "secret");
        backend.addOtp(CLIENT, "01811111111", "1234");
        backend.addOtp(CLIENT, "01822222222", "5678");
        backend.addOtp("01700000001", "01833333333", "9999");
        // The activity only records the service start, so the service is built below. The count of
        // "0" is awaited first so the later "2" comes from these sends.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MainActivity.todayCountText.getText().toString().equals("0"));

        ServiceController<SmsForegroundService> service = Robolectric.buildService(SmsForegroundService.class).create().startCommand(0, 1);
        // Two rows marked "1" show both status updates arrived; texts go out in list order, so the
        // last one is "5678".
        waitFor(() -> MainActivity.todayCountText.getText().toString().equals("2")
                && backend.otps.stream().filter(otp -> otp[4].equals("1")).count() == 2);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals("5678", sms.getLastSentTextMessageParams().getText());
        assertEquals(2, backend.logs.stream().filter(log -> log[3].equals("sent")).count());

        sms.clearLastSentTextMessageParams();
        nextPoll();
        // With both rows marked, the next check lists nothing for this client, and the log count
        // stays at 2.
        assertEquals(2, backend.logs.size());

        session(CLIENT, "wrong");
        backend.addOtp(CLIENT, "01844444444", "4321");
        nextPoll();
        waitFor(() -> !ShadowLog.getLogsForTag("fetchAndSendSMS").isEmpty());
        assertNull(sms.getLastSentTextMessageParams());
        assertEquals("Invalid client ID or password", ShadowLog.getLogsForTag("fetchAndSendSMS").get(0).msg);

        service.destroy();
        int asked = backend.hits.size();
        // Thirty seconds would hold three more runs; no new hits shows onDestroy removed the
        // pending one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        assertEquals(asked, backend.hits.size());
    }
}
