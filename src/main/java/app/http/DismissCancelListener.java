/*
 * Sets the ApiRequest's cancelled flag when the dialog this listener is registered on gets
 * cancelled, leaving the request to act on that flag.
 */
package app.http;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
    final ApiRequest request;

    DismissCancelListener(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        request.cancelled = true;
    }
}
