/*
 * Runs a runtime permission request for an Activity and reports the outcome both to annotated
 * methods of the host and to a shared callback. Calls go with(activity), setPermissions,
 * optionally setCallback, then request. request either finishes at once through the granted path
 * or asks the system for the missing permissions; the host must then pass its
 * onRequestPermissionsResult arguments to the static onRequestPermissionsResult. Annotated methods
 * are found by reflection on the host's class and matched by their value against the request code.
 */
package app.ui.permission;

import android.support.v4.app.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import app.ui.permission.annotation.OnNeverAskAgain;
import app.ui.permission.annotation.OnPermissionGranted;
import app.ui.permission.annotation.OnShowRationale;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder extends PermissionUtils {
    /**
     * Nothing assigns requestCode another value, so annotated methods must use 100 as their value
     * to be found.
     */
    public final int defaultRequestCode = 100;
    private int requestCode = defaultRequestCode;
    private Object target;
    private String[] permissions;

    /**
     * Static, so one callback is shared by every builder. setCallback on any builder replaces it,
     * and it stays set for later requests until it is replaced.
     */
    private static PermissionCallback callback;

    private PermissionBuilder(Object target) {
        this.target = target;
    }

    public static PermissionBuilder with(Activity target) {
        return new PermissionBuilder(target);
    }

    private static <A extends Annotation> Method findAnnotatedMethod(Class<?> cls, Class<A> annotation, int checkRequestCode) {
        // Only methods declared on the host's own class are searched, not inherited ones. The
        // first match in reflection order wins, and a null result means no method runs.
        for (Method m : cls.getDeclaredMethods()) {
            // 检查该方法是否带有Annotation注释
            if (m.getAnnotation(annotation) != null) {
                // 检查该方法是否带有指定requestCode的注释
                if (matchesAnnotation(m, annotation, checkRequestCode)) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Call this from the host's onRequestPermissionsResult. Annotated methods run first, then the
     * callback. An interrupted request (empty arrays) is a cancellation, and neither runs.
     */
    public static void onRequestPermissionsResult(Activity target, int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        handleResult(target, requestCode, permissions, grantResults);
        if (callback != null) {
            // Each permission that is still not granted lands in exactly one of these two lists,
            // so both are empty only when every requested permission is now granted. Otherwise
            // both callbacks run, rationale first, even when one of the lists is empty.
            List<String> neverAsk = getNeverAskPermissions(target, permissions);
            List<String> rationale = getRationalePermissions(target, permissions);
            if (neverAsk.isEmpty() && rationale.isEmpty()) {
                callback.onPermissionsAllGranted();
            } else {
                callback.onShowRationale(rationale);
                callback.onNeverAskAgain(neverAsk);
            }
        }
    }

    private static void invokeNeverAskAgain(Object target, int grantRequestCode) {
        final Method method = findAnnotatedMethod(target.getClass(), OnNeverAskAgain.class, grantRequestCode);
        invokeMethod(target, method);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissions(Object target, int requestCode, String[] permissions) {
        // Before API level M permissions are granted at install, so the granted method and the
        // callback run without asking.
        if (!isOverMarshmallow()) {
            invokePermissionGranted(target, requestCode);
            if (callback != null) {
                callback.onPermissionsAllGranted();
            }
            return;
        }
        List<String> deniedPermissions = getUngrantedPermissions(getActivity(target), permissions);
        // Only the permissions still missing are requested. For example, asking for camera and
        // contacts when camera is already granted requests contacts alone. The system's answer
        // arrives later through the host's onRequestPermissionsResult.
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            if (target instanceof Activity) {
                ((Activity) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else {
                throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
            }
        } else {
            invokePermissionGranted(target, requestCode);
            if (callback != null) {
                callback.onPermissionsAllGranted();
            }
        }
    }

    private static void handleResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // Results pair with permissions by index. For example, results [GRANTED, DENIED] for
        // [camera, contacts] give [contacts]. The OnShowRationale method then runs if
        // shouldShowAnyRationale returns true, otherwise the OnNeverAskAgain method runs. Only a
        // fully granted result runs OnPermissionGranted.
        List<String> deniedPermissions = new ArrayList<>();
        // 判断该权限是否允许
        for (int index = 0; index < grantResults.length; ++index) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[index]);
            }
        }
        if (deniedPermissions.size() > 0) {
            if (shouldShowAnyRationale(getActivity(target), deniedPermissions)) {
                invokeShowRationale(target, requestCode);
            } else {
                invokeNeverAskAgain(target, requestCode);
            }
        } else {
            invokePermissionGranted(target, requestCode);
        }
    }

    private static void invokeMethod(Object target, Method method) {
        invokeMethodWithArgs(target, method);
    }

    private static void invokeMethodWithArgs(Object target, Method method, Object... args) {
        if (method != null) {
            try {
                // Making the method accessible lets private annotated methods be called.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // No arguments are passed, so annotated methods must take none. An exception
                // thrown inside the method is printed and not rethrown.
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each annotation type is read on its own because value() belongs to no shared type. Kinds
     * other than the three return false.
     */
    private static boolean matchesAnnotation(Method method, Class kind, int requestCode) {
        if (kind.equals(OnNeverAskAgain.class)) {
            return requestCode == method.getAnnotation(OnNeverAskAgain.class).value();
        } else if (kind.equals(OnPermissionGranted.class)) {
            return requestCode == method.getAnnotation(OnPermissionGranted.class).value();
        } else if (kind.equals(OnShowRationale.class)) {
            return requestCode == method.getAnnotation(OnShowRationale.class).value();
        } else {
            return false;
        }
    }

    private static void invokeShowRationale(Object target, int rationaleRequestCode) {
        final Method found = findAnnotatedMethod(target.getClass(), OnShowRationale.class, rationaleRequestCode);
        invokeMethod(target, found);
    }

    private static void invokePermissionGranted(Object target, int grantRequestCode) {
        final Method found = findAnnotatedMethod(target.getClass(), OnPermissionGranted.class, grantRequestCode);
        invokeMethod(target, found);
    }

    public PermissionBuilder setCallback(PermissionCallback callback) {
        PermissionBuilder.callback = callback;
        return this;
    }

    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        // Uses the target given to with, the fixed request code and the permissions from
        // setPermissions, which has to be called first.
        requestPermissions(target, requestCode, permissions);
    }

}
