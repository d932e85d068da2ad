/*
 * Converts one column of the cursor's current row into a boxed value, so DTO code can tell an
 * absent or NULL column from a real zero or empty string. All four getters look up the index,
 * check it, then read, and never move the cursor.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

/**
 * Reads a cursor column by name. A missing column or an SQL NULL gives null.
 */
final class CursorReader {

    static Integer getInteger(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        // Checking isNull before reading keeps an SQL NULL from coming back as 0.
        if (index == -1 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getInt(index);
    }

    static String getString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    static Double getDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getDouble(index);
    }

    static Float getFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index == -1 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getFloat(index);
    }
}
