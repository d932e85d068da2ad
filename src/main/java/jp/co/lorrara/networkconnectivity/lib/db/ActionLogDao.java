/*
 * Reads, inserts and deletes action-log rows in a table that the caller names, through the shared
 * DatabaseHelper database. This lets the same code serve every table built from the ActionLogTable
 * definition, such as ActionLog and the StayActionLog table created in DatabaseHelper.onCreate.
 * Rows are mapped to and from ActionLog objects by ActionLogTable.fromCursor and
 * ActionLogTable.fillValues. A caller can read a batch of unsent rows with findUnsendWithMaxCnt,
 * handle them, and then remove each one with deleteById, while countUnsend reports how many unsent
 * rows remain. Each method logs its failures through DebugLog and does not rethrow them.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLogTable;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * DAO of ActionLog
 */
public final class ActionLogDao {

    private static final String TAG = "ActionLogDao";

    private static ActionLogDao instance;

    /**
     * @return instance
     */
    public static synchronized ActionLogDao getInstance() {
        if (instance == null) {
            instance = new ActionLogDao();
        }
        return instance;
    }

    /**
     * @return unsent ActionLog List (at most 100 rows), or null if there are none
     */
    public static List<ActionLog> findUnsendWithMaxCnt(Context context, String targetTable) {
        List<ActionLog> actList = new ArrayList<>();
        // targetTable is pasted into the SQL text, so it must be a plain table name. Ordering by
        // id and stopping at 100 returns the oldest unsent rows first: with 250 unsent rows, one
        // call returns the 100 lowest ids in ascending order, and the other 150 wait for later
        // calls.
        String sql = "SELECT *  FROM " + targetTable + " WHERE isSend = 0  ORDER BY id asc  LIMIT 100;";

        Cursor cur = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
            cur = db.rawQuery(sql, null);

            if (cur != null) {
                while (cur.moveToNext()) {
                    ActionLog log = ActionLogTable.fromCursor(cur);
                    actList.add(log);
                }
            }
        } catch (Exception e) {
            // If an exception happens partway through reading, actList keeps the rows already
            // mapped, so the caller can get a partial batch instead of null.
            DebugLog.logError(context, ActionLogDao.TAG, "findUnsendWithMaxCnt", e);
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        // An empty result comes back as null, so callers must check for null rather than for an
        // empty list.
        if (actList.size() == 0) {
            return null;
        }

        return actList;
    }

    /**
     * @return count of unsent rows
     */
    public static int countUnsend(Context context, String targetTable) {
        String sql = "SELECT COUNT(id) FROM " + targetTable + " WHERE isSend = 0 ";

        Cursor cur = null;
        int count = 0;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
            cur = db.rawQuery(sql, null);
            if (cur == null) {
                return count;
            }
            // COUNT returns a single row, so column 0 holds the total. If the cursor is empty or
            // anything throws, count stays 0.
            cur.moveToFirst();
            if (cur.getCount() > 0) {
                count = cur.getInt(0);
            }
        } catch (Exception e) {
            DebugLog.logError(context, ActionLogDao.TAG, "countUnsend", e);
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return count;
    }

    public static void save(Context contexts, ActionLog act, String targetTable) {

        ContentValues values = new ContentValues();
        // The column values come from ActionLogTable.fillValues. insert returns -1 when SQLite
        // rejects the row, and that case is only logged.
        ActionLogTable.fillValues(values, act);

        DebugLog.logDebug(contexts, ActionLogDao.TAG, "Save Table:" + targetTable);

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(contexts).getWritableDatabase();
            long result = db.insert(targetTable, null, values);
            if (result == -1) {
                DebugLog.logDebug(contexts, ActionLogDao.TAG, "Error. failed to insert Database.");
            }

        } catch (Exception e) {
            DebugLog.logError(contexts, ActionLogDao.TAG, "save", e);
        }
    }

    public static void deleteById(Context context, int id, String targetTable) {
        String where = new StringBuilder().append("id").append("=?").toString();
        // The id is bound through whereArgs, so only rows whose id column equals this value are
        // removed.
        String[] whereArgs = {String.valueOf(id)};

        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
            long result = db.delete(targetTable, where, whereArgs);

            if (result == -1) {
                DebugLog.logDebug(context, ActionLogDao.TAG, "Error. failed to delete Database.");
            }

        } catch (Exception e) {
            DebugLog.logError(context, ActionLogDao.TAG, "delete", e);
        }
    }

}
