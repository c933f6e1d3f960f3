/*
 * Drives the personal-centre screens through Robolectric against the test server's store, and
 * checks both what the screens show and what ends up in the store or in UserSession. Private
 * helpers build the data first: orders released under whichever user is logged in, a user attached
 * as worker of the newest order, coupons inserted straight into the store, and the session
 * switched back to an earlier user. Each test then builds a screen, clicks its views, dialogs and
 * started activities, and waits on a condition before asserting. Tests that switch users depend on
 * the order: log in, release, attach the worker, log back in.
 */
package com.telvora.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.machine.DailyMachineListActivity;
import com.telvora.activity.machine.MyMachineListActivity;
import com.telvora.activity.purse.UserAccountBindListActivity;
import com.telvora.activity.setting.RealNameAuthActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.http.UserSession;
import stub.server.Users;

/** The personal centre: statistics, licences, drivers, promoter and coupons. */
public class MineTest extends AppTest {

    /**
     * Releases one order as the user currently in the session; only the area changes between
     * calls, so tests differ by area and by who is logged in.
     */
    private void releaseOrder(String area) throws Exception {
        send(request -> request.createOrder(orderForm("10", "11", "21", area, "郑州市中牟县城关镇")));
    }

    /** The user works the last order released (as the order flow keeps a worker). */
    private void works(JSONObject user) {
        // One worker record: the user's visible fields and an empty list of task records.
        JSONObject entry = new JSONObject().fluentPut("machineUser", Users.visible(user)).fluentPut("taskRecordList", new JSONArray());
        List<JSONObject> orders = server.store.table("orders");
        // Appends to the newest row of the orders table, so an order must be released first; with
        // no orders, get(-1) throws IndexOutOfBoundsException.
        orders.get(orders.size() - 1).getJSONArray("userToMachineList").add(entry);
    }

    private void loginAgain(JSONObject user) throws Exception {
        // Switches the session back to this user after a later loginAs, by writing the fastjson
        // object as text and parsing it into the org.json type that UserSession.save takes.
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
    }

    /** Picks the photo in the gallery once the app has asked for it, and waits for the upload. */
    private void pickPhoto(Activity activity, Condition uploaded) throws Exception {
        // Permissions are granted before any of the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick(); // the sample licence
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick(); // the gallery
        // The gallery request is the next activity the screen started, and that same intent is
        // handed back with the result so it answers that request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("licence", ".png");
        // A blank 40×30 RGB image saved as PNG gives the screen a real file to read and upload.
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(uploaded);
    }

    /** A pull-up on the list's refresh layout: loads the next page. */
    private static void pullUp(View refresh) {
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y value, all at x 100: down at 600, moves to 400 and 0, up
        // at 0, so the finger drags 600 pixels upward.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] move : moves) refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
    }

    private JSONObject coupon(JSONObject user, String amount, String condition, String status, String useFinish) {
        JSONObject coupon = new JSONObject();
        // Keys and values alternate; couponType and usePeople are fixed and desc is built from the
        // others, so amount "11" with condition "100" gives "满100减11", the row the order test
        // taps.
        String[] fields = {"userId", user.getString("id"), "amount", amount, "condition", condition, "status", status,
                "useFinish", useFinish, "couponType", "满减券", "usePeople", "农主专享", "desc", "满" + condition + "减" + amount};
        // Steps by two, putting each key with the value after it.
        for (int i = 0; i < fields.length; i += 2) coupon.put(fields[i], fields[i + 1]);
        return server.store.insert("coupons", coupon);
    }

    @Test
    public void personalCentreShowsTheStatisticsAndOpensEachMenu() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        // This user's own two orders add up to 12.5 + 8 = 20.5, shown as 20.50 in the session and
        // on the screen.
        releaseOrder("12.5");
        releaseOrder("8");
        loginAs("13900000002", "李四");
        // A second user releases the 30 order, so it is not one of the first user's orders;
        // attaching the first user as its worker is what gives the 1 and 30.00.
        releaseOrder("30");
        works(me);
        loginAgain(me);

