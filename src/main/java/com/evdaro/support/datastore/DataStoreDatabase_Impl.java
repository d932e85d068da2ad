/*
 * Room database implementation behind DataStoreDatabase, with one `entities` table keyed by
 * entityName. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates
 * that table and forwards create and open events to registered callbacks. It then obtains the
 * helper from the configuration's factory. The invalidation tracker watches the same table,
 * clearAllTables empties it off the main thread, and entityDao lazily builds one shared DAO.
 */
package com.evdaro.support.datastore;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class DataStoreDatabase_Impl extends DataStoreDatabase {
  // Declared volatile so that the unlocked null check in entityDao sees a DAO fully published by
  // another thread.
  private volatile DataStoreEntityDao _dataStoreEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash string passed alongside it equals the
    // value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // entityName is the primary key, so a second row with the same name conflicts. None of the
        // three columns accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entities` (`entityName` TEXT NOT NULL, `entityData` TEXT NOT NULL, `entityTime` INTEGER NOT NULL, PRIMARY KEY(`entityName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1ba07dd2ac7b00ec2c2ca347a296d984\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `entities`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The guard is needed because mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and the tracker initialised before user callbacks run,
        // so those callbacks work against an open, tracked connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema is built column by column. The last Column argument is the
        // primary-key position: 1 for entityName and 0 for the other two. The table has no foreign
        // keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsEntities = new HashMap<String, TableInfo.Column>(3);
        _columnsEntities.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 1));
        _columnsEntities.put("entityData", new TableInfo.Column("entityData", "TEXT", true, 0));
        _columnsEntities.put("entityTime", new TableInfo.Column("entityTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntities = new TableInfo("entities", _columnsEntities, _foreignKeysEntities, _indicesEntities);
        final TableInfo _existingEntities = TableInfo.read(_db, "entities");
        // Any difference between the expected and actual table, such as a missing column or a
        // changed type, aborts the open. The message includes both descriptions.
        if (! _infoEntities.equals(_existingEntities)) {
          throw new IllegalStateException("Migration didn't properly handle entities(com.evdaro.support.datastore.DataStoreEntity).\n"
                  + " Expected:\n" + _infoEntities + "\n"
                  + " Found:\n" + _existingEntities);
        }
      }
    }, "1ba07dd2ac7b00ec2c2ca347a296d984", "7c3f67738c62aeb79cafe6a3be4d37e7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Only the file name and the callback are fixed here. The concrete helper comes from whatever
    // factory the configuration carries.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only `entities` is tracked, matching the single table this database defines.
    return new InvalidationTracker(this, "entities");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the DELETE, checkpoint and VACUUM below
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entities`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even when DELETE fails. The checkpoint then
      // flushes the write-ahead log. VACUUM runs only outside a transaction, because SQLite
      // rejects it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DataStoreEntityDao entityDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second null check inside synchronized stops two racing threads from each creating a DAO.
    if (_dataStoreEntityDao != null) {
      return _dataStoreEntityDao;
    } else {
      synchronized(this) {
        if(_dataStoreEntityDao == null) {
          _dataStoreEntityDao = new DataStoreEntityDao_Impl(this);
        }
        return _dataStoreEntityDao;
      }
    }
  }
}
