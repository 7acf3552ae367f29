/*
 * Carries out each AreaScopeRoomDao operation against the AreaScope table through a RoomDatabase.
 * The constructor prepares three reusable pieces: an insert adapter, an update adapter and a
 * shared DELETE statement. The write methods drive these inside a transaction, so a failure leaves
 * the table unchanged. Read methods build a pooled RoomSQLiteQuery, run it, map each cursor row
 * into a new AreaScope, then close the cursor and release the query in finally. Nullable Integer
 * and String fields bind as SQL NULL, and NULL integer columns read back as null.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;

import java.util.ArrayList;
import java.util.List;

public class AreaScopeRoomDao_Impl implements AreaScopeRoomDao {
  private final RoomDatabase __db;

  /**
   * Binds an AreaScope to the INSERT below; both insert methods share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAreaScope;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAreaScope;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AreaScopeRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaScope = new EntityInsertionAdapter<AreaScope>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so an object whose id was never set is not inserted
        // with a literal 0 key; OR ABORT makes a conflicting row throw instead of being skipped.
        return "INSERT OR ABORT INTO `AreaScope`(`serviceId`,`areaCode`,`groupServiceId`,`cycle`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaScope value) {
        // Positions 1 to 5 follow the INSERT's column order; each nullable wrapper binds NULL
        // instead of being unboxed, which would throw on null.
        if (value.getServiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getServiceId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaCode());
        }
        if (value.getGroupServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupServiceId());
        }
        if (value.getCycle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCycle());
        }
        stmt.bindLong(5, value.get_id());
      }
    };
    this.__updateAdapterOfAreaScope = new EntityDeletionOrUpdateAdapter<AreaScope>(__db) {
      @Override
      public String createQuery() {
        // Only the row whose _id equals the object's _id is written; an object with no matching
        // row changes nothing.
        return "UPDATE OR ABORT `AreaScope` SET `serviceId` = ?,`areaCode` = ?,`groupServiceId` = ?,`cycle` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaScope value) {
        if (value.getServiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getServiceId());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaCode());
        }
        if (value.getGroupServiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupServiceId());
        }
        if (value.getCycle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCycle());
        }
        // The same _id fills both SET and WHERE, so the row is found by its current key and the
        // key itself stays the same.
        stmt.bindLong(5, value.get_id());
        stmt.bindLong(6, value.get_id());
      }
    };
    // One DELETE statement is reused across deleteAll calls; it must be acquired before use and
    // released afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AreaScope";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiAreaScope(List<AreaScope> areaScopes) {
    // One transaction covers the whole list: if any row fails, setTransactionSuccessful is skipped
    // and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaScope.insert(areaScopes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleAreaScope(AreaScope areaScope) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaScope.insert(areaScope);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAreaScope(AreaScope areaScope) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAreaScope.handle(areaScope);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released only after endTransaction, in finally, so the
    // statement goes back to the shared slot even when the delete throws.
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
  public int getSize() {
    final String _sql = "SELECT COUNT(_id) FROM AreaScope";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback covers only a cursor with no rows;
      // COUNT(_id) skips rows whose _id is NULL.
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
  public List<AreaScope> getAllAreaScope() {
    final String _sql = "SELECT * FROM AreaScope";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfAreaCode = _cursor.getColumnIndexOrThrow("areaCode");
      final int _cursorIndexOfGroupServiceId = _cursor.getColumnIndexOrThrow("groupServiceId");
      final int _cursorIndexOfCycle = _cursor.getColumnIndexOrThrow("cycle");
      final int _cursorIndex_id = _cursor.getColumnIndexOrThrow("_id");
      final List<AreaScope> _result = new ArrayList<AreaScope>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaScope _item;
        _item = new AreaScope();
        final Integer _tmpServiceId;
        // getInt would read a NULL column as 0, so isNull is checked first to keep null distinct
        // from 0.
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _item.setServiceId(_tmpServiceId);
        final String _tmpAreaCode;
        // getString returns null for a NULL column, so no check is needed here.
        _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        _item.setAreaCode(_tmpAreaCode);
        final Integer _tmpGroupServiceId;
        if (_cursor.isNull(_cursorIndexOfGroupServiceId)) {
          _tmpGroupServiceId = null;
        } else {
          _tmpGroupServiceId = _cursor.getInt(_cursorIndexOfGroupServiceId);
        }
        _item.setGroupServiceId(_tmpGroupServiceId);
        final String _tmpCycle;
        _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        _item.setCycle(_tmpCycle);
        // _id is read with getInt directly, so a NULL _id would become 0.
        _item.set_id(_cursor.getInt(_cursorIndex_id));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaScope> getAreaScopes(String[] areaCode, int groupServiceId, String cycle) {
    // The SQL is built on each call because the IN list needs one placeholder per area code; for
    // {"A","B"} it becomes cycle LIKE ? AND areaCode IN (?,?) AND groupServiceId = ?.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AreaScope WHERE cycle LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND areaCode IN (");
    // areaCode must not be null, since its length is read here.
    final int _inputSize = areaCode.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND groupServiceId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot for cycle, one per area code and one for the group: two codes give 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null cycle binds NULL, and LIKE NULL matches no row.
    if (cycle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cycle);
    }
    // Area codes take positions 2 through 1 + size; with two codes, these are 2 and 3.
    _argIndex = 2;
    for (String _item : areaCode) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The group id goes last, at 2 + size; with two codes, that is position 4.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, groupServiceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfAreaCode = _cursor.getColumnIndexOrThrow("areaCode");
      final int _cursorIndexOfGroupServiceId = _cursor.getColumnIndexOrThrow("groupServiceId");
      final int _cursorIndexOfCycle = _cursor.getColumnIndexOrThrow("cycle");
      final int _cursorIndex_id = _cursor.getColumnIndexOrThrow("_id");
      final List<AreaScope> _result = new ArrayList<AreaScope>(_cursor.getCount());
      // Row mapping repeats the logic of getAllAreaScope.
      while(_cursor.moveToNext()) {
        final AreaScope _item_1;
        _item_1 = new AreaScope();
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        _item_1.setServiceId(_tmpServiceId);
        final String _tmpAreaCode;
        _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        _item_1.setAreaCode(_tmpAreaCode);
        final Integer _tmpGroupServiceId;
        if (_cursor.isNull(_cursorIndexOfGroupServiceId)) {
          _tmpGroupServiceId = null;
        } else {
          _tmpGroupServiceId = _cursor.getInt(_cursorIndexOfGroupServiceId);
        }
        _item_1.setGroupServiceId(_tmpGroupServiceId);
        final String _tmpCycle;
        _tmpCycle = _cursor.getString(_cursorIndexOfCycle);
        _item_1.setCycle(_tmpCycle);
        _item_1.set_id(_cursor.getInt(_cursorIndex_id));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
