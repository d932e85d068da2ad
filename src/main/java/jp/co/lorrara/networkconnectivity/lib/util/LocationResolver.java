/*
 * Supplies location fixes to a LocationResultListener. It uses the Google Play services fused
 * provider when that is available, and the platform LocationManager otherwise or when the fused
 * client fails. start chooses the path; on the fused path, connect leads to onConnected, which
 * registers the shared LocationUpdateHandler, and onConnectionFailed falls back to platform
 * providers. With the activity-recognition permission, activity updates are also sent as
 * broadcasts to AlarmReceiver. locationListener and googleApiClient together record which
 * registrations exist, and stop uses them to undo exactly those.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver;

public final class LocationResolver implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
                                        ResultCallback, LocationResolverListener {
    private static final String TAG = "LocationResolver";

    private Context context = null;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationManager locationManager;
    /**
     * Latest fix, rebuilt on each update before it is passed to the result listener.
     */
    private LocationData lastLocation;

    /**
     * 1 asks for high accuracy and 3 for the network provider; any other value tries all platform
     * providers, or balanced power on the fused path.
     */
    private int locationMode;
    /**
     * Non-null while updates are registered on either path; startLocationManager and stop decide
     * from this whether anything is registered.
     */
    private LocationUpdateHandler locationListener;
    private LocationResultListener resultListener;

    public LocationResolver(Context context) {
        this.context = context;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call, so the
     * removal in stop matches the request made in onConnected.
     */
    private PendingIntent getActivityPendingIntent() {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("ACTION_NOTIFICATION_LIFELOG_ACTIVITY_ALARM");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("NewApi")
    private void startLocationManager() {
        // Registers only when no listener exists yet, so a repeated call, or a call after
        // onConnected's fused request succeeded, adds nothing.
        if (locationListener == null) {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            locationListener = new LocationUpdateHandler();
            List<String> providers = new ArrayList<String>();
            // Mode 1 takes the best enabled provider for high accuracy and mode 3 the network
            // provider; other modes leave the list empty, so every provider is tried.
            if (locationMode == 1) {
                Criteria criteria = new Criteria();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
                	criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
                }else{
                	criteria.setAccuracy(Criteria.ACCURACY_FINE);
                }
                // getBestProvider may return null; that entry keeps the list non-empty and is
                // skipped in the loop below.
                String bestProvider = locationManager.getBestProvider(criteria, true);
                providers.add(bestProvider);
            } else if (locationMode == 3) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
            if (providers.isEmpty()) {
                providers = locationManager.getAllProviders();
            }
            // Passing the main Looper delivers callbacks on the main thread, whichever thread
            // called start.
            Looper looper = Looper.getMainLooper();
            try{
	            // Both coarse and fine permissions must be granted; each provider must also exist
	            // and be enabled, and it then reports every fix with zero minimum time and
	            // distance.
	            if (DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) &&
	            		DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
					for (String provider : providers) {
						if (provider != null && locationManager.getAllProviders().contains(provider) &&
				                                 locationManager.isProviderEnabled(provider)) {
							locationManager.requestLocationUpdates(provider, 0, 0, locationListener, looper);
						}
					}
	            }
            }catch(Exception e){
            	DebugLog.logError(context, TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void stop() {
        // Activity updates are removed under the same connected and permission conditions under
        // which onConnected requested them.
        if (googleApiClient != null && googleApiClient.isConnected() && DeviceUtils.hasPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")) {
            ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(googleApiClient, getActivityPendingIntent()).setResultCallback(LocationResolver.this);
        }
        // Stopped before onConnected: the pending connection is dropped, so onConnected never
        // registers updates that nothing removes.
        if (locationListener == null && googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        // A set listener means updates were registered, and either path may hold them, so both the
        // platform and the fused registrations are removed.
        if (locationListener != null) {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            if(googleApiClient != null){
	            try{
	                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
	                googleApiClient.disconnect();
	            }catch(Exception e){
	            	DebugLog.logDebug(context, TAG, e.getMessage());
	            }
	            // Cleared even when removal throws, so the next start builds a fresh client.
	            googleApiClient = null;
	            DebugLog.logDebug(context, TAG, "unbind locationClient");
            }
            locationListener = null;
            // The result listener is dropped as well, so setListener must be called again after
            // stop.
            resultListener = null;
        }
    }

    @Override
    public void start(int locationMode) {
        this.locationMode = locationMode;
        // Without usable Play services the platform LocationManager starts at once; otherwise the
        // fused path begins only when connect reports back.
        boolean isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        if (!isAvailable) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            startLocationManager();
            DebugLog.logDebug(context, TAG, "bind locationManager");
        } else {
            try{
	            // The ActivityRecognition API is added only with this permission, the same check
	            // made before requesting or removing activity updates.
	            if (DeviceUtils.hasPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")) {
	                googleApiClient = new GoogleApiClient.Builder(context)
	                        .addApi(LocationServices.API)
	                        .addApi(ActivityRecognition.API)
	                        .addConnectionCallbacks(this)
	                        .addOnConnectionFailedListener(this)
	                        .build();
	            } else {
	                googleApiClient = new GoogleApiClient.Builder(context)
	                        .addApi(LocationServices.API)
	                        .addConnectionCallbacks(this)
	                        .addOnConnectionFailedListener(this)
	                        .build();
	            }
	            googleApiClient.connect();
            }catch(Exception e){
            	DebugLog.logError(context, TAG, e.getMessage(), e);
            }
            DebugLog.logDebug(context, TAG, "bind locationClient");
        }
    }

    @Override
    public void setListener(LocationResultListener listener) {
        resultListener = listener;
    }

    @Override
	public void onConnected(Bundle connectionHint) {
		// Skips registration when onConnected repeats or stop has already cleared the client.
		if(locationListener == null && googleApiClient!= null){
			try{
				locationListener = new LocationUpdateHandler();
				locationRequest = LocationRequest.create();
				// Fused updates come every 1000 ms; mode 1 maps to high accuracy and every other
				// mode to balanced power.
				int priority = locationMode == 1
				        ? LocationRequest.PRIORITY_HIGH_ACCURACY
				        : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
				locationRequest.setInterval(1000);
				locationRequest.setPriority(priority);
				LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
			}catch(SecurityException e){
			    DebugLog.logDebug(context, TAG, e.getMessage());
			    googleApiClient = null;
			    locationListener = null;
			}catch(Exception e){
				DebugLog.logDebug(context, TAG, e.getMessage());
			    googleApiClient = null;
			    locationListener = null;
			}
		}
		if(googleApiClient == null){
	        startLocationManager();
		}
        if (googleApiClient != null) {
        	startLocationManager();
            if (googleApiClient != null && googleApiClient.isConnected() && DeviceUtils.hasPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")) {
                // Activity-recognition results arrive every 1000 ms as broadcasts to AlarmReceiver
                // through the shared PendingIntent.
                ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(googleApiClient, 1000, getActivityPendingIntent()).setResultCallback(LocationResolver.this);
            }
        }
	}

    @Override
	public void onConnectionSuspended(int i) {
	}

    @Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Clearing the client and the listener lets startLocationManager register platform
		// providers, and makes later fixes carry the non-fused flag.
		googleApiClient = null;
		locationListener = null;
		startLocationManager();
	}

    @Override
    public void onResult(Result result) {
        Status status = (Status) result;
        status.isSuccess();
    }

    /**
     * Implements both the platform and the Play services listener interfaces, so one instance
     * serves either path and stop can remove it from both.
     */
    private final class LocationUpdateHandler implements LocationListener, GpsStatus.NmeaListener,
            com.google.android.gms.location.LocationListener {
        private int satelliteCount = 0;
        @Override
        public void onLocationChanged(Location location) {
        	try{
        		// The flag is true while a fused client exists and false on the platform-only path
        		// or after a fallback.
        		if (googleApiClient != null) {
        			lastLocation = new LocationData(location, true);
        		} else {
        	    	lastLocation = new LocationData(location, false);
        		}
    			if (resultListener != null) {
    				resultListener.onLocationResult(lastLocation);
    			}
        	}catch(Exception e){
        		DebugLog.logDebug(context, TAG, e.getMessage());
        	}
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String providerName) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
		public void onNmeaReceived(long timestamp, String nmea) {
        	// Only GGA sentences with at least 15 comma-separated fields are read; a fix quality
        	// above 0 makes the next field the satellite count, so quality "1" with "08" stores 8.
        	String[] tmpArray = nmea.split(",");
			if ( tmpArray.length == 0 ){
				return;
			} else {
				if( tmpArray[0].equals("$GPGGA")) {
					if ( tmpArray.length < 15){
						return;
					} else {
						// GGA: 6番目が測位品質、7番目が使用衛星数
						if (  Integer.valueOf(tmpArray[6]) > 0) {
							this.satelliteCount = Integer.valueOf(tmpArray[7]);
						}
					}
				}
			}
		}
    }
}
