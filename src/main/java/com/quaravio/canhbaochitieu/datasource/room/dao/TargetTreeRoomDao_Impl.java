/*
 * Reads and writes rows of the TargetInTreeRoomModel table for the TargetTreeRoomDao interface, on
 * top of a RoomDatabase handed to the constructor. The constructor builds five reusable statement
 * holders: insert, delete-by-key and update-by-key adapters for whole models, plus two bulk delete
 * statements. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction. Each read takes a pooled
 * RoomSQLiteQuery, binds its arguments, copies Cursor rows into new models, and closes the cursor
 * and releases the query in finally. The list-valued columns fullNameList and items pass through
 * ConvertersString and ConvertersTargetChild in both directions.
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

import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersString;
import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersTargetChild;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;

import java.util.ArrayList;
import java.util.List;

public class TargetTreeRoomDao_Impl implements TargetTreeRoomDao {
  /**
   * Shared database that every adapter, prepared statement, transaction and cursor in this class
   * is created from.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the binding of one model's ten columns, so one adapter serves both
   * the single and the list insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTargetInTreeRoomModel;

  /**
   * Delete adapter that identifies a row only by its _id, so every other field of the passed model
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTargetInTreeRoomModel;

  /**
   * Update adapter that rewrites all ten columns of the row whose _id matches the model's _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTargetInTreeRoomModel;

  /**
   * Reusable statement that empties the whole table; it has no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete statement with one placeholder, rebound with the type value on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByType;

  public TargetTreeRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTargetInTreeRoomModel = new EntityInsertionAdapter<TargetInTreeRoomModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 when a model's _id is 0, so a new model keeps the
        // default key and the table's column definition decides the key. OR ABORT makes a
        // constraint conflict throw and abort the statement rather than replace or skip the row.
        return "INSERT OR ABORT INTO `TargetInTreeRoomModel`(`_id`,`id`,`name`,`styleId`,`fullNameList`,`aliasName`,`type`,`kpiType`,`groupId`,`items`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetInTreeRoomModel value) {
        // The bind positions 1 to 10 must follow the column order in the INSERT text above; moving
        // a column in one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getId());
        // SQLite bindString does not accept null, so each nullable string field is checked and
        // bound with bindNull instead, which stores SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStyleId());
        }
        final String _tmp;
        // The list is flattened into one string by ConvertersString; a null result from the
        // converter is stored as NULL, not as text.
        _tmp = ConvertersString.fromArrayLisr(value.getFullNameList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getAliasName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAliasName());
        }
        // type is a primitive int and is always bound as a number, so this column is never written
        // as NULL by this adapter.
        stmt.bindLong(7, value.getType());
        if (value.getKpiType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKpiType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupId());
        }
        final String _tmp_1;
        // items is serialized by ConvertersTargetChild the same way, with a null conversion stored
        // as NULL.
        _tmp_1 = ConvertersTargetChild.fromArrayLisr(value.getItems());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTargetInTreeRoomModel = new EntityDeletionOrUpdateAdapter<TargetInTreeRoomModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose _id matches no row deletes nothing and raises no error.
        return "DELETE FROM `TargetInTreeRoomModel` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetInTreeRoomModel value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfTargetInTreeRoomModel = new EntityDeletionOrUpdateAdapter<TargetInTreeRoomModel>(__db) {
      @Override
      public String createQuery() {
        // The statement has eleven placeholders: positions 1 to 10 are the new column values, and
        // position 11 is the _id used to find the row.
        return "UPDATE OR ABORT `TargetInTreeRoomModel` SET `_id` = ?,`id` = ?,`name` = ?,`styleId` = ?,`fullNameList` = ?,`aliasName` = ?,`type` = ?,`kpiType` = ?,`groupId` = ?,`items` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetInTreeRoomModel value) {
        // Position 1 writes _id back with the same value that position 11 matches on, so the key
        // of an updated row does not change through this adapter.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getId());
        // Nullable strings follow the same bindNull rule as the insert adapter, so clearing a
        // field on the model stores NULL in that column.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStyleId());
        }
        final String _tmp;
        // The update serializes fullNameList with the same converter as the insert, so rows
        // written either way read back the same.
        _tmp = ConvertersString.fromArrayLisr(value.getFullNameList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getAliasName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAliasName());
        }
        stmt.bindLong(7, value.getType());
        if (value.getKpiType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKpiType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupId());
        }
        final String _tmp_1;
        // items is converted exactly as in the insert adapter.
        _tmp_1 = ConvertersTargetChild.fromArrayLisr(value.getItems());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Key for the WHERE clause; if no row has this _id the update changes nothing.
        stmt.bindLong(11, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM TargetInTreeRoomModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose type equals the bound value, for example type 2 removes all rows
        // stored with type 2 and keeps the rest.
        final String _query = "DELETE FROM TargetInTreeRoomModel WHERE type= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiTargetTree(List<TargetInTreeRoomModel> targetTreeRoomModels) {
    // The whole list is inserted inside one transaction. If any insert aborts, for example the
    // second of three models on a conflict, the exception skips setTransactionSuccessful and
    // endTransaction rolls back the whole list, so none of the three is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTargetInTreeRoomModel.insert(targetTreeRoomModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleTargetTree(TargetInTreeRoomModel targetTreeRoomModel) {
    // Same transaction pattern for one model: a conflict throws and nothing is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTargetInTreeRoomModel.insert(targetTreeRoomModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TargetInTreeRoomModel targetTreeRoomModel) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE by _id; the number of affected rows it returns is not used, so
      // callers cannot tell whether a row existed.
      __deletionAdapterOfTargetInTreeRoomModel.handle(targetTreeRoomModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTargetTree(TargetInTreeRoomModel model) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE by _id in a transaction; an OR ABORT conflict throws and rolls the change
      // back.
      __updateAdapterOfTargetInTreeRoomModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllByType(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The reused statement must be rebound on each call, since it may still hold the type from
      // an earlier call.
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release so the statement is handed back only after the
      // transaction is closed.
      __db.endTransaction();
      __preparedStmtOfDeleteAllByType.release(_stmt);
    }
  }

  @Override
  public int getSize() {
    // COUNT(_id) counts rows whose _id is not NULL.
    final String _sql = "SELECT COUNT(_id) FROM TargetInTreeRoomModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row even for an empty table, giving 0; the else branch
      // covers a cursor with no rows at all and also returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so they are freed even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetInTreeRoomModel> getAllTarget() {
    final String _sql = "SELECT * FROM TargetInTreeRoomModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Sized from the cursor's row count; with no rows the method returns an empty list, never
      // null.
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item;
        _item = new TargetInTreeRoomModel();
        final int _tmp;
        // _id is read with getInt, while id on the next lines is read as a long.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        // getString returns null for a NULL column, so a field stored as NULL comes back as null
        // on the model.
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        // The stored string is turned back into a list by ConvertersString.fromString, the reverse
        // of the write path.
        _item.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item.setAliasName(_tmp_6);
        final int _tmp_7;
        // type is read with getInt, so a NULL type column yields 0.
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        // items is rebuilt from its stored string by ConvertersTargetChild.fromString.
        _item.setItems(ConvertersTargetChild.fromString(_tmp_11));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetInTreeRoomModel> getAllTargetByType(int type) {
    // No ORDER BY here or in the other list queries, so rows come back in whatever order SQLite
    // yields them.
    final String _sql = "SELECT * FROM TargetInTreeRoomModel WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // type goes in as the single bound argument; the query was acquired with one slot to match.
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      // Each matching row becomes a new model with all ten fields set by the same mapping as
      // getAllTarget.
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item;
        _item = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _item.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _item.setItems(ConvertersTargetChild.fromString(_tmp_11));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TargetInTreeRoomModel findById(String targetId) {
    // The string argument is compared with the id column; only the first matching row is mapped,
    // and null is returned when none matches.
    final String _sql = "SELECT * FROM TargetInTreeRoomModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetId is bound as NULL, and id = NULL is never true in SQL, so the method then
    // returns null.
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final TargetInTreeRoomModel _result;
      // moveToFirst is false for an empty result, which selects the null return below.
      if(_cursor.moveToFirst()) {
        _result = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _result.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _result.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _result.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _result.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _result.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _result.setItems(ConvertersTargetChild.fromString(_tmp_11));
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
  public TargetInTreeRoomModel findByIdInWithType(String targetId, int type) {
    // Both conditions must hold: a row with the right id but another type is not returned.
    final String _sql = "SELECT * FROM TargetInTreeRoomModel WHERE id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    // The type goes into the second slot, after the id in the first.
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final TargetInTreeRoomModel _result;
      // If several rows match id and type, only the first one returned by SQLite is mapped.
      if(_cursor.moveToFirst()) {
        _result = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _result.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _result.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _result.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _result.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _result.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _result.setItems(ConvertersTargetChild.fromString(_tmp_11));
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
  public List<TargetInTreeRoomModel> findInListId(String[] listId) {
    // The SQL text is built per call because the number of placeholders depends on the array
    // length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TargetInTreeRoomModel WHERE id IN (");
    // A null array throws NullPointerException here, before any query is made.
    final int _inputSize = listId.length;
    // One placeholder per element, so an array of three ids gives IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bound slot count equals the array length, so each element gets its own position from 1
    // up.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listId) {
      // A null element is bound as NULL, which never matches through IN, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // One model per matching row; an id that appears twice in the array still returns its row
      // once, since IN tests membership.
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item_1;
        _item_1 = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item_1.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item_1.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _item_1.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item_1.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item_1.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _item_1.setItems(ConvertersTargetChild.fromString(_tmp_11));
        // Each row is mapped with the same column mapping as the other list queries and appended
        // in cursor order.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetInTreeRoomModel> groupByStyle() {
    // With SELECT * and GROUP BY styleId, SQLite returns one row per distinct styleId, and the
    // other columns come from one row of that group that SQLite picks; all NULL styleIds form one
    // group.
    final String _sql = "SELECT * FROm TargetInTreeRoomModel GROUP BY styleId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      // Each grouped row is mapped like a normal row, so the list holds one representative model
      // per styleId.
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item;
        _item = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _item.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _item.setItems(ConvertersTargetChild.fromString(_tmp_11));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetInTreeRoomModel> findInListIdInAll(String[] listId, int type) {
    // Built like findInListId, with a trailing type condition added after the IN list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TargetInTreeRoomModel WHERE id IN (");
    final int _inputSize = listId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The type placeholder is appended after the id placeholders, so its position depends on the
    // array length.
    _stringBuilder.append(" AND type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus one for type, so two ids give three slots.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // type goes into the slot right after the ids, for example slot 3 when two ids are bound.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Only rows whose id is in the array and whose type equals the argument are returned.
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item_1;
        _item_1 = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item_1.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item_1.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _item_1.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item_1.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item_1.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _item_1.setItems(ConvertersTargetChild.fromString(_tmp_11));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TargetInTreeRoomModel> findListByIdListAndStyle(String[] listStyle, int styleId) {
    // The array elements are compared with the id column, and the int argument with the styleId
    // column.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TargetInTreeRoomModel WHERE id IN (");
    // A null array throws NullPointerException here, as in the other IN queries.
    final int _inputSize = listStyle.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND styleId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Slots run 1 to n for the array elements and n + 1 for styleId, so three elements give four
    // slots.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listStyle) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // styleId takes the slot after the last element and is bound as a number with bindLong.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, styleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfFullNameList = _cursor.getColumnIndexOrThrow("fullNameList");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfItems = _cursor.getColumnIndexOrThrow("items");
      // Rows matching both the id list and the styleId are mapped the same way as every other
      // query here.
      final List<TargetInTreeRoomModel> _result = new ArrayList<TargetInTreeRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetInTreeRoomModel _item_1;
        _item_1 = new TargetInTreeRoomModel();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item_1.setId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStyleId);
        _item_1.setStyleId(_tmp_3);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFullNameList);
        _item_1.setFullNameList(ConvertersString.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAliasName);
        _item_1.setAliasName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfKpiType);
        _item_1.setKpiType(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmp_9);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfItems);
        _item_1.setItems(ConvertersTargetChild.fromString(_tmp_11));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally as in every read method, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
