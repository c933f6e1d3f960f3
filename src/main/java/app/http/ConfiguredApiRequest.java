/*
 * Backs create(context, showLoading, showToast, callback) and forwards each reply body unchanged
 * to its ResultCallback. A null callback throws when the reply arrives.
 */
package app.http;

import android.content.Context;

final class ConfiguredApiRequest extends ApiRequest {
    final ApiRequest.ResultCallback callback;

    ConfiguredApiRequest(Context context, boolean showLoading, boolean showToast, ApiRequest.ResultCallback callback) {
        super(context, showLoading, showToast);
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        callback.callBack(response);
    }
}
