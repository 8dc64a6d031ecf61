/*
 * Base class for the app tests. Before each test it starts a fresh Backend on a free port, with
 * one plan and one client, and points "backend.url" at it; after each test it stops it. The static
 * helpers read and write the app's session, render a plan row and wait on the main looper.
 */
package com.bizsolutionsit.otpsenderclients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against the back-end stand-in, which holds one client and one plan. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    /**
     * Serves as both the client id and the login phone.
     */
    static final String CLIENT = "01700000000";
    final Backend backend = new Backend();

    @Before
    public void startBackend() throws Exception {
        backend.plans.add(new String[]{"Basic", "30 days", "500", "BDT"});
        // Field order follows Backend.clients: password, service type, name, email, phone, status,
        // last updated, expiry.
        backend.clients.put(CLIENT, new String[]{"secret", "OTP SMS", "Rahim", "rahim@example.com", "01711111111",
                "active", "2026-01-01", "2027-01-01"});
        System.setProperty("backend.url", backend.start());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static SharedPreferences session() {
        // Mode 0 is MODE_PRIVATE, and this is the same file name the app uses, so tests see the
        // app's session.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", 0);
    }

    static void session(String clientId, String password) {
        // commit() writes synchronously, so the session is in place before the next activity is
        // launched.
        session().edit().putString("client_id", clientId).putString("password", password).commit();
    }

    /** A plan row as the screen shows it: name / duration / price. */
    static String shown(View row) {
        return ((TextView) row.findViewById(R.id.planName)).getText() + " / " + ((TextView) row.findViewById(R.id.planDuration)).getText()
                + " / " + ((TextView) row.findViewById(R.id.planPrice)).getText();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds with a 20 ms sleep, about five seconds. Each round runs pending
        // main-looper tasks, where Volley delivers its answers.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Asserting at the end turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }
}
