package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.ContentValues;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;

/**
 * 
 * LastKnownLocation table definition and convert class to ContentValues
 * 
 */
public final class LastKnownLocationTable {
	
	/**
	 * SQL. Specifies the table name.
	 */
	public static final String TABLE_NAME = "LastKnowLocation";
	
	/**
	 * Specifies the columns.
	 */
	public static final String[] columns = {
		"longitude",
		"latitude",
		"time",
		"accuracy",
		"altitude",
		"bearing",
		"speed",
		"provider",
		"create_at",
	};

	/**
	 * SQL. Specifies the column types.
	 * @return Table create clause
	 */
	public static final String getCreateTableSql() {
		// The table name differs from the class name, so statements must use TABLE_NAME and not
		// the class name.
		return "create table " + TABLE_NAME + "("
		+ "id integer primary key on conflict replace autoincrement,"
		+ "longitude double,"
		+ "latitude double,"
		+ "time integer,"
		+ "accuracy double,"
		+ "altitude intedoubleger,"
		+ "bearing double,"
		+ "speed double,"
		+ "provider text,"
		+ "create_at text"
		+ ")";
	}

	/**
	 * Puts the items of the given LastKnownLocation object into the ContentValues.
	 * @param cv ContentValues to fill
	 * @param lastKnownLocation Object with columns of the LastKnownLocation table
	 */
	public static void fillValues(ContentValues cv, LastKnownLocation lastKnownLocation) {
		// The keys must match the column names in the create statement. No id is put, so the
		// database assigns one on insert. A null field is stored as SQL NULL.
		cv.put("longitude", lastKnownLocation.longitude);
		cv.put("latitude", lastKnownLocation.latitude);
		cv.put("time", lastKnownLocation.time);
		cv.put("accuracy", lastKnownLocation.accuracy);
		cv.put("altitude", lastKnownLocation.altitude);
		cv.put("bearing", lastKnownLocation.bearing);
		cv.put("speed", lastKnownLocation.speed);
		cv.put("provider", lastKnownLocation.provider);
		// create_at is kept as text produced by formatDate, so readers must parse it with the
		// matching DeviceUtils parser.
		cv.put("create_at", DeviceUtils.formatDate(lastKnownLocation.createAt));
	}
}
