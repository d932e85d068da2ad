/*
 * Captures a one-time reading of the phone's radio state from a SignalStrengthResolver: network
 * and connection type, LTE RSRP and RSRQ, idle and power-save states, and an LTE cell id string.
 * In every numeric field here, Integer.MAX_VALUE means the value could not be read.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.os.Build;
import android.telephony.TelephonyManager;

public final class NetworkSnapshot {

    public int networkType;
    public int connectionType;
    public int rsrp = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int deviceIdleMode = Integer.MAX_VALUE;
    public int powerSaveMode = Integer.MAX_VALUE;
    public String cellIdString = null;

    public NetworkSnapshot(SignalStrengthResolver srr) {

        this.networkType = srr.telephonyManager.getNetworkType();
        this.connectionType = srr.getConnectionType(this.networkType);

        int cellId = srr.getGsmCid();
        String plmn = srr.getOperatorPlmn();

        // On API 17 and up, the registered cell info replaces the cid taken from the cached GSM
        // location, and supplies RSRP and RSRQ. A value is copied only when it is not
        // Integer.MAX_VALUE, so an unreadable field keeps the earlier reading or the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Object[] result =
                    SignalStrengthResolver.collectCellInfo(srr.getRegisteredCellInfo(), srr.getNetworkTypeName());

            CellData cd = (CellData) result[0];
            SignalData sd = (SignalData) result[1];

            if (sd.rsrp != Integer.MAX_VALUE) {
                this.rsrp = sd.rsrp;
            }

            if (sd.rsrq != Integer.MAX_VALUE) {
                this.rsrq = sd.rsrq;
            }

            if (cd.cid != Integer.MAX_VALUE) {
                cellId = cd.cid;
            }
        }

        this.deviceIdleMode = srr.getDeviceIdleState();
        this.powerSaveMode = srr.getPowerSaveState();

        // The id string is built only for LTE, because formatCellId returns null for every other
        // type anyway.
        if (this.networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            this.cellIdString = SignalStrengthResolver.formatCellId(this.networkType, cellId, plmn);
        }
    }
}
