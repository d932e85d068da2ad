/*
 * Asks the server whether the stored authentication key has been marked unavailable, by sending a
 * GET to /log/authenticationkey. check() runs calls one at a time across all instances through one
 * static lock, and doCheck() decodes the body with readResponseBody. The result is true only when
 * a 200 response carries isAvailable false. Any other status, network error or unparsable body
 * yields false, with exceptions logged.
 */
package jp.co.lorrara.networkconnectivity.lib.testing.server;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;

import org.json.JSONObject;

/**
 * 認証キーの有効性確認をする
 * 
 */
public final class AuthenticationKeyChecker {

    private Context context;
    private String url;
    private String authKey;

    /**
     * Being static, this lock is shared by every instance, so at most one check runs at a time.
     */
    private static Object LOCK = new Object();

    /**
     * インスタンスを作成
     * 
     * @param context
     *            コンテキスト
     */
    public AuthenticationKeyChecker(Context context) {
        this.context = context;
        this.authKey = Preferences.getAuthenticationKey(context);
        this.url = String.format("%s%s", Preferences.getServerBaseUrl(context), "/log/authenticationkey");
    }

    /**
     * 有効かどうか確認する
     * 
     * @return サーバーが isAvailable=false を返した場合は true それ以外は false
     */
    public boolean check() {
        synchronized (AuthenticationKeyChecker.LOCK) {
            return doCheck();
        }
    }

    private boolean doCheck() {
        HttpURLConnection urlConnection = null;
        boolean rc = false;
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("X-Authentication-Lorrara", this.authKey);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            // レスポンスを取得
            int statusCode = urlConnection.getResponseCode();
            String statisMessage = urlConnection.getResponseMessage();
            DebugLog.logDebug(this.context, "Authenticationkey", String.format("Response: %s(%s)", statusCode, statisMessage));

            // Any status other than 200 leaves rc false without reading the body.
            if (statusCode == 200) {
                String body = AuthenticationKeyChecker.readResponseBody(urlConnection);
                JSONObject response = null;
                // An empty body leaves response null, so getBoolean throws a NullPointerException,
                // which the catch below turns into false; a missing key throws a JSONException and
                // gives the same result.
                if (!TextUtils.isEmpty(body)) {
                    response = new JSONObject(body);
                }
                Boolean isAvailable = response.getBoolean("isAvailable");
                if (isAvailable != null && !isAvailable) {
                    rc = true;
                }
            }

        } catch (Exception e) {
            DebugLog.logError(this.context, "Authenticationkey", "Exception", e);
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        return rc;
    }

    /**
     * Decodes the whole body using the charset named in Content-Type, or UTF-8 when none is named:
     * "application/json; charset=utf-8" gives "utf-8". An unsupported name throws an IOException,
     * which doCheck turns into false.
     */
    private static String readResponseBody(HttpURLConnection urlConnection) throws IOException {

        // エンコードを取得
        String encoding = "UTF-8";
        String contentType = urlConnection.getContentType();
        if (!TextUtils.isEmpty(contentType)) {
            int i = contentType.indexOf("charset=");
            if (i != -1) {
                encoding = contentType.substring(i + "charset=".length());
            }
        }

        // バッファリング
        BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream());

        ByteArrayOutputStream baos;
        // A known length presizes the buffer; getContentLength returns -1 when the length is
        // unknown, and the default size is used then.
        int contentLength = urlConnection.getContentLength();
        if (contentLength > 0) {
            baos = new ByteArrayOutputStream(contentLength);
        } else {
            baos = new ByteArrayOutputStream();
        }
        byte[] bytes = new byte[1024 * 10];
        int bytesRead;
        // Copies 10 KB chunks until read returns -1 at the end of the stream.
        while ((bytesRead = bis.read(bytes)) != -1) {
            if (bytesRead > 0) {
                baos.write(bytes, 0, bytesRead);
            }
        }
        return new String(baos.toByteArray(), encoding);
    }

}
