/*
 * Static permission checks used by the builder: resolving a host to its Activity, listing
 * permissions not yet granted, and splitting denied ones by the system's rationale flag. Before
 * API level M each check answers as though nothing needs asking, returning a null list or false.
 */
package app.ui.permission;

import android.support.v4.app.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Returns null for hosts that are neither a Fragment nor an Activity; a Fragment's getActivity
     * can also be null when the Fragment is not attached.
     */
    static Activity getActivity(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            return (Activity) host;
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    static List<String> getUngrantedPermissions(Activity activity, String... permissions) {
        // Callers must expect null here, which is returned before API level M instead of an empty
        // list.
        if (!isOverMarshmallow()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            int result = activity.checkSelfPermission(p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    static boolean shouldShowAnyRationale(Activity activity, List<String> deniedList) {
        if (!isOverMarshmallow()) {
            return false;
        }
        // Returns true as soon as one still-denied permission has
        // shouldShowRequestPermissionRationale false. The system reports false after a
        // never-ask-again choice and also before any request. Permissions already granted are
        // skipped.
        for (String p : deniedList) {
            int result = activity.checkSelfPermission(p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = activity.shouldShowRequestPermissionRationale(p);
                if (!rationale) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> getRationalePermissions(Activity activity, String[] permissions) {
        return findRationalePermissions(activity, permissions);
    }

    public static List<String> getNeverAskPermissions(Activity activity, String[] permissions) {
        return findNeverAskPermissions(activity, permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static List<String> findRationalePermissions(Activity activity, String... permissions) {
        if (!isOverMarshmallow()) {
            return null;
        }
        // Keeps still-denied permissions whose rationale flag is true. findNeverAskPermissions
        // keeps those whose flag is false, so the two lists never overlap and together hold every
        // denied permission.
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            int result = activity.checkSelfPermission(p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = activity.shouldShowRequestPermissionRationale(p);
                if (rationale) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static List<String> findNeverAskPermissions(Activity activity, String... permissions) {
        if (!isOverMarshmallow()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            int result = activity.checkSelfPermission(p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = activity.shouldShowRequestPermissionRationale(p);
                if (!rationale) {
                    list.add(p);
                }
            }
        }
        return list;
    }

}
