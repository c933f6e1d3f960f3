// Stand-in for the AMap SDK (a renderer): a marker kept in its map's marker list (nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    LatLng position;
    BitmapDescriptor icon;

    /** Made by AMap.addMarker, which passes its own marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        owner.remove(this);
    }
}
