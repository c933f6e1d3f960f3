/*
 * Runnable that closes an ApiRequest's loading dialog if one is set, clears that reference so the
 * dialog is not cancelled twice, and then hands the message to the request's onResult.
 */
package app.http;

class DismissAndCallbackTask implements Runnable {
    final ApiRequest request;
    final String message;

    DismissAndCallbackTask(ApiRequest request, String message) {
        this.request = request;
        this.message = message;
    }

    @Override
    public void run() {
        if (request.loadingDialog != null) {
            request.loadingDialog.cancel();
            request.loadingDialog = null;
        }
        request.onResult(message);
    }
}
