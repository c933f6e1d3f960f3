/*
 * Static helpers used across the app: safe number parsing, money formatting with half-up rounding,
 * input checks by regular expression, overlay-window permission checks, delayed toasts and a
 * derived device id. The push channel id goes through PrefsHelper under one key, and saving it
 * also schedules PushRestartTask. The overlay check runs from checkOverlayPermission to
 * ensureOverlayPermission, whose dialog callback, PermissionCallback, later calls
 * openPermissionSettings. That path casts the context to BaseActivity and then to Activity, so it
 * must be given an activity.
 */
package com.telvora.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {


    /**
     * 获取百度channelid
     * @return
     */
    public static String getBaiduChannelId() {
        // Makes PrefsHelper initialise its shared preferences before the static read below; the
        // returned instance is not needed.
        PrefsHelper.getInstance();
        String result = PrefsHelper.getString("baiduChannelId");
        // getString with no default already gives an empty string for a missing key; this also
        // maps any null that still comes back to an empty string, so callers never see null.
        if(result == null) {
            result = "";
        }
        logMessage("====baiduChannelId====" + result);
        return result;
    }

    /**
     * 字符串转成double
     *
     * @param data
     * @return
     */
    public static double toDoubleSafe(final String data) {
        // Null, blank or unparsable input, such as "abc", falls through to 0.0; parseDouble trims
        // surrounding whitespace, so " 1.5 " gives 1.5.
        double result = 0D;
        try {
            if (data != null) {
                result = Double.parseDouble(data);
            }
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * 将一个数字，保留2位小数返回
     *
     * @param price
     * @return
     */
    public static String formatPrice(double price) {
        logMessage("value:" + price);
        // Both 0.0 and -0.0 compare equal to 0D here, so negative zero prints as "0.00" and not
        // "-0.00".
        if (price == 0D) {
            return "0.00";
        } else {
            // A new formatter is made on each call, so no DecimalFormat instance is shared between
            // threads. For example, 3.14159 gives "3.14" and 2.5 gives "2.50".
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(price);
        }
    }

    /**
     * 加入人民币标识
     *
     * @param price
     * @return
     */
    public static String formatYuan(double price) {
        // Puts the currency sign in front of formatPrice's two-decimal text, so 12 becomes the
        // sign followed by "12.00".
        String result = "\u00a5";
        result += formatPrice(price);
        return result;
    }

    /**
     * 将一个数字，保留2位小数返回，为0时返回"0"
     *
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        logMessage("value:" + value);
        // This is the only difference from formatPrice: zero prints as "0", while 0.5 still prints
        // as "0.50".
        if (value == 0D) {
            return "0";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        }
    }

    /**
     * 判断是否有悬浮窗权限
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasOverlayPermission(Context context) {
        // From KitKat on, the answer comes from the app-ops check in isOpAllowed; on earlier
        // versions a bit in the application's flags decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return isOpAllowed(context);
        }
        else {
            ApplicationInfo localApplicationInfo = context.getApplicationInfo();
            return (localApplicationInfo.flags & 134217728) == 134217728;
        }
    }

    /**
     * 小米、魅族手机检查悬浮窗权限，其他机型直接返回true
     * @param context
     * @return
     */
    public static boolean checkOverlayPermission(Context context) {
        // Only these two manufacturer strings trigger a check. The comparison is exact and
        // case-sensitive, and every other device is reported as permitted without asking.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            return ensureOverlayPermission(context);
        }
        if ("Meizu".equals(Build.MANUFACTURER)) {
            return ensureOverlayPermission(context);
        }

        return true;
    }

    /**
     * @param context
     * @return
     */
    public static boolean ensureOverlayPermission( Context context) {
        // The context must be a BaseActivity, or the cast throws ClassCastException. The dialog's
        // confirm callback opens the settings screen, and the false return tells the caller the
        // permission is still missing for now.
        if (!hasOverlayPermission(context)) {
            // 指导用户设置权限
            ((BaseActivity)context).showCallbackDialog(new PermissionCallback(context), "\u5f00\u542f\u60ac\u6d6e\u7a97", "\u8bf7\u5230\u5e94\u7528-\u667a\u6167\u519c\u6797-\u6743\u9650\u7ba1\u7406-\u663e\u793a\u60ac\u6d6e\u7a97\u4e2d\u8bbe\u7f6e\u6743\u9650", "\u53d6\u6d88", "\u9a6c\u4e0a\u8bbe\u7f6e");
            return false;
        }

        return true;
    }

    /**
     * 打开权限设置界面
     * @param context
     */
    public static void openPermissionSettings(Context context) {
        try {
            // First tries the vendor permission editor for this package. Where that activity does
            // not exist, startActivityForResult throws ActivityNotFoundException and the catch
            // opens the standard app-details settings screen instead. Both launches use request
            // code 11.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            ((Activity)context).startActivityForResult(localIntent, 11);
        }
        catch (ActivityNotFoundException e) {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            ((Activity)context).startActivityForResult(localIntent, 11);
        }
    }

    /**
     * Returns the installed versionName; if the package lookup fails, the exception is printed and
     * "0" is returned.
     */
    public static final String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     * 显示提示消息
     * @param message
     */
    public static void showToastDelayed(final String message) {
        // ToastTask shows the message after a 1 ms post through the application, choosing a
        // floating overlay toast or a normal Toast.
        MyApplication.getInstance().postDelayed(new ToastTask(message), 1L);
    }

    /**
     * 区分应用日志
     * @param message
     */
    public static void logMessage(String message) {
        Log.v("IntelligentFarmers", message);
    }

    /**
     * 手机号格式匹配
     *
     * @param mobiles
     * @return boolean
     * @exception
     */
    public static boolean isPhoneNumber(String mobiles) {
        // The pattern needs exactly 11 digits, starting with 1, with a second digit other than 0.
        // "13800000000" matches, while "10800000000" and any 10-digit number do not. matches()
        // tests the whole string, so spaces or a leading + fail.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        Pattern p = Pattern.compile("[1][123456789]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 将字符串中字符串转成long
     */
    public static long toLongSafe(String data) {
        // Null, decimals such as "12.5", and values past Long.MAX_VALUE all give 0.
        long result = 0;
        try {
            if (data != null) {
                result = Long.parseLong(data);
            }
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * 两个字符串是否都能转成double
     */
    public static boolean areNumbers(String first, String second) {
        // Returns true only when both values parse. A failing first value leaves result false, and
        // a failing second value resets it to false. A null for either makes parseDouble throw,
        // which is caught, giving false.
        boolean result = false;
        try {
            Double.parseDouble(first);
            result = true;
        } catch (Throwable e) {
        }
        try {
            Double.parseDouble(second);
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    public static void saveChannelId(String channelId) {
        // Null or empty ids are ignored, so a stored id is never overwritten with a blank. The key
        // is the one getBaiduChannelId reads, and PushRestartTask runs 100 ms later to resume or
        // stop push.
        if (channelId == null || channelId.isEmpty()) {
            return;
        }
        logMessage("JIGUANG-JPush==saveChannel:" + channelId);
        PrefsHelper.putString("baiduChannelId", channelId);
        //刷新JPush推送状态
        MyApplication.getInstance().postDelayed(new PushRestartTask(), 100L);
    }

    /**
     * 格式化数字
     * @param value
     * @param pattern
     * @return
     */
    public static String formatWithPattern(double value, String pattern) {
        // The pattern uses DecimalFormat syntax, and an invalid one throws
        // IllegalArgumentException. For example, 1234.56 with "#,##0.0" gives "1,234.6".
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
    /**
     * 检查操作是否允许
     *
     * @param context
     * @return
     */
    public static boolean isOpAllowed(Context context) {
        // Calls AppOpsManager.checkOp by reflection with op code 24, the calling uid and this
        // package. Any failure along the way, including a missing method, leaves the result false.
        AppOpsManager appOpsManager = null;
        Method method = null;

        boolean isAllowed = false;
        try {
            appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            method = appOpsManager.getClass().getMethod("checkOp", int.class, int.class, String.class);
            if (method == null) {
                return false;
            }
            int result = (int) method.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes all give false.
            isAllowed = AppOpsManager.MODE_ALLOWED == result;
        } catch (Throwable e) {
        }

        return isAllowed;
    }


    /**
     * One EditInputFilter instance is shared by every field passed to applyInputFilter.
     */
    public static InputFilter inputFilter= new EditInputFilter();

    public static void applyInputFilter(EditText editText) {
        // setFilters replaces the whole filter array, so any filter set earlier on the field, such
        // as a maxLength from layout XML, is dropped.
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    public static boolean isAlnumPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Accepts only 6 to 20 ASCII letters or digits: "abc12" is too short, and "abc_123" fails
        // on the underscore.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * 得到设备ID
     * @return
     */
    public static String getDeviceId(){
        // Builds "35" followed by 13 digits, each the length of a Build field modulo 10; a BOARD
        // of length 7 adds "7". This string's hashCode becomes the UUID's high 64 bits and the
        // serial's hashCode the low 64, both sign-extended from int.
        String m_szDevIDShort = "35" +
                Build.BOARD.length()%10+ Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10 ;
        String serial=null;
        try{
            // The serial is read by reflection. If the field read or toString throws, the catch
            // puts in the literal "serial" and the UUID is built from that.
            serial=android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(
                    m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }catch (Exception e) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(),
                serial.hashCode()).toString();
    }

}
