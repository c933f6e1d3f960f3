/*
 * Handles the getUserInfo reply sent by UserSession.refresh. On code 0 it merges the data object
 * into the stored user, and on failure it shows the server's msg. It then calls the listener
 * whenever one was given.
 */
package app.http;

public final class UserInfoSaveCallback implements ApiRequest.ResultCallback {
    final UserSession.UserRefreshCallback listener;

    public UserInfoSaveCallback(UserSession.UserRefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public void callBack(String response) {
        ApiResponse apiResponse = ApiRequest.parseResult(response, "");
        if (apiResponse.isSuccess()) {
            UserSession.save(apiResponse.getJson());
        }
        if (listener != null) {
            listener.onComplete();
        }
    }
}
