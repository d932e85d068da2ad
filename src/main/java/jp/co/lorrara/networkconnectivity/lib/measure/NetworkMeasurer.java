/*
 * Runs one download or upload speed measurement and passes its result to a MeasureListener. The
 * constructor loads the general SpeedParameter and the detail parameters for the country code held
 * in preferences, and indexes the detail parameters in a ParameterIndex. measure() picks the
 * detail parameter and, when the parameter type for that direction is 2, creates a MeasureResult
 * and starts SpmsTools with this object as callback. onAlphsResult() fills that result, may rerun
 * a slow download through FileDownloader, then notifies the listener and calls reset(), so each
 * instance serves one measurement.
 */
package jp.co.lorrara.networkconnectivity.lib.measure;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.lorrara.networkconnectivity.lib.alphsspeed.AlphsResultListener;
import jp.co.lorrara.networkconnectivity.lib.alphsspeed.SpmsTools;
import jp.co.lorrara.networkconnectivity.lib.db.SpeedDetailParameterDao;
import jp.co.lorrara.networkconnectivity.lib.db.SpeedParameterDao;
import jp.co.lorrara.networkconnectivity.lib.db.dto.MeasureParameter;
import jp.co.lorrara.networkconnectivity.lib.db.dto.SpeedParameter;
import jp.co.lorrara.networkconnectivity.lib.measure.download.FileDownloader;
import jp.co.lorrara.networkconnectivity.lib.measure.listener.MeasureListener;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

/**
 * Runs a speed measurement through SpmsTools and reports the result to a listener.
 */
public final class NetworkMeasurer implements AlphsResultListener {

    /**
     * Gives the parameter type for each direction and the destination address; if the DAO finds
     * nothing it is null, and measure() stops early.
     */
    private SpeedParameter parameter = null;

    private ParameterIndex index = null;

    /**
     * Created only on the paths that start SpmsTools; onAlphsResult writes into it and may replace
     * it with the downloader's return value.
     */
    private MeasureResult result = null;

    /**
     * networkType and mode are kept so that onAlphsResult can look up the same detail parameter
     * that measure() used.
     */
    private int networkType = -1;

    private int mode = -1;

    private Context context = null;

    MeasureListener listener = null;

    public NetworkMeasurer(final Context context, final MeasureListener listener) {

        this.context = context;

        final PreferenceStore preferenceStore = new PreferenceStore(context);
        // The country code is null when the preference is unset; it is passed to both lookups
        // unchanged.
        final String countryCode = preferenceStore.getString("pref_key_speed_country_ver", null);

        // Sets the static DAO instance field before the static lookup runs.
        if (SpeedDetailParameterDao.instance == null) {
            SpeedDetailParameterDao.instance = new SpeedDetailParameterDao();
        }
        final List<MeasureParameter> detailParameters = SpeedDetailParameterDao.findByCountryCode(context,
                countryCode);
        index = new ParameterIndex(detailParameters);

        if (SpeedParameterDao.instance == null) {
            SpeedParameterDao.instance = new SpeedParameterDao();
        }
        parameter = SpeedParameterDao.findByCountryCode(context, countryCode);

        this.listener = listener;
    }

    /**
     * Runs last in onAlphsResult; networkType, mode and context are kept.
     */
    private void reset() {
        listener = null;
        parameter = null;
        index = null;
        result = null;
    }

    /**
     * Starts a measurement; mode 0 is download, mode 1 is upload.
     */
    public final void measure(final int networkType, final int mode) {

        this.networkType = networkType;
        this.mode = mode;

        // Retry type 0 is the parameter for the first attempt; retry type 1 is used for the
        // lower-limit retry.
        MeasureParameter detailParam = index.find(networkType, mode, 0);
        if (detailParam == null) {
            DebugLog.logDebug(context, "NeManager", "No DetailParameter");
            return;
        }

        if (parameter == null) {
            DebugLog.logDebug(context, "NeManager", "No Parameter");
            return;
        }

        // For upload the download type is forced to 0, so mode 1 skips this branch and reaches the
        // upload check.
        final int downParameterType = (mode == 0) ? parameter.downParameterType : 0;

        // Only type 2 starts a measurement; any other type, or a mode other than 0 or 1, returns
        // without calling the listener.
        if (downParameterType == 2) {
            String args = detailParam.formatThresholds();
            // A missing threshold string or destination address also returns without calling the
            // listener.
            if (args == null || parameter.destNDSAddress == null) {
                DebugLog.logDebug(context, "NeManager", "No Alphs args");
                return;
            }

            // Created before startMeasure so that the callback finds it ready to fill.
            result = new MeasureResult(index);
            result.mode = this.mode;
            result.startDate = new Date();
            result.detailId = detailParam.measureKey;

            String pkey = "YOUR_ALPHS_APP_KEY";
            // The first argument 1 comes back as testMode 1 in onAlphsResult, which the download
            // handling relies on.
            SpmsTools.getInstance().startMeasure(1, context, parameter.destNDSAddress,
                    pkey, args, this);

            return;
        }

        final int upParameterType = (mode == 1) ? parameter.upParameterType : 0;

        if (upParameterType == 2) {
            String args = detailParam.formatThresholds();
            if (args == null || parameter.destNDSAddress == null) {
                DebugLog.logDebug(context, "NeManager", "No Alphs args");
                return;
            }

            result = new MeasureResult(index);
            result.mode = this.mode;
            result.startDate = new Date();
            result.detailId = detailParam.measureKey;

            String pkey = "YOUR_ALPHS_APP_KEY";
            // The first argument 2 comes back as testMode 2, which selects the upload handling.
            SpmsTools.getInstance().startMeasure(2, context, parameter.destNDSAddress,
                    pkey, args, this);
        }
    }

