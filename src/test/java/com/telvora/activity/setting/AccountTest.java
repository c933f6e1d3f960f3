/*
 * Tests account and settings flows through the real activities and the test server. Each flow
 * types into the screens and gets SMS codes through smsCode, which reads the code the server
 * stored for the phone. It then checks both the server's user record and UserSession, so client
 * and server must agree. Multi-step flows are followed with next from screen to screen, and
 * finished steps are checked with isFinishing. The profile test walks the area picker level by
 * level and the crop picker across a pause and resume, using row to wait for list rows by their
 * text.
 */
package com.telvora.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.ArerChooseActivity;
import com.telvora.activity.LoginActivity;
import com.telvora.activity.WebViewActivity;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import app.http.ApiRequest;
import app.http.UserSession;
import stub.server.Users;

/**
 * Account and settings jobs: register, forgot / change password, change phone and name, real-name
 * check, the profile (area and crop pickers), the settings screen.
 */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // LoginActivity uses the WeChat SDK (no stack map frames)
public class AccountTest extends AppTest {

    /**
     * The phone the flows log in and get codes with.
     */
    private static final String PHONE = "13800000001";

    private static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "get code" and types the code the server sent to the phone. */
    private void smsCode(Activity activity, String phone) throws Exception {
        // Removing any earlier code first makes the wait below see only this request's code.
        server.store.smsCodes.remove(phone);
        activity.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> server.store.smsCodes.containsKey(phone));
        type(activity.findViewById(R.id.edit_code), server.store.smsCodes.get(phone));
    }

    @Test
    public void registersInTwoStepsAndIsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        RegisterSetpOneActivity one = next(login, RegisterSetpOneActivity.class);
        type(one.findViewById(R.id.edit_phone), PHONE);
        smsCode(one, PHONE);
        // A correct code lets step one open step two.
        one.findViewById(R.id.step_one_btn).performClick();

        RegisterSetpTwoActivity two = next(one, RegisterSetpTwoActivity.class);
        type(two.findViewById(R.id.edit_name), "李四");
        type(two.findViewById(R.id.edit_pwd), "abc123");
        type(two.findViewById(R.id.edit_pwd_ok), "abc123");
        two.findViewById(R.id.step_two_btn).performClick();
        toast("注册成功！");

        JSONObject user = server.store.find("users", "cellphone", PHONE);
        assertEquals("李四", user.getString("name"));
        assertEquals("abc123", user.getString("password"));
        // The new user is logged in: the session holds the token the server issued at
        // registration.
        assertEquals(user.getString("token"), UserSession.getToken());
        // All three screens close once registration succeeds.
        assertTrue(login.isFinishing() && one.isFinishing() && two.isFinishing());
    }

    @Test
    public void registerRefusesAWrongCodeAndMismatchedPasswords() throws Exception {
        RegisterSetpOneActivity one = Robolectric.buildActivity(RegisterSetpOneActivity.class).setup().get();
        type(one.findViewById(R.id.edit_phone), PHONE);
        smsCode(one, PHONE);
        // The correct code is overwritten with a wrong one before submitting.
        type(one.findViewById(R.id.edit_code), "000000");
        one.findViewById(R.id.step_one_btn).performClick();
        toast("验证码错误");
        // A refused code opens no step two.
        assertNull(shadowOf(one).getNextStartedActivity());

        // Step two is started directly with the phone and the correct code as extras, so its
        // password check is tested alone.
        Intent stepTwo = new Intent(one, RegisterSetpTwoActivity.class).putExtra("phone", PHONE).putExtra("code", server.store.smsCodes.get(PHONE));
        RegisterSetpTwoActivity two = Robolectric.buildActivity(RegisterSetpTwoActivity.class, stepTwo).setup().get();
        type(two.findViewById(R.id.edit_name), "李四");
        type(two.findViewById(R.id.edit_pwd), "abc123");
        type(two.findViewById(R.id.edit_pwd_ok), "abc124");
        two.findViewById(R.id.step_two_btn).performClick();
        toast("两次输入的密码不一致！");
        // Mismatched passwords must not create the user.
        assertTrue(server.store.table("users").isEmpty());
    }

    /** Step one of the password flow: the phone and its code. */
    private ForgetPwdStepTwoActivity stepTwo(ForgetPwdStepOneActivity one) throws Exception {
        type(one.findViewById(R.id.edit_phone), PHONE);
        smsCode(one, PHONE);
        // A correct code opens step two, which both password flows share.
        one.findViewById(R.id.step_one_btn).performClick();
        return next(one, ForgetPwdStepTwoActivity.class);
    }

    private void password(ForgetPwdStepTwoActivity two, String password) {
        // The same value goes into both fields, so only the length rule can refuse it.
        type(two.findViewById(R.id.edit_pwd), password);
        type(two.findViewById(R.id.edit_pwd_ok), password);
        two.findViewById(R.id.step_two_btn).performClick();
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        // The user must exist before the forgot-password flow can find the phone.
        Users.create(server.store, PHONE, "abc123", "张三");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_password).performClick();
        ForgetPwdStepOneActivity one = next(login, ForgetPwdStepOneActivity.class);
        ForgetPwdStepTwoActivity two = stepTwo(one);
        password(two, "xyz789");
        ForgetPwdSuccessActivity done = next(two, ForgetPwdSuccessActivity.class);

        assertEquals("忘记密码成功", text(done, R.id.title_middle));
        // Both steps close, leaving the success screen.
        assertTrue(one.isFinishing() && two.isFinishing());
        assertEquals("xyz789", server.store.find("users", "cellphone", PHONE).getString("password"));
        done.findViewById(R.id.bottom_btn).performClick();
        // The success screen's button returns to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettingsIsTitledSo() throws Exception {
        loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        // item6 opens the same two-step screens as forgot password, titled for changing.
        settings.findViewById(R.id.item6).performClick();
        ForgetPwdStepOneActivity one = next(settings, ForgetPwdStepOneActivity.class);
        assertEquals("修改密码", text(one, R.id.title));
        ForgetPwdStepTwoActivity two = stepTwo(one);
        assertEquals("修改密码", text(two, R.id.title));
        // "abc" has 3 characters, below the 6–20 range, so the screen stays on step two.
        password(two, "abc");
        toast("请输入6-20位密码");

        password(two, "xyz789");
        // The success title also tells change apart from forgot.
        assertEquals("修改密码成功", text(next(two, ForgetPwdSuccessActivity.class), R.id.title_middle));
        assertEquals("xyz789", server.store.find("users", "cellphone", PHONE).getString("password"));
    }

    @Test
    public void changesPhoneWithBothCodes() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        // A second registered number lets step two's check for a taken phone be tried.
        Users.create(server.store, "13800000003", "abc123", "王五");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_phone_btn).performClick();
        ChangePhoneStepOneActivity one = next(settings, ChangePhoneStepOneActivity.class);
        // Step one shows the current phone, and its code goes to that phone.
        assertEquals(PHONE, text(one, R.id.edit_phone));
        smsCode(one, PHONE);
        one.findViewById(R.id.step_one_btn).performClick();

        ChangePhoneStepTwoActivity two = next(one, ChangePhoneStepTwoActivity.class);
        type(two.findViewById(R.id.edit_phone), "13800000003");
        // The taken number is refused at the code request, before any code is sent.
        two.findViewById(R.id.get_code_btn).performClick();
        toast("该手机号已注册");
        type(two.findViewById(R.id.edit_phone), "13900000002");
        smsCode(two, "13900000002");
        two.findViewById(R.id.step_one_btn).performClick();
        // The session phone changes only after the server accepts, so this waits for the whole
        // change.
        waitFor(() -> UserSession.getPhone().equals("13900000002"));

        assertEquals("13900000002", user.getString("cellphone"));
        assertTrue(one.isFinishing() && two.isFinishing());
    }

    @Test
    public void changesName() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_name_btn).performClick();
        ChangeNameActivity change = next(settings, ChangeNameActivity.class);
        assertEquals("张三", text(change, R.id.edit_phone));
        // The field starts with the current name; an empty one must be refused.
        type(change.findViewById(R.id.edit_phone), "");
        change.findViewById(R.id.step_one_btn).performClick();
        toast("请输入您的姓名");

        type(change.findViewById(R.id.edit_phone), "张小三");
        change.findViewById(R.id.step_one_btn).performClick();
        // The screen closes once the server accepts; both server and session then carry the new
        // name.
        waitFor(change::isFinishing);
        assertEquals("张小三", user.getString("name"));
        assertEquals("张小三", UserSession.getUserName());
    }

    @Test
    public void realNameVerificationThenShownReadOnly() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        // Settings show the not-verified mark before verification.
        assertTrue(texts(settings.findViewById(R.id.item4)).contains("未认证"));
        settings.findViewById(R.id.item4).performClick();
        RealNameAuthActivity auth = next(settings, RealNameAuthActivity.class);
        type(auth.findViewById(R.id.item1).findViewById(R.id.item_value), "张三");
        // Only 10 digits, which the format check must refuse.
        type(auth.findViewById(R.id.item2).findViewById(R.id.item_value), "4101021990");
        smsCode(auth, PHONE);
        auth.findViewById(R.id.bottom_btn).performClick();
        toast("身份证号码格式不正确");

        // An 18-character number ending in X is accepted.
        type(auth.findViewById(R.id.item2).findViewById(R.id.item_value), "41010219900101123X");
        auth.findViewById(R.id.bottom_btn).performClick();
        toast("实名认证成功！");
        assertEquals("张三", user.getString("realName"));
        assertEquals("41010219900101123X", user.getString("idCard"));
        // After success the screen turns read-only: the code layout and submit button are hidden
        // and the ID field takes no input.
        assertEquals(View.GONE, auth.findViewById(R.id.code_layout).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.bottom_btn).getVisibility());
        EditText id = (EditText) auth.findViewById(R.id.item2).findViewById(R.id.item_value);
        assertEquals("41010219900101123X", id.getText().toString());
        assertEquals(InputType.TYPE_NULL, id.getInputType());
    }

    /** The row of the screen's list that shows the text, once the list shows it. */
    private View row(Activity activity, String text) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // A one-element array holds the match, since the lambda can capture only effectively final
        // locals.
        View[] found = new View[1];
        waitFor(() -> {
            // Advancing the main looper 10 ms per try lets posted list updates run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (int i = 0; i < list.getChildCount(); i++) {
                // Any child whose texts contain the text matches; the last one found is kept.
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View value(Activity activity, int row) {
        return activity.findViewById(row).findViewById(R.id.item_value);
    }

    private static View choose(Activity activity, int row) {
        return activity.findViewById(row).findViewById(R.id.item_choose_layout);
    }

    @Test
    public void completesTheProfileFromTheHomePrompt() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen prompts for an incomplete profile in a dialog, and the test waits for
        // the one that offers to complete it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("马上完善"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        UserInfoSetActivity profile = next(home, UserInfoSetActivity.class);
        profile.findViewById(R.id.bottom_btn).performClick();
        // An empty profile is refused first for its missing area.
        toast("请选择所在区域");

        choose(profile, R.id.item1).performClick();
        ArerChooseActivity areas = next(profile, ArerChooseActivity.class);
        // Tapping a province replaces the list with its cities.
        row(areas, "河南省").performClick();
        row(areas, "郑州市");
        // right_btnTx goes up one level; back at the provinces it is hidden.
        areas.findViewById(R.id.right_btnTx).performClick(); // 上一级
        row(areas, "山东省");
        assertEquals(View.GONE, areas.findViewById(R.id.right_btnTx).getVisibility());
        // One tap per level reaches the town; the picker then closes and the profile shows the
        // four names joined.
        for (String name : new String[]{"河南省", "郑州市", "中牟县", "城关镇"}) row(areas, name).performClick();
        waitFor(areas::isFinishing);
        assertEquals("河南省郑州市中牟县城关镇", ((TextView) value(profile, R.id.item1)).getText().toString());

        type(value(profile, R.id.item2), "城关镇东街1号");
        type(value(profile, R.id.item3), "30");
        choose(profile, R.id.item4).performClick();
        // The crop picker starts asynchronously, so the test waits for its intent and builds the
        // activity from it.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        ActivityController<UserInfoCropChooseActivity> crops =
                Robolectric.buildActivity(UserInfoCropChooseActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        row(crops.get(), "水稻").performClick();
        // A one-element flag, set from the observer, which needs an effectively final reference.
        boolean[] reloaded = new boolean[1];
        ((ListView) crops.get().findViewById(R.id.list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The observer sees the adapter reload when the picker comes back.
        crops.pause().resume(); // back on the picker: the list loads again, once
        waitFor(() -> reloaded[0]);
        assertEquals(3, ((ListView) crops.get().findViewById(R.id.list)).getAdapter().getCount());
        // The crop picked before the reload keeps its selection mark.
        assertEquals(View.VISIBLE, row(crops.get(), "水稻").findViewById(R.id.item_select_bg2).getVisibility()); // still picked
        row(crops.get(), "小麦").performClick();
        row(crops.get(), "玉米").performClick();
        // Confirming returns the picks, joined by "/".
        crops.get().findViewById(R.id.right_btnTx).performClick(); // 确定
        waitFor(() -> ((TextView) value(profile, R.id.item4)).getText().toString().equals("水稻/小麦/玉米"));

        profile.findViewById(R.id.bottom_btn).performClick();
        waitFor(profile::isFinishing);
        // Joining the seven fields with "|" checks them all in one comparison.
        assertEquals("河南省|郑州市|中牟县|城关镇|城关镇东街1号|30|水稻/小麦/玉米", String.join("|", user.getString("province"), user.getString("city"),
                user.getString("area"), user.getString("town"), user.getString("address"), user.getString("cropland"), user.getString("crops")));
    }

    @Test
    public void settingsShowTheSessionAndOpenTheirPages() throws Exception {
        loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        // texts of the decor view gathers every text shown on the screen.
        String shown = texts(settings.getWindow().getDecorView());
        // The shown text is the failure message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains(PHONE) && shown.contains("张三") && shown.contains("未认证") && shown.contains("当前版本V1.0"));
        // item61 opens the profile, item2 the about screen and item1 the legal page.
        settings.findViewById(R.id.item61).performClick();
        next(settings, UserInfoSetActivity.class);
        settings.findViewById(R.id.item2).performClick();
        assertEquals("当前版本V1.0", text(next(settings, AboutActivity.class), R.id.version));

        settings.findViewById(R.id.item1).performClick();
        WebViewActivity web = next(settings, WebViewActivity.class);
        assertEquals("法律条款与隐私政策", text(web, R.id.title_middle));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is built on ApiRequest.SERVER, so the fetch below reaches the test server.
        assertEquals(ApiRequest.SERVER + "agreement/privacy", url);
        // The \A delimiter returns the whole page as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("法律条款与隐私政策"));
        }
    }

    @Test
    public void messageSwitchFlipsAndShowsItsState() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        View button = settings.findViewById(R.id.message_on_off);
        // The switch's state is read from the mipmap its background was created from.
        assertEquals(R.mipmap.btn_open, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.btn_clsoe);
        // disturb "1" goes with the closed image and "0" with the open one.
        assertEquals("1", user.getString("disturb"));
        button.performClick();
        waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.btn_open);
        assertEquals("0", user.getString("disturb"));
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        JSONObject user = loginAs(PHONE, "张三");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the start's push refresh runs first, on its own thread
        // The sleep lets that other thread finish, which idling the main looper alone does not.
        Thread.sleep(200);
        settings.findViewById(R.id.loginOut_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logout asks for confirmation first.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定退出登录？"));
        confirm.findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        // The session is cleared only after the confirm.
        waitFor(() -> !UserSession.isLoggedIn());

        // The server clears the user's token on logout.
        assertEquals("", user.getString("token"));
        // Push is stopped, and the home screen is started in place of the closing settings screen.
        assertTrue(JPushInterface.isPushStopped(settings));
        next(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
    }
}
