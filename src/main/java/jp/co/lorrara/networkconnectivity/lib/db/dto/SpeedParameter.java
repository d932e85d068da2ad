/*
 * Holds one SpeedParameter row, the per-country settings that SpeedParameterDao looks up by
 * country code. It is built from a cursor positioned on that row.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

public final class SpeedParameter {
    public static final String TABLE_NAME = "SpeedParameter";
    /**
     * Passed as the projection to the query in SpeedParameterDao, so every name the constructor
     * reads is one that query selects.
     */
    public static final String[] columns = {
        "countryCode",
        "downParameterType",
        "upParameterType",
        "destNECAddress",
        "destNDSAddress",
        "speedCnt",
        "foregroundSpeedCnt",
        "interval",
        "morningSpeedCnt",
        "middleSpeedHour",
        "afternoonSpeedCnt",
    };
    /**
     * Only the two parameter types and destNDSAddress are public; the remaining fields are private
     * and have no accessor in this class.
     */
    private String countryCode;
    public int downParameterType;
    public int upParameterType;
    private String destNECAddress;
    public String destNDSAddress;
    private int speedCnt;
    private int foregroundSpeedCnt;
    private int interval;
    private int morningSpeedCnt;
    private int middleSpeedHour;
    private int afternoonSpeedCnt;
    
    /**
     * Constructor
     */
    public SpeedParameter() {

    }
    
    /**
     * constructor
     * SpeedParameter construct from cursor.
     * 
     * @param cursor
     */
    public SpeedParameter(Cursor cursor) {
        // Values are copied by column name from the current row, and the numeric columns land in
        // primitive int fields. The no-argument constructor instead leaves those fields at 0 and
        // the strings null.
        this.countryCode = CursorReader.getString(cursor, "countryCode");
        this.downParameterType = CursorReader.getInteger(cursor, "downParameterType");
        this.upParameterType = CursorReader.getInteger(cursor, "upParameterType");
        this.destNECAddress = CursorReader.getString(cursor, "destNECAddress");
        this.destNDSAddress = CursorReader.getString(cursor, "destNDSAddress");
        this.speedCnt = CursorReader.getInteger(cursor, "speedCnt");
        this.foregroundSpeedCnt = CursorReader.getInteger(cursor, "foregroundSpeedCnt");
        this.interval = CursorReader.getInteger(cursor, "interval");
        this.morningSpeedCnt = CursorReader.getInteger(cursor, "morningSpeedCnt");
        this.middleSpeedHour = CursorReader.getInteger(cursor, "middleSpeedHour");
        this.afternoonSpeedCnt = CursorReader.getInteger(cursor, "afternoonSpeedCnt");
    }
}
