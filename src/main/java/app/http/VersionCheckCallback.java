/*
 * Handles the version-check reply. On success it copies the update fields into UpdateDialogManager
 * and, when asked, shows the update dialog if the server's version differs from the installed one.
 * When a callback is given, it reports whether an update exists.
 */
package app.http;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;

class VersionCheckCallback implements ApiRequest.ResultCallback {
    final UpdateDialogManager manager;
    final boolean showToast;
    final boolean showUpdateDialog;
    final BaseActivity.UpdateCallback callback;

    VersionCheckCallback(UpdateDialogManager manager, boolean showToast, boolean showUpdateDialog, BaseActivity.UpdateCallback callback) {
        this.manager = manager;
        this.showToast = showToast;
        this.showUpdateDialog = showUpdateDialog;
        this.callback = callback;
    }

    @Override
    public void callBack(String response) {
        // The up-to-date text is passed to parseResult only when showToast is set.
        ApiResponse apiResponse = ApiRequest.parseResult(response, showToast ? "目前已是最新版本，无需升级!" : null);
        if ((apiResponse != null) && apiResponse.isSuccess()) {
            // optString gives an empty string for a missing key, so absent fields become empty
            // rather than null.
            manager.updateContent = apiResponse.getJson().optString("updateContent");
            manager.updateUrl = apiResponse.getJson().optString("updateUrl");
            manager.newVersion = apiResponse.getJson().optString("newVersion");
            manager.updateFlag = apiResponse.getJson().optString("updateFlag");
            if (showUpdateDialog) {
                if ((manager.newVersion != null) && !manager.newVersion.equals("") && !manager.newVersion.equals(CommonUtils.getVersionName(manager.context))) {
                    // The prefix does not pile up across checks because updateUrl was just
                    // reloaded from the reply.
                    manager.updateUrl = ApiRequest.SERVER + manager.updateUrl;
                    manager.showDialog(manager.newVersion, manager.updateFlag, manager.updateContent, manager.updateUrl);
                } else {
                    if (showToast) {
                        CommonUtils.showToastDelayed("当前已是最新版本");
                    }
                }
            }
        }
        if (callback != null) {
            // Reads the manager's newVersion even when parsing failed, so the answer reflects the
            // last successful check, or false if there was none; for example, newVersion 1.3
            // against installed 1.2 gives true.
            callback.onResult(!manager.newVersion.isEmpty() && !manager.newVersion.equals(CommonUtils.getVersionName(manager.context)));
        }
    }
}
