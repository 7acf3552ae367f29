/*
 * Implements CacheRoomDao on top of a RoomDatabase and keeps CacheEntity objects in the
 * CacheEntity table. The constructor builds the write adapters and shared statements once, and
 * every call reuses them. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached, so an exception rolls back the whole call. Each read
 * acquires a RoomSQLiteQuery, binds its arguments by position and copies each cursor row into a
 * new CacheEntity. The cursor is closed and the query released in finally. Single-row lookups
 * return the first matching row or null, and list lookups return a list that may be empty.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CacheRoomDao_Impl implements CacheRoomDao {
  /**
   * Database that runs every statement and query here; it also provides the
   * begin/setSuccessful/end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertSingleCache and insertMultiCache; it prepares its INSERT once and binds one
   * entity per execution.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheEntity;

  /**
   * Deletes by primary key only, so the only field of the passed entity that matters is _id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCacheEntity;

  /**
   * Rewrites every column of the row whose _id equals the entity's _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCacheEntity;

  /**
   * Compiled once and lent out through acquire/release; each caller releases it in finally so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public CacheRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL rather than 0, so an entity that still has the
        // int default is inserted without an explicit key. OR ABORT makes a constraint violation,
        // such as a duplicate _id, throw instead of being skipped.
        return "INSERT OR ABORT INTO `CacheEntity`(`_id`,`id`,`keyCache`,`content`,`dataVersion`,`ErrorCode`,`dateCreate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        // Placeholders are numbered from 1 in column-list order: _id is 1 and dateCreate is 7, so
        // adding a column shifts every index after it.
        stmt.bindLong(1, value._id);
        // Each nullable String field is bound as SQL NULL when it is null, because bindString is
        // not given null.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getKeyCache() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyCache());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getDataVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataVersion());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrorCode());
        }
        if (value.getDateCreate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateCreate());
        }
      }
    };
    this.__deletionAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching only on _id means an entity whose _id is not in the table deletes nothing, and
        // no error is raised.
        return "DELETE FROM `CacheEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        // _id appears twice: once in SET and once in WHERE. Both are bound from the same field, so
        // this update can never move a row to a new key.
        return "UPDATE OR ABORT `CacheEntity` SET `_id` = ?,`id` = ?,`keyCache` = ?,`content` = ?,`dataVersion` = ?,`ErrorCode` = ?,`dateCreate` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        stmt.bindLong(1, value._id);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getKeyCache() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyCache());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getDataVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataVersion());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrorCode());
        }
        if (value.getDateCreate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateCreate());
        }
        // Placeholder 8 fills the WHERE clause; if it were dropped, the statement would be left
        // with an unbound parameter.
        stmt.bindLong(8, value._id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its key or date.
        final String _query = "DELETE FROM CacheEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the id column, not keyCache, so deleteByKey removes rows by id; findByKey is the
        // one that filters on keyCache.
        final String _query = "delete from CacheEntity where id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiCache(List<CacheEntity> listCache) {
    // If insert throws for any element, for example a duplicate _id under OR ABORT,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted
    // from the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntity.insert(listCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleCache(CacheEntity cacheEntity) {
    __db.beginTransaction();
    try {
      // The single-entity insert also opens its own transaction. Calling it from inside an outer
      // transaction nests it, so its changes commit only with the outer one.
      __insertionAdapterOfCacheEntity.insert(cacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleCache(CacheEntity cacheEntity) {
    __db.beginTransaction();
    try {
      // handle binds _id and runs the DELETE; a row count of 0 is not treated as failure.
      __deletionAdapterOfCacheEntity.handle(cacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(CacheEntity cacheEntity) {
    __db.beginTransaction();
    try {
      // If the new values break a constraint, OR ABORT throws and the transaction rolls back,
      // leaving the old row in place.
      __updateAdapterOfCacheEntity.handle(cacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays reserved for the whole call even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(String key) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding NULL gives `id = NULL`, which is never true in SQL, so a null key deletes no rows
      // rather than rows with a null id.
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public int getSize() {
    // COUNT(id) counts only rows whose id is not NULL. With three rows, one of them having a null
    // id, this returns 2 while getAllCache().size() returns 3.
    final String _sql = "SELECT COUNT(id) FROM CacheEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always yields one row, so the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheEntity> getAllCache() {
    final String _sql = "SELECT * FROM CacheEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * column order
      // does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      // getCount sizes the list up front. An empty table gives an empty list, never null.
      final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntity _item;
        _item = new CacheEntity();
        final int _tmp;
        // _id is read with getInt into an int field, while the adapters bind it with bindLong.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _item.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _item.setDateCreate(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheEntity> getAllCacheByDate(String idDate) {
    // IN with one placeholder behaves like equality. A null idDate matches nothing, since NULL
    // never compares equal.
    final String _sql = "SELECT * FROM CacheEntity WHERE dateCreate IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntity _item;
        _item = new CacheEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _item.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _item.setDateCreate(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CacheEntity getCacheById(String id, String key) {
    // Both conditions must hold: a row with the right id but a different keyCache is not returned.
    // Null for either argument matches no rows.
    final String _sql = "SELECT * FROM CacheEntity WHERE id IN (?) AND keyCache IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      final CacheEntity _result;
      // Only the first row is read. If several rows share this id and keyCache, which one comes
      // back depends on the order SQLite returns them in.
      if(_cursor.moveToFirst()) {
        _result = new CacheEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _result.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _result.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _result.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _result.setDateCreate(_tmp_6);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CacheEntity getCacheByIdAndDate(String dateCreate, String id) {
    // The method takes dateCreate first, but the SQL names id first. Binding therefore follows the
    // placeholder order: id goes to 1 and dateCreate to 2. Calling getCacheByIdAndDate("d", "x")
    // looks for id "x" on date "d".
    final String _sql = "SELECT * FROM CacheEntity WHERE id = ? AND dateCreate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (dateCreate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateCreate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      final CacheEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CacheEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _result.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _result.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _result.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _result.setDateCreate(_tmp_6);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CacheEntity findByKey(String key) {
    // Filters on keyCache and returns the first match or null. Rows with a null keyCache are never
    // found, even when key is null.
    final String _sql = "SELECT * FROM CacheEntity WHERE keyCache =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      final CacheEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CacheEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _result.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _result.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _result.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _result.setDateCreate(_tmp_6);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheEntity> findById(String id) {
    // Unlike findByKey, this returns every row with the id, as a list that is empty when nothing
    // matches.
    final String _sql = "SELECT * FROM CacheEntity WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyCache = _cursor.getColumnIndexOrThrow("keyCache");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("dataVersion");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("ErrorCode");
      final int _cursorIndexOfDateCreate = _cursor.getColumnIndexOrThrow("dateCreate");
      final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntity _item;
        _item = new CacheEntity();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfKeyCache);
        _item.setKeyCache(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDateCreate);
        _item.setDateCreate(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
