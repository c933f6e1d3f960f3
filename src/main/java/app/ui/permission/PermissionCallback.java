/*
 * Receives the outcome of a request: either all permissions are granted, or the denied permissions
 * are split into two lists.
 */
package app.ui.permission;

import java.util.List;

public interface PermissionCallback {

    void onPermissionsAllGranted();

    void onNeverAskAgain(List<String> list);

    void onShowRationale(List<String> list);
}
