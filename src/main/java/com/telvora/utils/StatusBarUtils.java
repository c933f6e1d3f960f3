/*
 * Status-bar helpers for activities: reading the bar's height, making the bar transparent or
 * white, and switching its icons between dark and light. Dark-mode switching tries vendor paths
 * first: a Build method named hasSmartBar, then build.prop properties read through
 * BuildPropReader. Only when neither matches does it fall back to the standard light-status-bar
 * flag. Vendor hooks are reached by reflection, and every reflection failure is caught and
 * printed, not thrown.
 */
package com.telvora.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telvora.intelligentfarmers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object dimens = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            // Reads the status_bar_height id from the platform's internal dimen class by
            // reflection and resolves it to pixels. If any step fails, the height stays 0, so
            // callers should treat 0 as unknown.
            c = Class.forName("com.android.internal.R$dimen");
            dimens = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏透明及背景色
     * whiteBg：true 时状态栏为白色背景，false 时为透明
     * lazy：为 false 时在 Android 6.0 及以上将状态栏字体设为深色
     */
    public static void setStatusBarStyle(Activity activity, boolean whiteBg, boolean lazy) {

        if (null == activity) {
            return;
        }

        // Lollipop and later draw the layout under the bar and set its colour directly, and KitKat
        // only has the translucent-status flag. Older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(whiteBg ? activity.getResources().getColor(R.color.white) : Color.TRANSPARENT); // 标题栏的颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            // The flag is OR-ed in, so the window's existing flags are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set. This call drops the LAYOUT_STABLE
            // flag set above and adds the light-bar flag, which gives dark icons.
            if (!lazy) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 设置状态栏字体为深色或浅色
     *
     * @param dark
     * @param activity
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        if (null == activity) {
            return;
        }
        // Order matters: a device with the hasSmartBar method takes the first branch even if
        // build.prop also has the checked properties.
        if (hasSmartBar()) { // Setting for Flyme OS
            setMeizuDarkIcon(dark, activity);
        } else if (isMiui()) { // setting for Miui
            setMiuiDarkIcon(dark, activity);
        } else if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Rewriting the flags without LIGHT_STATUS_BAR clears it, which brings back light
            // icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 是否有魅族 flyme OS设置项.
     *
     * @return boolean
     */

    public static boolean hasSmartBar() {
        try {
            // getMethod throws NoSuchMethodException when the method is absent, and that is caught
            // below, so true means Build declares a public hasSmartBar method.
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检测Miui
     */

    public static boolean isMiui() {
        try {
            final BuildPropReader buildPropReader = BuildPropReader.create();
            // Any one of the three properties being present counts; an unreadable build.prop gives
            // false.
            return buildPropReader.getProperty("ro.miui.ui.version.code", null) != null
                    || buildPropReader.getProperty("ro.miui.ui.version.name", null) != null
                    || buildPropReader.getProperty("ro.miui.internal.storage", null) != null;

        } catch (IOException localIOException) {
            return false;
        }
    }

    /**
     * @param dark
     * @param activity
     */
    private static void setMeizuDarkIcon(boolean dark, Activity activity) {
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag value comes from a static field of the platform LayoutParams, and it is
            // then set or cleared in the private vendor flags field. With a flag of 0x200 and
            // flags of 0x201, clearing gives 0x001 and setting leaves 0x201.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(localLayoutParams);
            Field declaredField = instance.getDeclaredField("meizuFlags");
            declaredField.setAccessible(true);
            int result = declaredField.getInt(localLayoutParams);
            if (dark) {
                result = value | result;
            } else {
                result = ~value & result;
            }
            declaredField.set(localLayoutParams, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setMiuiDarkIcon(boolean dark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in the mask: passing the flag sets
            // it for dark, and passing 0 clears it.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads build.prop from the system root directory on each create() call. Construction throws
     * IOException when the file cannot be read, and isMiui turns that into false.
     */
    public static class BuildPropReader {
        private final Properties props;

        private BuildPropReader() throws IOException {
            this.props = new Properties();
            props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        public static BuildPropReader create() throws IOException {
            return new BuildPropReader();
        }

        public String getProperty(String name, String defValue) {
            // Returns defValue when the key is absent; isMiui passes null so that absence can be
            // detected.
            return props.getProperty(name, defValue);
        }
    }
}
