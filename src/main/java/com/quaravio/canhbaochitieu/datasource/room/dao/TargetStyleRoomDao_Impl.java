/*
 * Implements TargetStyleRoomDao on top of one RoomDatabase. The constructor builds three reusable
 * statement holders: an insert adapter, an update adapter and a delete-all statement. Each write
 * method runs its holder inside a begin/setSuccessful/end transaction. Each read acquires a
 * RoomSQLiteQuery, binds any styleId argument and opens a cursor. It resolves column indexes by
 * name and copies each row into a DTO or entity, then closes the cursor and releases the query in
 * a finally block, on success or on an exception.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TargetStyleRoomDao_Impl implements TargetStyleRoomDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase db;

  /**
   * Shared by insertMultiChanel and insertSingleChanel, so both inserts use the same SQL and
   * binding.
   */
  private final EntityInsertionAdapter insertionAdapterOfTargetStyleDTO;

  /**
   * Used only by updateChanel, which matches the row on _id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapterOfTargetStyleDTO;

  /**
   * Shared DELETE statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public TargetStyleRoomDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTargetStyleDTO = new EntityInsertionAdapter<TargetStyleDTO>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an _id of 0 and leaves the value to SQLite. Any
        // other _id is inserted as given, so an _id of 7 is written as 7. OR ABORT makes a
        // constraint violation fail the statement.
        return "INSERT OR ABORT INTO `TargetStyleDTO`(`_id`,`styleId`,`color`,`aliasName`,`fullName`,`kpiType`,`groupId`,`groupName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetStyleDTO value) {
        // Slots follow the column list above: slot 1 is _id and slots 2 to 8 are the string fields
        // in order. Each null string takes bindNull, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.get_id());
        if (value.getStyleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStyleId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getAliasName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullName());
        }
        if (value.getKpiType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKpiType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupName());
        }
      }
    };
    this.updateAdapterOfTargetStyleDTO = new EntityDeletionOrUpdateAdapter<TargetStyleDTO>(db) {
      @Override
      public String createQuery() {
        // Rewrites every column, including _id, on the row whose _id matches.
        return "UPDATE OR ABORT `TargetStyleDTO` SET `_id` = ?,`styleId` = ?,`color` = ?,`aliasName` = ?,`fullName` = ?,`kpiType` = ?,`groupId` = ?,`groupName` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetStyleDTO value) {
        stmt.bindLong(1, value.get_id());
        if (value.getStyleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStyleId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getAliasName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullName());
        }
        if (value.getKpiType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKpiType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupName());
        }
        // Slot 9 is the WHERE key and repeats the _id from slot 1, so the row keeps its id. A DTO
        // whose _id matches no row changes nothing.
        stmt.bindLong(9, value.get_id());
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM TargetStyleDTO";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiChanel(List<TargetStyleDTO> targets) {
    // If any row in the list fails, setTransactionSuccessful is skipped and endTransaction rolls
    // back the rows this call already inserted. An empty list inserts nothing.
    db.beginTransaction();
    try {
      insertionAdapterOfTargetStyleDTO.insert(targets);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertSingleChanel(TargetStyleDTO targets) {
    db.beginTransaction();
    try {
      // Same transaction pattern as the list insert, but for one DTO.
      insertionAdapterOfTargetStyleDTO.insert(targets);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateChanel(TargetStyleDTO info) {
    db.beginTransaction();
    try {
      // handle binds the DTO through the update adapter and executes the UPDATE inside the
      // transaction.
      updateAdapterOfTargetStyleDTO.handle(info);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts. It is released in finally only
    // after endTransaction, so the next deleteAll call can reuse it.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getSize() {
    // COUNT(_id) counts only rows whose _id is not NULL.
    final String _sql = "SELECT COUNT(_id) FROM TargetStyleDTO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // COUNT returns one row even for an empty table, which gives 0. The else branch covers a
      // cursor that has no rows at all.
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
  public List<TargetStyleDTO> getAllTargetStyle() {
    final String _sql = "SELECT * FROM TargetStyleDTO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Indexes are resolved by column name once, before the loop. getColumnIndexOrThrow throws if
      // a column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      // The list is sized to the cursor's row count. An empty table yields an empty list, not
      // null.
      final List<TargetStyleDTO> _result = new ArrayList<TargetStyleDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpAliasName;
        _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        // The seven string columns go through the constructor in this order. The constructor takes
        // no _id, so _id is set afterwards with set_id.
        final TargetStyleDTO _item = new TargetStyleDTO(_tmpStyleId,_tmpColor,_tmpAliasName,_tmpFullName,_tmpKpiType,_tmpGroupId,_tmpGroupName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TargetStyleDTO getOneTargetStyleById(String styleId) {
    // A null styleId is bound as SQL NULL, and styleId = NULL matches no row, so a null argument
    // makes this method return null.
    final String _sql = "SELECT * FROM TargetStyleDTO WHERE styleId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styleId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final TargetStyleDTO _result;
      // Only the first matching row is mapped and any further matches are ignored. With no match,
      // the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpAliasName;
        _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result = new TargetStyleDTO(_tmpStyleId,_tmpColor,_tmpAliasName,_tmpFullName,_tmpKpiType,_tmpGroupId,_tmpGroupName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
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
  public List<TargetStyleEntity> getTargetStyleById(String styleId) {
    final String _sql = "SELECT * FROM TargetStyleDTO WHERE styleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styleId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Only five columns are read here: kpiType, groupId and groupName are left unset on each
      // entity.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfAliasName = _cursor.getColumnIndexOrThrow("aliasName");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      // No matching rows gives an empty list.
      final List<TargetStyleEntity> _result = new ArrayList<TargetStyleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TargetStyleEntity _item;
        // Each entity is built with its no-argument constructor and filled through setters, in
        // contrast to the DTO constructor used above.
        _item = new TargetStyleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final String _tmpStyleId;
        _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        _item.setStyleId(_tmpStyleId);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpAliasName;
        _tmpAliasName = _cursor.getString(_cursorIndexOfAliasName);
        _item.setAliasName(_tmpAliasName);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _item.setFullName(_tmpFullName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
