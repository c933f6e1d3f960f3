/*
 * Handles the server reply to a WorkFindDialog application: on success it shows a toast, asks both
 * work-find list screens to reload, reports result 0 and closes the dialog.
 */
package app.dialog;

import android.content.Intent;

import app.http.ApiRequest;
import com.telvora.utils.CommonUtils;

class ApplyCallback implements ApiRequest.ResultCallback {
        final WorkFindDialog owner;

        ApplyCallback(WorkFindDialog owner) {
            this.owner = owner;
        }

        @Override
        public void callBack(String jsonResult) {
            // A failed reply does nothing here, so the dialog stays open for another try.
            if (ApiRequest.parseResult(jsonResult, "").isSuccess()) {
                CommonUtils.showToastDelayed("申请成功");
                owner.context.sendBroadcast(new Intent("WorkFindListActivity.ACTION_DATA_RELOAD"));
                owner.context.sendBroadcast(new Intent("WorkFindIsMeActivity.ACTION_DATA_RELOAD"));
                owner.listener.onResult(0);
                owner.dismiss();
            }
        }
    }
