/*
 * Read-only provider with a single fixed answer: query ignores the URI, projection, selection and
 * sort order and builds a fresh one-row cursor on each call, so the value reflects the preference
 * at query time.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Tells other apps with this library whether this app logs (MultiRunChecker): any query gives
 * one row whose column 0 is "true" while logging is started, else "false". The app declares a
 * subclass under the authority {@code <packageName>.PermitLogProvider}.
 */
public abstract class AbstractPermitLogProvider extends ContentProvider {

    public static Uri getProviderUri(String packageName) {
        return Uri.parse("content://" + packageName + ".PermitLogProvider");
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"permit"});
        cursor.addRow(new Object[]{String.valueOf(Preferences.isStartAlarm(getContext()))});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Write operations are accepted and ignored, returning null or 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
