/*
 * Drives the order detail screen through a job's life on Robolectric. Starting work launches
 * FloatWindowService, simulated GPS fixes fill its track log, pausing uploads that track into the
 * order's work record and stops the service, and redoing opens a second record. A second case
 * shows the start refused when the driver's licence check fails. A third replays an uploaded track
 * on the map and opens a record's images. The cases set their orders up through the inherited flow
 * helpers and check results in the stub server's store as well as on screen.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.telvora.floatwindow.FloatWindowService;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.utils.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** Work on an order: starting, pausing and redoing it on the detail screen, the phone's track of it, and its replay. */
public class OrderWorkTest extends OrderFlowCase {

    @Test
    public void startsRecordsPausesWithTheTrackAndRedoes() throws Exception {
        // The order must already be at the stage where the detail screen's action button reads
        // 开始作业, which the click below checks.
        arrived("5");
        Application app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager starts with no tasks, so this single fake task makes the
        // detail screen the top activity to any code that asks for it.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, OrderDetialActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        OrderDetialActivity detail = open(owner, false);
        click(detail.findViewById(R.id.order_status_action), "开始作业");
        // The label turning into 暂停作业 shows the start request returned and the screen reloaded, so
        // the status read next comes from the updated order.
        waitFor(() -> find(detail.getWindow().getDecorView(), "暂停作业") != null);
        assertEquals("3", order().getString("status"));

        // Robolectric only records the start intent and does not run the service, so the service
        // is built here from that same intent to run its tracking for real.
        Intent tracker = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), tracker.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a first, plain start.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, tracker).create().startCommand(0, 1);
        // Lets work the service posted while starting run before the first fix arrives, so the fix
        // is not missed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Fixes take latitude first; the trajectory string checked below puts longitude first.
        fix(34.72, 113.97);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tracker's interval
        fix(34.73, 113.98);
        // The log keeps one ';'-separated entry per fix, so a length of 2 means both fixes were
        // recorded.
        waitFor(() -> FloatWindowService.readLog(app).split(";").length == 2);

        click(detail.findViewById(R.id.order_status_action), "暂停作业");
        sure("确认暂停作业？");
        // The emptied log, together with the 重新作业 label, shows the track was handed off on pause.
        waitFor(() -> find(detail.getWindow().getDecorView(), "重新作业") != null && FloatWindowService.readLog(app).isEmpty());
        settle(); // the reload after the track's upload
        JSONObject record = server.store.table("records").get(0);
        // Each fix passes through gcjToWgsLatLng, so the stored trajectory holds the converted
        // points, written as longitude,latitude pairs joined by ';' in fix order.
        LatLng first = LocationHelper.gcjToWgsLatLng("34.72", "113.97"), second = LocationHelper.gcjToWgsLatLng("34.73", "113.98");
        assertEquals(first.longitude + "," + first.latitude + ";" + second.longitude + "," + second.latitude,
                record.getJSONArray("orderTaskRecordItemList").getJSONObject(0).getString("trajectory"));
        // Pausing must stop the service; destroy then ends the controller's lifecycle, since
        // stopping it through the application does not.
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        click(detail.findViewById(R.id.order_status_action), "重新作业");
        sure("确认重新作业？");
        waitFor(() -> find(detail.getWindow().getDecorView(), "暂停作业") != null);
        // Redoing adds a new record instead of reusing the first, so the order now holds two.
        assertEquals(2, order().getJSONArray("taskRecordList").size());
    }

    @Test
    public void startNeedsTheDriversLicence() throws Exception {
        // Builds an order whose taker assigns a separate driver; that driver then chooses the
        // order with the taker's machine.
        release("10");
        take();
        JSONObject driver = loginAs("13700000003", "赵手");
        // Only the id is filled in; the assignment request is sent with this single model.
        Farm_Machine_UserModel model = new Farm_Machine_UserModel();
        model.id = driver.getString("id");
        // Each as call switches the account that sends the next request, so owner, driver and
        // farmer act in turn; the flag is passed as the calls need it.
        as(owner, false);
        send(r -> r.assignOrder(orderId, Collections.singletonList(model)));
        as(driver, false);
        send(r -> r.chooseOrder(orderId, order().getJSONObject("takeMachine").getString("id"), driver.getString("id")));
        as(farmer, true);
        // The farmer's business status update to 1 comes before the driver opens the screen, so
        // the driver sees the 开始作业 button.
        send(r -> r.updateBizStatus(orderId, "1"));
        OrderDetialActivity detail = open(driver, false);
        click(detail.findViewById(R.id.order_status_action), "开始作业");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请确定您的驾驶证是否已添加并审核通过"));
        // The licence dialog replaces the start: no work record is written.
        assertTrue(server.store.table("records").isEmpty());
    }

    @Test
    public void replaysTheWorkersTrackAndShowsTheirImages() throws Exception {
        working();
        String machineId = order().getJSONObject("takeMachine").getString("id");
        send(r -> r.orderStatus(orderId, "0")); // a first record with no track
        // A second record is added after the trackless first, so index 1 below is the record that
        // receives the track.
        send(r -> r.recordOrder(orderId, machineId, owner.getString("id")));
        JSONArray records = order().getJSONArray("taskRecordList");
        // The track uses the same longitude,latitude;… shape that the pause upload produced.
        send(r -> r.uploadTrack(records.getJSONObject(1).getString("taskCode"), "113.97,34.72;113.98,34.73", "2027-05-01"));
        OrderDetialActivity detail = open(owner, false);
        // Takes the first row of the work-detail section's message layout; both of its buttons
        // below are found inside it by their text.
        View row = ((ViewGroup) detail.findViewById(R.id.views_orderdetail_workdetail).findViewById(R.id.layout_msg)).getChildAt(0);

        click(row, "作业轨迹");
        // Peek leaves the intent queued, so the get on the next line still returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent replay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderJobTrackActivity.class.getName(), replay.getComponent().getClassName());
        OrderJobTrackActivity track = Robolectric.buildActivity(OrderJobTrackActivity.class, replay).setup().get();
        // After one second of main-looper time the first screen marker must sit on the track's
        // last point; LatLng takes latitude first, the reverse of the upload string.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !((MapView) track.findViewById(R.id.baidumap)).getMap().getMapScreenMarkers().isEmpty()
                && new LatLng(34.73, 113.98).equals(((MapView) track.findViewById(R.id.baidumap)).getMap().getMapScreenMarkers().get(0).getPosition()));

        click(row, "作业图像");
        // With no images on the record the button only shows this toast.
        toast("暂无作业图像信息");
        // The record is changed straight in the store, so the next click finds an image and opens
        // the pager instead of the toast.
        records.getJSONObject(1).put("images", server.store.saveUpload("field.jpg", new byte[]{1, 2, 3})); // the machine camera's photo
        click(row, "作业图像");
        waitFor(() -> detail.findViewById(R.id.rollPagerView_layout).getVisibility() == View.VISIBLE);
        // 1/1 is the pager's position over its count for the single uploaded image.
        assertTrue(shown(detail).contains("1/1"));
    }

    /** The phone's GPS reports the position (the location device). */
    private static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both timestamps are set from the current clocks, so the fix carries real wall-clock and
        // elapsed-realtime values instead of zero.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }
}
