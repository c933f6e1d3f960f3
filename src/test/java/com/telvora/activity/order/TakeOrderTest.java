/*
 * Exercises the machine owner's side of open orders against the stub server. Cases fill the store
 * through the app's own requests, then drive AcceptableOrderListActivity's tabs, paging and pull
 * refresh, the detail screen reached from a push message, and the take flow through
 * OrderAcceptChooseMachineActivity, including its licence and already-taken refusals. The last
 * case checks that OrderAcceptChooseUserActivity keeps its ticks across a reload and broadcasts
 * the chosen drivers. Helpers switch the logged-in session, insert machines and simulate drags.
 * openChooser leaves the detail screen and its result request in fields, so a case can hand the
 * chooser's result back itself.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.telvora.AppTest;
import com.telvora.activity.WebViewActivity;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.activity.mine.DriverLicenseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.http.ApiRequest;
import app.http.UserSession;
import cn.jpush.android.api.JPushInterface;
import stub.server.Users;

/** Owner side of an order: open orders, their detail, taking one with a machine, choosing drivers. */
public class TakeOrderTest extends AppTest {

    /** The detail screen openChooser went through, and its request for the machine. */
    private AcceptableOrderDetailActivity detail;
    /**
     * JUnit makes a new instance for each test, so both fields start null in every case and only
     * openChooser fills them.
     */
    private ShadowActivity.IntentForResult chooserRequest;

    /** The logged-in farmer releases an open order through the app's request; returns its id. */
    private String release(String typeId, String cropId, String taskTypeId, String area, double lng) throws Exception {
        // The count before the request is the index the new order takes in the store, and before +
        // 1 numbers its field address, so each release gets its own place; the trailing pairs add
        // the point, with latitude fixed at 34.70.
        int before = server.store.table("orders").size();
        send(r -> r.createOrder(orderForm(typeId, cropId, taskTypeId, area, "中牟县城关镇" + (before + 1) + "号地", "longitude", String.valueOf(lng), "latitude", "34.70")));
        return server.store.table("orders").get(before).getString("id");
    }

    /** A machine owner logged in, with the tractor licence (device type "10") in the given state. */
    private JSONObject owner(String phone, String name, String licence) throws Exception {
        JSONObject user = loginAs(phone, name);
        // The licence status is set on the stored user; session then saves it again so the app
        // sees the change.
        user.put("tractorLicenseStatus", licence);
        return session(user);
    }

    /** The user logged in again on the app. */
    private static JSONObject session(JSONObject user) throws Exception {
        // The user is serialised with fastjson, filtered through Users.visible and parsed into the
        // org.json object that UserSession.save takes.
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
        return user;
    }

    /** A machine of the owner, stored as the machine form keeps it. */
    private JSONObject machine(JSONObject owner, String typeId, String toolName, String plate) {
        JSONObject type = new JSONObject();
        type.put("id", typeId);
        // Only id 10 is named 拖拉机; any other id gets 植保无人机.
        type.put("name", typeId.equals("10") ? "拖拉机" : "植保无人机");
        JSONObject machine = new JSONObject();
        machine.put("userId", owner.getString("id"));
        machine.put("deviceType", type);
        machine.put("toolName", toolName);
        machine.put("plateNumber", plate);
        machine.put("buyDate", "2020-03-01");
        machine.put("address", "河南省郑州市中牟县");
        // Returns the inserted record, whose id the cases compare with the order's machine.
        return server.store.insert("machines", machine);
    }

    private static String taskId(ListView rows, int index) {
        // Reads the row's model from the adapter rather than from a view, so rows off screen work
        // too.
        return ((OrderModel) rows.getAdapter().getItem(index)).taskId;
    }

