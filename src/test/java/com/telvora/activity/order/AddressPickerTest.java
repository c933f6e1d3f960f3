/*
 * Tests the address picker and the map screen with a shadowed Geocoder, so place lookups answer
 * from a fixed list of five places rather than a real service. Before each test the device gets
 * location permissions and a GPS fix exactly on one of those places; the picker is opened for a
 * map pick and waits until it shows 郑州市 and that place. Picks are read back from the last
 * broadcast the application sent, and rows are clicked by building their views straight from the
 * adapters.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.telvora.AppTest;
import com.telvora.activity.ArerChooseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The address picker (job 3) and the address on a map (job 4). */
@Config(shadows = AddressPickerTest.Places.class)
public class AddressPickerTest extends AppTest {

    /** The device's geocoder in these tests: a few places, found by name or as the nearest to a point. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Three places are in 郑州市 中牟县, one in 济南市 and one in 北京市, so keyword results can be told
         * apart by city.
         */
        static final List<Address> PLACES = new ArrayList<>();

        static {
            add("城关镇政府", "河南省", "郑州市", "中牟县", 34.7186, 113.9762);
            add("官渡镇政府", "河南省", "郑州市", "中牟县", 34.7402, 114.0914);
            add("绿博园公园", "河南省", "郑州市", "中牟县", 34.7431, 113.8786);
            add("玫瑰镇政府", "山东省", "济南市", "平阴县", 36.2231, 116.4332);
            add("朝阳公园", "北京市", "北京市", "朝阳区", 39.9431, 116.4802);
        }

