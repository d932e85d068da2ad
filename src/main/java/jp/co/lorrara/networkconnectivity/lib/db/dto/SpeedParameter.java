package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

/**
 * Holds the speed settings for one country code, as fetched by
 * SpeedParameterDao.findByCountryCode.
 */
public final class SpeedParameter {
    public static final String TABLE_NAME = "SpeedParameter";
    /**
     * SpeedParameterDao passes this array as the query projection. Every column the constructor
     * reads must therefore be listed here, with the same spelling.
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
        this.countryCode = ReflectUtil.getString(cursor, "countryCode");
        this.downParameterType = ReflectUtil.getInteger(cursor, "downParameterType");
        this.upParameterType = ReflectUtil.getInteger(cursor, "upParameterType");
        this.destNECAddress = ReflectUtil.getString(cursor, "destNECAddress");
        this.destNDSAddress = ReflectUtil.getString(cursor, "destNDSAddress");
        this.speedCnt = ReflectUtil.getInteger(cursor, "speedCnt");
        this.foregroundSpeedCnt = ReflectUtil.getInteger(cursor, "foregroundSpeedCnt");
        this.interval = ReflectUtil.getInteger(cursor, "interval");
        this.morningSpeedCnt = ReflectUtil.getInteger(cursor, "morningSpeedCnt");
        this.middleSpeedHour = ReflectUtil.getInteger(cursor, "middleSpeedHour");
        this.afternoonSpeedCnt = ReflectUtil.getInteger(cursor, "afternoonSpeedCnt");
    }
}
