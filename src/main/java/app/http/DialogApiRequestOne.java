package app.http;

import android.content.Context;

final class DialogApiRequestOne extends ApiRequest {
    final ApiRequest.ResultCallback callback;

    DialogApiRequestOne(Context context, boolean showToast, boolean usePublicKey, ApiRequest.ResultCallback callback) {
        super(context, showToast, usePublicKey);
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        callback.callBack(response);
    }
}
