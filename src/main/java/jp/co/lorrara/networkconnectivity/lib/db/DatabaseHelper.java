/*
 * Keeps one SQLite database file, ConnLibNEW.db, at schema version 6 by extending Android's
 * SQLiteOpenHelper. SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the
 * stored version is lower than DB_VERSION. onCreate writes the whole current schema at once, while
 * onUpgrade chains the upgradeFromXToY steps from the stored version to the new one. The DAOs all
 * get the one shared instance through getInstance and open readable or writable databases from it.
 * Each schema change runs inside its own transaction, and a failure is logged rather than
 * rethrown.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLogTable;
import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawData;
import jp.co.lorrara.networkconnectivity.lib.db.dto.LastKnownLocationTable;
import jp.co.lorrara.networkconnectivity.lib.db.dto.StayConditionTable;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    /**
     * Holds the Context from the first getInstance call for the whole life of the singleton and
     * uses it for DebugLog calls. Contexts passed to later getInstance calls are ignored.
     */
    private Context context;

    private static final String DB_NAME = "ConnLibNEW.db";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs. A new version
     * needs a new upgrade step and a case for it in every inner switch of onUpgrade, because no
     * case falls through to the next one.
     */
    private static final int DB_VERSION = 6;

    /**
     * Constructor
     */
    private DatabaseHelper(Context context) {
        // The database is not opened here. SQLiteOpenHelper opens, creates or upgrades it on the
        // first getReadableDatabase or getWritableDatabase call, so onCreate and onUpgrade run
        // then.
        super(context, DatabaseHelper.DB_NAME, null, DatabaseHelper.DB_VERSION);
        this.context = context;

        // delete the database file of the previous name
        try {
            // Removes a file named ConnLib.db from the app's database directory if it exists. A
            // failure here is logged and does not stop construction.
            File dbFilePreVer = context.getDatabasePath("ConnLib.db");
            if (dbFilePreVer.exists()) {
                DebugLog.logDebug(this.context, TAG, "OLD_DB_DELETED");
                dbFilePreVer.delete();
            }
        } catch (Exception e) {
            DebugLog.logError(this.context, TAG, "DatabaseHelper", e);
        }

    }

    private static DatabaseHelper instance;

    /**
     * @return instance
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the first call builds the helper, and synchronized stops two threads from both
        // building one. Later calls return that same helper whatever Context they pass, so every
        // DAO shares one open database.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context);
        }
        return DatabaseHelper.instance;
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            DebugLog.logDebug(this.context, DatabaseHelper.TAG, "DB onCreate");

            // A fresh install reaches the current schema here without running any upgrade step.
            // The tables built here must therefore match what the full chain of upgrade steps
            // produces from version 1.
            db.beginTransaction();
            db.execSQL(ActionLogTable.getCreateTableSql());
            // StayActionLog uses the same ActionLogTable column definition as the main log table,
            // which is why ActionLogDao can work on either one just by table name.
            db.execSQL(ActionLogTable.getCreateTableSql("StayActionLog"));
            db.execSQL(JsonRawData.getCreateTableSql());
            db.execSQL(LastKnownLocationTable.getCreateTableSql());
            db.execSQL(ActionLogTable.getCreateIndexSql());
            db.execSQL(StayConditionTable.getCreateTableSql());
            // Dropping first means the create statement that follows cannot fail because a table
            // with that name already exists.
            db.execSQL("DROP TABLE IF EXISTS SpeedParameter");
            db.execSQL("create table SpeedParameter(countryCode text,destNECAddress text,destNDSAddress text,downParameterType integer,upParameterType integer,speedCnt integer,foregroundSpeedCnt integer,interval integer,morningSpeedCnt integer,middleSpeedHour integer,afternoonSpeedCnt integer, primary key(countryCode))");
            db.execSQL("DROP TABLE IF EXISTS SpeedDetailParameter");
            // The primary key (measureKey, countryCode) allows several rows per country, one for
            // each measureKey. SpeedDetailParameterDao.findByCountryCode reads them back in that
            // form.
            db.execSQL("create table SpeedDetailParameter(measureKey integer,countryCode text,networkType text,retryType integer,mode integer,upperLimitSpeed real,lowerLimitSpeed real,packetSendInterval integer,initPacketSize integer,packetSize integer,packetAddSize integer,trainInterval integer,estimateTime integer,estimateInterval integer,estimateCnt integer,tcpPort integer,udpPort integer,downloadUrl text,upperLimitRetryRate real,lowerLimitRetryRate real,pageEstimateCnt integer,pageUpperLimitRetryRate real,pageLowerLimitRetryRate real,minAveElapsedTime real,maxAveElapsedTime real,bottomElapsedTime real,tcpOverHead real,thresholdRetioMin real,thresholdRetioMax real,pctNextRetio real,packetLossPctRetio real, primary key(measureKey,countryCode))");

            // This is reached only when every statement above succeeded. Otherwise endTransaction
            // rolls back the whole creation, and the exception is only logged.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onCreate", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * onUpgrade
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);

        // oldVersion picks the first step and newVersion the last, and every step between them
        // runs in order. For example, 3 to 6 runs upgradeFrom3To4, upgradeFrom4To5 and
        // upgradeFrom5To6. If newVersion is not listed under the oldVersion case, or oldVersion is
        // outside 1 to 6, no step runs.
        switch (oldVersion) {
            case 1:
                switch (newVersion) {
                    case 2:
                        this.upgradeFrom1To2(db);
                        break;
                    case 3:
                        this.upgradeFrom1To2(db);
                        this.upgradeFrom2To3(db);
                        break;
                    case 4:
                        this.upgradeFrom1To2(db);
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        break;
                    case 5:
                        this.upgradeFrom1To2(db);
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        break;
                    case 6:
                        this.upgradeFrom1To2(db);
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        this.upgradeFrom5To6(db);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (newVersion) {
                    case 3:
                        this.upgradeFrom2To3(db);
                        break;
                    case 4:
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        break;
                    case 5:
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        break;
                    case 6:
                        this.upgradeFrom2To3(db);
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        this.upgradeFrom5To6(db);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (newVersion) {
                    case 4:
                        this.upgradeFrom3To4(db);
                        break;
                    case 5:
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        break;
                    case 6:
                        this.upgradeFrom3To4(db);
                        this.upgradeFrom4To5(db);
                        this.upgradeFrom5To6(db);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (newVersion) {
                    case 5:
                        this.upgradeFrom4To5(db);
                        break;
                    case 6:
                        this.upgradeFrom4To5(db);
                        this.upgradeFrom5To6(db);
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (newVersion) {
                    case 6:
                        this.upgradeFrom5To6(db);
                        break;
                    default:
                        break;
                }
                break;
            // Version 6 is the newest schema, so there is nothing to change.
            case 6:
                break;
        }
    }

    /**
     * Like every step, this one checks for failure: if a statement throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the step back. The error is
     * logged and onUpgrade still goes on to the next step in its chain.
     */
    private void upgradeFrom1To2(SQLiteDatabase db) {
        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade1To2");
        try {
            db.beginTransaction();
            // SQLite accepts ADD without the COLUMN keyword. Existing rows get NULL in the new
            // column.
            db.execSQL("ALTER TABLE ActionLog ADD networkMode INTEGER");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onUpgrade1To2", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * This is the only step that creates tables as well as adding ActionLog columns. It creates
     * the LastKnownLocation and StayCondition tables, the ActionLogTable index and both speed
     * parameter tables.
     */
    private void upgradeFrom2To3(SQLiteDatabase db) {
        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade2To3");
        try {
            db.beginTransaction();
            db.execSQL("ALTER TABLE ActionLog ADD activityType INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD activityConfidence INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD activityDate TEXT");

            db.execSQL("ALTER TABLE ActionLog ADD whiteListMode INTEGER");

            db.execSQL("ALTER TABLE ActionLog ADD speedStartAt text");
            db.execSQL("ALTER TABLE ActionLog ADD speedValue double");
            db.execSQL("ALTER TABLE ActionLog ADD speedSize INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD speedStatus INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD speedTime INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD speedParameterKey INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD speedErrorCode text");
            db.execSQL("ALTER TABLE ActionLog ADD speedEndAt text");
            db.execSQL("ALTER TABLE ActionLog ADD speedJitter DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedRtt DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedPacketLossRate DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedRunTime DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedPhase DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedApiVer text");
            db.execSQL(LastKnownLocationTable.getCreateTableSql());

            // The index is created after the new ActionLog columns above have been added in the
            // same transaction.
            db.execSQL(ActionLogTable.getCreateIndexSql());

            db.execSQL(StayConditionTable.getCreateTableSql());

            // Dropping SpeedParameter and SpeedDetailParameter discards any rows they held. They
            // are then rebuilt with the same definitions that onCreate uses.
            db.execSQL("DROP TABLE IF EXISTS SpeedParameter");
            db.execSQL("create table SpeedParameter(countryCode text,destNECAddress text,destNDSAddress text,downParameterType integer,upParameterType integer,speedCnt integer,foregroundSpeedCnt integer,interval integer,morningSpeedCnt integer,middleSpeedHour integer,afternoonSpeedCnt integer, primary key(countryCode))");
            db.execSQL("DROP TABLE IF EXISTS SpeedDetailParameter");
            db.execSQL("create table SpeedDetailParameter(measureKey integer,countryCode text,networkType text,retryType integer,mode integer,upperLimitSpeed real,lowerLimitSpeed real,packetSendInterval integer,initPacketSize integer,packetSize integer,packetAddSize integer,trainInterval integer,estimateTime integer,estimateInterval integer,estimateCnt integer,tcpPort integer,udpPort integer,downloadUrl text,upperLimitRetryRate real,lowerLimitRetryRate real,pageEstimateCnt integer,pageUpperLimitRetryRate real,pageLowerLimitRetryRate real,minAveElapsedTime real,maxAveElapsedTime real,bottomElapsedTime real,tcpOverHead real,thresholdRetioMin real,thresholdRetioMax real,pctNextRetio real,packetLossPctRetio real, primary key(measureKey,countryCode))");

            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onUpgrade2To3", e);
        } finally {
            db.endTransaction();
        }
    }

    private void upgradeFrom3To4(SQLiteDatabase db) {
        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade3To4");
        try {
            db.beginTransaction();
            // Adds the single locationStatus column to ActionLog.
            db.execSQL("ALTER TABLE ActionLog ADD locationStatus INTEGER");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onUpgrade3To4", e);
        } finally {
            db.endTransaction();
        }
    }

    private void upgradeFrom4To5(SQLiteDatabase db) {
        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade4To5");
        try {
            db.beginTransaction();
            // Adds the accuracy columns and the mobile and Wi-Fi byte counter columns to ActionLog
            // in one transaction.
            db.execSQL("ALTER TABLE ActionLog ADD bearingAccuracy DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD speedAccuracy DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD mobileDownBytes INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD mobileUpBytes INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD wifiDownBytes INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD wifiUpBytes INTEGER");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onUpgrade4To5", e);
        } finally {
            db.endTransaction();
        }
    }

    private void upgradeFrom5To6(SQLiteDatabase db) {
        DebugLog.logDebug(this.context, DatabaseHelper.TAG, "onUpgrade5To6");
        try {
            db.beginTransaction();
            // Adds the identifier, pressure and opt-in columns to ActionLog. This is the last step
            // in every upgrade chain.
            db.execSQL("ALTER TABLE ActionLog ADD imei TEXT");
            db.execSQL("ALTER TABLE ActionLog ADD pressureValue DOUBLE");
            db.execSQL("ALTER TABLE ActionLog ADD pressureAccuracy INTEGER");
            db.execSQL("ALTER TABLE ActionLog ADD pressureDateAt TEXT");
            db.execSQL("ALTER TABLE ActionLog ADD optInVersion TEXT");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError(this.context, DatabaseHelper.TAG, "onUpgrade5To6", e);
        } finally {
            db.endTransaction();
        }
    }

}
