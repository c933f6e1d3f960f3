/*
 * Tests the order list screen (MyOrderListActivity) against the stub server. Orders are created
 * through the app's own ApiRequest, and the list is built with Robolectric and read row by row as
 * joined text. The farmer test loads eleven orders in two pages, the second after a simulated
 * pull-up. It then opens one order's detail, changes that order's status in the server store and
 * waits for the list to show the change. The machine-side test stores a machine, creates a driver
 * order for it and switches the home-page mode before opening the list.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.http.ApiRequest;

/** The user's orders as farmer or as machine side (job 6). */
public class MyOrdersTest extends AppTest {

    @Before
    public void freshDevice() {
        // Runs before each test so that screens asking for the device's location get this fixed
        // point.
        AddressPickerTest.locateDeviceAt(34.7186, 113.9762);
    }

    /** Sends the request as the app would (createOrder / createDriverOrder) with the job's usual fields. */
    private void release(String endpoint, String address, String... more) {
        // The fourth argument is the area, which the first row shows as 12 mu. Any extra key/value
        // pairs in more follow the address.
        HashMap<String, String> params = orderForm("5", "11", "31", "12", address, more);
        // The reply is ignored, so callers wait on the server store's order table instead.
        ApiRequest request = ApiRequest.create(RuntimeEnvironment.getApplication(), response -> { });
        // Any endpoint other than "createOrder" goes to createDriverOrder.
        if (endpoint.equals("createOrder")) request.createOrder(params); else request.createDriverOrder(params);
        // Returns before the server stores the order, which is why each caller waits for the table
        // size afterwards.
        request.executeAsync();
    }

    /**
     * Builds a new view for the position and joins its texts, so assertions match
     * newline-separated values such as type, status and area.
     */
    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Drags the list up past its end, as a user pulls to load the next page. */
    private static void pullUp(View refresh, ListView list) {
        // Selecting the last item first puts the list at its end, so the drag below pulls past it
        // rather than scrolling.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Runs the pending layout so the selection takes effect before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and moves up in 10 ms steps to -100, 500 pixels in all;
        // only the first event is ACTION_DOWN.
        float[] ys = {400, 300, 100, -100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        // Lifting at t + 50, after the last move at t + 30, ends the gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, -100, 0));
    }

    @Test
    public void farmersOrdersArePagedOpenTheirDetailAndReloadAfterAChange() throws Exception {
        loginAs("13800000001", "张三");
        // Eleven orders are one more than the first page of ten, so the second page adds exactly
        // one row.
        for (int i = 1; i <= 11; i++) release("createOrder", "地块" + i);
        waitFor(() -> server.store.table("orders").size() == 11);

        ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        MyOrderListActivity orders = controller.get();
        ListView list = (ListView) orders.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(row(list, 0).contains("植保无人机-小麦-喷药\n待接单\n12亩"));

        pullUp(orders.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getCount() == 11);

        // Clicking the first row starts the detail screen with the row's OrderModel as the "model"
        // extra.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetialActivity.class.getName(), detail.getComponent().getClassName());
        // Looks the opened order up by the model's taskId so the first row can be checked against
        // that order's address.
        JSONObject opened = server.store.find("orders", "id", ((OrderModel) detail.getSerializableExtra("model")).taskId);
        assertTrue(row(list, 0).contains(opened.getString("taskAddress") + "\n"));

        // Status "7" is the cancelled state, which the list shows as 已取消.
        opened.put("status", "7");
        orders.sendBroadcast(new Intent("MyOrderListActivity.DATA_RELOAD")); // as the order's detail does after each load
        shadowOf(Looper.getMainLooper()).idle();
        // The reload is only expected once the screen resumes after the broadcast.
        controller.pause().resume();
        // The count falls back to 10 because the reload fetches only the first page again.
        waitFor(() -> list.getAdapter().getCount() == 10 && row(list, 0).contains("已取消"));
    }

    @Test
    public void machineSidesOrdersAreTheOrdersItTookOrWorks() throws Exception {
        JSONObject owner = loginAs("13900000002", "李四");
        JSONObject machine = new JSONObject();
        machine.put("userId", owner.getString("id"));
        // Device type "5" matches the type that release passes to orderForm, so the order can name
        // this machine.
        machine.put("deviceType", JSONObject.parseObject("{\"id\":\"5\",\"name\":\"植保无人机\",\"mapImage\":\"\"}"));
        server.store.insert("machines", machine);
        // The pairs after the address set the order's machine and the name and phone of the person
        // it is for, and these appear in the row.
        release("createDriverOrder", "地块A", "deviceId", machine.getString("id"), "name", "王五", "phone", "13700000003");
        waitFor(() -> server.store.table("orders").size() == 1);
        // The list reads this mode to show the machine side's orders instead of the farmer's.
        PrefsHelper.putString("displayPageName", "机主");

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Passes the row text as the failure message, so a failing run prints what the row held.
        assertTrue(row(list, 0), row(list, 0).contains("王五") && row(list, 0).contains("地块A"));
    }
}
