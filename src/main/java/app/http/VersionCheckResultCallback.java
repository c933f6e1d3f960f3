package app.http;

public final class VersionCheckResultCallback implements ApiRequest.ResultCallback {
    final UserSession.VersionUpdateCallback listener;

    public VersionCheckResultCallback(UserSession.VersionUpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void callBack(String response) {
        ApiResponse apiResponse = ApiRequest.parseResult((Object) response, "");
        if (apiResponse.isSuccess()) {
            UserSession.save(apiResponse.getJson());
        }
        if (listener != null) {
            listener.onComplete();
        }
    }
}