        MyStatisticalActivity centre = Robolectric.buildActivity(MyStatisticalActivity.class).setup().get();
        // The counter reading "1" plus a newline marks the statistics as loaded before the session
        // values are read.
        waitFor(() -> texts(centre.findViewById(R.id.statistical_2_3_value)).equals("1\n"));
        // The four session getters are joined with spaces so one assertion covers them: 2 and
        // 20.50 from the two own orders, 1 and 30.00 from the one order worked.
        assertEquals("2 20.50 1 30.00", UserSession.getOrderCount() + " " + UserSession.getTaskArea() + " "
                + UserSession.getTotalIncome() + " " + UserSession.getWorkTime());
        assertTrue(texts(centre.findViewById(R.id.statistical_2_2_value)).contains("20.50"));

        // items and screens are parallel arrays, so each click must start the activity at the same
        // index; item3 is left out because it opens a dialog.
        int[] items = {R.id.item1, R.id.item2, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
        Class<?>[] screens = {DailyMachineListActivity.class, MyMachineListActivity.class, MyDriverListActivity.class,
                RealNameAuthActivity.class, UserAccountBindListActivity.class, MyPromotersActivity.class};
        for (int i = 0; i < items.length; i++) {
            centre.findViewById(items[i]).performClick();
            // getNextStartedActivity removes each intent from the queue, so each pass checks only
            // the click it just made.
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
        centre.findViewById(R.id.item3).performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lvGroup, "收获机驾驶证");
        Intent licence = shadowOf(centre).getNextStartedActivity();
        assertEquals(DriverLicenseActivity.class.getName(), licence.getComponent().getClassName());
        // The default 0 makes a missing extra fail, so the row must send type 1.
        assertEquals(1, licence.getIntExtra("type", 0));
    }

    @Test
    public void drivingLicenceIsSubmittedWithItsPhotoThenDeleted() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<DriverLicenseActivity> screen = Robolectric.buildActivity(DriverLicenseActivity.class).setup();
        DriverLicenseActivity licence = screen.get();
        assertEquals(View.VISIBLE, licence.findViewById(R.id.layout_auth).getVisibility()); // no real name yet
        me.put("idCard", "410122199001011234");
        UserSession.saveIdCard("410122199001011234");
        // The id card is set both on the server's user and in the session, and the screen is then
        // paused and resumed with it in place.
        screen.pause().resume();

        View submit = licence.findViewById(R.id.bottom_btn);
        // An empty form must stop at the number check first; with a number typed, it stops at the
        // photo check.
        submit.performClick();
        toast("请输入驾驶证号码");
        ((EditText) licence.findViewById(R.id.item2).findViewById(R.id.item_value)).setText("410122199001011234");
        submit.performClick();
        toast("未添加驾驶证图片");
        licence.findViewById(R.id.chooseImage_btn).performClick();
        // The upload counts as done once the second image button is visible.
        pickPhoto(licence, () -> licence.findViewById(R.id.chooseImage_btn2).getVisibility() == View.VISIBLE);
        submit.performClick();
        // The button text turning to "审核中" marks the submission as done; the user in the store
        // then holds the number and an image id the store can find.
        waitFor(() -> ((Button) submit).getText().toString().equals("审核中"));
        assertEquals("410122199001011234", me.getString("tractorLicenseNo"));
        assertTrue(server.store.page(me.getString("tractorLicenseImage")) != null);

        // Deleting needs the alert's confirm button; afterwards the number is empty both in the
        // store and in the session.
        licence.findViewById(R.id.right_btnTx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        waitFor(licence::isFinishing);
        assertEquals("", me.getString("tractorLicenseNo"));
        assertEquals("", UserSession.getTractorLicenseNo());
    }

