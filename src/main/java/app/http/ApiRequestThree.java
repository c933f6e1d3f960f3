package app.http;

import android.content.Context;

final class ApiRequestThree extends ApiRequest {
    final ApiRequest.ResultCallback callback;

    ApiRequestThree(Context context, boolean showRequestDialog, boolean showToast, ApiRequest.ResultCallback callback) {
        super(context, showRequestDialog, showToast);
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        callback.callBack(response);
    }
}
