/*
 * Tests the nearby-owners screen in two uses. With an order in the "model" extra, it lists the
 * owners whose machines are of the order's type, nearest first, and a button toggles between the
 * list and a map of them. With only a "type" extra, it maps every machine (0) or the user's own
 * (1). Machines go straight into the stub server's store in WGS-84. Expected markers are converted
 * with LocationHelper before they are compared. The screen field keeps the open controller so the
 * @After step can destroy it and end the map's refresh threads.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.telvora.AppTest;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;
import com.telvora.utils.LocationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.server.Users;

/** The machine owners near an order, and the machine distribution maps (job 5). */
public class NearbyOwnersTest extends AppTest {

    /**
     * Holds only the most recently opened screen: open replaces it without closing the old one, so
     * a test that opens twice must call closeScreen in between.
     */
    private ActivityController<NearbyMachinerListActivity> screen;

    @Before
    public void locateDevice() {
        AddressPickerTest.locateDeviceAt(34.7186, 113.9762);
    }

    /** Ends the map's marker threads, which run until the screen is destroyed. */
    @After
    public void closeScreen() {
        // Null when a test fails before it opens a screen.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** A machine owner the server knows, with a machine of the type at the point (WGS-84). */
    private JSONObject machine(String phone, String name, String type, String typeName, double lat, double lng) {
        // Reuses a user found by phone, so one owner can hold several machines.
        JSONObject owner = server.store.find("users", "cellphone", phone);
        if (owner == null) owner = Users.create(server.store, phone, "123456", name);
        JSONObject machine = new JSONObject();
        machine.put("userId", owner.getString("id"));
        // Appending the latitude keeps each machine's name distinct, and it shows in the row as
        // the type name followed by 34.7386.
        machine.put("toolName", typeName + lat);
        // String.valueOf keeps the shortest form of the double, so 34.7390 is stored as "34.739",
        // the value that the second test expects on the map.
        machine.put("latitude", String.valueOf(lat));
        machine.put("longitude", String.valueOf(lng));
        machine.put("deviceType", JSONObject.parseObject("{\"id\":\"" + type + "\",\"name\":\"" + typeName + "\",\"mapImage\":\"\"}"));
        return server.store.insert("machines", machine);
    }

    private NearbyMachinerListActivity open(Intent intent) {
        screen = Robolectric.buildActivity(NearbyMachinerListActivity.class, intent).setup();
        return screen.get();
    }

    private static boolean marked(AMap map, String lat, String lng) {
        LatLng at = LocationHelper.wgsToGcjLatLng(lat, lng);
        // Compares doubles with ==, so a match needs the app to place its marker at exactly the
        // value this conversion gives for the same strings.
        for (Marker m : map.getMapScreenMarkers()) if (m.getPosition().latitude == at.latitude && m.getPosition().longitude == at.longitude) return true;
        return false;
    }

    @Test
    public void ownersWithMachinesOfTheOrdersTypeAreListedNearestFirstAndShownOnTheMap() throws Exception {
        loginAs("13800000001", "张三");
        // The order is a type-10 job at 34.7186, 113.9762, the same point the device is placed at.
        send(r -> r.createOrder(orderForm("10", "11", "21", "12", "郑州市中牟县城关镇", "latitude", "34.7186", "longitude", "113.9762")));
        // This owner is 0.09° of latitude north of the order, about 10 km. The next owner is 0.02°
        // north, about 2.22 km. The third has a type-2 machine and is not listed.
        machine("13900000001", "赵师傅", "10", "拖拉机", 34.8086, 113.9762);
        machine("13900000002", "王师傅", "10", "拖拉机", 34.7386, 113.9762);
        machine("13900000003", "钱师傅", "2", "收割机", 34.7286, 113.9762);

        OrderModel order = new OrderModel();
        order.taskId = server.store.table("orders").get(0).getString("id");
        NearbyMachinerListActivity nearby = open(new Intent().putExtra("model", order));
        ListView list = (ListView) nearby.findViewById(R.id.list);
        // Two rows, since only the two type-10 machines match the order.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        // The nearer owner comes first: 0.02° × about 111.2 km per degree gives 2.22 km. The row
        // also shows a trust score of 5 and 0 finished orders.
        assertEquals("王师傅\n信任分:5分\n累计:0单\n拖拉机34.7386\n\n2.22km\n", texts(first));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("赵师傅"));

        first.findViewById(R.id.phone_call_btn).performClick();
        // Before any owner takes the order, the call button only opens a dialog saying a call is
        // possible once the owner takes the order.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("机主接单后，才可打电话"));

        nearby.findViewById(R.id.right_btn).performClick();
        // right_btn switches to the map and hides the list's refresh layout.
        assertEquals(View.INVISIBLE, nearby.findViewById(R.id.refreshLayout).getVisibility());
        AMap map = ((MapView) nearby.findViewById(R.id.baidumap)).getMap();
        waitFor(() -> marked(map, "34.7386", "113.9762") && marked(map, "34.8086", "113.9762"));
        // Only the two matching machines are marked; the harvester is not.
        assertEquals(2, map.getMapScreenMarkers().size());
        nearby.findViewById(R.id.right_btn).performClick(); // the list
        nearby.findViewById(R.id.right_btn).performClick(); // the map again
        waitFor(() -> redrawThreads() == 1); // one thread redraws the markers for both showings
    }

    /** The threads that redraw the map's markers while the screen lives. */
    private static long redrawThreads() {
        // Counts live threads with any stack frame from a class whose name ends in
        // $OverlayRefreshTask.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().endsWith("$OverlayRefreshTask"))).count();
    }

    @Test
    public void withoutAnOrderTheMapsShowEveryMachineOrTheUsersOwn() throws Exception {
        loginAs("13900000002", "王师傅");
        // The user owns two machines of different types, and another owner has one far away at
        // 23.05, 114.5.
        JSONObject mine = machine("13900000002", "王师傅", "10", "拖拉机", 34.7386, 113.9762);
        machine("13900000002", "王师傅", "5", "植保无人机", 34.7390, 113.9765);
        machine("13900000001", "赵师傅", "10", "拖拉机", 23.0500, 114.5000);

        NearbyMachinerListActivity all = open(new Intent().putExtra("type", 0));
        AMap allMap = ((MapView) all.findViewById(R.id.baidumap)).getMap();
        // The far machine on the type-0 map shows that this map marks machines of other owners
        // too.
        waitFor(() -> marked(allMap, "23.05", "114.5"));
        assertEquals("农机分布", ((android.widget.TextView) all.findViewById(R.id.title_middle)).getText().toString());
        // Destroys the first screen before the second is opened, because open would otherwise
        // replace the controller without closing it.
        closeScreen();

        NearbyMachinerListActivity own = open(new Intent().putExtra("type", 1));
        AMap ownMap = ((MapView) own.findViewById(R.id.baidumap)).getMap();
        // The type-1 map holds only the user's two machines, so the far owner's machine is absent.
        waitFor(() -> ownMap.getMapScreenMarkers().size() == 2);
        assertTrue(marked(ownMap, mine.getString("latitude"), mine.getString("longitude")));
        assertTrue(marked(ownMap, "34.739", "113.9765"));
    }
}
