package com.bizsolutionsit.otpsenderclients;

import static com.bizsolutionsit.otpsenderclients.WithBackend.shown;
import static com.bizsolutionsit.otpsenderclients.WithBackend.waitFor;

import android.view.ViewGroup;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn -q test -Dtest=Start): the back-end stand-in with example plans, and the login
 * screen launched by Robolectric, this app's host here; prints the rows the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        // Three example plans, each given as name, duration, price and currency.
        backend.plans.add(new String[]{"Starter", "30 days", "500", "BDT"});
        backend.plans.add(new String[]{"Business", "90 days", "1400", "BDT"});
        backend.plans.add(new String[]{"Enterprise", "365 days", "5000", "BDT"});
        // The property is set before launch so the screen's request reaches the local server.
        System.setProperty("backend.url", backend.start());
        ViewGroup list = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.plansList);
        // The rows appear only after the plan-list answer. waitFor fails after about 5 s.
        waitFor(() -> list.getChildCount() == backend.plans.size());
        // Each line reads like "Starter / 30 days / 500 BDT".
        for (int i = 0; i < list.getChildCount(); i++) System.out.println(shown(list.getChildAt(i)));
        backend.stop();
    }
}
