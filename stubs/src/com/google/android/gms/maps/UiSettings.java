package com.google.android.gms.maps;

/**
 * Stand-in for the Maps UI settings (the map renderer does not run here): whether the
 * my-location button is shown.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
