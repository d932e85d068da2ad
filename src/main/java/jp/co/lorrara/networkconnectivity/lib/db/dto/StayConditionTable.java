/*
 * Defines the StayCondition table and converts between StayCondition objects and its rows.
 * fromCursor builds an object from the current cursor row, and fillValues writes one into
 * ContentValues for an insert. Dates are stored as text, formatted with DeviceUtils.formatDate on
 * write and parsed with DeviceUtils.parseDate on read.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;

/**
 * StayCondition table definition
 */
public final class StayConditionTable {

    public static final String TABLE_NAME = "StayCondition";
    public static final String[] columns = {
        "id",
        "lon",
        "lat",
        "provider",
        "activity_type",
        "cell_id",
        "recode_type",
        "location_at",
        "create_at",
        "nearby_ssid_list",
        "nearby_ssid_at",
    };

    /**
     * The id column is declared with on conflict replace, so inserting a row whose id already
     * exists overwrites that row.
     */
    public static final String getCreateTableSql() {
        return "create table " + TABLE_NAME + "("
        + "id integer primary key on conflict replace autoincrement,"
        + "lon double,"
        + "lat double,"
        + "provider text,"
        + "activity_type integer,"
        + "cell_id integer,"
        + "recode_type integer,"
        + "location_at text,"
        + "create_at text,"
        + "nearby_ssid_list text,"
        + "nearby_ssid_at text"
        + ")";
    }
    
    /**
     * Lives in the same package as StayCondition, which lets it set the package-private id,
     * activityType and nearbySsidAt fields that code in other packages cannot reach.
     */
    public static StayCondition fromCursor(Cursor cursor) {
        StayCondition sc = new StayCondition();
        sc.id = CursorReader.getInteger(cursor, "id");
        sc.lon = CursorReader.getDouble(cursor, "lon");
        sc.lat = CursorReader.getDouble(cursor, "lat");
        sc.provider = CursorReader.getString(cursor, "provider");
        sc.activityType = CursorReader.getInteger(cursor, "activity_type");
        sc.cellId = CursorReader.getInteger(cursor, "cell_id");
        sc.recodeType = CursorReader.getInteger(cursor, "recode_type");
        sc.locationAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "location_at"));
        sc.createAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "create_at"));
        sc.nearbySsidAt = DeviceUtils.parseDate(CursorReader.getString(cursor, "nearby_ssid_at"));
        sc.nearbySsidList = CursorReader.getString(cursor, "nearby_ssid_list");
        
        return sc;

    }
    
    /**
     * All eleven columns are written. A null id leaves SQLite to pick a fresh key, and the three
     * dates go through formatDate so that fromCursor can parse them back.
     */
    public static void fillValues(ContentValues cv, StayCondition sc) {
        cv.put("id", sc.id);
        cv.put("lon", sc.lon);
        cv.put("lat", sc.lat);
        cv.put("provider", sc.provider);
        cv.put("activity_type", sc.activityType);
        cv.put("cell_id", sc.cellId);
        cv.put("recode_type", sc.recodeType);
        cv.put("create_at", DeviceUtils.formatDate(sc.createAt));
        cv.put("location_at", DeviceUtils.formatDate(sc.locationAt));
        cv.put("nearby_ssid_list", sc.nearbySsidList);
        cv.put("nearby_ssid_at", DeviceUtils.formatDate(sc.nearbySsidAt));
    }
}
