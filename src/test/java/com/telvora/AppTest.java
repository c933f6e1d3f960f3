package com.telvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.PrefsHelper;
import com.telvora.utils.StoragePaths;

import app.http.ApiRequest;
import app.http.UserSession;
import stub.server.Store;
import stub.server.StubServer;
import stub.server.Users;

/** Runs each test against a fresh server stand-in on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // each test starts as a new process
        PrefsHelper.initPrefs(RuntimeEnvironment.getApplication(), "IntelligentFarmers");
        StoragePaths.imageDir = StoragePaths.getDirPath("");
        Field paths = FileProvider.class.getDeclaredField("sCache"); // its roots are this process's folders
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new StubServer(Store.load(), 0).start();
        ApiRequest.SERVER = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() throws Exception {
        waitFor(() -> toasts().isEmpty()); // a toast's hide timer outlives its test
        server.stop();
        ActivityStack.activities.clear(); // the next test starts as a new process
    }

    /** A user the stand-in knows, logged in on the app as its login reply would do. */
    protected JSONObject loginAs(String phone, String name) throws Exception {
        JSONObject user = Users.create(server.store, phone, "123456", name);
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
        return user;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on worker threads). Its clock
     * goes on as on a device, since the app posts with delays.
     */
    protected void waitFor(Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits, as a user does before the next tap, until no request is in flight and the screens have drawn their replies. */
    protected void settle() throws Exception {
        int[] quiet = {0};
        waitFor(() -> {
            quiet[0] = requesting() ? 0 : quiet[0] + 1;
            return quiet[0] == 10; // a request just started may not show on its thread yet
        });
    }

    private static boolean requesting() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) if (frame.getClassName().startsWith(ApiRequest.class.getName())) return true;
        }
        return false;
    }

    /** Sends one request of the app as the logged-in user; returns its reply's data (it must succeed). */
    protected org.json.JSONObject send(Consumer<ApiRequest> build) throws Exception {
        String[] reply = {null};
        ApiRequest request = ApiRequest.create(RuntimeEnvironment.getApplication(), response -> reply[0] = response);
        build.accept(request);
        request.executeAsync();
        waitFor(() -> reply[0] != null);
        org.json.JSONObject json = new org.json.JSONObject(reply[0]);
        assertEquals(reply[0], 0, json.getInt("code"));
        return json.optJSONObject("data");
    }

    /** The owner binds the user as a driver who may take orders (as the driver screens keep it). */
    protected void driver(JSONObject owner, JSONObject user) {
        JSONObject driver = new JSONObject();
        driver.put("ownerId", owner.getString("id"));
        driver.put("driverId", user.getString("id"));
        driver.put("istake", "1");
        driver.put("createTime", "2027-01-01 08:00:00");
        server.store.insert("drivers", driver);
    }

    /** An order as the release screen sends it: the usual dates, the job's type, area and address, then more fields. */
    protected static HashMap<String, String> orderForm(String deviceTypeId, String cropId, String taskTypeId, String area, String address, String... more) {
        HashMap<String, String> form = new HashMap<>();
        String[] fields = {"reservationTime", "2027-05-01 08:00", "finishTime", "2027-05-02 18:00", "deviceTypeId", deviceTypeId,
                "cropId", cropId, "taskTypeId", taskTypeId, "taskHectarage", area, "taskAddress", address};
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        for (int i = 0; i < more.length; i += 2) form.put(more[i], more[i + 1]);
        return form;
    }

    /** The screen the last tap started, opened as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the app's floating toasts on screen (it may draw over apps here). */
    protected static List<String> toasts() {
        List<String> shown = new ArrayList<>();
        Object windows = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = null;
        while (views == null) {
            try {
                views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews(); // a copy, made while the app may add a window
            } catch (ConcurrentModificationException e) {
                // read again
            }
        }
        for (View view : views) {
            TextView toast = view.findViewById(R.id.toast);
            if (toast != null) shown.add(toast.getText().toString());
        }
        return shown;
    }

    /** Waits for the app to show the message: as its floating toast, or as a system toast. */
    protected void toast(String message) throws Exception {
        waitFor(() -> toasts().contains(message) || message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of the list (or any group) under the root (an activity or a view) that shows the text. */
    protected static View row(Object root, int listId, String text) {
        ViewGroup list = (ViewGroup) (root instanceof Activity ? ((Activity) root).findViewById(listId) : ((View) root).findViewById(listId));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected void tapRow(Object root, int listId, String text) throws Exception {
        waitFor(() -> row(root, listId, text) != null);
        row(root, listId, text).performClick();
    }

    /** Clicks the visible view under root that shows the text (or the row around it that takes clicks). */
    protected static void click(View root, String text) {
        View found = find(root, text);
        assertTrue(text, found != null);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    /** The visible text view under view that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the dialog on screen that asks the question. */
    protected static void sure(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(question, dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(question));
        dialog.findViewById(R.id.view_custom_alter_dialog_sure).performClick();
    }

    /** The WeChat app's part: its reply to the app (of that app id), sent through the SDK's own channel to the entry activity. */
    protected static Intent weChatReply(BaseResp resp, String appId, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Every text shown in the view tree, for reading a screen as a user would. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
