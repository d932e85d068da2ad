package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps camera position (the map renderer does not run here): the point the
 * camera looks at and its zoom level.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
