/*
 * Implements the DataStoreEntityDao interface on a Room database, keeping each entity as a row of
 * the `entities` table with name, data and time columns. The write methods (insert, delete by
 * name, delete several, clear) run synchronously, each inside its own transaction. A transaction
 * commits only if its statement finishes without throwing. The read methods bind their arguments
 * right away but defer the query to an RxJava Maybe, so the database is queried each time that
 * Maybe is subscribed, on the subscribing thread. Every read maps cursor rows to DataStoreEntity
 * through the same three column lookups.
 */
package com.evdaro.support.datastore;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DataStoreEntityDao_Impl implements DataStoreEntityDao {
  /**
   * Every adapter and statement below is built on this database, and every transaction begins and
   * ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Because the query is INSERT OR REPLACE, inserting an entity that conflicts on a unique key
   * replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataStoreEntity;

  /**
   * Matches rows by entityName only, so the data and time of the entity passed in play no part in
   * the delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDataStoreEntity;

  /**
   * Shared statement for clearAll; it is acquired and released around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public DataStoreEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataStoreEntity = new EntityInsertionAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `entities`(`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        // Bind positions follow the column list in the query: 1 is entityName, 2 is entityData, 3
        // is entityTime.
        if (value.getEntityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityName());
        }
        if (value.getEntityData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityData());
        }
        // entityTime is a primitive long, so it is always bound and never stored as NULL.
        stmt.bindLong(3, value.getEntityTime());
      }
    };
    this.__deletionAdapterOfDataStoreEntity = new EntityDeletionOrUpdateAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `entities` WHERE `entityName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        // A null name binds NULL, and in SQL `entityName = NULL` matches no row, so such a delete
        // removes nothing.
        if (value.getEntityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityName());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM entities";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final DataStoreEntity entity) {
    // setTransactionSuccessful is reached only if the insert returns, so an exception skips it and
    // endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDataStoreEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEntity(final DataStoreEntity entity) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, for example 1 when a row with that name exists
      // and 0 otherwise.
      int _total = __deletionAdapterOfDataStoreEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final DataStoreEntity... entities) {
    __db.beginTransaction();
    try {
      // Every entity is deleted inside this one transaction, so either all the deletions commit or
      // none do.
      __deletionAdapterOfDataStoreEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Maybe<DataStoreEntity> getEntityByNameAndTime(final String entityName,
      final long expTime) {
    // Only rows whose entityTime is strictly greater than expTime match. With expTime 1000, a row
    // stored at time 1000 is excluded and a row at 1001 is returned.
    final String _sql = "SELECT * FROM entities WHERE entityName = ? AND entityTime > ?";
    // Two argument slots, one for each placeholder bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, expTime);
    // Returning null from the callable makes the Maybe complete empty instead of emitting an item.
    return Maybe.fromCallable(new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEntityName = _cursor.getColumnIndexOrThrow("entityName");
          final int _cursorIndexOfEntityData = _cursor.getColumnIndexOrThrow("entityData");
          final int _cursorIndexOfEntityTime = _cursor.getColumnIndexOrThrow("entityTime");
          final DataStoreEntity _result;
          // Only the first row is mapped; if several rows match, the others are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query must stay bound for every subscription, so it goes back to the pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DataStoreEntity> getEntityByName(final String entityName) {
    final String _sql = "SELECT * FROM entities WHERE entityName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    // Uses the same first-row mapping and empty-on-null result as the lookup above, but with no
    // time filter.
    return Maybe.fromCallable(new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEntityName = _cursor.getColumnIndexOrThrow("entityName");
          final int _cursorIndexOfEntityData = _cursor.getColumnIndexOrThrow("entityData");
          final int _cursorIndexOfEntityTime = _cursor.getColumnIndexOrThrow("entityTime");
          final DataStoreEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DataStoreEntity>> getEntitiesLikeName(final String likeName) {
    // likeName is used as the LIKE pattern as given, so the caller supplies any wildcards. For
    // example, "user%" matches every name that starts with "user".
    final String _sql = "SELECT * FROM entities WHERE entityName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (likeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeName);
    }
    // The callable always returns a list, so this Maybe emits an empty list when nothing matches
    // rather than completing empty.
    return Maybe.fromCallable(new Callable<List<DataStoreEntity>>() {
      @Override
      public List<DataStoreEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEntityName = _cursor.getColumnIndexOrThrow("entityName");
          final int _cursorIndexOfEntityData = _cursor.getColumnIndexOrThrow("entityData");
          final int _cursorIndexOfEntityTime = _cursor.getColumnIndexOrThrow("entityTime");
          // The list is presized to the cursor's row count.
          final List<DataStoreEntity> _result = new ArrayList<DataStoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStoreEntity _item;
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
