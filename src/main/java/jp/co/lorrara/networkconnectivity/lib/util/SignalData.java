/*
 * Plain holder for one set of signal readings. Every field starts at Integer.MAX_VALUE, so a
 * reading the filling code does not set keeps that marker. Code that reads these fields must
 * compare against it before treating a value as a measurement.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * Signal strength of the registered cell, filled by SignalStrengthResolver.collectCellInfo.
 * Integer.MAX_VALUE means not reported.
 */
public final class SignalData {
    public int dbm = Integer.MAX_VALUE;
    public int asuLevel = Integer.MAX_VALUE;
    public int level = Integer.MAX_VALUE;
    public int cdmaDbm = Integer.MAX_VALUE;
    public int cdmaEcio = Integer.MAX_VALUE;
    public int cdmaLevel = Integer.MAX_VALUE;
    public int evdoDbm = Integer.MAX_VALUE;
    public int evdoEcio = Integer.MAX_VALUE;
    public int evdoLevel = Integer.MAX_VALUE;
    public int evdoSnr = Integer.MAX_VALUE;
    public int rsrp = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int rssnr = Integer.MAX_VALUE;
}
