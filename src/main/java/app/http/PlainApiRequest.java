/*
 * Backs create(context, callback) and forwards every reply body to its ResultCallback; that
 * factory never shows a loading dialog.
 */
package app.http;

import android.content.Context;

final class PlainApiRequest extends ApiRequest {
    final ApiRequest.ResultCallback callback;

    PlainApiRequest(Context context, boolean showLoading, boolean showToast, ApiRequest.ResultCallback callback) {
        super(context, showLoading, showToast);
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        callback.callBack(response);
    }
}
