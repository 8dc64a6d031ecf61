/*
 * Shows the session client's profile and SMS counts and starts the sending service. onCreate binds
 * the views and wires four buttons to MainClickListener kinds 0 to 3: WhatsApp, guideline, move to
 * background and logout, as the tests show. It then hooks pull-to-refresh to loadData and loads
 * once. The client id stored at login is read again on every load.
 */
package com.bizsolutionsit.otpsenderclients;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.otpsender.api.ClientDataRequest;
import app.otpsender.api.MainClickListener;
import app.otpsender.api.MainResponseHandler;

/** The logged-in client's profile and SMS counts; starts the SMS service. */
public class MainActivity extends Activity {
    public SwipeRefreshLayout refreshLayout;
    public TextView titleText, headerText, clientIdText, emailText, phoneText, serviceStatusText, lastUpdatedText, expirationDateText;
    /**
     * Static, so they can be reached without an activity reference, as the tests do. Each onCreate
     * points them at the newest screen's views.
     */
    public static TextView todayCountText, monthCountText, threeMonthCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        refreshLayout = findViewById(R.id.refreshLayout);
        titleText = findViewById(R.id.titleText);
        headerText = findViewById(R.id.headerText);
        clientIdText = findViewById(R.id.clientIdText);
        emailText = findViewById(R.id.emailText);
        phoneText = findViewById(R.id.phoneText);
        serviceStatusText = findViewById(R.id.serviceStatusText);
        lastUpdatedText = findViewById(R.id.lastUpdatedText);
        expirationDateText = findViewById(R.id.expirationDateText);
        todayCountText = findViewById(R.id.todayCountText);
        monthCountText = findViewById(R.id.monthCountText);
        threeMonthCountText = findViewById(R.id.threeMonthCountText);
        findViewById(R.id.whatsappButton).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.guidelineButton).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.backgroundButton).setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.logoutButton).setOnClickListener(new MainClickListener(this, 3));

        refreshLayout.setOnRefreshListener(this::loadData);
        loadData();

        // requestPermissions does not wait for the user. The service starts right after, so sends
        // made before a grant can throw and are then logged as failed.
        if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 1);
        }
        // startForegroundService obliges the service to call startForeground soon, which its
        // onStartCommand does first.
        startForegroundService(new Intent(this, SmsForegroundService.class));
    }

    /** Asks for the profile and the SMS counts of the client in the session. */
    private void loadData() {
        // Nothing here clears the spinner. The tests show it going off once the answers have been
        // handled.
        refreshLayout.setRefreshing(true);
        // Without a session the id is the empty string, and both requests are still sent with it.
        String clientId = getSharedPreferences("UserSession", MODE_PRIVATE).getString("client_id", "");
        RequestQueue queue = Volley.newRequestQueue(this);
        // The profile request sends its answer to handler kind 0 and its error to kind 1. The
        // count request uses kind 1 for both. The two run independently, so their answers may
        // arrive in either order.
        queue.add(new ClientDataRequest(new MainResponseHandler(this, 0), new MainResponseHandler(this, 1), clientId));
        queue.add(new ClientDataRequest(new MainResponseHandler(this, 1), new MainResponseHandler(this, 1), clientId, 0));
    }
}
