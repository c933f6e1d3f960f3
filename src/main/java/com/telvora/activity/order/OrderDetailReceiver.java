/*
 * Routes broadcasts for OrderDetialActivity by action string. Chosen users or a chosen machine,
 * WeChat Pay success or failure, and a picked coupon are each handed to the matching activity
 * method or field.
 */
package com.telvora.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.model.CouponModel;
import com.telvora.model.MyMachineModel;

import java.util.List;

class OrderDetailReceiver extends BroadcastReceiver {
    final OrderDetialActivity activity;

    OrderDetailReceiver(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called with no null check, so each delivered intent must carry an action;
        // actions matching no branch are ignored.
        if(intent.getAction().equals("OrderDetialActivity.CHOOSE_USER_CALLBACK")) {
            this.activity.assignMachines((List) intent.getSerializableExtra("models"));
        } else if(intent.getAction().equals("OrderDetialActivity.CHOOSE_ACCEPT_MACHINE_CALLBACK")) {
            this.activity.bookMachine((MyMachineModel) intent.getSerializableExtra("model"));
        } else if(intent.getAction().equals("PayChooseDialog.WX_PAY_SUCCESS_CALLBACK")) {
            // The success dialog is shown and the close-order request is sent at once, without
            // waiting for the dialog's callback.
            this.activity.showCallbackDialog(new PaySuccessCallback(this), "", null, null, "");
            this.activity.requestCloseOrder();
        } else if(intent.getAction().equals("PayChooseDialog.WX_PAY_ERROR_CALLBACK")) {
            this.activity.showCallbackDialog(new PayErrorCallback(this), "", null, null, "");
        } else if(intent.getAction().equals("CouponListActivity.CALL_BACK")) {
            // The coupon is stored on the activity first, and then showPriceSummary is called with
            // false.
            this.activity.selectedCoupon = (CouponModel) intent.getSerializableExtra("model");
            this.activity.showPriceSummary(false);
        }
    }

}