    @Test
    public void addsADriverWithTheSmsCodeSentToHim() throws Exception {
        // The driver's account exists before he is added; only his phone number is used.
        Users.create(server.store, "13900000002", "123456", "李四");
        loginAs("13800000001", "张三");
        MyDriverListActivity list = Robolectric.buildActivity(MyDriverListActivity.class).setup().get();
        waitFor(() -> texts(list.findViewById(R.id.empty_layout)).contains("暂无机手"));
        list.findViewById(R.id.right_btnTx).performClick();
        MyDriverAddActivity add = next(list, MyDriverAddActivity.class);

        EditText phone = (EditText) add.findViewById(R.id.edit_phone), code = (EditText) add.findViewById(R.id.edit_code);
        phone.setText("13800000001");
        add.findViewById(R.id.get_code_btn).performClick();
        // Asking for a code with the owner's own phone number must give this toast.
        toast("请输入您要添加机手的手机号");
        phone.setText("13900000002");
        add.findViewById(R.id.get_code_btn).performClick();
        // A code counts as sent once the store holds one for the driver's phone.
        waitFor(() -> server.store.smsCodes.containsKey("13900000002"));
        code.setText("000000");
        add.findViewById(R.id.step_one_btn).performClick();
        // A code that is not the issued one is refused before the stored one is typed in.
        toast("验证码错误");
        code.setText(server.store.smsCodes.get("13900000002"));
        add.findViewById(R.id.message_on_off).performClick(); // takes orders
        add.findViewById(R.id.step_one_btn).performClick();
        waitFor(add::isFinishing);

        // The list shows the new driver once the add screen finishes, with his phone in the row.
        waitFor(() -> row(list, R.id.list, "李四") != null);
        assertTrue(texts(row(list, R.id.list, "李四")).contains("13900000002"));
        // The toggle turned on before saving is stored as istake "1" in the only drivers row.
        assertEquals("1", server.store.table("drivers").get(0).getString("istake"));
    }

    @Test
    public void driverDetailTogglesCallsListsOrdersAndDeletes() throws Exception {
        JSONObject driver = Users.create(server.store, "13900000002", "123456", "李四");
        JSONObject me = loginAs("13800000001", "张三");
        // The driver is bound with istake "0" using a code the store issues directly, so the
        // detail's toggle has a value to flip.
        send(request -> request.bindDriver("13900000002", server.store.issueSmsCode("13900000002"), "0"));
        // A third user releases the 30 order and the driver is attached as its worker, so the row
        // reads "接单数：1" and the detail shows 30.00.
        loginAs("13700000003", "王五");
        releaseOrder("30");
        works(driver);
        loginAgain(me);

        MyDriverListActivity list = Robolectric.buildActivity(MyDriverListActivity.class).setup().get();
        tapRow(list, R.id.list, "接单数：1");
        MyDriverDetailActivity detail = next(list, MyDriverDetailActivity.class);
        assertTrue(texts(detail.findViewById(R.id.item_value_mu)).contains("30.00"));
        // One tap on the toggle turns istake from "0" into "1" in the store.
        detail.findViewById(R.id.message_on_off).performClick();
        waitFor(() -> "1".equals(server.store.table("drivers").get(0).getString("istake")));

        // Calling needs the dialog's confirm; the activity started then carries a tel: Uri with
        // the driver's phone.
        detail.findViewById(R.id.phone_call_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        assertEquals(Uri.parse("tel:13900000002"), shadowOf(detail).getNextStartedActivity().getData());

        // The orders button opens the driver's order list, where the order from 王五 shows its area
        // of 30 as "30亩".
        detail.findViewById(R.id.step_one_btn).performClick();
        MyDriverOrderListActivity orders = next(detail, MyDriverOrderListActivity.class);
        waitFor(() -> row(orders, R.id.list, "王五") != null);
        assertTrue(texts(row(orders, R.id.list, "王五")).contains("30亩"));

        // Deleting through the confirm dialog finishes the detail and empties the drivers table,
        // and the list behind it falls back to its empty layout.
        detail.findViewById(R.id.right_btnTx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        waitFor(detail::isFinishing);
        waitFor(() -> texts(list.findViewById(R.id.empty_layout)).contains("暂无机手"));
        assertTrue(server.store.table("drivers").isEmpty());
    }

    @Test
    public void promoterIsSetOnce() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        MyPromotersActivity promoters = Robolectric.buildActivity(MyPromotersActivity.class).setup().get();
        // An empty input must only toast; after a real submit the button hides and the name is
        // stored on the user.
        promoters.findViewById(R.id.bottom_btn).performClick();
        toast("请输入推广员信息");
        promoters.promoterInput.setText("赵六");
        promoters.findViewById(R.id.bottom_btn).performClick();
        toast("提交成功！");
        assertEquals(View.GONE, promoters.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals("赵六", me.getString("promoter"));

        // A second screen built after the promoter was stored must hide its button too.
        MyPromotersActivity again = Robolectric.buildActivity(MyPromotersActivity.class).setup().get();
        assertEquals("赵六", promoters.promoterInput.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.bottom_btn).getVisibility());
    }

    @Test
    public void couponsAreListedByStateWithPaging() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        // Twelve coupons with status "0" and one with status "1"; the first load is expected to
        // show ten of the twelve.
        for (int i = 1; i <= 12; i++) coupon(me, "" + i, "100", "0", "2099-12-31");
        coupon(me, "50", "500", "1", "2099-12-31");
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        View usable = coupons.findViewById(R.id.layout1);
        ListView list = (ListView) usable.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Scrolling to the last row and waiting until the list cannot scroll further down puts the
        // pull-up at the list's end.
        list.setSelection(9);
        waitFor(() -> !list.canScrollVertically(1));
        pullUp(usable);
        // The pull-up adds the remaining two, for 12.
        waitFor(() -> list.getAdapter().getCount() == 12);

        // tab2 shows the status "1" coupon in layout2, and tab3 ends on the empty message in
        // layout3.
        coupons.findViewById(R.id.tab2).performClick();
        waitFor(() -> row(coupons.findViewById(R.id.layout2), R.id.list, "满500减50") != null);
        coupons.findViewById(R.id.tab3).performClick();
        waitFor(() -> texts(coupons.findViewById(R.id.layout3)).contains("暂无优惠券信息"));
    }

