/*
 * Times one request to the download URL and records its status, redirect target and duration in a
 * new ActionContext. Exceptions from the request become negative codes instead of propagating.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.Context;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * Probes the download URL once: a GET of the whole body, without following redirects.
 */
public final class ProbeFactory {

    private static final String TAG = "ProbeFactory";
    private static final int TIMEOUT_MS = 10000;

    private Context context;
    private String downloadUrl;

    public ProbeFactory(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    /**
     * errorCode is the HTTP status code, or -1003 (host not found), -1001 (connect timeout),
     * -1004 (connection refused), -2001 (read timeout) or -2004 (any other failure).
     * redirectUrl is the Location header of a redirect.
     */
    public ActionContext createActionContext() {
        ActionContext actionContext = new ActionContext();
        HttpURLConnection urlConnection = null;
        // Set once connect succeeds, so a timeout after it counts as a read timeout (-2001) and
        // one before it as a connect timeout (-1001).
        boolean connected = false;
        long startAt = System.currentTimeMillis();
        try {
            urlConnection = (HttpURLConnection) new URL(this.downloadUrl).openConnection();
            urlConnection.setConnectTimeout(TIMEOUT_MS);
            urlConnection.setReadTimeout(TIMEOUT_MS);
            urlConnection.setUseCaches(false);
            // A redirect is recorded as its own status and Location header instead of being
            // fetched.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.connect();
            connected = true;
            int statusCode = urlConnection.getResponseCode();
            // Status codes of 400 and above have their body in the error stream, which may be
            // null.
            InputStream in = statusCode < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
            if (in != null) {
                byte[] buffer = new byte[1024 * 10];
                // The body is read to the end in 10 KB chunks and discarded, so the timing covers
                // the whole transfer.
                while (in.read(buffer) != -1) {
                }
                in.close();
            }
            // Set only on this path; after any failure responseTime stays null. For example, a 200
            // reply after 350 ms gives 350 and errorCode "200".
            actionContext.responseInfo.responseTime = (int) (System.currentTimeMillis() - startAt);
            actionContext.responseInfo.errorCode = String.valueOf(statusCode);
            // Null when the reply has no Location header.
            actionContext.responseInfo.redirectUrl = urlConnection.getHeaderField("Location");
        } catch (UnknownHostException e) {
            actionContext.responseInfo.errorCode = "-1003";
        } catch (SocketTimeoutException e) {
            actionContext.responseInfo.errorCode = connected ? "-2001" : "-1001";
        } catch (ConnectException e) {
            actionContext.responseInfo.errorCode = "-1004";
        } catch (Exception e) {
            DebugLog.logError(this.context, TAG, "probe", e);
            actionContext.responseInfo.errorCode = "-2004";
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        DebugLog.logDebug(this.context, TAG, "probe " + this.downloadUrl + ":" + actionContext.responseInfo.errorCode);
        return actionContext;
    }
}
