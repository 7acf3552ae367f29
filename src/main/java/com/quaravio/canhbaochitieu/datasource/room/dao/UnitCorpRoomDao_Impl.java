/*
 * Stores and looks up organisational unit rows (code, name, parent, buLevel, numChild, groupId) in
 * the UnitCorpRoomModel table. Writes go through an INSERT adapter, an UPDATE adapter keyed on _id
 * and a shared DELETE, each wrapped in a transaction on __db. Reads acquire a pooled
 * RoomSQLiteQuery and bind arguments in placeholder order, expanding array parameters into one
 * placeholder per element. Each row is mapped into a fresh model by column name. Several area
 * queries first cut the rows with parent 'VTT' and buLevel 0 down to one row per name in a
 * subquery. Single-row lookups return the first row or null, and list lookups return an empty list
 * when nothing matches.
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

import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of UnitCorpRoomDao over the UnitCorpRoomModel table. Writes run in their own
 * transaction; cursors and pooled statements are released in finally blocks.
 */
@SuppressWarnings("unchecked")
public class UnitCorpRoomDao_Impl implements UnitCorpRoomDao {
  /**
   * Database used by every adapter and query here; each write's transaction calls go to it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the seven columns for INSERT; shared by the single and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUnitCorpRoomModel;

  /**
   * UPDATE adapter that targets the row whose _id equals the model's current _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUnitCorpRoomModel;

  /**
   * Compiled DELETE of the whole table, lent out by acquire and returned by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UnitCorpRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnitCorpRoomModel = new EntityInsertionAdapter<UnitCorpRoomModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a _id of 0 as NULL, so for an integer primary key SQLite picks the
        // next rowid for a new model. OR ABORT makes a clash, such as an existing _id, throw.
        return "INSERT OR ABORT INTO `UnitCorpRoomModel`(`_id`,`code`,`name`,`parent`,`buLevel`,`numChild`,`groupId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnitCorpRoomModel value) {
        // Bind positions follow the column list: 1 _id, 2 code, 3 name, 4 parent, 5 buLevel, 6
        // numChild, 7 groupId. Null strings are bound as NULL because bindString rejects null.
        stmt.bindLong(1, value.get_id());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getParent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParent());
        }
        // buLevel and numChild are bound with no null check, so this adapter never writes them as
        // NULL.
        stmt.bindLong(5, value.getBuLevel());
        stmt.bindLong(6, value.getNumChild());
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
      }
    };
    this.__updateAdapterOfUnitCorpRoomModel = new EntityDeletionOrUpdateAdapter<UnitCorpRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Writes all seven columns where _id matches. If no row has that _id, nothing changes and
        // no error is raised.
        return "UPDATE OR ABORT `UnitCorpRoomModel` SET `_id` = ?,`code` = ?,`name` = ?,`parent` = ?,`buLevel` = ?,`numChild` = ?,`groupId` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnitCorpRoomModel value) {
        stmt.bindLong(1, value.get_id());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getParent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParent());
        }
        stmt.bindLong(5, value.getBuLevel());
        stmt.bindLong(6, value.getNumChild());
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        // Position 8 is the WHERE key and carries the same _id as position 1, so an update never
        // changes a row's key.
        stmt.bindLong(8, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UnitCorpRoomModel";
        return _query;
      }
    };
  }

  /**
   * A throwing insert skips setTransactionSuccessful, and endTransaction then rolls it back.
   */
  @Override
  public void insertSingleUnitCorp(UnitCorpRoomModel unit) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnitCorpRoomModel.insert(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list is inserted in one transaction. If the fourth of ten models clashes, the first three
   * are rolled back and the exception reaches the caller.
   */
  @Override
  public void insertMultiUnitCorp(List<UnitCorpRoomModel> units) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnitCorpRoomModel.insert(units);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is borrowed before the transaction and returned in finally after endTransaction,
   * so the next call can reuse it even after a failure.
   */
  @Override
  public void deleteAll() {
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
    // COUNT(_id) skips NULL _id values. Without GROUP BY it returns exactly one row, 0 for an
    // empty table, so the else branch is a fallback.
    final String _sql = "SELECT COUNT(_id) FROM UnitCorpRoomModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * Runs the _id-keyed UPDATE for one model inside its own transaction.
   */
  @Override
  public void updateUnitCorp(UnitCorpRoomModel info) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUnitCorpRoomModel.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one area of the given group whose code matches, taken from the per-name rows of the
   * 'VTT' buLevel 0 subset, or null.
   */
  @Override
  public UnitCorpRoomModel getAllAreaByCodeAndGroupId(int idGroup, String code) {
    // The inner query keeps rows with parent 'VTT' and buLevel 0 and collapses rows with the same
    // name into one; SQLite takes the other columns from one row of each group. groupId and code
    // are tested only after this grouping. If a name has one row in group 1 and another in group
    // 2, the kept row may fail the groupId test, and that name is then missing from the result.
    final String _sql = "SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE groupId = ? and code = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // idGroup is bound as an integer at position 1 and code as text or NULL at position 2, in the
    // order their placeholders appear.
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before mapping; a column missing from the result
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final UnitCorpRoomModel _result;
      // Only the first row in name order is mapped; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _result.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _result.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to Room's pool; the released query
      // must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the 'VTT' buLevel 0 areas of one group, one per name, sorted by name.
   */
  @Override
  public List<UnitCorpRoomModel> getAllAreaByGroupId(int idGroup) {
    // Unlike getAllAreaByCodeAndGroupId, groupId is filtered inside the subquery before grouping.
    // Every name with a qualifying row in this group therefore yields one row.
    final String _sql = "SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 and groupId = ? group by name) ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      // Sized from the cursor's row count; no match gives an empty list.
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        // Each row gets a new model filled column by column through its setters.
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the per-name 'VTT' buLevel 0 areas whose code is in the given array, sorted by name.
   */
  @Override
  public List<UnitCorpRoomModel> getAllAreaByListCode(String[] code) {
    // The IN list is built when the method is called, with one placeholder per array element.
    // {"A","B"} becomes "code in (?,?)" with an argument count of 2. A null array throws
    // NullPointerException at code.length before any query runs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE code in (");
    final int _inputSize = code.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count is just the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound from position 1 in array order. A null element binds NULL, which no code
    // equals.
    for (String _item : code) {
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
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item_1;
        _item_1 = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item_1.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item_1.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item_1.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns, as a list, the per-name 'VTT' buLevel 0 areas of one group with this code.
   */
  @Override
  public List<UnitCorpRoomModel> getAllAreaByCode(int idGroup, String code) {
    // "in (?)" has a single placeholder, so code matches exactly one value, as code = ? would; a
    // comma-separated string is compared as one value. As in getAllAreaByCodeAndGroupId, grouping
    // happens before the groupId and code filter.
    final String _sql = "SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE groupId = ? and code in (?) ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every 'VTT' buLevel 0 area once per name and takes no arguments.
   */
  @Override
  public List<UnitCorpRoomModel> getAllArea() {
    // The ORDER BY name sits inside the subquery, and the outer SELECT adds none of its own.
    final String _sql = "SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name ORDER BY name ASC)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the table, including all levels and parents.
   */
  @Override
  public List<UnitCorpRoomModel> getAllAreaScope() {
    // No filter, grouping or ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM UnitCorpRoomModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a code only among the per-name rows of the 'VTT' buLevel 0 subset. A code that exists
   * elsewhere in the table, or on a row not kept for its name, gives null here; findByCode
   * searches the whole table.
   */
  @Override
  public UnitCorpRoomModel findAreaByCode(String code) {
    // With several matches the first in name order is returned.
    final String _sql = "SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE code = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final UnitCorpRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _result.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _result.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches code and groupId, both as text, against the whole table. Only the first returned row
   * is mapped, and no match gives null; findListByCodeAndGroupID runs the same query but returns
   * every match.
   */
  @Override
  public UnitCorpRoomModel findByCodeAndGroupID(String code, String groupId) {
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE code = ? AND groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final UnitCorpRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _result.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _result.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No grouping, level or group filter applies, so any row with this code can match, and the first
   * row returned wins.
   */
  @Override
  public UnitCorpRoomModel findByCode(String code) {
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final UnitCorpRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _result.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _result.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same placeholder expansion as getAllAreaByListCode, but over the whole table and
   * without sorting.
   */
  @Override
  public List<UnitCorpRoomModel> findListByListCode(String[] codes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UnitCorpRoomModel WHERE code IN (");
    final int _inputSize = codes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : codes) {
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
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item_1;
        _item_1 = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item_1.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item_1.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item_1.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose code is in codes and whose groupId equals groupId, with both compared as
   * text.
   */
  @Override
  public List<UnitCorpRoomModel> findListByListCodeAndGroupId(String[] codes, String groupId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UnitCorpRoomModel WHERE code IN (");
    final int _inputSize = codes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // groupId's placeholder comes after the IN list, so its position is 1 + codes.length. For
    // three codes, positions 1 to 3 take the codes, position 4 takes groupId, and the argument
    // count is 4.
    _stringBuilder.append(") AND groupId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : codes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set explicitly to 1 + _inputSize, which is also the value the loop leaves behind, so the
    // groupId position does not depend on the loop.
    _argIndex = 1 + _inputSize;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item_1;
        _item_1 = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item_1.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item_1.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item_1.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query as findByCodeAndGroupID, but every matching row is mapped into the list.
   */
  @Override
  public List<UnitCorpRoomModel> findListByCodeAndGroupID(String code, String groupId) {
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE code = ? AND groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row with this code at the given level, or null. buvel is bound as an integer
   * against buLevel at position 2.
   */
  @Override
  public UnitCorpRoomModel findByCodeAndLevel(String code, int buvel) {
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE code = ? AND buLevel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, buvel);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final UnitCorpRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _result.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _result.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the children of one parent within one group, sorted by name.
   */
  @Override
  public List<UnitCorpRoomModel> findListChildUnitCorp(String parentId, String idGroup) {
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE parent= ? AND groupId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null parentId binds NULL, and parent = NULL is never true, so it yields an empty list.
    // Rows without a parent are selected with IS NULL in getUnitsTapDoan.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (idGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idGroup);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the children of one parent, sorted by name, restricted to groupId 0.
   */
  @Override
  public List<UnitCorpRoomModel> findListChildUnitCorpCreateWork(String parentId) {
    // groupId is the literal 0 in the SQL, so only the parent is bound.
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE parent= ? AND groupId = 0 ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows of one group that have no parent, sorted by name.
   */
  @Override
  public List<UnitCorpRoomModel> getUnitsTapDoan(int idGroup) {
    // parent IS NULL is used because parent = NULL would match nothing. idGroup is bound as an
    // integer.
    final String _sql = "SELECT * FROM UnitCorpRoomModel WHERE parent is null and  groupId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item;
        _item = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows of one group whose parent is any of the given values, sorted by name across all
   * those parents.
   */
  @Override
  public List<UnitCorpRoomModel> getAllUnitCopCapTapDoan(int idGroup, String[] idTapdoan) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each idTapdoan element becomes one placeholder in the IN list over parent, and idGroup
    // follows at position 1 + length. With two parents, positions 1 and 2 take the parents and
    // position 3 takes idGroup.
    _stringBuilder.append("SELECT * FROM UnitCorpRoomModel WHERE parent IN (");
    final int _inputSize = idTapdoan.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : idTapdoan) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    // idGroup is bound as an integer, while the parent values are bound as text or NULL.
    _statement.bindLong(_argIndex, idGroup);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
      final int _cursorIndexOfBuLevel = _cursor.getColumnIndexOrThrow("buLevel");
      final int _cursorIndexOfNumChild = _cursor.getColumnIndexOrThrow("numChild");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final List<UnitCorpRoomModel> _result = new ArrayList<UnitCorpRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnitCorpRoomModel _item_1;
        _item_1 = new UnitCorpRoomModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item_1.set_id(_tmp_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item_1.setParent(_tmpParent);
        final int _tmpBuLevel;
        _tmpBuLevel = _cursor.getInt(_cursorIndexOfBuLevel);
        _item_1.setBuLevel(_tmpBuLevel);
        final int _tmpNumChild;
        _tmpNumChild = _cursor.getInt(_cursorIndexOfNumChild);
        _item_1.setNumChild(_tmpNumChild);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