    @Test
    public void orderPicksOneOfItsUsableCoupons() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        releaseOrder("12.5"); // 500.00 元
        // The order is 500.00, so these eleven with condition 100 fit it; the one needing 1000
        // does not, and the one with a past useFinish date should not appear either: 11 of 13
        // expected.
        for (int i = 1; i <= 11; i++) coupon(me, "" + i, "100", "0", "2099-12-31");
        coupon(me, "80", "1000", "0", "2099-12-31");
        coupon(me, "20", "100", "0", "2020-01-01");
        List<CouponModel> picked = new ArrayList<>();
        // Collects each CouponModel sent in the "model" extra of the callback action, which is how
        // the screen hands back its pick.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add((CouponModel) intent.getSerializableExtra("model"));
            }
        }, new IntentFilter("CouponListActivity.CALL_BACK"));

        // Opened with an orderId, the screen hides its tabs and lists only the order's usable
        // coupons.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)
                .putExtra("orderId", server.store.table("orders").get(0).getString("id"));
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, open).setup().get();
        View usable = coupons.findViewById(R.id.layout1);
        ListView list = (ListView) usable.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals(View.GONE, coupons.findViewById(R.id.tab_layout).getVisibility());
        list.setSelection(10);
        waitFor(() -> !list.canScrollVertically(1));
        pullUp(usable); // one reply holds them all: nothing more to load
        // Idling the main looper for a second lets any reply to the pull-up arrive, so the
        // unchanged count of 11 proves no page was added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, list.getAdapter().getCount());

        // Tapping "满100减11" must send that coupon back with amount "11" and finish the screen.
        tapRow(usable, R.id.list, "满100减11");
        waitFor(() -> picked.size() == 1);
        assertEquals("11", picked.get(0).amount);
        assertTrue(coupons.isFinishing());
    }
}
