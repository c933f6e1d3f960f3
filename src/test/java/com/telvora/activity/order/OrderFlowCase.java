package com.telvora.activity.order;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.http.UserSession;
import stub.server.Users;

/** An order's life for the detail tests: the farmer's order and the owner who takes it, moved on by the app's own requests. */
abstract class OrderFlowCase extends AppTest {

    JSONObject farmer;
    JSONObject owner;
    String orderId;

    /** The farmer's order as the release screen sends it: 20 mu of wheat, drone spraying (type 5, 8 yuan/mu) or tractor (type 10). */
    void release(String deviceTypeId) throws Exception {
        farmer = loginAs("13800000001", "王农");
        HashMap<String, String> form = orderForm(deviceTypeId, "11", deviceTypeId.equals("5") ? "31" : "21", "20", "中牟县城关镇", "longitude", "113.97", "latitude", "34.72");
        orderId = send(r -> r.createOrder(form)).getString("orderId");
    }

    /** The owner (licences approved) takes the order with a machine of theirs, as the take screen sends it. */
    void take() throws Exception {
        owner = loginAs("13900000002", "李机");
        owner.put("tractorLicenseStatus", "2");
        String machineId = machine(owner, "大疆T40").getString("id");
        send(r -> r.acceptOrder(orderId, machineId));
    }

    /** Taken, and the farmer confirmed the owner arrived. */
    void arrived(String deviceTypeId) throws Exception {
        release(deviceTypeId);
        take();
        as(farmer, true);
        send(r -> r.updateBizStatus(orderId, "1"));
    }

    /** The owner's work runs. */
    void working() throws Exception {
        arrived("5");
        as(owner, false);
        send(r -> r.recordOrder(orderId, order().getJSONObject("takeMachine").getString("id"), owner.getString("id")));
    }

    /** The owner reported the work done and the farmer confirmed it: 待付款, 160 yuan. */
    void workDone() throws Exception {
        working();
        send(r -> r.updateBizStatus(orderId, "2"));
        as(farmer, true);
        send(r -> r.updateBizStatus(orderId, "3"));
    }

    /** A machine of the user of the order's type, tracked by the phone (source "1"), as the add-machine screens store it. */
    JSONObject machine(JSONObject of, String name) {
        JSONObject machine = new JSONObject();
        machine.put("userId", of.getString("id"));
        machine.put("deviceType", order().getJSONObject("typeToCrop").getJSONObject("deviceType"));
        machine.put("toolName", name);
        machine.put("carBrand", "大疆");
        machine.put("carModel", name);
        machine.put("source", "1");
        return server.store.insert("machines", machine);
    }

    JSONObject order() {
        return server.store.find("orders", "id", orderId);
    }

    /** Logs the user in again (as a login would) in the home page's mode. */
    void as(JSONObject user, boolean farmerMode) throws Exception {
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
        PrefsHelper.putString("displayPageName", farmerMode ? "农主" : "机主");
    }

    /** The detail screen as an order list opens it (extra "model"). */
    OrderDetialActivity open(JSONObject user, boolean farmerMode) throws Exception {
        as(user, farmerMode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetialActivity.class)
                .putExtra("model", BaseActivity.parseOrder(new org.json.JSONObject(order().toJSONString())));
        OrderDetialActivity detail = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        settle(); // it loads the order again, twice
        return detail;
    }

    static String shown(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
