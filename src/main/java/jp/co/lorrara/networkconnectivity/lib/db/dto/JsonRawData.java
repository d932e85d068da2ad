/*
 * Holds one row of the JsonRawData table, an id plus a JSON text, and supplies the table's create
 * statement and column list. The cursor constructor reads both columns by name, while the String
 * constructor leaves id null.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

public final class JsonRawData {
    public static final String TABLE_NAME = "JsonRawData";

    private static final String[] columns = {
            "id",
            "json",
    };

    public static final String getCreateTableSql() {
        // With on conflict replace, inserting a row whose id already exists overwrites that row.
        return "create table " + JsonRawData.TABLE_NAME + "("
                + "id integer primary key on conflict replace autoincrement,"
                + "json text"
                + ")";
    }

    public final static String[] getColumns() {
        return columns;
    }

    public Integer id;
    public String json;

    public JsonRawData() {

    }

    public JsonRawData(Cursor cursor) {
        this.id = CursorReader.getInteger(cursor, "id");
        this.json = CursorReader.getString(cursor, "json");
    }

    public JsonRawData(String json) {
        this.json = json;
    }

}
