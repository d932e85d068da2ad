/*
 * Reads the speed-measurement parameter rows stored for one country from the SpeedDetailParameter
 * table that DatabaseHelper creates. Each row becomes a MeasureParameter through its cursor
 * constructor, using the column list in MeasureParameter.columns.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.MeasureParameter;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/***
 * SpeedDetailParameterDao
 */
public final class SpeedDetailParameterDao {

    private static final String TAG = "SpeedDetailParameterDao";

    public static SpeedDetailParameterDao instance;

    /**
     * @return measurement parameters of the country, or null if there are none
     */
    public static List<MeasureParameter> findByCountryCode(Context context, String countryCode) {
        Cursor cursor = null;
        List<MeasureParameter> params = new ArrayList<MeasureParameter>();
        //現在の国が含まれるかどうかチェックする
        String where = "countryCode= ?";
        // countryCode is bound as a query argument rather than pasted into the SQL text.
        String[] whereArgs = {countryCode};
        // The table key is (measureKey, countryCode), so the result holds at most one row per
        // measureKey, in ascending order. For example, a country stored with keys 3 and 1 comes
        // back as 1, then 3.
        String orderBy = "measureKey asc";

        try {
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("SpeedDetailParameter", MeasureParameter.columns, where, whereArgs, null, null, orderBy);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MeasureParameter parameter = new MeasureParameter(cursor);
                    params.add(parameter);
                }
            }
        } catch (Exception e) {
            // An error while reading keeps the rows already added, so the caller can get a partial
            // list.
            DebugLog.logError(context, SpeedDetailParameterDao.TAG, "findByCountryCode", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Returns null rather than an empty list when the country has no rows or the query fails
        // before the first row.
        if (params.size() > 0) {
            return params;
        } else {
            return null;
        }

    }
}
