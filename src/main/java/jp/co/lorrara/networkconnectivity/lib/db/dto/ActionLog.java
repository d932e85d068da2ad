/*
 * Data object for one measurement record, filled either by the full constructor from live readers
 * or field by field by ActionLogTable.fromCursor. The constructor copies values from the
 * preference store, the action context and each optional reader. A null reader, or a sensor with
 * no last value, leaves its group of fields null. Boxed types let every field stay null, which
 * ActionLogTable.fillValues stores as SQL NULL.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.Context;

import java.util.Date;

import jp.co.lorrara.networkconnectivity.lib.measure.LogSettings;
import jp.co.lorrara.networkconnectivity.lib.testing.ActionContext;
import jp.co.lorrara.networkconnectivity.lib.util.ActivityResolver;
import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;
import jp.co.lorrara.networkconnectivity.lib.util.LocationData;
import jp.co.lorrara.networkconnectivity.lib.util.NetworkSnapshot;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.SensorResolver;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;

/**
 * One measurement record. Its declared fields are the row of ActionLogTable and the JSON the
 * uploader sends; null and Integer.MAX_VALUE (not reported) are left out of the JSON.
 */
public final class ActionLog {

    /**
     * Null until ActionLogTable.fromCursor sets it; fillValues never writes it, so the database
     * assigns it.
     */
    public Integer id;
    /** 0 until the row has been sent. */
    public Integer isSend;
    /**
     * Stored as text through DeviceUtils.formatDate and read back through parseDate, as are the
     * other Date fields.
     */
    public Date createAt;
    public String sessionId;
    public String applicationName;
    public String optInVersion;
    /** Log type of the run. */
    public Integer actionType;
    /** Connectivity status derived from the probe (see ActionLogSender). */
    public Integer status;
    /**
     * Kept as 1 or 0 in the table.
     */
    public Boolean byTrigger;

    public String errorCode;
    public String redirectUrl;
    public Integer responseTime;

    public Integer networkType;
    public Integer connectionType;
    public Integer rsrp;
    public Integer rsrq;
    public String cellId;
    public String operator;
    public Integer deviceIdleMode;
    public Integer powerSaveMode;

    public Double latitude;
    public Double longitude;
    public Double accuracy;
    public Double altitude;
    public Double bearing;
    public Double speed;
    public String provider;
    public Date locationAt;
    public Integer locationStatus;
    public Double bearingAccuracy;
    public Double speedAccuracy;

    public Integer activityType;
    public Integer activityConfidence;
    public Date activityDate;

    public Double pressureValue;
    public Integer pressureAccuracy;
    public Date pressureDateAt;

    /**
     * Leaves every field null for ActionLogTable.fromCursor to fill.
     */
    public ActionLog() {
    }

    /**
     * settings is taken for measurements that carry their own settings; none of its values is
     * recorded here.
     */
    public ActionLog(Context context, SignalStrengthResolver signalStrengthResolver,
            SensorResolver sensorResolver, LocationData locationData, ActionContext actionContext,
            NetworkSnapshot networkSnapshot, ActivityResolver activityResolver, LogSettings settings,
            int status, int actionType, boolean byTrigger) {
        PreferenceStore store = new PreferenceStore(context);
        this.isSend = 0;
        // The record time is when the constructor runs; locationAt, activityDate and
        // pressureDateAt come from the readers instead.
        this.createAt = new Date();
        this.sessionId = DeviceUtils.getSessionId(context);
        this.applicationName = store.getString("pref_application_name", null);
        this.optInVersion = store.getString("pref_key_optin_version", null);
        this.actionType = actionType;
        this.status = status;
        this.byTrigger = byTrigger;

        // actionContext and its responseInfo are read with no null check, so both must be present.
        this.errorCode = actionContext.responseInfo.errorCode;
        this.redirectUrl = actionContext.responseInfo.redirectUrl;
        this.responseTime = actionContext.responseInfo.responseTime;

        // A null snapshot leaves the network fields null; operator comes from
        // signalStrengthResolver and is checked on its own.
        if (networkSnapshot != null) {
            this.networkType = networkSnapshot.networkType;
            this.connectionType = networkSnapshot.connectionType;
            this.rsrp = networkSnapshot.rsrp;
            this.rsrq = networkSnapshot.rsrq;
            this.cellId = networkSnapshot.cellIdString;
            this.deviceIdleMode = networkSnapshot.deviceIdleMode;
            this.powerSaveMode = networkSnapshot.powerSaveMode;
        }
        if (signalStrengthResolver != null) {
            this.operator = signalStrengthResolver.getOperatorPlmn();
        }

        if (locationData != null) {
            this.latitude = locationData.latitude;
            this.longitude = locationData.longitude;
            this.accuracy = locationData.accuracy;
            this.altitude = locationData.altitude;
            this.bearing = locationData.bearing;
            this.speed = locationData.speed;
            this.provider = locationData.provider;
            // locationData.time is taken as milliseconds since the epoch, which is how the
            // Date(long) constructor reads it.
            this.locationAt = new Date(locationData.time);
            this.locationStatus = locationData.status;
            // Converted to Double through doubleValue; a null accuracy stays null rather than
            // becoming 0.
            this.bearingAccuracy = locationData.bearingAccuracy == null ? null : locationData.bearingAccuracy.doubleValue();
            this.speedAccuracy = locationData.speedAccuracy == null ? null : locationData.speedAccuracy.doubleValue();
        }

        if (activityResolver != null) {
            this.activityType = activityResolver.activityType;
            this.activityConfidence = activityResolver.confidence;
            this.activityDate = activityResolver.lastUpdate;
        }

        // The pressure fields are set only together: without a last value, accuracy and time stay
        // null even when a resolver exists.
        if (sensorResolver != null && sensorResolver.lastValue != null) {
            this.pressureValue = sensorResolver.lastValue.doubleValue();
            this.pressureAccuracy = sensorResolver.accuracy;
            this.pressureDateAt = sensorResolver.lastTimestamp;
        }
    }
}
