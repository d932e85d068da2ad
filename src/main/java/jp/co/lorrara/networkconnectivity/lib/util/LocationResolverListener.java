/*
 * Contract for a location source: set a result listener, start it with a mode, and stop it to
 * release it.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

public interface LocationResolverListener {

    public interface LocationResultListener {
        public void onLocationResult(LocationData location);
    }

    public void setListener(LocationResultListener listener);

    public void start(int locationMode);

    public void stop();
}
