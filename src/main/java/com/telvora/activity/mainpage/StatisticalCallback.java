/*
 * Callback passed to MainActivity.checkLogin by StatisticalClickListener. When invoked, it opens
 * MyStatisticalActivity and ignores the result object.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;

import com.telvora.activity.mine.MyStatisticalActivity;
import com.telvora.intelligentfarmers.BaseActivity;

class StatisticalCallback implements BaseActivity.ResultCallback {
    final StatisticalClickListener listener;
    StatisticalCallback(StatisticalClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onResult(Object result) {
        listener.activity.startActivity(new Intent(listener.activity, MyStatisticalActivity.class));
    }
}
