package com.google.android.gms.maps;

/**
 * Stand-in for the Maps ready callback (the map renderer does not run here).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
