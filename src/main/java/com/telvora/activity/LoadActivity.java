/*
 * Splash screen that hides the title bar, sends one request at start-up and schedules
 * SplashJumpTask to run two seconds later.
 */
package com.telvora.activity;

import android.os.Bundle;
import android.util.Log;

import app.http.ApiRequest;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.BaseActivity;

public class LoadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideTitleBar();

        Log.d("postDevice", "loadingoncreate");

        postDevice();

        // The jump runs on its own 2000 ms timer and does not wait for the postDevice request to
        // finish.
        MyApplication.getInstance().postDelayed(new SplashJumpTask(this), 2000L);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void postDevice() {
        Log.d("postDevice", "postDevice");

        ApiRequest request = ApiRequest.create(this, new LoadEmptyCallback(this));


        request.loadingDate();

        request.executeAsync();


    }
}
