// Stand-in for the AMap search SDK (a server): answers from the platform's android.location.Geocoder
// where it can, otherwise with an empty result; code 1000 (success) either way. The answer goes to
// the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's city does not narrow this search, whereas the AMap service looks the address up
     * within that city.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
                try {
                    geocoder.getFromLocationName(query.locationName, 10, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            for (Address a : addresses) {
                                if (a.hasLatitude() && a.hasLongitude()) {
                                    found.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    // no geocoder: empty result
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(found), 1000);
                }
            }
        });
    }

    /**
     * The query's radius and coordinate type go unused here, whereas the AMap service searches
     * within the radius and converts GPS coordinates when the type asks for it.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = null;
                try {
                    List<Address> found = geocoder.getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        address = new RegeocodeAddress(a.getAddressLine(0), a.getAdminArea(), a.getLocality(), a.getSubLocality());
                    }
                } catch (Throwable e) {
                    // no geocoder: empty result
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
                }
            }
        });
    }
}
