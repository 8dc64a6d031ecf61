/*
 * Keeps the OTP loop running as a foreground service. onStartCommand shows the notification and
 * (re)starts the loop. Each fetchAndSendSms queues one number check with the session's current id
 * and password, handled by SmsResponseListener kind 0, and schedules itself again on the main
 * looper. Because the credentials are read on every run, a changed session takes effect at the
 * next run.
 */
package com.bizsolutionsit.otpsenderclients;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.volley.toolbox.Volley;

import app.otpsender.api.ApiPostRequest;
import app.otpsender.api.SmsResponseListener;
import app.otpsender.api.SmsServiceListener;

/** Runs in the foreground and every 10 seconds fetches the client's numbers and OTPs to send. */
public class SmsForegroundService extends Service {
    private static final String CHANNEL_ID = "sms_service";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so removeCallbacks can find the copy already posted; a new
     * lambda each time would not match.
     */
    private final Runnable poll = this::fetchAndSendSms;

    private void fetchAndSendSms() {
        SharedPreferences session = getSharedPreferences("UserSession", MODE_PRIVATE);
        Volley.newRequestQueue(this).add(new ApiPostRequest(new SmsResponseListener(this, 0), new SmsServiceListener(this, 0),
                session.getString("client_id", ""), session.getString("password", "")));
        // The next run is scheduled as soon as the request is queued, not after its answer, so
        // runs fall every 10000 ms and a slow answer may overlap the next check.
        handler.postDelayed(poll, 10000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "OTP SMS sender", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle("OTP Sender")
                .setContentText("Sending OTP SMS")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .build();
        // Id 1 is nonzero, as startForeground requires; this three-argument form needs API 29.
        startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        // Removing first means a repeated start command restarts the loop at once instead of
        // running a second one beside it.
        handler.removeCallbacks(poll);
        handler.post(poll);
        // START_STICKY has the system restart the service after it is killed, with a null intent,
        // which this method does not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
