/*
 * Looks up the SpeedParameter settings row for one country code through the shared DatabaseHelper.
 * It returns the first match, or null when nothing matches or the query throws. Errors are logged,
 * never rethrown.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.SpeedParameter;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

public final class SpeedParameterDao {
    public static SpeedParameterDao instance = null;

    /**
     * Return the table record that match the specified country code
     *
     * @param context     Application context
     * @param countryCode Country code specified to search
     * @return Matched record from SpeedParameter table
     */
    public static SpeedParameter findByCountryCode(Context context, String countryCode) {
        List<SpeedParameter> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The country code is passed as a bound argument rather than spliced into the SQL;
            // every matching row is read, though only the first is used.
            cursor = DatabaseHelper.getInstance(context).getReadableDatabase()
                    .query(SpeedParameter.TABLE_NAME, SpeedParameter.columns, "countryCode= ?", new String[]{countryCode}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(new SpeedParameter(cursor));
                }
            }
        } catch (Exception e) {
            DebugLog.logError(context, "SpeedParameterDao", "findByCountryCode", e);
        } finally {
            // Closing in finally releases the cursor even when building a SpeedParameter throws
            // partway through the rows.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
