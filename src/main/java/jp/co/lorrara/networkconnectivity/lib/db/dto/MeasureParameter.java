/*
 * Carries one set of measurement parameters read from a database row: speed limits, packet sizes
 * and intervals, ports, a download URL, retry rates and eight float thresholds. The cursor
 * constructor copies each column by its literal name into the matching field. formatThresholds
 * then joins the eight thresholds into one comma-separated string. The class defines no table name
 * or create statement; the cursor it reads is opened by its caller.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.Locale;

public final class MeasureParameter {
    
    /**
     * Column names are listed in the order the constructor reads them. The constructor looks each
     * one up by its literal name rather than through this array, so a renamed column must be
     * changed in both places.
     */
    public static final String[] columns = {
        "measureKey",
        "countryCode",
        "networkType",
        "retryType",
        "mode",
        "upperLimitSpeed",
        "lowerLimitSpeed",
        "packetSendInterval",
        "initPacketSize",
        "packetSize",
        "packetAddSize",
        "trainInterval",
        "estimateTime",
        "estimateInterval",
        "estimateCnt",
        "tcpPort",
        "udpPort",
        "downloadUrl",
        "upperLimitRetryRate",
        "lowerLimitRetryRate",
        "pageEstimateCnt",
        "pageUpperLimitRetryRate",
        "pageLowerLimitRetryRate",
        "minAveElapsedTime",
        "maxAveElapsedTime",
        "bottomElapsedTime",
        "tcpOverHead",
        "thresholdRetioMin",
        "thresholdRetioMax",
        "pctNextRetio",
        "packetLossPctRetio",
    };
    /**
     * Fields map one-to-one to the columns above; the private ones are set only by the cursor
     * constructor and have no accessor in this class.
     */
    public Integer measureKey;
    private String countryCode;
    public Integer networkType;
    public Integer retryType;
    public Integer mode;
    private String upperLimitSpeed;
    public String lowerLimitSpeed;
    private String packetSendInterval;
    private Integer initPacketSize;
    private Integer packetSize;
    private Integer packetAddSize;
    private String trainInterval;
    private Integer estimateTime;
    private Integer estimateInterval;
    private Integer estimateCnt;
    private Integer tcpPort;
    private Integer udpPort;
    public String downloadUrl;
    private Double upperLimitRetryRate;
    private Double lowerLimitRetryRate;
    private Integer pageEstimateCnt;
    private Double pageUpperLimitRetryRate;
    private Double pageLowerLimitRetryRate;
    public  Float minAveElapsedTime;
    public  Float maxAveElapsedTime;
    public  Float bottomElapsedTime;
    public  Float tcpOverHead;
    public  Float thresholdRetioMin;
    public  Float thresholdRetioMax;
    public  Float pctNextRetio;
    public  Float packetLossPctRetio;
    
    /**
     * flag and decimalRatio have no column and are set by neither constructor, so they start as 0
     * and null.
     */
    public int flag;
    public BigDecimal decimalRatio;
    
    public MeasureParameter() {

    }
    
    /**
     * Every field is read from the cursor's current row, so the caller must have moved the cursor
     * onto a row before constructing.
     */
    public MeasureParameter(Cursor cursor) {
        this.measureKey = CursorReader.getInteger(cursor, "measureKey");
        this.countryCode = CursorReader.getString(cursor, "countryCode");
        this.networkType = CursorReader.getInteger(cursor, "networkType");
        this.retryType = CursorReader.getInteger(cursor, "retryType");
        this.mode = CursorReader.getInteger(cursor, "mode");
        this.upperLimitSpeed = CursorReader.getString(cursor, "upperLimitSpeed");
        this.lowerLimitSpeed = CursorReader.getString(cursor, "lowerLimitSpeed");
        this.packetSendInterval = CursorReader.getString(cursor, "packetSendInterval");
        this.initPacketSize = CursorReader.getInteger(cursor, "initPacketSize");
        this.packetSize = CursorReader.getInteger(cursor, "packetSize");
        this.packetAddSize = CursorReader.getInteger(cursor, "packetAddSize");
        this.trainInterval = CursorReader.getString(cursor, "trainInterval");
        this.estimateTime = CursorReader.getInteger(cursor, "estimateTime");
        this.estimateInterval = CursorReader.getInteger(cursor, "estimateInterval");
        this.estimateCnt = CursorReader.getInteger(cursor, "estimateCnt");
        this.tcpPort = CursorReader.getInteger(cursor, "tcpPort");
        this.udpPort = CursorReader.getInteger(cursor, "udpPort");
        this.downloadUrl = CursorReader.getString(cursor, "downloadUrl");
        // The retry rates are read as Double, while the eight elapsed-time and ratio thresholds
        // below are Float.
        this.upperLimitRetryRate = CursorReader.getDouble(cursor, "upperLimitRetryRate");
        this.lowerLimitRetryRate = CursorReader.getDouble(cursor, "lowerLimitRetryRate");
        this.pageEstimateCnt = CursorReader.getInteger(cursor, "pageEstimateCnt");
        this.pageUpperLimitRetryRate = CursorReader.getDouble(cursor, "pageUpperLimitRetryRate");
        this.pageLowerLimitRetryRate = CursorReader.getDouble(cursor, "pageLowerLimitRetryRate");
        // These eight reads are in the same order that formatThresholds writes them. For example,
        // values 10, 20, 5, 1, 0.5, 2, 0.1 and 0.05 become
        // 10.000000,20.000000,5.000000,1.000000,0.500000,2.000000,0.100000,0.050000.
        this.minAveElapsedTime = CursorReader.getFloat(cursor, "minAveElapsedTime");
        this.maxAveElapsedTime = CursorReader.getFloat(cursor, "maxAveElapsedTime");
        this.bottomElapsedTime = CursorReader.getFloat(cursor, "bottomElapsedTime");
        this.tcpOverHead = CursorReader.getFloat(cursor, "tcpOverHead");
        this.thresholdRetioMin = CursorReader.getFloat(cursor, "thresholdRetioMin");
        this.thresholdRetioMax = CursorReader.getFloat(cursor, "thresholdRetioMax");
        this.pctNextRetio = CursorReader.getFloat(cursor, "pctNextRetio");
        this.packetLossPctRetio = CursorReader.getFloat(cursor, "packetLossPctRetio");
    }
    
    /**
     * Builds the string only when all eight thresholds are present; otherwise it returns null, so
     * a caller can tell a partial set from a complete one.
     */
    public final String formatThresholds() {
        if (
                minAveElapsedTime != null &&
                maxAveElapsedTime != null &&
                bottomElapsedTime != null &&
                tcpOverHead != null &&
                thresholdRetioMin != null &&
                thresholdRetioMax != null &&
                pctNextRetio != null &&
                packetLossPctRetio != null
        ) {
            // %f prints six decimals with a decimal point whatever the device's locale; for
            // example, 1.5f becomes "1.500000".
            return String.format(Locale.US, "%f,%f,%f,%f,%f,%f,%f,%f",
                    this.minAveElapsedTime,
                    this.maxAveElapsedTime,
                    this.bottomElapsedTime,
                    this.tcpOverHead,
                    this.thresholdRetioMin,
                    this.thresholdRetioMax,
                    this.pctNextRetio,
                    this.packetLossPctRetio
            );
        }
        else {
            // For example, a row whose pctNextRetio column is null reaches here even if the other
            // seven thresholds are set.
            return null;
        }
    }
}
