/*
 * Shows the customer service screen with a back-enabled title bar whose text comes from the
 * caller's "title" intent extra.
 */
package com.telvora.activity;

import android.os.Bundle;

import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);

        String title = getIntent().getStringExtra("title");

        setTitle(title, true);
    }

}
