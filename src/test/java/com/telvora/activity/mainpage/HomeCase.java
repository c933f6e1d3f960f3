package com.telvora.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.intelligentfarmers.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.Consumer;

import app.http.ApiRequest;
import app.http.UserSession;
import stub.server.Users;

/** The home screen tests' steps: open it, act as a user, and the other users' requests. */
abstract class HomeCase extends AppTest {

    MainActivity open(int page, String shows) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(home.findViewById(page)).contains(shows));
        return home;
    }

    /** A user who filled in the area (else the home screen asks for it first). */
    JSONObject user(String phone, String name) throws Exception {
        JSONObject user = loginAs(phone, name);
        user.put("province", "河南省");
        as(user);
        return user;
    }

    static void as(JSONObject user) throws Exception {
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
    }

    /** Sends a request as the logged-in user and returns the reply's data (it must succeed). */
    org.json.JSONObject send(Consumer<ApiRequest> build) throws Exception {
        String[] reply = {null};
        ApiRequest request = ApiRequest.create(RuntimeEnvironment.getApplication(), response -> reply[0] = response);
        build.accept(request);
        request.executeAsync();
        waitFor(() -> reply[0] != null);
        assertEquals(reply[0], 0, new org.json.JSONObject(reply[0]).getInt("code"));
        return new org.json.JSONObject(reply[0]).getJSONObject("data");
    }

    /** The logged-in farmer's order as the release screen sends it (drone spraying of wheat, type 5). */
    String release(String address) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("reservationTime", "2027-05-01 08:00");
        params.put("finishTime", "2027-05-02 18:00");
        params.put("taskHectarage", "20");
        params.put("deviceTypeId", "5");
        params.put("cropId", "11");
        params.put("taskTypeId", "31");
        params.put("taskAddress", address);
        return send(r -> r.createOrder(params)).getString("orderId");
    }

    /** An approved machine owner with a drone, who takes the order (and stays logged in). */
    JSONObject ownerTakes(String orderId) throws Exception {
        JSONObject owner = user("13900000002", "李机");
        owner.put("machineOwnerStatus", "2");
        JSONObject machine = new JSONObject();
        machine.put("userId", owner.getString("id"));
        machine.put("deviceType", server.store.find("orders", "id", orderId).getJSONObject("typeToCrop").getJSONObject("deviceType"));
        machine.put("platenum", "豫A10001");
        String machineId = server.store.insert("machines", machine).getString("id");
        send(r -> r.acceptOrder(orderId, machineId));
        return owner;
    }

    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks the row under root that shows the text. */
    static void click(View root, String text) {
        View found = find(root, text);
        assertTrue(text, found != null);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static Dialog dialog(String shows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(shows));
        return dialog;
    }

    /** Confirms the dialog that shows the text. */
    static void sure(String shows) {
        dialog(shows).findViewById(R.id.view_custom_alter_dialog_sure).performClick();
    }

    /** Waits for the app's floating toast (it has the overlay permission) to show the text. */
    void toast(String text) throws Exception {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        waitFor(() -> {
            later(10);
            for (View view : windows.getViews()) {
                View toast = view.findViewById(R.id.toast);
                if (toast != null && text.contentEquals(((TextView) toast).getText())) return true;
            }
            return false;
        });
    }

    /** Lets the main looper's clock run (the app posts delayed tasks). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
