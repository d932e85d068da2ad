/*
 * Takes one barometric pressure reading and exposes it in public fields that callers read
 * directly.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Date;

/**
 * 気圧センサの処理
 *
 */
public final class SensorResolver implements SensorEventListener {
    public Context context = null;
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    /**
     * Null until the first reading arrives; accuracy and lastTimestamp are set together with it.
     */
    public Float lastValue = null;
    public Integer accuracy = null;
    public Date lastTimestamp = null;

    public void stopListening() {
        try {
        	sensorManager.unregisterListener(this);
        } catch (Exception e) {
        	DebugLog.logError(context, "SensorResolver", "SensorUnBindError:", e);
        }
        DebugLog.logDebug(context, "SensorResolver", "sensor unbind");
    }

    @Override
    public void onAccuracyChanged (Sensor s, int accuracy) {}

    @Override
    public void onSensorChanged (SensorEvent event) {
        // Only a pressure event from the stored sensor is accepted; it fills the value, accuracy
        // and time, then unregisters, so each registration yields a single reading.
        if(event.sensor == sensor && event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            lastValue = event.values[0];
            this.accuracy = Integer.valueOf(event.accuracy);
            lastTimestamp = new Date();
            stopListening();
        }
    }

}
