/*
 * Robolectric tests of choosing a machine type and its crops or tasks, adding a machine in two
 * steps, listing and deleting own and driven machines, and the daily report with its track replay.
 * Most tests walk the screens as a user does, going from one activity to the next with the base
 * class's helpers. addMachine instead puts a machine straight into the stub server through the
 * same request the form sends. Assertions read both the screens' text and the rows the stub server
 * stored.
 */
package com.telvora.activity.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.ArerChooseActivity;
import com.telvora.activity.order.OrderJobTrackActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.ChooseDeviceTypeModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import app.http.UserSession;
import stub.server.Users;

/** Machine type choice, adding a machine, machine management and the daily report. */
public class MachineTest extends AppTest {

    /** A tractor of the logged-in user, added as the machine form sends it. */
    private JSONObject addMachine(String devnum, String brand, String plate) throws Exception {
        // The fields form the machine form's request body: a type 10 machine with task type 21,
        // bought in the same place, differing only by monitor number, brand and plate.
        HashMap<String, String> form = new HashMap<>();
        String[] fields = {"source", "0", "deviceTypeId", "10", "taskTypeId", "21", "devnum", devnum, "carbrand", brand,
                "carmodel", "LX904", "platenum", plate, "buydate", "2019-05-01", "province", "河南省", "city", "郑州市", "county", "中牟县"};
        // fields holds key, value pairs side by side, so stepping by two puts each key with its
        // value.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        send(request -> request.addUserMachine(form));
        // The record is looked up by its monitor number, so callers get the row the server stored.
        return server.store.find("machines", "deviceNumber", devnum);
    }

