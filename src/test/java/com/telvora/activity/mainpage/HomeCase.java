package com.telvora.activity.mainpage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

    /** The logged-in farmer's order as the release screen sends it (drone spraying of wheat, type 5). */
    String release(String address) throws Exception {
        return send(r -> r.createOrder(orderForm("5", "11", "31", "20", address))).getString("orderId");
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

    static Dialog dialog(String shows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(shows));
        return dialog;
    }

    /** Lets the main looper's clock run (the app posts delayed tasks). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
