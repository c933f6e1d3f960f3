/*
 * Tests of MainActivity's farmer page and machine owner page, and of the rules for switching
 * between them. Orders come from HomeCase.release and are taken by ownerTakes against the stub
 * server; ownerTakes leaves the owner logged in, so a test that needs the farmer's view saves the
 * farmer again with as() before open. The chosen page is kept in PrefsHelper under
 * "displayPageName", read when a new MainActivity starts, and MainActivity.isFarmerMode reports
 * the current choice. Screens started by clicks are read with next(), each check consuming the
 * last one.
 */
package com.telvora.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.activity.LoginActivity;
import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.activity.order.AcceptableOrderListActivity;
import com.telvora.activity.order.AcceptableOrderSearchActivity;
import com.telvora.activity.order.NearbyMachinerListActivity;
import com.telvora.activity.order.OrderDetialActivity;
import com.telvora.activity.order.ReleaseOrderActivity;
import com.telvora.activity.order.ReleaseOrderSelfActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.CommonMachineModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen's two pages (farmer, machine owner) and the switch between them. */
public class HomePagesTest extends HomeCase {

    /** A finger pulling the page down. */
    private static void pull(View layout) {
        // Every event uses one time for both its down time and its event time. The finger goes
        // down at y 10, moves in 30 steps of 50 px from 60 to 1510, and lifts at 1510: a 1500 px
        // pull down.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1510; y += 50) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1510, 0));
    }

    /**
     * Grid cells are found by their shown text through click().
     */
    @Test
    public void farmerPageEntriesOpenTheirScreens() throws Exception {
        user("13800000001", "王农");
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        View grid = home.findViewById(R.id.gridview);

        click(grid, "更多");
        Intent more = next(home);
        assertEquals(SelectionMachineActivity.class.getName(), screen(more));
        // The "更多" cell opens the machine selection screen flagged for releasing an order.
        assertTrue(more.getBooleanExtra("isReleaseOrder", false));

        click(grid, "植保无人机");
        Intent release = next(home);
        assertEquals(ReleaseOrderActivity.class.getName(), screen(release));
        // The clicked cell's device type travels as a serialized model, whose name matches the
        // cell's text.
        assertEquals("植保无人机", ((ChooseDeviceTypeModel) release.getSerializableExtra("model")).deviceTypeModel.name);

        home.findViewById(R.id.rl_nearby).performClick();
        Intent nearby = next(home);
        assertEquals(NearbyMachinerListActivity.class.getName(), screen(nearby));
        // The nearby entry passes type 0; the default of -1 makes a missing extra fail the check.
        assertEquals(0, nearby.getIntExtra("type", -1));
    }

    @Test
    public void farmerSeesTakenOrderCountdownOpensItAndPullsNewOnes() throws Exception {
        // ownerTakes logs in the owner, so the farmer is saved again before the home screen opens.
        JSONObject farmer = user("13800000001", "王农");
        String taken = release("城关镇东村");
        ownerTakes(taken);
        as(farmer);
        // Opening waits for the order list to show the order's address, that is, until the
        // farmer's orders have loaded.
        MainActivity home = open(R.id.order_listview, "城关镇东村");
        View page = home.findViewById(R.id.farmerPageView);
        assertTrue(texts(page).contains("未完成订单 （1）"));
        assertTrue(texts(page).contains("待作业"));
        String clock = ((TextView) page.findViewById(R.id.order_resttime)).getText().toString();
        // The countdown must show, as hours, minutes and seconds with an optional day prefix, e.g.
        // "02:03:04" or "1天02:03:04"; the assertion message is the clock's text.
        assertTrue(clock, page.findViewById(R.id.order_resttime).isShown() && clock.matches("(\\d+天)?\\d\\d:\\d\\d:\\d\\d"));

        click(page.findViewById(R.id.order_listview), "城关镇东村");
        Intent detail = next(home);
        assertEquals(OrderDetialActivity.class.getName(), screen(detail));
        // The list row opens the order detail with the taken order's id as taskId.
        assertEquals(taken, ((OrderModel) detail.getSerializableExtra("model")).taskId);

        // Nobody takes this second order, yet the count rises from 1 to 2: the unfinished count
        // includes released orders that are not yet taken.
        release("官渡镇西村"); // released meanwhile: shown after a pull
        pull(page.findViewById(R.id.refreshLayout));
        // The new order only appears once the pull makes the page reload its list.
        waitFor(() -> texts(page).contains("官渡镇西村"));
        assertTrue(texts(page).contains("未完成订单 （2）"));
    }

