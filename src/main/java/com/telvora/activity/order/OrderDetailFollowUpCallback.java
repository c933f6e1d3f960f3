/*
 * After a successful status change, reloads the order and, when the sent status was "2" on an
 * order whose isZhiPaiOrder is false, uploads work records for the order's last task code.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;

class OrderDetailFollowUpCallback implements ApiRequest.RequestCallback {
    final OrderDetialActivity orderActivity;
    /**
     * The status that was sent; only "2" can trigger the upload.
     */
    final String status;

    OrderDetailFollowUpCallback(OrderDetialActivity orderActivity, String status) {
        this.orderActivity = orderActivity;
        this.status = status;
    }

    @Override
    public void callBack(String json) {
        if (ApiRequest.parseResult(json, "").isSuccess()) {
            this.orderActivity.requestOrderDetail();
            if (!this.orderActivity.order.isZhiPaiOrder && this.status.equals("2")) {
                this.orderActivity.uploadWorkRecords(this.orderActivity.order.lastTaskCodet());
            }
        }
    }
}
