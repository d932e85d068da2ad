/*
 * Defines the ActionLog table and converts between ActionLog objects and its rows.
 * getCreateTableSql builds the table and getCreateIndexSql builds its isSend index. fillValues
 * writes an ActionLog into ContentValues for a write, and fromCursor reads the current cursor row
 * back into a new ActionLog. The two converters must stay mirror images: each column they share is
 * written and read under the same name and in the same form, with dates as text through
 * DeviceUtils and byTrigger as 1 or 0.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;

/**
 * ActionLog table definition and conversion between ActionLog and its rows. The StayActionLog
 * table has the same layout.
 */
public final class ActionLogTable {

    /**
     * Also the table getCreateIndexSql targets, so renaming it moves both the table and the index.
     */
    public static final String TABLE_NAME = "ActionLog";

    /**
     * Uses TABLE_NAME; the overload that takes a name lets another table reuse the same columns.
     */
    public static final String getCreateTableSql() {
        return getCreateTableSql(TABLE_NAME);
    }

    /**
     * Holds every column the upgrade steps of DatabaseHelper add, so a new database matches an
     * upgraded one.
     */
    public static final String getCreateTableSql(String tableName) {
        // With on conflict replace on id, inserting a row whose id already exists replaces that
        // row, and autoincrement keeps SQLite from reusing ids of deleted rows. Columns from
        // networkMode to imei have no ActionLog field, so fillValues leaves them NULL and
        // fromCursor skips them.
        return "create table " + tableName + "("
                + "id integer primary key on conflict replace autoincrement,"
                + "isSend integer,"
                + "createAt text,"
                + "sessionId text,"
                + "applicationName text,"
                + "optInVersion text,"
                + "actionType integer,"
                + "status integer,"
                + "byTrigger integer,"
                + "errorCode text,"
                + "redirectUrl text,"
                + "responseTime integer,"
                + "networkType integer,"
                + "connectionType integer,"
                + "rsrp integer,"
                + "rsrq integer,"
                + "cellId text,"
                + "operator text,"
                + "deviceIdleMode integer,"
                + "powerSaveMode integer,"
                + "latitude double,"
                + "longitude double,"
                + "accuracy double,"
                + "altitude double,"
                + "bearing double,"
                + "speed double,"
                + "provider text,"
                + "locationAt text,"
                + "locationStatus integer,"
                + "bearingAccuracy double,"
                + "speedAccuracy double,"
                + "activityType integer,"
                + "activityConfidence integer,"
                + "activityDate text,"
                + "pressureValue double,"
                + "pressureAccuracy integer,"
                + "pressureDateAt text,"
                + "networkMode integer,"
                + "whiteListMode integer,"
                + "speedStartAt text,"
                + "speedValue double,"
                + "speedSize integer,"
                + "speedStatus integer,"
                + "speedTime integer,"
                + "speedParameterKey integer,"
                + "speedErrorCode text,"
                + "speedEndAt text,"
                + "speedJitter double,"
                + "speedRtt double,"
                + "speedPacketLossRate double,"
                + "speedRunTime double,"
                + "speedPhase double,"
                + "speedApiVer text,"
                + "mobileDownBytes integer,"
                + "mobileUpBytes integer,"
                + "wifiDownBytes integer,"
                + "wifiUpBytes integer,"
                + "imei text"
                + ")";
    }

    /**
     * Covers isSend so that queries filtering on it, such as for rows still at 0, can avoid a full
     * table scan. It always targets TABLE_NAME, not a name passed to getCreateTableSql.
     */
    public static final String getCreateIndexSql() {
        return "create index ActionLogIsSendIndex on " + TABLE_NAME + "(isSend)";
    }

