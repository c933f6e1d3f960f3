/*
 * Result callback built around the upload click listener. On any result it reaches holder.activity
 * and calls submitOrder, without looking at the passed data.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class ReleaseOrderSelfSubmitCallback implements BaseActivity.ResultCallback { final ReleaseOrderUploadClickListener holder;

    ReleaseOrderSelfSubmitCallback(ReleaseOrderUploadClickListener holder) {
        this.holder = holder;
    }

    /**
     * Submits the order once checkLogin calls back.
     */
    @Override
    public void onResult(Object data) {
        holder.activity.submitOrder();
    }
}
