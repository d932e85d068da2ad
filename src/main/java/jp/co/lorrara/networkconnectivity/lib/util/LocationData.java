/*
 * Plain snapshot of a platform Location with public fields. Optional readings stay null when the
 * source lacks them, so null means "not reported" and is distinct from zero. The no-argument
 * constructor gives an empty record, and the Location constructor copies whatever the platform
 * reports, leaving fields that need newer API levels null on older devices.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;

public final class LocationData {
	
	public double latitude;
	public double longitude;
	public long time;
	/**
	 * Double objects, not primitives, so a reading that was not reported stays null.
	 */
	public Double accuracy;
	public Double altitude;
	public Double bearing;
	public Double speed;
	public String provider;
	/**
	 * Neither constructor here sets this to anything but null.
	 */
	public Integer status;
	public boolean passive;
	public boolean mock;
	
	//追加項目 API26（Android 8）以降対応
	public Float bearingAccuracy;
	public Float speedAccuracy;
	public Float verticalAccuracy;
	
	public LocationData() {
		this.latitude = 0;
		this.longitude = 0;
		this.time = 0;
		this.accuracy = null;
		this.altitude = null;
		this.bearing = null;
		this.speed = null;
		this.provider = null;
		this.status = null;
		this.passive = false;
		this.mock = false;
		this.bearingAccuracy = null;
		this.speedAccuracy = null;
		this.verticalAccuracy = null;
	}

	//APi26以降の追加項目はdefaultNull
	@SuppressLint("NewApi")
	public LocationData(Location location, boolean passive) {
        // A null location leaves the Java defaults: coordinates and time 0, objects null, flags
        // false.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.time = location.getTime();
            if (location.hasAccuracy()) {
                // Going through String keeps the float's short decimal form: 12.3f becomes 12.3,
                // not the 12.300000190734863 that direct widening would give.
                this.accuracy = Double.valueOf(String.valueOf(location.getAccuracy()));
            }
            if (location.hasAltitude()) {
                this.altitude = location.getAltitude();
            }
            if (location.hasBearing()) {
                this.bearing = Double.valueOf(String.valueOf(location.getBearing()));
            }
            if (location.hasSpeed()) {
                this.speed = Double.valueOf(String.valueOf(location.getSpeed()));
            }
            this.provider = location.getProvider();
            this.passive = passive;
            this.status = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // isFromMockProvider exists from JELLY_BEAN_MR2 on; before that, mock stays false.
                this.mock = location.isFromMockProvider();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            	// These accuracy getters exist from O on, and each has* check leaves the field
            	// null when that reading is absent.
            	if (location.hasBearingAccuracy()) {
            		this.bearingAccuracy = location.getBearingAccuracyDegrees();
            	}
            	if (location.hasSpeedAccuracy()) {
            		this.speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
            	}
            	if (location.hasVerticalAccuracy()) {
            		this.verticalAccuracy = location.getVerticalAccuracyMeters();
            	}
            }
        }
	}
}
