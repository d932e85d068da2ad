/*
 * Stores and reads StayCondition rows through the shared DatabaseHelper, using StayConditionTable
 * to turn objects into ContentValues and cursor rows back into objects. save appends a row, and
 * deleteAll empties the table. findLatelyRecords returns the newest rows, optionally leaving out
 * those whose recode_type is 2, and findStayInRecord returns the newest row whose recode_type is
 * 2. Every method catches its exceptions and logs them through DebugLog, so a caller sees a
 * failure only as a null result or a missing row.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.StayCondition;
import jp.co.lorrara.networkconnectivity.lib.db.dto.StayConditionTable;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

public final class StayConditionDao {

    /**
     * class only Instance
     */
    private static StayConditionDao instance = null;

    /**
     * return StayConditionDao
     * @return StayConditionDao
     */
    public static StayConditionDao getInstance() {
        if (instance == null) {
            instance = new StayConditionDao();
        }

        return instance;
    }

    /**
     * InsertStatement
     * @param context
     * @param stayCondition
     */
    public static void save(Context context, StayCondition stayCondition) {
        ContentValues cv = new ContentValues();
        // Because fillValues includes id, a null id gets a fresh key and an existing id replaces
        // that row.
        StayConditionTable.fillValues(cv, stayCondition);
        try {
            long ret = DatabaseHelper.getInstance(context).getWritableDatabase().insert(StayConditionTable.TABLE_NAME, null, cv);
            // insert failed
            if (ret == -1) {
                DebugLog.logDebug(context, "StayConditionDao", "Error. failed to insert Database.");
            }
        }
        catch (Exception e) {
            DebugLog.logError(context, "StayConditionDao", "save", e);
        }
    }

    /**
     * DeleteStatement
     * @param context
     */
    public static void deleteAll(Context context) {
        try {
            // A null where clause removes every row, and the returned value is the count of
            // deleted rows.
            long ret = DatabaseHelper.getInstance(context).getWritableDatabase().delete(StayConditionTable.TABLE_NAME, null, null);
            // delete failed
            if (ret == -1) {
                DebugLog.logDebug(context, "StayConditionDao", "Error. failed to delete Database.");
            }
        }
        catch (Exception e) {
            DebugLog.logError(context, "StayConditionDao", "deleteAll", e);
        }
    }

    /**
     * SelectStatement
     * For some specified num, descending fetch records.
     * SQL: SELECT *
     *      FROM StayCondition
     *      [WHERE recode_type <> 2]
     *      ORDER BY create_at desc
     *      LIMIT num;
     * @param context
     * @param whereStay if true, records with recode_type = 2 (STAY) are excluded
     * @param recordNum maximum number of records
     * @return List of StayCondition, or null if none
     */
    public static List<StayCondition> findLatelyRecords(Context context, boolean whereStay, int recordNum) {
        List<StayCondition> stayConditions = new ArrayList<StayCondition>();

        String whereStayClause;
        if (whereStay == true) {
            whereStayClause = " WHERE recode_type <> 2";
        }
        else {
            // A single space keeps the concatenated SQL valid when no filter is wanted.
            whereStayClause = " ";
        }

        // For whereStay true and recordNum 5 this builds SELECT * FROM StayCondition WHERE
        // recode_type <> 2 ORDER BY create_at desc LIMIT 5. create_at is stored as text, so the
        // order is that of the formatted strings. A recordNum of 0 yields no rows, and in SQLite a
        // negative limit means no limit.
        String sql = "SELECT * "
                + " FROM " + StayConditionTable.TABLE_NAME
                + whereStayClause
                + " ORDER BY create_at desc "
                + " LIMIT " + String.valueOf(recordNum)
                + ";";
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    StayCondition sc = StayConditionTable.fromCursor(cursor);
                    stayConditions.add(sc);
                }
            }
        }
        catch (Exception e) {
            DebugLog.logError(context, "StayConditionDao", "findLatelyRecords", e);
        }
        finally {
            // Runs even if fromCursor throws midway; in that case the rows added before the
            // failure are still returned.
            if ((cursor != null) && (cursor.isClosed() == false)) {
                cursor.close();
            }
        }

        // An empty result, including one left empty by a caught exception, is reported as null
        // rather than as an empty list.
        if (stayConditions.size() == 0)
            return null;

        return stayConditions;
    }

    /**
     * SelectStatement
     * Fetch the recoded STAY record.
     * SQL: SELECT *
     *      FROM StayCondition
     *      WHERE recode_type = 2
     *      ORDER BY create_at desc
     *      LIMIT 1;
     * @param context
     * @return StayCondition
     */
    public static StayCondition findStayInRecord(Context context) {
        StayCondition stayCondition = null;

        String sql = "SELECT * "
                + " FROM " + StayConditionTable.TABLE_NAME
                + " WHERE recode_type = 2"
                + " ORDER BY create_at desc "
                + " LIMIT 1;"
                ;
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(sql, null);
            if (cursor != null) {
                // LIMIT 1 allows at most one pass, and with no row or on error stayCondition stays
                // null.
                while (cursor.moveToNext()) {
                    stayCondition = StayConditionTable.fromCursor(cursor);
                }
            }
        }
        catch (Exception e) {
            DebugLog.logError(context, "StayConditionDao", "findStayInRecord", e);
        }
        finally {
            if ((cursor != null) && (cursor.isClosed() == false)) {
                cursor.close();
            }
        }

        return stayCondition;
    }

}
