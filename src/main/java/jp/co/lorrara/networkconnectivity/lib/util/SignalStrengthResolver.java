/*
 * Reads mobile and Wi-Fi radio state through the Android telephony, connectivity and power
 * services, partly by reflection on hidden platform methods and fields. bindSignalStrength
 * registers a PhoneStateListener whose callbacks cache the latest cell location, service state and
 * signal strength in public fields. getGsmCid, getCdmaNetworkId, getGsmPsc, readRadioTechnology,
 * readSignalLevel and getNotifierBundle read those cached fields, so they have data only after
 * binding and a first callback. The signal callback also stores the current PLMN and operator name
 * in shared preferences, and getOperatorPlmn falls back to them. Integer.MAX_VALUE stands for an
 * unknown or unreadable reading throughout.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class SignalStrengthResolver {
    private static final String TAG = "SignalStrengthResolver";
    private static final String PLMN_PREF_FILE = "SignalStrengthResolver";
    private static final String PLMN_PREF_KEY = "PLMN";
    private static final String OPERATOR_NAME_PREF_KEY = "CarrierName";

    public Context context = null;
    public TelephonyManager telephonyManager = null;
    public WifiManager wifiManager = null;
    /**
     * These three fields are written only by the listener callbacks and stay null until the
     * matching callback first fires.
     */
    public CellLocation cellLocation;
    public SignalStrength signalStrength;
    public ServiceState serviceState;
    public PhoneStateListener phoneStateListener;

    private PhsStateInfo phsStateInfo;
    public PowerManager powerManager;

    public SignalStrengthResolver(Context context) {
        this.context = context;
        this.telephonyManager =
                (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.wifiManager =
                (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.phsStateInfo = PhsStateInfo.getInstance(this.context);
        // A broadcast with the PhsStateInfo action is sent each time a resolver is constructed.
        Intent intent = new Intent();
        intent.setAction(PhsStateInfo.BROADCAST_ACTION);
        this.context.sendBroadcast(intent);
        this.powerManager = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Maps the active, connected network to a code: 4 for mobile when the given type is LTE, 6 for
     * any other mobile type, 1 for Wi-Fi, and 0 when nothing is connected or the transport is
     * something else. The networkType argument matters only for mobile; for example, Wi-Fi with
     * networkType LTE still gives 1.
     */
    public final int getConnectionType(int networkType) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return 4;
                }
                return 6;
            } else if (ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * True only when a signal strength has been cached and reports itself as not GSM, so it is
     * false before the first callback.
     */
    public final boolean isNonGsmSignal() {
        if (this.signalStrength != null && !this.signalStrength.isGsm()) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint({"NewApi"})
    public final void bindSignalStrength() {
        DebugLog.logDebug(context, TAG, "bindSignalStrength");
        // The listener is created and registered only once. The field is assigned before
        // registration, so a later call does not try again if registration was skipped for lack of
        // location permission or threw.
        if (this.phoneStateListener == null) {
            this.phoneStateListener = new PhoneStateListener() {
                @Override
                public final void onCellLocationChanged(CellLocation location) {
                    cellLocation = location;
                    super.onCellLocationChanged(location);
                    DebugLog.logDebug(context, TAG, "updatelocation");
                }

                @Override
                public final void onServiceStateChanged(ServiceState state) {
                    serviceState = state;
                    super.onServiceStateChanged(state);
                    DebugLog.logDebug(context, TAG, "updateserviceState");
                }

                @Override
                public final void onSignalStrengthsChanged(SignalStrength strength) {
                    // Each update replaces the cached strength that isNonGsmSignal,
                    // readSignalLevel and getNotifierBundle read.
                    signalStrength = strength;
                    super.onSignalStrengthsChanged(strength);
                    DebugLog.logDebug(context, TAG, "updatestrengchange");

                    SharedPreferences prefs;

                    // PLMN and operator name are saved only while a network is connected, so the
                    // stored pair is the last one seen online. commit writes synchronously on the
                    // callback thread.
                    if (isNetworkConnected()) {
                        String PLMN = telephonyManager.getNetworkOperator();
                        String operatorName = telephonyManager.getNetworkOperatorName();

                        prefs = context.getSharedPreferences(PLMN_PREF_FILE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(PLMN_PREF_KEY, PLMN);
                        editor.putString(OPERATOR_NAME_PREF_KEY, operatorName);
                        editor.commit();
                    }
                }
            };

            try {
                // Registration needs coarse or fine location permission; without either, no
                // callbacks arrive and the cached fields stay null.
                if (DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        || DeviceUtils.hasPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        this.telephonyManager.listen(this.phoneStateListener,
                                PhoneStateListener.LISTEN_CELL_LOCATION
                                        | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                        | PhoneStateListener.LISTEN_SERVICE_STATE);
                    } else {
                        // On API 17 and up, cell info updates are requested as well. If that
                        // throws SecurityException, the listener is registered again without
                        // LISTEN_CELL_INFO so the other three events still arrive.
                        try {
                            this.telephonyManager.listen(this.phoneStateListener,
                                    PhoneStateListener.LISTEN_CELL_LOCATION
                                            | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                            | PhoneStateListener.LISTEN_SERVICE_STATE
                                            | PhoneStateListener.LISTEN_CELL_INFO);
                        } catch (SecurityException e) {
                            DebugLog.logError(context, TAG, "SecurityException", e);
                            this.telephonyManager.listen(this.phoneStateListener,
                                    PhoneStateListener.LISTEN_CELL_LOCATION
                                            | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                            | PhoneStateListener.LISTEN_SERVICE_STATE);
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.logError(context, TAG, "SecurityException", e);
            }
        }
    }

    /**
     * Finds getRadioTechnology among the methods declared on the runtime ServiceState class and
     * invokes it. Returns 0 when the method is absent or the call throws. serviceState must
     * already be cached.
     */
    public final int readRadioTechnology() {
        Method[] methods = serviceState.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals("getRadioTechnology")) {
                try {
                    return ((Integer) method.invoke(serviceState)).intValue();
                } catch (Exception e) {
                    DebugLog.logError(context, TAG, "Failed to invoke getRadioTechnology.", e);
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Uses the same reflective lookup for getLevel on the cached SignalStrength, returning
     * Integer.MAX_VALUE when the method is absent or fails. signalStrength must already be set.
     */
    public final int readSignalLevel() {
        Method[] methods = signalStrength.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals("getLevel")) {
                try {
                    return ((Integer) method.invoke(signalStrength)).intValue();
                } catch (Exception e) {
                    DebugLog.logError(context, TAG, "Failed to invoke getLevel.", e);
                    return Integer.MAX_VALUE;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Gives a dBm value only for the UMTS family (UMTS, HSDPA, HSUPA, HSPA, HSPA+). Any other
     * network type, or a dbm of Integer.MAX_VALUE, returns Integer.MAX_VALUE.
     */
    public static int resolveDbm(int networkType, int asu, int dbm) {
        int result = Integer.MAX_VALUE;
        int value = dbm;
        if (value == Integer.MAX_VALUE) {
            return result;
        } else if (networkType != TelephonyManager.NETWORK_TYPE_UMTS
                && networkType != TelephonyManager.NETWORK_TYPE_HSDPA
                && networkType != TelephonyManager.NETWORK_TYPE_HSUPA
                && networkType != TelephonyManager.NETWORK_TYPE_HSPA
                && networkType != TelephonyManager.NETWORK_TYPE_HSPAP) {
            return result;
        } else if (value > -120 && value <= -32) {
            return value;
        } else if (asu == 99 || asu == Integer.MAX_VALUE) {
            return result;
        } else {
            return (asu >= 0) ? (asu * 2 - 113) : asu;
        }
    }

    /**
     * Prefers the live operator code and uses the value the signal callback last stored only when
     * the live one is empty. The result is null unless StringChecks.isValidPlmn accepts it, so an
     * empty stored default gives null.
     */
    public final String getOperatorPlmn() {
        String plmn = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(plmn)) {
            SharedPreferences prefs = context.getSharedPreferences(PLMN_PREF_FILE, Context.MODE_PRIVATE);
            plmn = prefs.getString(PLMN_PREF_KEY, "");
        }

        if (StringChecks.isValidPlmn(plmn)) {
            return plmn;
        } else {
            return null;
        }
    }

    /**
     * Any cached location that is not a GSM location is cast as CDMA. Returns Integer.MAX_VALUE
     * when no location is cached.
     */
    public final int getCdmaNetworkId() {
        int result = Integer.MAX_VALUE;
        if (cellLocation != null && !(cellLocation instanceof GsmCellLocation)) {
            result = ((CdmaCellLocation)cellLocation).getNetworkId();
        }
        return result;
    }

    public final int getGsmCid() {
        DebugLog.logDebug(context, TAG, "getCid");
        int result = Integer.MAX_VALUE;
        // Integer.MAX_VALUE is kept when no location is cached or the cached one is not GSM.
        if (this.cellLocation != null && (this.cellLocation instanceof GsmCellLocation)) {
            GsmCellLocation location = (GsmCellLocation) this.cellLocation;
            DebugLog.logDebug(context, TAG, String.valueOf(location.getCid()));
            result = location.getCid();
        }
        return result;
    }

    /**
     * Groups the telephony network type into GSM, WCDMA, CDMA or LTE. The LTE case breaks out of
     * the switch to reach the same final return as type 19, and every other type gives UNKNOWN.
     */
    public final String getNetworkTypeName() {
        int networkType = telephonyManager.getNetworkType();
        // 19 is reported as LTE as well
        if (networkType != 19) {
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "GSM";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "WCDMA";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "CDMA";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    break;
                default:
                    return "UNKNOWN";
            }
        }
        return "LTE";
    }

    /**
     * Invokes getPsc on the cached GSM location by reflection. The result stays Integer.MAX_VALUE
     * when no GSM location is cached, the method is absent, or the call throws.
     */
    public final int getGsmPsc() {
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && (this.cellLocation instanceof GsmCellLocation)) {
            Method[] methods = this.cellLocation.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("getPsc")) {
                    try {
                        result = ((Integer)method.invoke(this.cellLocation)).intValue();
                    } catch (Exception e) {
                        DebugLog.logError(context, TAG, "Failed to invoke getPsc.", e);
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * For LTE only, joins the PLMN with the cell id in upper-case hex, padded by
     * DeviceUtils.padLeft; for example, plmn "12345" and cellId 255 give "12345" followed by the
     * padded "FF". Ids of Integer.MAX_VALUE or -1, non-LTE types and any exception give null.
     */
    public static String formatCellId(int networkType, int cellId, String plmn) {
        if (cellId == Integer.MAX_VALUE || cellId == -1) {
            return null;
        } else {
            try {
                String hexStr = DeviceUtils.padLeft(Integer.toHexString(cellId).toUpperCase(), "0");
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return String.format("%s%s", plmn, hexStr);
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Works as the counterpart for non-LTE types: the PLMN, then cellNumber in decimal, then the
     * padded hex id. For example, plmn "12345", cellNumber 2 and cellId 16 give "123452" followed
     * by the padded "10". LTE and the two invalid ids give null.
     */
    public static String formatCellIdWithNumber(int networkType, int cellId, String plmn, int cellNumber) {
        if (cellId == Integer.MAX_VALUE || cellId == -1) {
            return null;
        } else {
            try {
                String hexStr = DeviceUtils.padLeft(Integer.toHexString(cellId).toUpperCase(), "0");
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return null;
                } else {
                    return String.format("%s%d%s", plmn, cellNumber, hexStr);
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public final List<CellInfo> getRegisteredCellInfo() {
        // Never returns null. The list is empty below API 17, without location permission, or when
        // getAllCellInfo returns null, and otherwise holds only the cells the device is registered
        // on.
        List<CellInfo> cellInfos = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || DeviceUtils.hasPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                List<CellInfo> allCellInfos;
                allCellInfos = telephonyManager.getAllCellInfo();
                if (allCellInfos != null) {
                    for (CellInfo info : allCellInfos) {
                        if (info.isRegistered()) {
                            cellInfos.add(info);
                        }
                    }
                }
            }
        }
        return cellInfos;
    }

    /**
     * Returns a two-element array, CellData at index 0 and SignalData at index 1, which callers
     * cast back. Only the cell kind that matches networkTypeName fills the objects, so a later
     * matching cell overwrites an earlier one and a mismatched cell leaves them untouched.
     */
    @SuppressLint({"NewApi"})
    public static Object[] collectCellInfo(List<CellInfo> cellInfos, String networkTypeName) {
        CellData cd = new CellData();
        SignalData sd = new SignalData();
        Object[] result = {cd, sd};

        if (cellInfos != null && cellInfos.size() > 0) {
            StringBuffer sb = new StringBuffer("");

            for (CellInfo ci : cellInfos) {
                // Every cell's kind is appended whatever the network type; for example, an LTE
                // cell and then a GSM cell give "LteGsm".
                sb.append(ci.getClass().getSimpleName().replace("CellInfo", ""));
                //CDMA
                if (ci.getClass().getSimpleName().equals("CellInfoCdma") && networkTypeName.equals(
                        "CDMA")) {
                    CellInfoCdma cdma = (CellInfoCdma) ci;
                    cd.baseStationId = cdma.getCellIdentity().getBasestationId();
                    cd.latitude = cdma.getCellIdentity().getLatitude();
                    cd.longitude = cdma.getCellIdentity().getLongitude();
                    cd.systemId = cdma.getCellIdentity().getSystemId();
                    cd.networkId = cdma.getCellIdentity().getNetworkId();

                    // CDMA cells fill base station, location, system and network ids but leave cid
                    // as it was.
                    sd.dbm = cdma.getCellSignalStrength().getDbm();
                    sd.asuLevel = cdma.getCellSignalStrength().getAsuLevel();
                    sd.level = cdma.getCellSignalStrength().getLevel();

                    sd.cdmaDbm = cdma.getCellSignalStrength().getCdmaDbm();
                    sd.cdmaEcio = cdma.getCellSignalStrength().getCdmaEcio();
                    sd.cdmaLevel = cdma.getCellSignalStrength().getCdmaLevel();

                    sd.evdoDbm = cdma.getCellSignalStrength().getEvdoDbm();
                    sd.evdoEcio = cdma.getCellSignalStrength().getEvdoEcio();
                    sd.evdoLevel = cdma.getCellSignalStrength().getEvdoLevel();
                    sd.evdoSnr = cdma.getCellSignalStrength().getEvdoSnr();
                }
                //WCDMA
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        && ci.getClass().getSimpleName().equals("CellInfoWcdma")
                        && networkTypeName.equals("WCDMA")) {
                    CellInfoWcdma wcdma = (CellInfoWcdma) ci;

                    cd.cid = wcdma.getCellIdentity().getCid();
                    cd.psc = wcdma.getCellIdentity().getPsc();
                    cd.lac = wcdma.getCellIdentity().getLac();
                    // Channel numbers, and BSIC for GSM, need API 24; on older versions these
                    // fields are left as they were.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cd.arfcn = wcdma.getCellIdentity().getUarfcn();
                    }
                    sd.dbm = wcdma.getCellSignalStrength().getDbm();
                    sd.asuLevel = wcdma.getCellSignalStrength().getAsuLevel();
                    sd.level = wcdma.getCellSignalStrength().getLevel();
                }
                //LTE
                if (ci.getClass().getSimpleName().equals("CellInfoLte") && networkTypeName.equals(
                        "LTE")) {
                    CellInfoLte lte = (CellInfoLte) ci;
                    cd.ci = lte.getCellIdentity().getCi();
                    // The LTE identity is stored both as ci and as cid, and NetworkSnapshot reads
                    // cid.
                    cd.cid = lte.getCellIdentity().getCi();
                    cd.pci = lte.getCellIdentity().getPci();
                    cd.tac = lte.getCellIdentity().getTac();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cd.arfcn = lte.getCellIdentity().getEarfcn();
                    }
                    sd.dbm = lte.getCellSignalStrength().getDbm();
                    sd.level = lte.getCellSignalStrength().getLevel();
                    sd.asuLevel = lte.getCellSignalStrength().getAsuLevel();
                    // RSRP, RSRQ and RSSNR are read from the non-public fields via reflection
                    sd.rsrp = ReflectUtil.getFieldValue(lte.getCellSignalStrength().getClass(), "mRsrp",
                            lte.getCellSignalStrength());
                    sd.rsrq = ReflectUtil.getFieldValue(lte.getCellSignalStrength().getClass(), "mRsrq",
                            lte.getCellSignalStrength());
                    sd.rssnr = ReflectUtil.getFieldValue(lte.getCellSignalStrength().getClass(), "mRssnr",
                            lte.getCellSignalStrength());
                }
                //GSM
                if (ci.getClass().getSimpleName().equals("CellInfoGsm") && networkTypeName.equals(
                        "GSM")) {
                    CellInfoGsm gsm = (CellInfoGsm) ci;

                    cd.cid = gsm.getCellIdentity().getCid();
                    cd.lac = gsm.getCellIdentity().getLac();
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cd.arfcn = gsm.getCellIdentity().getArfcn();
                        cd.baseStationId = gsm.getCellIdentity().getBsic();
                    }

                    sd.dbm = gsm.getCellSignalStrength().getDbm();
                    sd.level = gsm.getCellSignalStrength().getLevel();
                    sd.asuLevel = gsm.getCellSignalStrength().getAsuLevel();
                }
            }
            if(sb.toString().length() > 0){
                cd.cellTypes = sb.toString();
            }
        }

        return result;
    }

    @SuppressLint({"NewApi"})
    public final Integer getPreferredNetworkType() {
        Integer preferredNetwork = null;
        try {
            // Tried only with MODIFY_PHONE_STATE. The one-int variant of the hidden method is
            // tried first, called with Integer.MAX_VALUE, and the no-argument variant only when
            // the first is not found. The result is null without the permission, when neither
            // variant exists, or when a call throws.
            if (DeviceUtils.hasPermission(context, Manifest.permission.MODIFY_PHONE_STATE)) {
                Method methodWithArg = findMethod("getPreferredNetworkType", TelephonyManager.class,
                        new Class[]{int.class});
                if (methodWithArg != null) {
                    Object[] args = new Object[]{Integer.MAX_VALUE};
                    preferredNetwork =
                            (Integer) methodWithArg.invoke(this.telephonyManager, args);
                    DebugLog.logDebug(context, TAG, "preferredNetwork ARG:" + preferredNetwork);
                } else {
                    Method methodWithoutArg = findMethod("getPreferredNetworkType", TelephonyManager.class,
                            null);
                    if (methodWithoutArg != null) {
                        preferredNetwork = (Integer) methodWithoutArg.invoke(this.telephonyManager);
                    }
                    DebugLog.logDebug(context, TAG, "preferredNetwork:" + preferredNetwork);
                }
            }
        } catch (Exception e) {
            DebugLog.logDebug(context, TAG, "Exception:" + e.getMessage());
        }

        return preferredNetwork;
    }

    /**
     * Uses getMethod, so only public methods, inherited ones included, are found; reflection
     * treats a null parameterTypes as no parameters. Returns null when the class or method is
     * missing.
     */
    private Method findMethod(String methodName, Class targetClass, Class[] parameterTypes) {
        Method method = null;
        try {
            Class resolvedClass = Class.forName(targetClass.getName());
            method = resolvedClass.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
        } catch (ClassNotFoundException e) {
            DebugLog.logDebug(context, TAG, "Exception:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            DebugLog.logDebug(context, TAG, "Exception:" + e.getMessage());
        }
        return method;
    }

    /**
     * True when an active network exists and reports connected. It also gates the PLMN save in the
     * signal callback.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }



    /**
     * Fills a new Bundle through the hidden fillInNotifierBundle method of SignalStrength. Returns
     * null when no strength is cached or the method is absent. If the invoke throws, the Bundle
     * created before it is still returned.
     */
    public final Bundle getNotifierBundle() {
        if (this.signalStrength == null) {
            return null;
        }

        Bundle bundle = null;
        Method[] methods = this.signalStrength.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals("fillInNotifierBundle")) {
                bundle = null;

                try {
                    bundle = new Bundle();
                    method.invoke(this.signalStrength, bundle);
                } catch (Exception e) {
                    DebugLog.logError(context, TAG, "Failed to invoke fillInNotifierBundle.", e);
                }
                break;
            }
        }
        return bundle;
    }

    @SuppressLint({"NewApi"})
    public final int getDeviceIdleState() {

        int deviceIdleMode;

        // Codes are 1 when PowerManager reports device idle, 2 when only the reflective light-idle
        // check is true, and 0 otherwise. Below API 23, or without a PowerManager, the result is
        // Integer.MAX_VALUE. The full idle check runs first, so a device in both states reports 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager != null) {
            if (powerManager.isDeviceIdleMode() == true) {
                deviceIdleMode = 1;
            } else if (isLightDeviceIdle() == true) {
                deviceIdleMode = 2;
            } else {
                deviceIdleMode = 0;
            }
        } else {
            deviceIdleMode = Integer.MAX_VALUE;
        }

        return deviceIdleMode;
    }

    @SuppressLint({"NewApi"})
    public final int getPowerSaveState() {

        int powerSaveMode;

        // Gives 1 when power-save mode is on and 0 when it is off; below API 21 the result is
        // Integer.MAX_VALUE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (powerManager.isPowerSaveMode() == true) {
                powerSaveMode = 1;
            } else {
                powerSaveMode = 0;
            }
        } else {
            powerSaveMode = Integer.MAX_VALUE;
        }

        return powerSaveMode;
    }

    @SuppressLint({"NewApi"})
    private boolean isLightDeviceIdle() {
        boolean isLightDeviceIdle = false;

        //only available if API >= 23
        if (powerManager != null) {
            // Reads the hidden mService field of the PowerManager and calls its
            // isLightDeviceIdleMode method, then restores both accessibility flags. Any failure,
            // such as a missing field or method, is logged and leaves the result false.
            try {
                Field powerManagerServiceField = powerManager.getClass().getDeclaredField("mService");
                Boolean powerManagerServiceFieldAccessible = powerManagerServiceField.isAccessible();

                powerManagerServiceField.setAccessible(true);

                Object powerManagerService = powerManagerServiceField.get(powerManager);
                Method lightDeviceIdleMethod = powerManagerService.getClass().getDeclaredMethod("isLightDeviceIdleMode");
                Boolean lightDeviceIdleMethodAccessible = lightDeviceIdleMethod.isAccessible();

                lightDeviceIdleMethod.setAccessible(true);
                isLightDeviceIdle = (Boolean) lightDeviceIdleMethod.invoke(powerManagerService);
                lightDeviceIdleMethod.setAccessible(lightDeviceIdleMethodAccessible);

                powerManagerServiceField.setAccessible(powerManagerServiceFieldAccessible);
            } catch (Exception e) {
                DebugLog.logDebug(context, TAG, "Exception:" + e.getMessage());
            }
        }

        return isLightDeviceIdle;
    }
}
