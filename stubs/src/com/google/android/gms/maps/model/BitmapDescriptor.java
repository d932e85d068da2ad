package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for a Maps marker image (the map renderer does not run here): either a bitmap or the
 * hue of the default marker.
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
