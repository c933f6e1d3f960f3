/*
 * Opens OrderDetialActivity for a row's order, passed as the model extra. holder.order is read at
 * click time, so if the holder's order has been replaced, the click opens the new one.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;

class ModelDetailItemClickListener implements View.OnClickListener {

    final OrderTypeItemHolder holder;
    final BaseActivity activity;

    ModelDetailItemClickListener(OrderTypeItemHolder holder, BaseActivity activity) {
        this.holder = holder;
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderDetialActivity.class);
        intent.putExtra("model", this.holder.order);
        this.activity.startActivity(intent);
    }
}
