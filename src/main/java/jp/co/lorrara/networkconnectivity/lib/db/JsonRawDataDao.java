/*
 * Loads the stored raw JSON records from the JsonRawData table, lowest id first. Each row becomes
 * a JsonRawData built from the cursor, using the columns listed by JsonRawData.getColumns. The
 * query has no WHERE clause, so every row in the table is returned.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawData;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * DAO of JsonRawData
 */
public final class JsonRawDataDao {

    private static final String TAG = "JsonRawDataDao";

    private static JsonRawDataDao instance;

    /**
     * @return instance
     */
    public static JsonRawDataDao getInstance() {
        if (instance == null) {
            instance = new JsonRawDataDao();
        }
        return instance;
    }

    /**
     * @return all stored JsonRawData rows, or null if there are none
     */
    public static List<JsonRawData> findUnsend(Context context) {
        List<JsonRawData> jsonList = new ArrayList<JsonRawData>();

        Cursor cur = null;
        // The database is opened before the try, so a failure here reaches the caller instead of
        // being logged.
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        try {
            cur = db.query("JsonRawData", JsonRawData.getColumns(), null, null, null, null, "id asc");
            if (cur != null) {
                while (cur.moveToNext()) {
                    JsonRawData json = new JsonRawData(cur);
                    jsonList.add(json);
                }
            }
        } catch (Exception e) {
            DebugLog.logError(context, JsonRawDataDao.TAG, "findUnsend", e);
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        // Returns null rather than an empty list when nothing was read, including when an error
        // occurs before the first row. An error after some rows were read returns those rows.
        if (jsonList.size() > 0) {
            return jsonList;
        } else {
            return null;
        }
    }
}