    /**
     * The caller positions the cursor on a row first; each value is requested by column name
     * through CursorReader.
     */
    public static ActionLog fromCursor(Cursor cursor) {
        ActionLog log = new ActionLog();
        // id is read here but never written by fillValues, so this is how an ActionLog gets its
        // database id.
        log.id = CursorReader.getInteger(cursor, "id");
        log.isSend = CursorReader.getInteger(cursor, "isSend");
        // Dates come back through DeviceUtils.parseDate from the text that fillValues wrote with
        // formatDate, so the two formats must match.
        log.createAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "createAt"));
        log.sessionId = CursorReader.getString(cursor, "sessionId");
        log.applicationName = CursorReader.getString(cursor, "applicationName");
        log.optInVersion = CursorReader.getString(cursor, "optInVersion");
        log.actionType = CursorReader.getInteger(cursor, "actionType");
        log.status = CursorReader.getInteger(cursor, "status");
        Integer byTrigger = CursorReader.getInteger(cursor, "byTrigger");
        // Null stays null, 1 gives true, and any other value, such as 0, gives false.
        log.byTrigger = byTrigger == null ? null : byTrigger == 1;
        log.errorCode = CursorReader.getString(cursor, "errorCode");
        log.redirectUrl = CursorReader.getString(cursor, "redirectUrl");
        log.responseTime = CursorReader.getInteger(cursor, "responseTime");
        log.networkType = CursorReader.getInteger(cursor, "networkType");
        log.connectionType = CursorReader.getInteger(cursor, "connectionType");
        log.rsrp = CursorReader.getInteger(cursor, "rsrp");
        log.rsrq = CursorReader.getInteger(cursor, "rsrq");
        log.cellId = CursorReader.getString(cursor, "cellId");
        log.operator = CursorReader.getString(cursor, "operator");
        log.deviceIdleMode = CursorReader.getInteger(cursor, "deviceIdleMode");
        log.powerSaveMode = CursorReader.getInteger(cursor, "powerSaveMode");
        log.latitude = CursorReader.getDouble(cursor, "latitude");
        log.longitude = CursorReader.getDouble(cursor, "longitude");
        log.accuracy = CursorReader.getDouble(cursor, "accuracy");
        log.altitude = CursorReader.getDouble(cursor, "altitude");
        log.bearing = CursorReader.getDouble(cursor, "bearing");
        log.speed = CursorReader.getDouble(cursor, "speed");
        log.provider = CursorReader.getString(cursor, "provider");
        // locationAt, activityDate and pressureDateAt follow the same text-to-Date path as
        // createAt.
        log.locationAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "locationAt"));
        log.locationStatus = CursorReader.getInteger(cursor, "locationStatus");
        log.bearingAccuracy = CursorReader.getDouble(cursor, "bearingAccuracy");
        log.speedAccuracy = CursorReader.getDouble(cursor, "speedAccuracy");
        log.activityType = CursorReader.getInteger(cursor, "activityType");
        log.activityConfidence = CursorReader.getInteger(cursor, "activityConfidence");
        log.activityDate = DeviceUtils.parseDate(CursorReader.getString(cursor, "activityDate"));
        log.pressureValue = CursorReader.getDouble(cursor, "pressureValue");
        log.pressureAccuracy = CursorReader.getInteger(cursor, "pressureAccuracy");
        log.pressureDateAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "pressureDateAt"));
        return log;
    }

    /**
     * No id is put, so the database assigns one on insert. A null field is stored as SQL NULL.
     */
    public static void fillValues(ContentValues cv, ActionLog log) {
        // The keys must match the column names in getCreateTableSql exactly, or SQLite rejects the
        // write with an unknown column.
        cv.put("isSend", log.isSend);
        cv.put("createAt", DeviceUtils.formatDate(log.createAt));
        cv.put("sessionId", log.sessionId);
        cv.put("applicationName", log.applicationName);
        cv.put("optInVersion", log.optInVersion);
        cv.put("actionType", log.actionType);
        cv.put("status", log.status);
        // Mirror of the read in fromCursor: true is stored as 1, false as 0 and null as NULL.
        cv.put("byTrigger", log.byTrigger == null ? null : (log.byTrigger ? 1 : 0));
        cv.put("errorCode", log.errorCode);
        cv.put("redirectUrl", log.redirectUrl);
        cv.put("responseTime", log.responseTime);
        cv.put("networkType", log.networkType);
        cv.put("connectionType", log.connectionType);
        cv.put("rsrp", log.rsrp);
        cv.put("rsrq", log.rsrq);
        cv.put("cellId", log.cellId);
        cv.put("operator", log.operator);
        cv.put("deviceIdleMode", log.deviceIdleMode);
        cv.put("powerSaveMode", log.powerSaveMode);
        // The Double fields go to columns declared double, which SQLite stores with REAL affinity.
        cv.put("latitude", log.latitude);
        cv.put("longitude", log.longitude);
        cv.put("accuracy", log.accuracy);
        cv.put("altitude", log.altitude);
        cv.put("bearing", log.bearing);
        cv.put("speed", log.speed);
        cv.put("provider", log.provider);
        cv.put("locationAt", DeviceUtils.formatDate(log.locationAt));
        cv.put("locationStatus", log.locationStatus);
        cv.put("bearingAccuracy", log.bearingAccuracy);
        cv.put("speedAccuracy", log.speedAccuracy);
        cv.put("activityType", log.activityType);
        cv.put("activityConfidence", log.activityConfidence);
        cv.put("activityDate", DeviceUtils.formatDate(log.activityDate));
        cv.put("pressureValue", log.pressureValue);
        cv.put("pressureAccuracy", log.pressureAccuracy);
        cv.put("pressureDateAt", DeviceUtils.formatDate(log.pressureDateAt));
    }
}