    private static void clickDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
    }

    /** A finger dragging the list from one height to another: down to refresh, up at its end to load more. */
    private static void drag(View layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The first move goes 30 px in the drag's direction, past a touch threshold, before
        // jumping to the end: 400 to 10 gives 370, then 10.
        float step = from + Math.signum(to - from) * 30;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, step}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            // All four events share one timestamp and x = 100; each is recycled right after
            // dispatch.
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private AcceptableOrderListActivity openListFromOwnerHome() throws Exception {
        // These preferences open the home page as the owner's page at a fixed point, which the
        // distance tab later measures from.
        PrefsHelper.putString("displayPageName", "机主");
        PrefsHelper.putString("LOCATION_LNG", "113.95");
        PrefsHelper.putString("LOCATION_LAT", "34.70");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first row of the second list is the tractor entry, which opens the order list for
        // that type.
        waitFor(() -> texts(home.findViewById(R.id.listview2)).contains("拖拉机"));
        ((ViewGroup) home.findViewById(R.id.listview2)).getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AcceptableOrderListActivity.class, open).setup().get();
    }

    @Test
    public void listsOpenOrdersOfTheMachineTypeByTabWithPagingAndRefresh() throws Exception {
        loginAs("13800000001", "李农");
        String[] ids = new String[11];
        // Areas are 10 + (i × 7) % 11, so i = 3 gives 10 + 21 % 11 = 20, the largest; longitudes
        // step 0.01 from 113.90, so i = 5 sits at the owner's 113.95.
        for (int i = 0; i < 11; i++) ids[i] = release("10", "11", "21", String.valueOf(10 + (i * 7) % 11), 113.90 + 0.01 * i);
        // A different device type, which the tractor list must leave out.
        release("5", "11", "31", "90", 113.95); // another machine type
        JSONObject owner = owner("13900000002", "王机主", "2");
        machine(owner, "10", "旋耕机", "豫A12345");

        AcceptableOrderListActivity list = openListFromOwnerHome();
        ListView rows = list.findViewById(R.id.list);
        // The first page holds ten of the eleven orders.
        waitFor(() -> rows.getAdapter().getCount() == 10);
        assertEquals(ids[10], taskId(rows, 0)); // 默认: newest first
        // Selecting the last row and waiting until the list cannot scroll further puts it at its
        // end, where an upward drag loads the next page.
        rows.setSelection(9); // scrolled to the end: the next page
        waitFor(() -> !rows.canScrollVertically(1));
        drag(list.findViewById(R.id.refreshLayout), 400, 10);
        waitFor(() -> rows.getAdapter().getCount() == 11);

        list.findViewById(R.id.tab2).performClick(); // 距离: nearest to the owner first
        // ids[5] lies on the owner's point; its neighbours are a hundredth of a degree away, shown
        // as 910m.
        waitFor(() -> rows.getAdapter().getCount() == 10 && taskId(rows, 0).equals(ids[5]));
        assertTrue(texts(rows.getChildAt(1)).contains("910m"));
        list.findViewById(R.id.tab3).performClick(); // 价格: the biggest job (20 亩) first
        waitFor(() -> rows.getAdapter().getCount() == 10 && taskId(rows, 0).equals(ids[3]));

        loginAs("13800000003", "赵农");
        // Another farmer adds an order with area 99, and session switches back to the owner
        // without reopening the list.
        String added = release("10", "11", "22", "99", 113.95);
        session(owner);
        rows.setSelection(0);
        waitFor(() -> !rows.canScrollVertically(-1));
        drag(list.findViewById(R.id.refreshLayout), 10, 400);
        // The price tab is still selected, so after the pull-down refresh the order with area 99
        // outranks all the others and must come first.
        waitFor(() -> taskId(rows, 0).equals(added));

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AcceptableOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's OrderModel as a serializable extra.
        assertEquals(added, ((OrderModel) detail.getSerializableExtra("model")).taskId);
    }

    /** The list as the owner home page opens it for a picked place (no machine type). */
    private AcceptableOrderListActivity openListAtPlace() throws Exception {
        // No machine-type extra is given, only the point, so the list is not limited to one type.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AcceptableOrderListActivity.class);
        open.putExtra("LOCATION_LNG", "113.95");
        open.putExtra("LOCATION_LAT", "34.70");
        return Robolectric.buildActivity(AcceptableOrderListActivity.class, open).setup().get();
    }

    /** The detail screen of the list's first row, and its machine chooser opened by "take this order". */
    private OrderAcceptChooseMachineActivity openChooser(AcceptableOrderListActivity list) throws Exception {
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        detail = Robolectric.buildActivity(AcceptableOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.bottom_btn).performClick();
        // The take button asks the chooser for a result with request code 1; the request is kept
        // so the result can be delivered back later.
        chooserRequest = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, chooserRequest.requestCode);
        return Robolectric.buildActivity(OrderAcceptChooseMachineActivity.class, chooserRequest.intent).setup().get();
    }

    @Test
    public void showsAnOpenOrderFromAPushMessageWithItsPlaceOnTheMap() throws Exception {
        loginAs("13800000001", "李农");
        String id = release("10", "11", "21", "12", 113.95);
        owner("13900000002", "王机主", "2");
        AcceptableOrderListActivity list = openListAtPlace();

        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // A JPush message broadcast with pushType 4 and the order's id; the open list answers with
        // a dialog.
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"pushType\":\"4\",\"message\":\"您附近有新的需求\",\"orderId\":\"" + id + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialog(R.id.view_custom_alter_dialog_sure); // 查看详情
        Intent open = shadowOf(list).getNextStartedActivity();
        // 查看详情 passes the order's id, not a model, to the detail screen.
        assertEquals(id, open.getStringExtra("orderId"));

        AcceptableOrderDetailActivity detail = Robolectric.buildActivity(AcceptableOrderDetailActivity.class, open).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("李农"));
        String shown = texts(detail.getWindow().getDecorView());
        // The address 中牟县城关镇1号地 comes from release numbering this first order.
        assertTrue(shown, shown.contains("拖拉机") && shown.contains("12") && shown.contains("480.00") && shown.contains("中牟县城关镇1号地"));

        detail.findViewById(R.id.add_choose_btn).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("113.95", map.getStringExtra("LOCATION_LNG"));
        AddressInMapActivity place = Robolectric.buildActivity(AddressInMapActivity.class, map).setup().get();
        // The map's camera must be centred on the order's point to within 0.01 degrees.
        LatLng target = ((MapView) place.findViewById(R.id.baidumap)).getMap().getCameraPosition().target;
        assertEquals(34.70, target.latitude, 0.01);
        assertEquals(113.95, target.longitude, 0.01);
    }

    @Test
    public void takesTheOrderWithADrivenMachineThenOpensTheProtocolAndCallsTheFarmer() throws Exception {
        loginAs("13800000001", "李农");
        String id = release("10", "11", "21", "12", 113.95);
        JSONObject other = loginAs("13700000009", "张机主");
        JSONObject owner = owner("13900000002", "王机主", "2");
        machine(owner, "10", "旋耕机", "豫A12345");
        JSONObject driven = machine(other, "10", "深松机", "豫B54321");
        driver(other, owner); // the owner drives 张机主's machines
        AcceptableOrderListActivity list = openListAtPlace();
        OrderAcceptChooseMachineActivity chooser = openChooser(list);

        // Own machines load in the first tab; the second tab lists machines of owners for whom
        // this user is a driver.
        waitFor(() -> texts(chooser.findViewById(R.id.layout1)).contains("豫A12345"));
        chooser.findViewById(R.id.tab2).performClick(); // 他人农机
        ListView driven2 = chooser.findViewById(R.id.layout2).findViewById(R.id.list);
        waitFor(() -> driven2.getChildCount() == 1 && texts(driven2).contains("张机主"));
        driven2.getChildAt(0).performClick();
        clickDialog(R.id.view_custom_alter_dialog_sure); // 马上接单
        // Confirming finishes the chooser at once; its result is then handed to the detail screen
        // by hand with RESULT_OK.
        assertTrue(chooser.isFinishing());
        shadowOf(detail).receiveResult(chooserRequest.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        waitFor(() -> detail.isFinishing());
        JSONObject order = server.store.find("orders", "id", id);
        assertEquals("2", order.getString("status"));
        // takeMachine is the driven machine, takingUser the owner who took the order, and
        // machineUser the owner of that machine.
        assertEquals(driven.getString("id"), order.getJSONObject("takeMachine").getString("id"));
        assertEquals(owner.getString("id"), order.getJSONObject("takingUser").getString("id"));
        assertEquals(other.getString("id"), order.getJSONObject("machineUser").getString("id"));
        // The list left open refreshes and drops the taken order.
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() == 0); // the list drops it

        AcceptOrderSuccessActivity success = Robolectric.buildActivity(AcceptOrderSuccessActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(texts(success.getWindow().getDecorView()).contains("农主姓名：李农"));
        success.findViewById(R.id.xieyi_btn).performClick();
        Intent protocol = shadowOf(success).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The protocol URL is passed as a path on the server; the page the store renders names
        // both parties and the machine plate.
        assertEquals("/protocol/" + id, protocol.getStringExtra("url"));
        String page = new String(server.store.page("protocol/" + id).bytes, "UTF-8");
        assertTrue(page, page.contains("李农") && page.contains("王机主") && page.contains("豫B54321"));
        success.findViewById(R.id.bottom_btn).performClick();
        clickDialog(R.id.view_custom_alter_dialog_sure);
        // The farmer's phone is dialled with a tel: URI after the confirmation.
        assertEquals("tel:13800000001", shadowOf(success).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aTractorNeedsAnApprovedTractorLicenceToTakeTheOrder() throws Exception {
        loginAs("13800000001", "李农");
        String id = release("10", "11", "21", "12", 113.95);
        // Licence status 1, with a tractor machine, is refused at the choice.
        JSONObject owner = owner("13900000002", "王机主", "1"); // licence under review
        machine(owner, "10", "旋耕机", "豫A12345");
        OrderAcceptChooseMachineActivity chooser = openChooser(openListAtPlace());
        ListView own = chooser.findViewById(R.id.layout1).findViewById(R.id.list);
        waitFor(() -> own.getChildCount() == 1);

        own.getChildAt(0).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请确定您的驾驶证是否已添加并审核通过"));
        clickDialog(R.id.view_custom_alter_dialog_sure); // 我的驾驶证
        // The dialog's button opens DriverLicenseActivity with type 0; the chooser stays open and
        // the order stays released.
        Intent licence = shadowOf(chooser).getNextStartedActivity();
        assertEquals(DriverLicenseActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals(0, licence.getIntExtra("type", -1)); // 拖拉机驾驶证
        assertFalse(chooser.isFinishing());
        assertEquals("1", server.store.find("orders", "id", id).getString("status"));
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() throws Exception {
        loginAs("13800000001", "李农");
        String id = release("10", "11", "21", "12", 113.95);
        JSONObject owner = owner("13900000002", "王机主", "2");
        machine(owner, "10", "旋耕机", "豫A12345");
        OrderAcceptChooseMachineActivity chooser = openChooser(openListAtPlace());
        ListView own = chooser.findViewById(R.id.layout1).findViewById(R.id.list);
        waitFor(() -> own.getChildCount() == 1);
        // The store changes after the chooser has loaded, so the screen still offers the order
        // when it is taken.
        server.store.find("orders", "id", id).put("status", "2"); // another owner took it first

        own.getChildAt(0).performClick();
        clickDialog(R.id.view_custom_alter_dialog_sure);
        shadowOf(detail).receiveResult(chooserRequest.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        toast("该订单已被接单");
        // The refusal arrives as a toast and the detail screen stays open.
        assertFalse(detail.isFinishing()); // no success screen
    }

    @Test
    public void choosesDriversToAssignAndHandsThemBack() throws Exception {
        loginAs("13800000001", "李农");
        String id = release("10", "11", "21", "12", 113.95);
        JSONObject owner = owner("13900000002", "王机主", "2");
        JSONObject machine = machine(owner, "10", "旋耕机", "豫A12345");
        // The order is taken through ApiRequest with an empty callback; the wait on the stored
        // status replaces reading the response.
        ApiRequest take = ApiRequest.create(RuntimeEnvironment.getApplication(), response -> { });
        take.acceptOrder(id, machine.getString("id"));
        take.executeAsync();
        waitFor(() -> "2".equals(server.store.find("orders", "id", id).getString("status")));
        // Eleven drivers are added; the last one, index 10 in the drivers table, is set to take no
        // orders and must not be listed.
        for (int i = 0; i < 10; i++) driver(owner, Users.create(server.store, "1370000000" + i, "123456", "机手" + i));
        driver(owner, Users.create(server.store, "13600000000", "123456", "休息的机手"));
        server.store.table("drivers").get(10).put("istake", "0"); // takes no orders

        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderAcceptChooseUserActivity.class);
        open.putExtra("orderId", id);
        OrderAcceptChooseUserActivity chooser = Robolectric.buildActivity(OrderAcceptChooseUserActivity.class, open).setup().get();
        ListView rows = chooser.findViewById(R.id.list);
        // The second condition waits until rows are laid out as children, since the clicks below
        // use child views.
        waitFor(() -> rows.getAdapter().getCount() == 10 && rows.getChildCount() > 3);
        assertFalse(texts(rows).contains("休息的机手"));
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        // Tapping the second row again removes its tick, leaving the first and third rows chosen.
        rows.getChildAt(1).performClick(); // changed their mind
        waitFor(() -> checked(rows, 0) && !checked(rows, 1) && checked(rows, 2));

        rows.setSelection(9); // the whole list came at once: pulling up loads nothing more
        waitFor(() -> !rows.canScrollVertically(1));
        drag(chooser.findViewById(R.id.refreshLayout), 400, 10);
        // The sleep and idle give a load that should not happen time to run, so the unchanged
        // count proves nothing was appended.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, rows.getAdapter().getCount());
        // A new item object at index 0 shows the list was reloaded rather than kept.
        Object first = rows.getAdapter().getItem(0);
        rows.setSelection(0); // pulling down reloads it, the choice stays
        waitFor(() -> !rows.canScrollVertically(-1));
        drag(chooser.findViewById(R.id.refreshLayout), 10, 400);
        waitFor(() -> rows.getAdapter().getItem(0) != first);
        // Ticks survive the reload, so the choice is kept apart from the row objects.
        waitFor(() -> checked(rows, 0) && !checked(rows, 1) && checked(rows, 2));

        chooser.findViewById(R.id.step_one_btn).performClick();
        // The choice is sent back in a broadcast under this action, carrying the models list in
        // list order.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "OrderDetialActivity.CHOOSE_USER_CALLBACK".equals(i.getAction())).findFirst().get();
        @SuppressWarnings("unchecked")
        List<Farm_Machine_UserModel> chosen = (List<Farm_Machine_UserModel>) back.getSerializableExtra("models");
        assertEquals(2, chosen.size());
        assertEquals("机手0", chosen.get(0).name);
        assertEquals("机手2", chosen.get(1).name);
        assertTrue(chooser.isFinishing());
    }

    private static boolean checked(ListView rows, int index) {
        ImageView check = rows.getChildAt(index).findViewById(R.id.userName_check);
        // A tick is read from the resource the shadow drawable was created from; check_ok means
        // chosen.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.check_ok;
    }
}