    /**
     * Receives the measurement result; testMode 1 is download, 2 is upload.
     */
    @Override
    public final void onAlphsResult(final Map<String, String> bundle, final int testMode) {
        DebugLog.logDebug(context, "NeManager", "Measure alphsResult");
        try {
            // endDate marks when the callback arrived, before any parsing.
            result.endDate = new Date();

            MeasureResult r = result;
            String retStatus = bundle.get("ret_status");
            r.apiVersion = bundle.get("api_ver");
            DebugLog.logDebug(context, "NeManager", "api_ver:" + bundle.get("api_ver"));

            if (testMode == 1) {
                // "ret_status" is compared with the Success constant's name; any other value,
                // including null, is a failure with status 100.
                if (SpmsTools.ResultStatus.Success.toString().equals(retStatus)) {
                    r.status = 8;
                    try {
                        String actual = bundle.get("actual");
                        DebugLog.logDebug(context, "NeManager", "actual:" + actual);
                        if (actual != null) {
                            // A bad number throws and is caught, so values parsed before it are
                            // kept: a bad proc_time keeps actual but leaves procTime and phase
                            // unset.
                            r.actual = Double.valueOf(actual);
                        }

                        String proc_time = bundle.get("proc_time");
                        DebugLog.logDebug(context, "NeManager", "proc_time:" + proc_time);
                        if (proc_time != null) {
                            r.procTime = Double.valueOf(proc_time);
                        }

                        String phase = bundle.get("phase");
                        DebugLog.logDebug(context, "NeManager", "phase:" + phase);
                        if (phase != null) {
                            r.phase = Float.valueOf(phase);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    r.status = 100;
                    r.statusText = bundle.get("status");
                }
            }

            if (testMode == 2) {
                if (SpmsTools.ResultStatus.Success.toString().equals(retStatus)) {
                    r.status = 8;
                    String upload = bundle.get("upload");
                    DebugLog.logDebug(context, "NeManager", "upload:" + upload);
                    if (upload != null) {
                        try {
                            r.actual = Double.valueOf(upload);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    r.status = 100;
                    r.statusText = bundle.get("status");
                }
            }

            // When the measured download speed is at or below the lower limit, retry with a real file download
            if (testMode == 1 && result.status == 8) {
                // Looks up with the saved networkType and mode, which gives the same parameter
                // measure() used.
                final MeasureParameter measurParam = index.find(networkType, mode, 0);

                double mbps = result.actual;

                // The scale is stored on the MeasureParameter itself, so later measurements that
                // use the same object reuse it; lowerLimitSpeed 1.5 gives decimalRatio 1.5 and
                // flag 1.
                if (measurParam.decimalRatio == null) {
                    measurParam.decimalRatio = new BigDecimal(String.valueOf(measurParam.lowerLimitSpeed));
                    measurParam.flag = measurParam.decimalRatio.scale();
                }

                // The speed is rounded half-up to the limit's scale before comparing: with limit
                // 1.5, 1.54 rounds to 1.5 and retries, while 1.55 rounds to 1.6 and does not.
                if (new BigDecimal(String.valueOf(mbps)).setScale(measurParam.flag, BigDecimal.ROUND_HALF_UP)
                        .compareTo(measurParam.decimalRatio) <= 0) {

                    // Without a retry-type-1 parameter the SpmsTools result is reported unchanged.
                    final MeasureParameter lowParams = index.find(networkType, mode, 1);
                    if (lowParams != null) {

                        // The same object is reused; the first attempt's figures and dates are
                        // cleared, step becomes 1 and mode becomes 0 before the file download.
                        MeasureResult r_ = result;
                        r_.step = 1;
                        r_.status = 8;
                        r_.statusText = MeasureMessages.Status.LOWER_LIMIT_RETRY;
                        r_.actual = -1;
                        r_.requestedSize = null;
                        r_.responseSize = null;
                        r_.throughput = null;
                        r_.startDate = null;
                        r_.endDate = null;
                        r_.mode = 0;
                        r_.apiVersion = null;
                        r_.phase = null;

                        DebugLog.logDebug(context, "NeManager",
                                "\u4e0b\u9650\u30ea\u30c8\u30e9\u30a4\u306e\u5b9f\u30d5\u30a1\u30a4\u30ebDL");

                        result.startDate = new Date();

                        FileDownloader downloader = new FileDownloader(lowParams.downloadUrl, context);
                        // The downloader's return value becomes the reported result; endDate and
                        // the retry parameter's detailId are then set on it.
                        result = downloader.download(result);

                        result.endDate = new Date();
                        result.detailId = lowParams.measureKey;
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logDebug(context, "NeManager", e.getMessage());
        } finally {
            // reset() clears listener, so both listener calls must come before it.
            listener.onResult(result);

            listener.onFinish();
            reset();
        }
    }
}
