/*
 * Holds one probe's result in public fields that ProbeFactory fills and callers read directly;
 * fields left unset stay null.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

/**
 * Outcome of one probe of the download URL (see ProbeFactory). A new instance holds an empty
 * ResponseInfo.
 */
public final class ActionContext {

    /**
     * Created eagerly, so responseInfo is never null, even after a failed probe.
     */
    public ResponseInfo responseInfo = new ResponseInfo();

    public static final class ResponseInfo {
        /** HTTP status code, or a negative error code when the probe failed; empty when not probed. */
        public String errorCode;
        public String redirectUrl;
        /** Milliseconds from connect to the end of the body. */
        public Integer responseTime;
    }
}
