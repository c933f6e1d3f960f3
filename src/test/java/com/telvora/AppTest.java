package com.telvora;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telvora.intelligentfarmers.ActivityStack;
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
    public void stopServer() {
        server.stop();
        ActivityStack.activities.clear(); // the next test starts as a new process
    }

    /** A user the stand-in knows, logged in on the app as its login reply would do. */
    protected JSONObject loginAs(String phone, String name) throws Exception {
        JSONObject user = Users.create(server.store, phone, "123456", name);
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
        return user;
    }

    /** Runs the main looper, its clock going on as on a device, until the condition holds (requests answer on worker threads). */
    protected void waitFor(Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
