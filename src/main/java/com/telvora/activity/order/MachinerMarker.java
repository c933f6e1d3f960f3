/*
 * Keeps one machine's map marker in step with the visible map area: showMarker adds the marker
 * while the position is on screen and clears it when the position is off screen. A red pin is
 * shown first, and the machine's own icon is fetched by URL and swapped in once icon is set.
 * iconApplied makes setIcon run once per marker. clearMarker resets the marker, icon and flag
 * together, so a marker that is added again fetches its icon again.
 */
package com.telvora.activity.order;

import app.http.ApiRequest;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MachinerModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

public class MachinerMarker {
	public Marker marker;
	public MachinerModel machiner;
	public BitmapDescriptor icon;
	public boolean iconApplied = false;
	public LatLng position;
	
	/**
	 * When no marker exists this does nothing, so icon and iconApplied keep their values.
	 */
	public void clearMarker() {
		if (marker != null) {
			marker.remove();
			marker = null;
			icon = null;
			this.iconApplied = false;
		}
	}
	
	public void showMarker(AMap map, MapView mapView) {
   		try {
      		CommonUtils.logMessage("mapMove----" + position.toString() + "  " + (icon != null));
      		if (LocationHelper.isOnScreen(position, map, mapView)) {
      			// show marker
      			if (marker == null) {
      				MarkerOptions opt = new MarkerOptions()
      						.position(position)
      						.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_red))
    		       	      	.title("")
    		       	      	.anchor(0.5f, 0.5f);
      				marker = map.addMarker(opt);
      			}
      			if (icon != null) {
      				if (!this.iconApplied) {
      					// apply icon loaded earlier
      					this.iconApplied = true;
	      				marker.setIcon(icon);
      				}
      			} else {
      				// icon not loaded yet, load it
   					String url = ApiRequest.SERVER + machiner.deviceTypeModel.mapImage;
   					// While icon is still null, every on-screen call starts another load.
   					loadIcon(url);
      			}
      		} else {
      			clearMarker();
      		}
     	} catch (Throwable e) {
     		e.printStackTrace();
     	}
	}
	
	public void loadIcon(String location) {
	    CommonUtils.logMessage(location);
	    ImageLoader.getInstance().loadImage(location, new MarkerIconLoadingListener(this, location));
	}
}
