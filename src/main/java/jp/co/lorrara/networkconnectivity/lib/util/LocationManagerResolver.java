/*
 * Location source built on the platform LocationManager. start registers one update listener on
 * providers chosen by priority; each fix is wrapped as LocationData, stored in lastLocation and
 * passed to the callback set through setListener. stop unregisters and clears both the listener
 * and the callback, so setListener must be called again after a restart. getLastKnownLocation is
 * separate: a one-shot read of cached fixes that accepts only recent, accurate ones. Updates are
 * delivered on the main looper.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationManagerResolver implements LocationResolverListener {

	private LocationManager locationManager;
	Context context;
    /**
     * 1 selects the best enabled high-accuracy provider, 3 selects the network provider, and any
     * other value uses every provider.
     */
    private int priority;
    private LocationUpdateListener listener;
    LocationResultListener callback;
    
    /**
     * The most recent fix, overwritten on each update; stop does not clear it.
     */
    LocationData lastLocation;
    
    public LocationManagerResolver(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
	}

	@Override
    public final void stop() {
        // Does nothing if start has not registered a listener.
        if (listener != null) {
        	DebugLog.logDebug(context, "LocationManagerResolver", "unbindLocation");
            this.locationManager.removeUpdates(listener);
            listener = null;
            callback = null;
        }
    }

    @Override
    public final void start(int priority) {
    	this.priority = priority;
		DebugLog.logDebug(context, "LocationManagerResolver", "bindLocation");
        // Calling start again while running only updates priority; providers are not registered
        // again.
        if (listener == null) {
            listener = new LocationUpdateListener();
            
            List<String> providerList = new ArrayList<String>();
            String bestMatchProvider = null;
            if (this.priority == 1) {
                Criteria criteria = new Criteria();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
                } else {
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                }
                // getBestProvider with enabledOnly set to true can return null; the loop below
                // skips null entries.
                bestMatchProvider = this.locationManager.getBestProvider(criteria, true);
                providerList.add(bestMatchProvider);

            } else if (this.priority == 3) {
                bestMatchProvider = LocationManager.NETWORK_PROVIDER;
                providerList.add(bestMatchProvider);
            }

            if (providerList.isEmpty()) {
                providerList = this.locationManager.getAllProviders();
            }

            // Callbacks are posted to the main thread whichever thread calls start.
            Looper looper = Looper.getMainLooper();
			try {
				boolean hasCoase = DeviceUtils.hasPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
				boolean hasFine = DeviceUtils.hasPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION);

				// パーミッションがGRANTEDの場合のみ位置情報の起動を行う
				if (hasCoase || hasFine) {
					for (String provider : providerList) {
						// Each provider must exist and be enabled at this moment; a provider that
						// is disabled now is not registered later, because onProviderEnabled is
						// empty.
						if (provider != null
								&& this.locationManager.getAllProviders()
								.contains(provider)
								&& this.locationManager
								.isProviderEnabled(provider)) {
							// One provider refused (GPS with coarse permission only) leaves the
							// others registered.
							try {
								// A minimum time of 0 and a minimum distance of 0 ask for every
								// fix the provider produces.
								this.locationManager.requestLocationUpdates(provider,
										0L, 0.0f, listener, looper);
							} catch (SecurityException e) {
								DebugLog.logError(this.context, "LocationManagerResolver", e.getMessage(), e);
							}

						}
					}
				}
			} catch (Exception e) {
				DebugLog.logError(this.context, "LocationManagerResolver", e.getMessage(), e);
			}
		}
    }
    

    @Override
    public final void setListener(LocationResultListener listener) {
    	this.callback = listener;
    }
    
    private final class LocationUpdateListener implements LocationListener {

        @Override
        public final void onLocationChanged(Location location) {

            try {
	            // Exceptions from wrapping the fix or from the callback are caught and logged, so
	            // they do not propagate into the platform's dispatch.
	            lastLocation = new LocationData(location, false);
	            if (callback != null) {
	                callback.onLocationResult(lastLocation);
	            }
			} catch (Exception e) {
				DebugLog.logDebug(context, "LocationManagerResolver", e.getMessage());
			}
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public final void onProviderEnabled(String provider) {

        }

        @Override
        public final void onProviderDisabled(String provider) {

        }
    }
    
	/**
	 * Uses the GPS cached fix if it is at most 60 seconds old, otherwise the network provider's
	 * cached fix. The result is null if that fix is older than 60 seconds or its accuracy is worse
	 * than 100 metres. For example, a 90-second-old GPS fix leads to the network fix, and a
	 * 20-second-old network fix with 30 m accuracy is returned.
	 */
	public final Location getLastKnownLocation() {
		boolean hasFine = DeviceUtils.hasPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION);
    	boolean hasCoase = DeviceUtils.hasPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION);

		// パーミッションがGRANTEDでなければ位置情報は取得しない
		if (!hasFine && !hasCoase) {
			return null;
		}

        Location location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        long diffTime = 0L;
        if (location != null) {
            diffTime = (System.currentTimeMillis() - location.getTime());
        }
        // The network result replaces the GPS fix even when it is null, so a stale GPS fix is
        // never returned.
        if (location == null || diffTime > 60 * 1000) {
            location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
    		DebugLog.logDebug(this.context, "LocationManagerResolver", "Provider:" + location.getProvider());
            DebugLog.logDebug(this.context, "LocationManagerResolver", "Accuracy:" + String.valueOf(location.getAccuracy()));
            DebugLog.logDebug(this.context, "LocationManagerResolver", "UpdateAt:" + DeviceUtils.formatTimestamp(location.getTime()));

            long diffTime2 = System.currentTimeMillis() - location.getTime();
            DebugLog.logDebug(this.context, "LocationManagerResolver", "DiffTime:" + String.valueOf(diffTime2));

        	// Location.getAccuracy returns 0 when no accuracy is recorded, so such a fix passes
        	// the 100-metre test.
        	if (diffTime2 > 60000L || location.getAccuracy() > 100) {
        		DebugLog.logDebug(this.context, "LocationManagerResolver", "Location:Expired & Lower Accuracy");
                location = null;
            }
        }else{
    		DebugLog.logDebug(this.context, "LocationManagerResolver", "Location:null");
        }

        return location;
    }


}
