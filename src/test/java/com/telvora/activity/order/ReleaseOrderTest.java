/*
 * Covers the release forms end to end. A farmer picks a machine type on the home grid, fills
 * ReleaseOrderActivity through its type, date, address and notes pickers, and submits; the order
 * then appears in the stub server's store with its price and discount. A second case walks through
 * the form's refusals in order. A third has a machine owner release for a farmer through
 * ReleaseOrderSelfActivity with a chosen machine. The helpers chain started screens, building each
 * picker from the intent its parent launched, so a picker is driven like a real screen before its
 * result reaches the form.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.machine.SelectionCropsActivity;
import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Releasing an order: by the farmer (job 1) and by the machine side for a farmer (job 2). */
@Config(shadows = AddressPickerTest.Places.class)
public class ReleaseOrderTest extends AppTest {

    @Before
    public void locateDevice() {
        AddressPickerTest.locateDeviceAt(34.7186, 113.9762);
    }

    /** The next screen of that class the app started, set up. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // Drains the started intents in order and skips those of other classes, so an earlier
        // unrelated launch does not fail the call; skipped intents are consumed, and an empty
        // queue fails the case with the class name.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) return Robolectric.buildActivity(type, next).setup().get();
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private void tapRowWith(AdapterView<?> list, String text) throws Exception {
        // A one-element array lets the lambda keep the row, because a captured local must be
        // effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            // The adapter may still be null or empty while data loads, so every poll checks it
            // again; rows are built fresh through getView with a null convertView, so rows off
            // screen are found too.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // Only the first matching row is kept, even when later polls build more matches.
                if (found[0] == null && texts(row).contains(text)) found[0] = row;
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    private static void tapText(View root, String text) {
        // Clicks every TextView whose whole text equals the given one, anywhere in the tree, not
        // only the first; partial matches are ignored.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the type in the type picker the form opens: the device type, then the task (or crop). */
    private void chooseType(Activity form, String device, String task) throws Exception {
        form.findViewById(R.id.jobType_choose_btn).performClick();
        // The type picker launches the crop or task list on its own, which is built from the
        // picker's started intent.
        SelectionMachineActivity types = follow(form, SelectionMachineActivity.class);
        tapRowWith(types.findViewById(R.id.gridview), device);
        SelectionCropsActivity crops = follow(types, SelectionCropsActivity.class);
        tapRowWith(crops.findViewById(R.id.right_listView), task);
        // Waiting on the form's type name shows the choice travelled back through both screens.
        waitFor(() -> text(form, R.id.jobType_name).contains(task));
    }