    @Test
    public void choosesTheJobTypeOfAnOrderAndHandsItBack() throws Exception {
        List<ChooseDeviceTypeModel> chosen = new ArrayList<>();
        // The receiver stands in for the order screen: the choice comes back only as a broadcast
        // under the action passed in the intent.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chosen.add((ChooseDeviceTypeModel) intent.getSerializableExtra("model"));
            }
        }, new IntentFilter("JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity"));
        // isReleaseOrder makes the flow end by handing the choice back through the action rather
        // than going on to adding a machine.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectionMachineActivity.class)
                .putExtra("isReleaseOrder", true).putExtra("action", "JOB_TYPE_CHOOSE_ACTION_ReleaseOrderActivity");
        SelectionMachineActivity types = Robolectric.buildActivity(SelectionMachineActivity.class, open).setup().get();
        tapRow(types, R.id.gridview, "拖拉机");

        SelectionCropsActivity crops = next(types, SelectionCropsActivity.class);
        tapRow(crops, R.id.left_listView, "玉米");
        tapRow(crops, R.id.right_listView, "旋耕");
        waitFor(() -> chosen.size() == 1);

        // The handed-back model joins type, crop and task with dashes and carries the task's
        // price.
        assertEquals("拖拉机-玉米-旋耕", chosen.get(0).getName());
        assertEquals("45", chosen.get(0).typePrice);
        // Both selection screens finish after handing back.
        assertTrue(types.isFinishing() && crops.isFinishing());
    }

    @Test
    public void harvesterCropsArePickedTogetherAndNeedOne() throws Exception {
        loginAs("13800000001", "张三");
        SelectionMachineActivity types = Robolectric.buildActivity(SelectionMachineActivity.class).setup().get();
        tapRow(types, R.id.gridview, "收割机");
        SelectionCropsActivity crops = next(types, SelectionCropsActivity.class);
        View confirm = crops.findViewById(R.id.right_btnTx);
        // Confirming with no crop is refused with a toast.
        confirm.performClick();
        toast("至少选择一项农作物信息");

        // Harvester crops are toggled together: the two taps select two crops, and step one shows
        // them in brackets after the type.
        tapRow(crops, R.id.left_listView, "小麦");
        tapRow(crops, R.id.left_listView, "水稻");
        confirm.performClick();
        AddMyMachineSetpOneActivity stepOne = next(crops, AddMyMachineSetpOneActivity.class);
        assertTrue(texts(stepOne.findViewById(R.id.item1)).contains("收割机（小麦、水稻）"));
    }

    @Test
    public void addsAMachineFoundByItsMonitorNumber() throws Exception {
        loginAs("13800000001", "张三");
        SelectionMachineActivity types = Robolectric.buildActivity(SelectionMachineActivity.class).setup().get();
        tapRow(types, R.id.gridview, "拖拉机");
        SelectionCropsActivity tasks = next(types, SelectionCropsActivity.class);
        tapRow(tasks, R.id.left_listView, "深松");

        AddMyMachineSetpOneActivity stepOne = next(tasks, AddMyMachineSetpOneActivity.class);
        ((EditText) stepOne.findViewById(R.id.item2).findViewById(R.id.item_value)).setText("JC20190001");
        stepOne.findViewById(R.id.bottom_btn).performClick();
        AddMyMachineSetpTwoActivity form = next(stepOne, AddMyMachineSetpTwoActivity.class);
        String shown = texts(form.findViewById(R.id.add_machine_step_layout));
        assertTrue(shown, shown.contains("东方红") && shown.contains("豫A12345") && shown.contains("2019-05-01"));

        row(form, R.id.add_machine_step_layout, "所在地区").findViewById(R.id.item_choose_layout).performClick();
        ArerChooseActivity areas = next(form, ArerChooseActivity.class);
        // The area chooser goes down province, city, county and town, and the form shows the four
        // names joined.
        for (String name : new String[]{"河南省", "郑州市", "中牟县", "城关镇"}) tapRow(areas, R.id.list, name);
        waitFor(() -> texts(form.findViewById(R.id.add_machine_step_layout)).contains("河南省郑州市中牟县城关镇"));

        row(form, R.id.add_machine_step_layout, "农具类型").findViewById(R.id.item_choose_layout).performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lvGroup, "深松机");
        ((EditText) row(form, R.id.add_machine_step_layout, "马力").findViewById(R.id.item_value)).setText("90");

        // the photo: picked from the gallery, then uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View photoRow = row(form, R.id.add_machine_step_layout, "车辆图片");
        photoRow.findViewById(R.id.chooseImage_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick(); // the gallery
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40×30 PNG file, so the form has an image it can read when the pick result
        // returns.
        File photo = File.createTempFile("car", ".png");
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // Delivers the gallery result to the form, as the system would after a pick.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The row's image view becomes visible once the picked photo is shown.
        waitFor(() -> photoRow.findViewById(R.id.chooseImage).getVisibility() == View.VISIBLE);

        form.findViewById(R.id.bottom_btn).performClick();
        AddMyMachineSuccessActivity done = next(form, AddMyMachineSuccessActivity.class);
        String success = texts(done.getWindow().getDecorView());
        assertTrue(success, success.contains("东方红-LX904") && success.contains("豫A12345") && success.contains("2019-05-01"));

        JSONObject machine = server.store.table("machines").get(0);
        assertEquals("JC20190001", machine.getString("deviceNumber"));
        assertEquals("深松", machine.getJSONObject("taskType").getString("name"));
        // The tool type picked in the dialog and the typed horsepower are stored as given.
        assertEquals("深松机 90", machine.getString("tooltype") + " " + machine.getString("horsePower"));
        assertEquals("河南省郑州市中牟县城关镇", machine.getString("address"));
        // The stored carImg names an upload the stub server can serve, so the photo was actually
        // uploaded.
        assertTrue(server.store.page(machine.getString("carImg")) != null);

        MyMachineListActivity list = Robolectric.buildActivity(MyMachineListActivity.class).setup().get();
        tapRow(list.findViewById(R.id.layout1), R.id.list, "东方红-LX904"); // named by its brand and model
        MyMachineDetailActivity detail = next(list, MyMachineDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("东方红"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.chooseImage).getVisibility()); // the photo, drawn
    }

    @Test
    public void monitorNumberIsCheckedBeforeTheForm() throws Exception {
        loginAs("13800000001", "张三");
        // This monitor number is bound to a machine first, so entering it again is refused.
        addMachine("JC20190002", "雷沃", "鲁A67890");
        // Step one needs only a type model with a device type name, so it is built directly
        // instead of through the selection screens.
        ChooseDeviceTypeModel type = new ChooseDeviceTypeModel();
        type.deviceTypeModel = new com.telvora.model.DeviceTypeModel();
        type.deviceTypeModel.name = "拖拉机";
        AddMyMachineSetpOneActivity stepOne = Robolectric.buildActivity(AddMyMachineSetpOneActivity.class,
                new Intent().putExtra("model", type)).setup().get();
        EditText number = (EditText) stepOne.findViewById(R.id.item2).findViewById(R.id.item_value);
        // Three refusals in a row: an empty number, a number already bound, and a number with no
        // vehicle on record.
        stepOne.findViewById(R.id.bottom_btn).performClick();
        toast("请输入监测设备编号");
        number.setText("JC20190002");
        stepOne.findViewById(R.id.bottom_btn).performClick();
        toast("该设备已绑定农机");
        number.setText("JC20199999");
        stepOne.findViewById(R.id.bottom_btn).performClick();
        toast("未查询到该设备的车辆信息");
        // None of the three opened step two.
        assertEquals(null, shadowOf(stepOne).getNextStartedActivity());
    }

    @Test
    public void formWithoutMonitorRefusesAnEmptyRequiredField() throws Exception {
        loginAs("13800000001", "张三");
        SelectionMachineActivity types = Robolectric.buildActivity(SelectionMachineActivity.class).setup().get();
        tapRow(types, R.id.gridview, "拖拉机");
        SelectionCropsActivity tasks = next(types, SelectionCropsActivity.class);
        tapRow(tasks, R.id.left_listView, "旋耕");
        AddMyMachineSetpOneActivity stepOne = next(tasks, AddMyMachineSetpOneActivity.class);
        // The second bottom button goes to step two without a monitor number, so every field must
        // be filled by hand.
        stepOne.findViewById(R.id.bottom_btn2).performClick();
        AddMyMachineSetpTwoActivity form = next(stepOne, AddMyMachineSetpTwoActivity.class);

        form.findViewById(R.id.bottom_btn).performClick();
        toast("请输入车辆品牌");
        ((EditText) row(form, R.id.add_machine_step_layout, "车辆品牌").findViewById(R.id.item_value)).setText("东方红");
        ((EditText) row(form, R.id.add_machine_step_layout, "车辆型号").findViewById(R.id.item_value)).setText("LX904");
        row(form, R.id.add_machine_step_layout, "购买时间").findViewById(R.id.item_choose_layout).performClick();
        // Confirms the date picker as it opens, which sets today's date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor(() -> texts(row(form, R.id.add_machine_step_layout, "购买时间")).contains(today));
        form.findViewById(R.id.bottom_btn).performClick();
        // With brand, model and date filled, the missing area is the next refusal, and no machine
        // was stored.
        toast("请选择所在地区");
        assertTrue(server.store.table("machines").isEmpty());
    }

    @Test
    public void managesOwnAndDrivenMachines() throws Exception {
        // Creates this user without logging in, so the other user can bind them as driver first.
        JSONObject me = Users.create(server.store, "13800000001", "123456", "张三");
        loginAs("13900000002", "李四");
        addMachine("JC20190002", "雷沃", "鲁A67890");
        // The other user binds this user as driver of their machine, using a code the stub server
        // issues for this user's phone.
        send(request -> request.bindDriver("13800000001", server.store.issueSmsCode("13800000001"), "1"));
        // Switches the session to the created user, who then adds a machine of their own.
        UserSession.save(new org.json.JSONObject(Users.visible(me).toJSONString()));
        addMachine("JC20190001", "东方红", "豫A12345");

        ActivityController<MyMachineListActivity> screen = Robolectric.buildActivity(MyMachineListActivity.class).setup();
        MyMachineListActivity list = screen.get();
        // layout1 holds own machines and layout2 machines driven for others; both stay in the view
        // tree, so each can be searched by its own list.
        View own = list.findViewById(R.id.layout1), driven = list.findViewById(R.id.layout2);
        tapRow(own, R.id.list, "车牌号：豫A12345");
        MyMachineDetailActivity detail = next(list, MyMachineDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        // A new machine shows type and task, its monitor number and the status 审核中.
        assertTrue(shown, shown.contains("拖拉机（旋耕）") && shown.contains("JC20190001") && shown.contains("审核中"));

        list.findViewById(R.id.tab2).performClick();
        // The driven tab lists the other user's machine with its owner named.
        waitFor(() -> row(driven, R.id.list, "机主：李四") != null);
        assertTrue(texts(driven).contains("车牌号：鲁A67890"));

        list.findViewById(R.id.tab1).performClick();
        row(own, R.id.list, "豫A12345").findViewById(R.id.machine_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        waitFor(() -> texts(own).contains("暂无农机信息"));
        // Deleting this user's only machine empties their tab, and the store keeps just the other
        // user's machine.
        assertEquals(1, server.store.table("machines").size());

        // a machine added elsewhere shows when the list comes back to the front
        addMachine("JC20190003", "约翰迪尔", "豫B00001");
        // The reload broadcast, then pause and resume, are the path by which the list picks up the
        // machine added behind its back.
        list.sendBroadcast(new Intent("MyMachineListActivity.DATA_RELOAD"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().resume();
        waitFor(() -> row(own, R.id.list, "豫B00001") != null);
    }

    @Test
    public void dailyReportShowsTheDaysAreaAndReplaysItsTrack() throws Exception {
        JSONObject me = loginAs("13800000001", "张三");
        JSONObject machine = addMachine("JC20190001", "东方红", "豫A12345");
        send(request -> request.createOrder(orderForm("10", "11", "21", "12.5", "郑州市中牟县城关镇")));
        // the machine's work today (as the order flow keeps it): a record with no point yet, then the work, whose track the app uploads
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Two records on today's date: at 07:00, an item not at work with an empty trajectory; at
        // 08:00, the work under task code T1 with no items yet, which the track upload fills.
        JSONArray records = JSONArray.parseArray(String.format("[{'startTime':'%1$s 07:00:00','totalHectarage':'0',"
                + "'orderTaskRecordItemList':[{'isOnWork':false,'trajectory':''}]},{'startTime':'%1$s 08:00:00','totalHectarage':'0',"
                + "'taskCode':'T1','userId':'%2$s','orderTaskRecordItemList':[]}]", today, me.getString("id")));
        JSONObject entry = new JSONObject().fluentPut("machineUser", me).fluentPut("workMachine", machine).fluentPut("taskRecordList", records);
        // The machine, its user and both records are attached to the order, where the daily
        // screens find a machine's work.
        server.store.table("orders").get(0).getJSONArray("userToMachineList").add(entry);
        // Only the T1 record goes into the records table, so the upload below has a record to
        // attach to.
        server.store.table("records").add(records.getJSONObject(1));
        send(request -> request.uploadTrack("T1", "113.91,34.72;113.91,34.721;113.92,34.721;113.92,34.72", today)); // 0.01° × 0.001°

        DailyMachineListActivity machines = Robolectric.buildActivity(DailyMachineListActivity.class).setup().get();
        tapRow(machines, R.id.list, "东方红-LX904");
        DailyDetailActivity daily = next(machines, DailyDetailActivity.class);
        View area = daily.findViewById(R.id.item1);
        // The day opens on the latest work, whose area comes from the uploaded rectangle. No later
        // entry exists, so the forward arrow is hidden.
        waitFor(() -> texts(area).contains("152.44"));
        assertEquals(View.INVISIBLE, daily.findViewById(R.id.time_right).getVisibility());

        // Stepping back reaches the 07:00 entry: zero area, and its empty trajectory makes the
        // track button show a toast instead of opening the map.
        daily.findViewById(R.id.time_left).performClick();
        waitFor(() -> texts(area).contains("0.00"));
        daily.findViewById(R.id.right_btn).performClick();
        toast("暂无作业轨迹信息");
        daily.findViewById(R.id.time_right).performClick();
        waitFor(() -> texts(area).contains("152.44"));

        daily.findViewById(R.id.right_btn).performClick();
        OrderJobTrackActivity track = next(daily, OrderJobTrackActivity.class);
        // Opening the track puts exactly one route into the application's shared routeList for the
        // track screen to draw.
        assertEquals(1, MyApplication.getInstance().routeList.size());
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) track.findViewById(R.id.baidumap)).getMap();
        // The first marker on the map sits at longitude 113.92, which only the track's last two
        // points have.
        waitFor(() -> !map.getMapScreenMarkers().isEmpty() && map.getMapScreenMarkers().get(0).getPosition().longitude == 113.92);
    }
}
