/*
 * Writes and reads GroupForArea rows (_idGen, id, name, code, defaultGroup) through Room.
 * insertMultiGroup and deleteAll each run in a transaction on __db, so a failure rolls back the
 * whole batch or the whole delete. Both finders run a single-table query, fill a new GroupForArea
 * from the first cursor row through its setters, and return null when no row matches. The cursor
 * and the pooled query are released in finally on every path.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of GroupAreaRoomDao over the GroupForArea table, keyed by _idGen.
 */
@SuppressWarnings("unchecked")
public class GroupAreaRoomDao_Impl implements GroupAreaRoomDao {
  private final RoomDatabase __db;

  /**
   * INSERT adapter that binds _idGen, id, name, code and defaultGroup in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupForArea;

  /**
   * One compiled DELETE of the table, borrowed and handed back in deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GroupAreaRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupForArea = new EntityInsertionAdapter<GroupForArea>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _idGen of 0 to NULL so that a new group does not insert the key 0. OR
        // ABORT throws on a clash such as a duplicate _idGen.
        return "INSERT OR ABORT INTO `GroupForArea`(`_idGen`,`id`,`name`,`code`,`defaultGroup`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupForArea value) {
        stmt.bindLong(1, value.get_idGen());
        // id is boxed here, so a null id is stored as NULL rather than as 0.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        // defaultGroup is written as text, and findGroupDefaut compares it with the string '1'.
        if (value.getDefaultGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultGroup());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GroupForArea";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiGroup(List<GroupForArea> groups) {
    __db.beginTransaction();
    try {
      // All groups go in one transaction, so a clash on any row also undoes the rows inserted
      // before it.
      __insertionAdapterOfGroupForArea.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after it ends, even when the delete throws.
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
  public GroupForArea findByCode(String code) {
    final String _sql = "SELECT * FROM GroupForArea WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which code = NULL never matches, so the lookup returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdGen = _cursor.getColumnIndexOrThrow("_idGen");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
      final GroupForArea _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupForArea();
        final int _tmp_idGen;
        _tmp_idGen = _cursor.getInt(_cursorIndexOfIdGen);
        _result.set_idGen(_tmp_idGen);
        final Integer _tmpId;
        // The isNull check keeps a stored NULL id as null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDefaultGroup;
        _tmpDefaultGroup = _cursor.getString(_cursorIndexOfDefaultGroup);
        _result.setDefaultGroup(_tmpDefaultGroup);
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
  public GroupForArea findGroupDefaut() {
    // The comparison is on text: a row holding '1' matches. With several such rows only the first
    // returned is mapped.
    final String _sql = "SELECT * FROM GroupForArea WHERE defaultGroup = '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdGen = _cursor.getColumnIndexOrThrow("_idGen");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
      final GroupForArea _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupForArea();
        final int _tmp_idGen;
        _tmp_idGen = _cursor.getInt(_cursorIndexOfIdGen);
        _result.set_idGen(_tmp_idGen);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDefaultGroup;
        _tmpDefaultGroup = _cursor.getString(_cursorIndexOfDefaultGroup);
        _result.setDefaultGroup(_tmpDefaultGroup);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
