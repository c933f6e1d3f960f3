// Stand-in for the AMap search SDK (a server): place suggestions from the platform's
// android.location.Geocoder where it can answer (kept to the query's city when asked), otherwise an
// empty list; code 1000 (success) either way. Places have no POI id (""). The answer goes to the
// listener on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Geocoder geocoder;
    private final InputtipsQuery query;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.geocoder = new Geocoder(context, Locale.CHINA);
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<Tip>();
                try {
                    geocoder.getFromLocationName(query.keyword, 10, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            for (Address a : addresses) {
                                if (query.cityLimit && query.city != null && !query.city.isEmpty() && !query.city.equals(a.getLocality())) {
                                    continue;
                                }
                                LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
                                String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                                tips.add(new Tip(name, a.getSubLocality(), a.getAddressLine(0), point, ""));
                            }
                        }
                    });
                } catch (Throwable e) {
                    // no geocoder: empty list
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
