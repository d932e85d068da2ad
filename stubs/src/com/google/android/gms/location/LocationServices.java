package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services location (Play services do not run here): fused location is handed on
 * to Android's LocationManager. High accuracy requests listen to the GPS and network providers,
 * other requests to the network provider only; fixes arrive on the main thread.
 */
public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

        @Override
        public synchronized PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            LocationManager locationManager = locationManager(client);
            removeUpdates(locationManager, listener);
            android.location.LocationListener platformListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    listener.onLocationChanged(location);
                }
            };
            String[] providers = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                    // Fixes always come on the main looper; the real API delivers on the looper of
                    // the thread that requested them.
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0, platformListener, Looper.getMainLooper());
                }
            }
            registered.put(listener, platformListener);
            // Success is reported even when no provider was enabled, so no fix may ever arrive.
            return new PendingResult<>(new Status(true));
        }

        @Override
        public synchronized PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return new PendingResult<>(new Status(removeUpdates(locationManager(client), listener)));
        }

        private boolean removeUpdates(LocationManager locationManager, LocationListener listener) {
            android.location.LocationListener platformListener = registered.remove(listener);
            if (platformListener != null) {
                locationManager.removeUpdates(platformListener);
            }
            return platformListener != null;
        }

        private LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