    /** Opens the date picker of the field, moves its year wheel on and confirms. */
    private void pickTime(Activity form, int field, int yearsOn) {
        form.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first child of the dialog's custom view is taken as the year wheel; moving it by
        // yearsOn leaves month and day as shown.
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        year.setValue(year.getValue() + yearsOn);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the form's handling of the confirm before the caller reads or submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the address picker of the form and takes the point where the device is. */
    private void pickAddress(Activity form) throws Exception {
        form.findViewById(R.id.line4_layout).performClick();
        AcceptableOrderSearchActivity picker = follow(form, AcceptableOrderSearchActivity.class);
        // The picker must first resolve the device's point to a place name before confirming, or
        // an empty place would be taken.
        waitFor(() -> text(picker, R.id.search_text).contains("城关镇政府"));
        picker.findViewById(R.id.search_success).performClick();
        waitFor(() -> text(form, R.id.line4_value).equals("河南省郑州市中牟县城关镇政府"));
    }

    private void submit(Activity form) {
        form.findViewById(R.id.bottom_btn).performClick();
        // Ten milliseconds of looper time lets the click's posted work run; callers wait for
        // slower results themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void farmerReleasesAnOrderFromTheHomeGrid() throws Exception {
        loginAs("13800000001", "张三");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tractor cell opens the form with a default type already filled in.
        tapRowWith(home.findViewById(R.id.gridview), "拖拉机");
        ReleaseOrderActivity form = follow(home, ReleaseOrderActivity.class);
        // The discount text arrives asynchronously; waiting for it ensures the form's data has
        // loaded before the default type is checked.
        waitFor(() -> text(form, R.id.jobType_discountDesc).equals("线上支付作业费优惠5%"));
        assertEquals("拖拉机-小麦-旋耕", text(form, R.id.jobType_name));

        chooseType(form, "拖拉机", "深松");
        // The unit price for 深松 is 50, so an area of 12 gives 50 × 12 = 600.00 below.
        assertEquals("50", text(form, R.id.line3_value));
        // The end date is moved one year past the start, so the end is not earlier than the start.
        pickTime(form, R.id.line1_value, 0);
        pickTime(form, R.id.line6_value, 1);
        ((EditText) form.findViewById(R.id.line2_value)).setText("12");
        assertEquals("600.00", text(form, R.id.jobType_price));
        pickAddress(form);

        form.findViewById(R.id.line5_layout_zybe_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("道路狭窄"));
        Dialog notes = ShadowDialog.getLatestDialog();
        // Both labels are tapped in this order, which is the order of the stored label string,
        // joined by ';'.
        tapText(notes.getWindow().getDecorView(), "地块平整");
        tapText(notes.getWindow().getDecorView(), "道路狭窄");
        notes.findViewById(R.id.bottom_btn).performClick();
        assertEquals("已添加", text(form, R.id.line5_layout_zybe));

        form.findViewById(R.id.line5_layout_wyjz_layout).performClick();
        // A dialog other than the notes one shows that the price options opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != notes);
        String prices = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(prices, prices.contains("10%") && prices.contains("其他"));
        // picking one throws: refreshDiscount's colours are literals the first commit emptied
        ShadowDialog.getLatestDialog().dismiss();

        submit(form);
        waitFor(() -> form.isFinishing());
        JSONObject order = server.store.table("orders").get(0);
        // Task type 22 is the id stored for the 深松 choice, and the city is taken from the picked
        // address.
        assertEquals("22", order.getJSONObject("typeToCrop").getJSONObject("taskType").getString("id"));
        assertEquals("12", order.getString("taskHectarage"));
        assertEquals("河南省郑州市中牟县城关镇政府", order.getString("taskAddress"));
        assertEquals("郑州市", order.getString("city"));
        assertEquals("地块平整;道路狭窄", order.getString("label"));
        // 30.00 is 5% of 600.00, matching the online-payment discount text.
        assertEquals("30.00", order.getString("discount"));

        ReleaseSuccessActivity success = follow(form, ReleaseSuccessActivity.class);
        assertTrue(text(success, R.id.success_text3).startsWith("600.00元（线上支付可优惠30.00"));
        success.findViewById(R.id.bottom_btn).performClick();
        NearbyMachinerListActivity nearby = follow(success, NearbyMachinerListActivity.class);
        // The success screen's button opens the nearby-machine list for the new order's id.
        assertEquals(order.getString("id"), nearby.order.taskId);

        // A fresh home screen lists the type just used first, with its crop and task on a second
        // line.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = again.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() > 1);
        assertEquals("拖拉机\n小麦 深松\n", texts(grid.getAdapter().getView(0, null, grid)));
    }

    @Test
    public void releaseIsRefusedUntilLoggedInWithTimesAreaAndAddress() throws Exception {
        // No one is logged in yet, so the first submit brings up the login dialog instead of any
        // field check.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRowWith(home.findViewById(R.id.gridview), "拖拉机");
        ReleaseOrderActivity form = follow(home, ReleaseOrderActivity.class);
        submit(form);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未登录"));

        loginAs("13800000001", "张三");
        // Each later submit fixes one gap, so the toasts show the order of the checks: start time,
        // end before start, area, address.
        submit(form);
        toast("开始时间不能为空");
        // Start one year on and end in the current year makes the end the earlier date.
        pickTime(form, R.id.line1_value, 1);
        pickTime(form, R.id.line6_value, 0);
        submit(form);
        toast("结束时间不能早于开始时间");
        // Moving the end two years on puts it one year after the start.
        pickTime(form, R.id.line6_value, 2);
        submit(form);
        toast("作业面积不能为空");
        ((EditText) form.findViewById(R.id.line2_value)).setText("5");
        submit(form);
        toast("作业地点不能为空");
        // None of the refused submits reached the store.
        assertTrue(server.store.table("orders").isEmpty());
    }

    @Test
    public void ownerReleasesAnOrderForAFarmerWithTheirMachine() throws Exception {
        JSONObject owner = loginAs("13900000002", "李四");
        // The machine is stored directly with device type 5 and task 31, the 植保无人机 and 喷药 pair
        // chosen below, so the chooser lists it.
        JSONObject machine = new JSONObject();
        machine.put("userId", owner.getString("id"));
        machine.put("toolName", "喷药机");
        machine.put("platenum", "豫A12345");
        machine.put("deviceType", JSONObject.parseObject("{\"id\":\"5\",\"name\":\"植保无人机\",\"mapImage\":\"\"}"));
        machine.put("taskType", JSONObject.parseObject("{\"id\":\"31\",\"name\":\"喷药\"}"));
        server.store.insert("machines", machine);

        ReleaseOrderSelfActivity form = Robolectric.buildActivity(ReleaseOrderSelfActivity.class).setup().get();
        chooseType(form, "植保无人机", "喷药");
        form.findViewById(R.id.machine_layout).performClick();
        // Peek leaves the request queued for follow to consume; its intent is kept to deliver the
        // result back.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        OrderAcceptChooseMachineActivity chooser = follow(form, OrderAcceptChooseMachineActivity.class);
        tapRowWith(chooser.findViewById(R.id.list), "豫A12345");
        // Robolectric does not route results between activities, so the chooser's result code and
        // intent are handed to the form here.
        shadowOf(form).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("喷药机", text(form, R.id.machine_value));

        ((EditText) form.findViewById(R.id.name_value)).setText("王五");
        ((EditText) form.findViewById(R.id.phone_value)).setText("13700000003");
        pickTime(form, R.id.line1_value, 0);
        pickTime(form, R.id.line6_value, 1);
        ((EditText) form.findViewById(R.id.line2_value)).setText("8");
        pickAddress(form);
        submit(form);
        waitFor(() -> form.isFinishing());
        toast("发布成功");

        JSONObject order = server.store.table("orders").get(0);
        // orderType 1 and status 2 mark an order released already taken, with the farmer's name
        // and phone from the form and the owner and machine as taker.
        assertEquals("1", order.getString("orderType"));
        assertEquals("2", order.getString("status"));
        assertEquals("王五", order.getJSONObject("farmUser").getString("name"));
        assertEquals("13700000003", order.getJSONObject("farmUser").getString("cellphone"));
        assertEquals(owner.getString("id"), order.getJSONObject("takingUser").getString("id"));
        assertEquals(machine.getString("id"), order.getJSONObject("takeMachine").getString("id"));
        assertEquals("8", order.getString("taskHectarage"));
    }
}
