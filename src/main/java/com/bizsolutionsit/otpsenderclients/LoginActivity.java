/*
 * Builds the login screen. The three buttons share LoginClickListener, told apart by kind: 0 logs
 * in, 1 opens help and 2 opens the guideline, as the tests show. The plan list is filled by a
 * request sent on every creation, with LoginResponseHandler kind 1 given as both its answer and
 * error listener. The public fields let those classes and the tests reach the inputs and the
 * plans.
 */
package com.bizsolutionsit.otpsenderclients;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import app.otpsender.api.EmptyPostRequest;
import app.otpsender.api.LoginClickListener;
import app.otpsender.api.LoginResponseHandler;
import app.otpsender.api.PlanAdapter;
import app.otpsender.api.PlanItem;

/** Launcher screen: log in, and the list of plans the back end offers. */
public class LoginActivity extends Activity {
    public EditText phoneInput;
    public EditText passwordInput;
    public List<PlanItem> plansList = new ArrayList<>();
    public PlanAdapter plansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneInput = findViewById(R.id.phoneInput);
        passwordInput = findViewById(R.id.passwordInput);
        findViewById(R.id.loginButton).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.helpButton).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.guidelineButton).setOnClickListener(new LoginClickListener(this, 2));

        plansAdapter = new PlanAdapter();
        // The adapter holds this same list object, not a copy, so items put into plansList show
        // once the adapter is notified.
        plansAdapter.items = plansList;
        ((RecyclerView) findViewById(R.id.plansList)).setAdapter(plansAdapter);
        Volley.newRequestQueue(this).add(new EmptyPostRequest("https://backend.example/otp_sender_client/plan_list.php",
                new LoginResponseHandler(this, 1), new LoginResponseHandler(this, 1)));
    }
}
