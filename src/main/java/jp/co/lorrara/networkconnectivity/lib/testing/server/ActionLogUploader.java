/*
 * Posts a batch of action logs as one JSON array to the server's /log/action path and reports the
 * outcome through UploadCallback. The constructor reads the auth key, base URL and device key from
 * preferences once. upload() serializes each log with JsonSerializer, sends the headers and body
 * over HttpURLConnection, and then notifies the callback. upload() runs synchronously and can
 * block the calling thread for up to the 60-second connect and read timeouts.
 */
package jp.co.lorrara.networkconnectivity.lib.testing.server;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.JsonSerializer;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;

/**
 * 動作ログを送信する
 * 
 */
public final class ActionLogUploader {

    private Context context;
    private String authKey;
    private String url;
    private UploadCallback callback;
    private String deviceKey;

    /**
     * このクラスのインスタンスを作成
     * 
     * @param context
     *            コンテキスト
     * @param callback
     *            コールバック
     */
    public ActionLogUploader(Context context, UploadCallback callback) {
        this.context = context;
        this.authKey = Preferences.getAuthenticationKey(context);
        this.url = String.format("%s%s", Preferences.getServerBaseUrl(context), "/log/action");
        this.callback = callback;
        PreferenceStore ps = new PreferenceStore(context);
        // With a null default, a missing device key later causes the device header to be left out.
        this.deviceKey = ps.getString("pref_key_lorrara_device_key", null);
    }

    /**
     * 送信
     * 
     * @param actionLogs
     *            動作ログ
     */
    public void upload(List<ActionLog> actionLogs) {

        // リクエストを作成
        StringBuilder requestBodyBuilder = new StringBuilder("");
        requestBodyBuilder.append("[");
        int logCount = actionLogs.size();
        int i = 0;
        for (ActionLog actionLog : actionLogs) {
            String json = JsonSerializer.toJson(ActionLog.class, actionLog);
            requestBodyBuilder.append(json);
            i++;
            // Adds a comma after every entry except the last: three logs give "[a,b,c]", and an
            // empty list gives "[]".
            if (i < logCount) {
                requestBodyBuilder.append(",");
            }
        }
        requestBodyBuilder.append("]");
        String body = requestBodyBuilder.toString();
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(this.url);
            DebugLog.logDebug(this.context, "ALog", String.format("URL: %s", this.url));
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setRequestProperty("X-Authentication-Lorrara", this.authKey);
            if (!TextUtils.isEmpty(this.deviceKey)) {
                urlConnection.setRequestProperty("X-Authentication-Device", this.deviceKey);
            }

            PreferenceStore preferences = new PreferenceStore(this.context);
            // This value is read on each upload instead of in the constructor, so a changed value
            // applies without a new instance; with the empty default, the header is omitted.
            String userHeadInfoStr = preferences.getString("pref_key_speed_send_log_appptioninfo", "");

            if (!TextUtils.isEmpty(userHeadInfoStr)) {
                urlConnection.setRequestProperty("appOptionInfo", userHeadInfoStr);
                DebugLog.logDebug(this.context, "ALog", String.format("UserHeadInfo: %s(%s)", "appOptionInfo", userHeadInfoStr));
            }

            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            urlConnection.connect();

            PrintWriter writer = null;
            try {
                writer = new PrintWriter(urlConnection.getOutputStream());
                writer.write(body);
                writer.flush();
            } finally {
                if (writer != null) writer.close();
            }

            // レスポンスを取得
            int statusCode = urlConnection.getResponseCode();
            String statusMessage = urlConnection.getResponseMessage();
            DebugLog.logDebug(this.context, "ALog", String.format("Response: %s(%s)", statusCode, statusMessage));
            // Only 201 counts as success; any other status calls neither onSuccess nor onError,
            // only onComplete.
            if (statusCode == 201) {
                // 成功
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }

        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onError();
            }
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
            // onComplete comes last on every path that enters the try, after onSuccess or onError
            // and after the connection is disconnected.
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }

    /**
     * アップロードのコールバック
     * 
     */
    public interface UploadCallback {

        /**
         * アップロード完了時
         */
        void onComplete();

        /**
         * アップロード成功時
         */
        void onSuccess();

        /**
         * アップロードエラー時
         */
        void onError();

    }

}