    @Test
    public void ownerPageOpensOpenOrdersByTypeAndPlaceAndShowsTakenOrders() throws Exception {
        user("13800000001", "王农");
        String taken = release("城关镇东村");
        // ownerTakes leaves the approved owner logged in, so the owner page is open to this user.
        ownerTakes(taken);
        // Set before open, so the activity starts on the owner page.
        PrefsHelper.putString("displayPageName", "机主"); // kept from an earlier switch
        // With the location permission granted, the app reads this last known GPS fix, and its
        // coordinates come back as string extras later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER); // the device's position
        fix.setLatitude(34.7186);
        fix.setLongitude(113.9762);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity home = open(R.id.machinerPageView, "城关镇东村");
        View page = home.findViewById(R.id.machinerPageView);
        // The device type list loads apart from the order list, so it is waited for on its own.
        waitFor(() -> texts(page.findViewById(R.id.listview2)).contains("植保无人机"));
        assertTrue(texts(page).contains("未完成订单 （1）"));
        assertEquals(View.GONE, home.findViewById(R.id.farmerPageView).getVisibility());

        click(page.findViewById(R.id.listview2), "植保无人机");
        Intent byType = next(home);
        assertEquals(AcceptableOrderListActivity.class.getName(), screen(byType));
        // Id "5" is the device type of the order created by release.
        assertEquals("5", ((CommonMachineModel) byType.getSerializableExtra("model")).deviceTypeModel.id);
        assertEquals("113.9762", byType.getStringExtra("LOCATION_LNG")); // around the device
        assertEquals("34.7186", byType.getStringExtra("LOCATION_LAT"));

        page.findViewById(R.id.add_choose_btn).performClick();
        Intent search = next(home);
        assertEquals(AcceptableOrderSearchActivity.class.getName(), screen(search));
        assertTrue(search.getBooleanExtra("HasMap", false));
        AddressSearchOldRecordModel place = new AddressSearchOldRecordModel(); // the place picked there
        place.key = "官渡镇政府";
        place.lat = "34.7402";
        place.lng = "114.0914";
        // Stands in for the search screen's reply: a broadcast with the picked place, after which
        // the button shows the place's key and the orders around it are opened.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_CHOOSE_ADDRESS_BACK_1").putExtra("model", place));
        waitFor(() -> "官渡镇政府".equals(((TextView) page.findViewById(R.id.add_choose_btn)).getText().toString()));
        // This list screen is started by the broadcast's handler, not by a click.
        Intent byPlace = next(home);
        assertEquals(AcceptableOrderListActivity.class.getName(), screen(byPlace));
        assertEquals("114.0914", byPlace.getStringExtra("LOCATION_LNG"));
        assertEquals("34.7402", byPlace.getStringExtra("LOCATION_LAT"));

        page.findViewById(R.id.sendself).performClick();
        assertEquals(ReleaseOrderSelfActivity.class.getName(), screen(next(home)));

        // The owner's taken order appears in the owner page's own list and opens with its id.
        click(page.findViewById(R.id.order_listview), "城关镇东村");
        assertEquals(taken, ((OrderModel) next(home).getSerializableExtra("model")).taskId);
    }

    @Test
    public void ownerPageNeedsLoginThenOwnership() throws Exception {
        // Logged out, tapping the owner tab asks for login and starts the login screen.
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        home.findViewById(R.id.machiner).performClick();
        sure("您尚未登录");
        assertEquals(LoginActivity.class.getName(), screen(next(home)));

        // A logged-in user with no owner status is asked to verify as an owner; the confirmed
        // prompt starts machine selection while the home screen stays in farmer mode.
        user("13800000001", "王农");
        home.findViewById(R.id.machiner).performClick();
        sure("是否马上验证成为机主？");
        assertEquals(SelectionMachineActivity.class.getName(), screen(next(home)));
        assertTrue(MainActivity.isFarmerMode());
        assertEquals(View.VISIBLE, home.findViewById(R.id.farmerPageView).getVisibility());
    }

    @Test
    public void ownerUnderReviewSwitchesAndTheChoiceIsKept() throws Exception {
        JSONObject owner = user("13900000002", "李机");
        // Status "1" is enough to switch to the owner page; as() is needed because user() saved
        // the session before this field was set.
        owner.put("machineOwnerStatus", "1"); // applied, under review
        as(owner);
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        home.findViewById(R.id.machiner).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.machinerPageView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.farmerPageView).getVisibility());

        // A fresh activity starts on the owner page from the kept choice, and the farmer tab
        // switches back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // the next start
        assertEquals(View.VISIBLE, again.findViewById(R.id.machinerPageView).getVisibility());
        again.findViewById(R.id.farmer).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.farmerPageView).getVisibility());
        assertTrue(MainActivity.isFarmerMode());
    }
}
