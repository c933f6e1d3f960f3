/*
 * Drives the login screens against the stub server: phone-and-password login, a wrong password,
 * the WeChat button with no WeChat app, and a WeChat auth reply followed by binding a phone number
 * with an SMS code. The WeChat reply is built by the test and sent through the SDK channel, and
 * each test checks the saved UserSession and which screens finish.
 */
package com.telvora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.http.RsaUtil;
import app.http.UserSession;
import stub.server.Users;

/** Logging in: phone and password, and WeChat (the test plays the WeChat app). */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes carry no stack map frames: rewritten, they verify
public class LoginTest extends AppTest {

    /**
     * Waits until RsaUtil holds a non-empty public key, so typing and taps happen only once that
     * key is in place.
     */
    private LoginActivity openLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> !RsaUtil.getPublicKey().isEmpty());
        return login;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        Users.create(server.store, "13800000001", "abc123", "张三");
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_code, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(UserSession::isLoggedIn);

        assertEquals("张三", UserSession.getUserName());
        // The saved token must be the one the stub stored on that user row.
        assertEquals(server.store.find("users", "cellphone", "13800000001").getString("token"), UserSession.getToken());
        assertTrue(login.isFinishing()); // back on the screen that asked for the login
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Users.create(server.store, "13800000001", "abc123", "张三");
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_code, "abc999");
        login.findViewById(R.id.login_btn).performClick();
        // The toast text comes from the server's reply; no session is saved and the login screen
        // stays open.
        toast("密码错误");

        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /**
     * No WeChat app is installed under Robolectric, so the button only shows the install prompt.
     */
    @Test
    public void weChatButtonNeedsTheWeChatApp() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.wechat_login_btn).performClick();
        toast("请先安装微信");
    }

    /** The WeChat app's auth reply to the login. */
    private Intent weChatAuthReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_微信登录";
        // weChatReply sends it as coming from the WeChat package and returns the intent started
        // for WXEntryActivity.
        return weChatReply(resp, "YOUR_WX_APP_ID", WXEntryActivity.class);
    }

    @Test
    public void weChatLoginBindsAPhoneWithItsSmsCode() throws Exception {
        LoginActivity login = openLogin();
        // The entry activity hands the auth code on to LoginWXActivity and finishes itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAuthReply("071aBcD")).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginWXActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        LoginWXActivity bind = Robolectric.buildActivity(LoginWXActivity.class, next).setup().get();
        assertTrue(texts(bind.getWindow().getDecorView()).contains("微信昵称：微信用户"));
        type(bind, R.id.edit_phone, "13800000002");
        bind.findViewById(R.id.get_code_btn).performClick();
        // The stub server records the code it issued per phone in smsCodes; waiting for that entry
        // means the request finished.
        waitFor(() -> server.store.smsCodes.containsKey("13800000002"));
        // A code other than the issued one must be refused with a toast and leave the user logged
        // out.
        type(bind, R.id.edit_code, "000000");
        bind.findViewById(R.id.step_one_btn).performClick();
        toast("验证码错误");
        assertFalse(UserSession.isLoggedIn());

        // Reading the issued code back from the store plays the user typing the SMS they received.
        type(bind, R.id.edit_code, server.store.smsCodes.get("13800000002"));
        bind.findViewById(R.id.step_one_btn).performClick();
        waitFor(UserSession::isLoggedIn);

        JSONObject user = server.store.find("users", "cellphone", "13800000002");
        assertEquals(user.getString("token"), UserSession.getToken());
        // The stub binds the WeChat openid, which starts with "o", to the new phone user.
        assertTrue(user.getString("openid").startsWith("o"));
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // After binding, the app opens MainActivity and finishes both the bind screen and the
        // original login screen.
        assertTrue(bind.isFinishing() && login.isFinishing());
    }
}
