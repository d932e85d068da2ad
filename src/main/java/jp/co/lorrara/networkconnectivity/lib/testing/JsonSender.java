/*
 * Loads every unsent raw JSON row, joins their text into one array body, POSTs it with the
 * authentication headers, and deletes exactly the loaded rows on a 201 reply. Each row's json is
 * inserted verbatim, so the body is valid only if every row holds one JSON value. Any other
 * status, or any exception, leaves the rows in place for the next run.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.DatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.db.JsonRawDataDao;
import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawData;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;

/**
 * Sends the raw JSON rows written by NetworkConnectivity.writeJson to the log server as one JSON
 * array, the way the action logs are sent, and deletes them once the server has accepted them
 * (201).
 */
public final class JsonSender implements Runnable {

    private static final String TAG = "JsonSender";

    private Context context;

    public JsonSender(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        List<JsonRawData> rows = JsonRawDataDao.findUnsend(this.context);
        // A null list means nothing to send; an empty list still goes out as the body [].
        if (rows == null) {
            return;
        }
        StringBuilder body = new StringBuilder("[");
        // Commas go before every element but the first, so rows {"a":1} and {"b":2} give
        // [{"a":1},{"b":2}].
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) {
                body.append(",");
            }
            body.append(rows.get(i).json);
        }
        body.append("]");

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(String.format("%s%s", Preferences.getServerBaseUrl(this.context), "/log/action"));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setRequestProperty("X-Authentication-Lorrara", Preferences.getAuthenticationKey(this.context));
            String deviceKey = new PreferenceStore(this.context).getString("pref_key_lorrara_device_key", null);
            // The device header is sent only when a non-empty device key has been stored.
            if (!TextUtils.isEmpty(deviceKey)) {
                urlConnection.setRequestProperty("X-Authentication-Device", deviceKey);
            }
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);
            PrintWriter writer = new PrintWriter(urlConnection.getOutputStream());
            writer.write(body.toString());
            // Closing the writer flushes the body before getResponseCode waits for the reply.
            writer.close();

            int statusCode = urlConnection.getResponseCode();
            DebugLog.logDebug(this.context, TAG, "Response:" + statusCode);
            // Only 201 counts as accepted; rows are deleted by id directly in the database rather
            // than through a DAO.
            if (statusCode == 201) {
                SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getWritableDatabase();
                for (JsonRawData row : rows) {
                    db.delete(JsonRawData.TABLE_NAME, "id=?", new String[]{String.valueOf(row.id)});
                }
            }
        } catch (Exception e) {
            DebugLog.logError(this.context, TAG, "send", e);
        } finally {
            // Runs after both success and failure, so the connection is always released.
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
}
