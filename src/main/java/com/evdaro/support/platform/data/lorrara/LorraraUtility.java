/*
 * Wraps a NetworkConnectivity object to start and stop its logging according to the fine location
 * permission and the user's opt-in, which is read from LorraraRepository. The constructor pushes
 * the key, server URL, download URL and debug mode into the library. onForegroundLogging registers
 * activity lifecycle callbacks and onBackgroundLogging starts the library's alarm logging, and
 * each clears the other's flag first. Two static flags, shared by every instance, record which
 * mode was last started, and stopLogging resets both.
 */
package com.evdaro.support.platform.data.lorrara;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.platform.core.lorrara.LorraraRepository;
import com.evdaro.support.platform.core.permissions.PermissionsInteractor;

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity;

/**
 *
 * @deprecated This logic should be inside the Lorrara interactor
 */
@kotlin.Deprecated(message = "This logic should be inside the Lorrara interactor")
public class LorraraUtility {

    public static final String PREF_PRIVACY_POLICY_CONTINUE_PRESSED = "continueButtonWasPressed";
    /**
     * Passed to requestPermissions; the activity's permission result callback receives this same
     * code, which tells this request apart from others.
     */
    public static final int LORRARA_UTILITY_FINE_LOCATION_REQUEST_CODE = 1001;
    public static final String LORRARA_KEY = "YOUR_LORRARA_AUTHENTICATION_KEY";
    public static final String LORRARA_SERVER_URL = "https://roundrobin-log.lorrara.net/mobile";
    public static final String LORRARA_IMAGE_DOWNLOAD_URL = "http://latency.lorrara.net/test.gif";
    public static String TAG="LorraraUtility ";

    /**
     * Static, so every instance and the static getters below see the same mode flags; after any
     * on-method call, at most one of the two is true.
     */
    private static boolean mIsForegroundLogging;
    private static boolean mIsBackgroundLogging;

    private final NetworkConnectivity networkLogger;

    private final LorraraRepository lorraraRepository;
    private final PermissionsInteractor permissionsInteractor;

    private final Logger logger;

    /**
     * These settings are written on every construction, after the library's own first-start
     * defaults, so these values replace those defaults.
     */
    public LorraraUtility(final Logger logger, final NetworkConnectivity networkConnectivity, final LorraraRepository lorraraRepository, final PermissionsInteractor permissionsInteractor, final boolean showLorraraPrivacyPolicyForDebug) {
        this.logger = logger;

        this.lorraraRepository = lorraraRepository;
        networkLogger = networkConnectivity;
        this.permissionsInteractor = permissionsInteractor;

        networkLogger.setAuthenticationKey(LORRARA_KEY);

        networkLogger.setServerUrl(LORRARA_SERVER_URL);


        networkLogger.setDownloadUrl(LORRARA_IMAGE_DOWNLOAD_URL);

        if (showLorraraPrivacyPolicyForDebug) {
            logger.d("care", TAG + "Lorrara debug on");
            networkLogger.setIsDebugMode(true);
        } else {
            networkLogger.setIsDebugMode(false);
        }
    }

    /**
     * Below Android M, permissions are granted at install, so nothing is asked. The request is
     * asynchronous, and this method returns before the user answers.
     */
    public void requestFineLocationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LORRARA_UTILITY_FINE_LOCATION_REQUEST_CODE);
            }
        }
    }

    private boolean hasFineLocationPermission() {
        return permissionsInteractor.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * Without fine location permission this does nothing and leaves both flags unchanged. Example:
     * with permission, opt-in true and background logging on, the background flag is cleared, the
     * opt-in version becomes "1.00", callbacks are registered and the foreground flag is set.
     */
    public void onForegroundLogging(Context context) {
        if (hasFineLocationPermission()) {
            boolean lorraraPreference = getLorraraPreference();
            if (isBackgroundLogging()) {
                mIsBackgroundLogging = false;
            }
            // Written on every call, even when logging is already running, so a changed opt-in
            // reaches the library at once.
            if (lorraraPreference)
                networkLogger.setApplicationOptInVersion("1.00");
            else
                networkLogger.setApplicationOptInVersion("");

            if (isForegroundLogging()) {
                logger.d("care", TAG + "Already Lorrara Logging Foreground()");
            } else {
                // When the user has not opted in, nothing is registered and the foreground flag
                // stays false.
                if (lorraraPreference) {
                    networkLogger.registerForegroundLifeCycle((Application) context.getApplicationContext());
                    mIsForegroundLogging = true;
                    logger.d("care", TAG + "Start Lorrara Logging Foreground");
                }
            }
        }
    }

    /**
     * Called without a prior registration on the same library object, the library sees a null
     * callback field and does nothing; the flag is still cleared.
     */
    public void unregisterForegroundLogging(Context context) {
        networkLogger.unRegisterForegroundLifeCycle((Application) context.getApplicationContext());
        mIsForegroundLogging = false;
    }

    /**
     * Mirrors onForegroundLogging but starts alarm-based logging; the library's startLogging
     * itself skips scheduling when its stored start flag is already set.
     */
    public void onBackgroundLogging() {
        if (hasFineLocationPermission()) {
            boolean lorraraPreference = getLorraraPreference();
            if (isForegroundLogging()) {
                mIsForegroundLogging = false;
            }

            if (lorraraPreference)
                networkLogger.setApplicationOptInVersion("1.00");
            else
                networkLogger.setApplicationOptInVersion("");

            if (isBackgroundLogging()) {
                logger.d("care", TAG + "Already Lorrara Logging onBackgroundLogging()");
            } else {
                if (lorraraPreference) {
                    networkLogger.startLogging();
                    mIsBackgroundLogging = true;
                    logger.d("care", TAG + "Start Lorrara Logging Background");
                }
            }
        }
    }

    /**
     * One library stopLogging call ends the alarm whichever mode was recorded; when neither flag
     * is set, nothing is called.
     */
    public void stopLogging() {
        if (mIsBackgroundLogging || mIsForegroundLogging) {
            networkLogger.stopLogging();
            if (mIsBackgroundLogging)
                logger.d("care", TAG + "Stop Lorrara Logging Background");
            if (mIsForegroundLogging)
                logger.d("care", TAG + "Stop Lorrara Logging Foreground");

            mIsBackgroundLogging = false;
            mIsForegroundLogging = false;
        }
    }

    public static boolean isBackgroundLogging() {
        return mIsBackgroundLogging;
    }

    public static boolean isForegroundLogging() {
        return mIsForegroundLogging;
    }

    /**
     * blockingGet blocks the calling thread until the repository yields a value, so both
     * on-methods wait for it on whatever thread calls them.
     */
    private boolean getLorraraPreference() {
        return lorraraRepository.getUserOptedIn().blockingGet();
    }
}
