/*
 * Runs on its own thread and calls exactly one of the callback's two methods, on that thread. A
 * last known location from LocationManagerResolver wins at once. Otherwise, when a location
 * permission is granted, it starts the resolver and blocks on a latch until the first update or
 * the 20 s timeout, then stops the resolver before reporting.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;
import jp.co.lorrara.networkconnectivity.lib.util.LocationData;
import jp.co.lorrara.networkconnectivity.lib.util.LocationManagerResolver;
import jp.co.lorrara.networkconnectivity.lib.util.LocationResolverListener;

/**
 * Gets one location fix for a logging run on its own thread: a recent last known location, else
 * the first update within LOCATION_TIMEOUT_MS. Without a fix the callback gets onNoGpsInfo.
 */
public final class LocationTask extends Thread {

    private static final long LOCATION_TIMEOUT_MS = 20000L;

    public interface LocationCallback {
        void onNoGpsInfo();

        void onLocationResult(LocationData location);
    }

    private Context context;
    private LocationCallback callback;

    public LocationTask(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocationManagerResolver resolver = new LocationManagerResolver(this.context);
        Location lastKnown = resolver.getLastKnownLocation();
        // This path returns before the permission check below.
        if (lastKnown != null) {
            this.callback.onLocationResult(new LocationData(lastKnown, false));
            return;
        }
        // Either fine or coarse permission is enough to request updates.
        if (!DeviceUtils.hasPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !DeviceUtils.hasPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            this.callback.onNoGpsInfo();
            return;
        }

        // A one-element array lets the anonymous listener hand its result out, since captured
        // locals must be effectively final.
        final LocationData[] result = new LocationData[1];
        final CountDownLatch latch = new CountDownLatch(1);
        resolver.setListener(new LocationResolverListener.LocationResultListener() {
            @Override
            public void onLocationResult(LocationData location) {
                result[0] = location;
                latch.countDown();
            }
        });
        // Mode 1 asks the best provider at high accuracy, mode 3 the network provider.
        resolver.start(DeviceUtils.isHighPrecisionLog(this.context) ? 1 : 3);
        try {
            // Returns early on the first update; an interrupt is swallowed and treated like a
            // timeout.
            latch.await(LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        // Stopped in every case, so updates end before the result is reported.
        resolver.stop();

        if (result[0] != null) {
            this.callback.onLocationResult(result[0]);
        } else {
            this.callback.onNoGpsInfo();
        }
    }
}