        private static void add(String name, String province, String city, String district, double lat, double lng) {
            // The address line joins province, city, district and name, e.g. 河南省郑州市中牟县绿博园公园, the
            // text the map test expects.
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(name);
            a.setAdminArea(province);
            a.setLocality(city);
            a.setSubLocality(district);
            a.setAddressLine(0, province + city + district + name);
            a.setLatitude(lat);
            a.setLongitude(lng);
            PLACES.add(a);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES) if (a.getFeatureName().contains(name) && found.size() < max) found.add(a);
            listener.onGeocode(found);
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES) if (Math.abs(a.getLatitude() - lat) < 0.01 && Math.abs(a.getLongitude() - lng) < 0.01) found.add(a);
            return found;
        }
    }

    /** The device's GPS fix: at the 城关镇 government, in 郑州市. */
    @Before
    public void locateDevice() {
        // These are the coordinates of 城关镇政府, so a reverse lookup from the fix names that place.
        locateDeviceAt(34.7186, 113.9762);
    }

    /**
     * A fresh device at the point: the app's preferences are this run's (PrefsHelper keeps the
     * first run's in a static), location is permitted and the last GPS fix is the point.
     */
    static void locateDeviceAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.initPrefs(app, "IntelligentFarmers");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stored as the GPS provider's last known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private AcceptableOrderSearchActivity openPicker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptableOrderSearchActivity.class);
        // The extras ask for the map and name the broadcast action the pick is sent back with, the
        // action pickedAddress checks.
        intent.putExtra("HasMap", true);
        intent.putExtra("backAction", "ACTION_CHOOSE_ADDRESS_BACK_2");
        AcceptableOrderSearchActivity picker = Robolectric.buildActivity(AcceptableOrderSearchActivity.class, intent).setup().get();
        // Waits for the start-up lookups: the city from the fix and the reverse-geocoded place
        // name.
        waitFor(() -> text(picker, R.id.choose_area).equals("郑州市") && text(picker, R.id.search_text).contains("城关镇政府"));
        return picker;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address the picker broadcast back to the screen that asked. */
    private AddressSearchOldRecordModel pickedAddress() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast counts; it must carry the requested action, and its "model"
        // extra is the pick.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("ACTION_CHOOSE_ADDRESS_BACK_2", last.getAction());
        return (AddressSearchOldRecordModel) last.getSerializableExtra("model");
    }

    /** Shows the row of the list and taps it. */
    private static void tapRow(ListView list, int position) {
        // Builds a fresh row view with no recycled view and clicks the row view itself, not the
        // list.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void typedKeywordListsPlacesOfTheCityAndThePickComesBackAsARecentPick() throws Exception {
        AcceptableOrderSearchActivity picker = openPicker();
        ((EditText) picker.findViewById(R.id.address_search_edit)).setText("镇政府");
        ListView results = (ListView) picker.findViewById(R.id.listview_search);
        // Of the three places matching "镇政府", two are in 郑州市.
        waitFor(() -> results.getAdapter().getCount() == 2);
        String shown = texts(results.getAdapter().getView(0, null, results)) + texts(results.getAdapter().getView(1, null, results));
        assertTrue(shown.contains("官渡镇政府"));
        assertFalse(shown.contains("玫瑰镇政府")); // 济南市, not the current city

        // Row 1 is 官渡镇政府; tapping it finishes the picker and broadcasts it.
        tapRow(results, 1);
        assertTrue(picker.isFinishing());
        assertEquals("官渡镇政府", pickedAddress().key);

        // A second picker lists that pick as its single recent record, with the coordinates and
        // area of the Geocoder entry as text.
        AcceptableOrderSearchActivity again = openPicker();
        ListView recent = (ListView) again.findViewById(R.id.listview);
        assertEquals(1, recent.getAdapter().getCount());
        tapRow(recent, 0);
        AddressSearchOldRecordModel picked = pickedAddress();
        assertEquals("官渡镇政府", picked.key);
        assertEquals("34.7402", picked.lat);
        assertEquals("郑州市", picked.city);
        assertEquals("中牟县", picked.district);
    }

    @Test
    public void movingTheMapPicksTheAddressAtItsCentre() throws Exception {
        AcceptableOrderSearchActivity picker = openPicker();
        AMap map = ((MapView) picker.findViewById(R.id.baidumap)).getMap();
        // Moving the camera onto 绿博园公园's coordinates makes the picker look up the new centre,
        // whose full address line then fills the search text.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.7431, 113.8786), 17));
        waitFor(() -> text(picker, R.id.search_text).equals("河南省郑州市中牟县绿博园公园"));

        // Confirming broadcasts the centre's address with its coordinates, province and district
        // as text.
        picker.findViewById(R.id.search_success).performClick();
        AddressSearchOldRecordModel picked = pickedAddress();
        assertEquals("河南省郑州市中牟县绿博园公园", picked.key);
        assertEquals("34.7431", picked.lat);
        assertEquals("113.8786", picked.lng);
        assertEquals("河南省", picked.province);
        assertEquals("中牟县", picked.district);
    }

    /** Picks the areas in turn in the area picker that the address picker opens, until it hands back the last. */
    private void chooseArea(AcceptableOrderSearchActivity picker, String... names) throws Exception {
        picker.findViewById(R.id.choose_area).performClick();
        // The area picker is built from the intent the address picker started.
        ArerChooseActivity areas = Robolectric.buildActivity(ArerChooseActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        ListView list = (ListView) areas.findViewById(R.id.list);
        for (String name : names) {
            // A one-element array because the lambda cannot assign a local; when several rows
            // contain the name, the last one wins, and the wait repeats the scan until such a row
            // has loaded.
            int[] at = {-1};
            waitFor(() -> {
                for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(list.getAdapter().getView(i, null, list)).contains(name)) at[0] = i;
                return at[0] >= 0;
            });
            tapRow(list, at[0]);
        }
        // Done once the address picker shows the last name picked as its area.
        waitFor(() -> text(picker, R.id.choose_area).equals(names[names.length - 1]));
    }

    @Test
    public void cityChosenInTheAreaPickerLimitsTheTips() throws Exception {
        AcceptableOrderSearchActivity picker = openPicker();
        ListView results = (ListView) picker.findViewById(R.id.listview_search);
        // Two steps, province then city; "政府" matches three places and only 玫瑰镇政府 is in 济南市.
        chooseArea(picker, "山东省", "济南市"); // a city inside a province
        ((EditText) picker.findViewById(R.id.address_search_edit)).setText("政府");
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertTrue(texts(results.getAdapter().getView(0, null, results)).contains("玫瑰镇政府"));

        // One step for a top-level city; "公园" matches two places and only 朝阳公园 is in 北京市.
        chooseArea(picker, "北京市"); // a city of the top level
        ((EditText) picker.findViewById(R.id.address_search_edit)).setText("公园");
        waitFor(() -> results.getAdapter().getCount() == 1 && texts(results.getAdapter().getView(0, null, results)).contains("朝阳公园"));
    }

    @Test
    public void addressOnAMapIsMarkedAtItsCoordinates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressInMapActivity.class);
        intent.putExtra("LOCATION_LAT", "34.7186");
        intent.putExtra("LOCATION_LNG", "113.9762");
        AddressInMapActivity shown = Robolectric.buildActivity(AddressInMapActivity.class, intent).setup().get();
        AMap map = ((MapView) shown.findViewById(R.id.baidumap)).getMap();
        // The expected point comes from LocationHelper.wgsToGcjLatLng, so both the marker and the
        // camera must sit on the converted point, not on the raw extras.
        LatLng expected = LocationHelper.wgsToGcjLatLng("34.7186", "113.9762");
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(expected.latitude, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(expected.longitude, map.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(expected.latitude, map.getCameraPosition().target.latitude, 1e-9);
        // The camera zoom must be exactly 17.
        assertEquals(17, map.getCameraPosition().zoom, 0);
    }
}
