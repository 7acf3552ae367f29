/*
 * Stores and reads channel rows (_id, id, key, name, defaultChannel) in the ChannelEntity table
 * through Room. Each write opens a transaction on the shared RoomDatabase. If the adapter throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the change back. Reads acquire a
 * pooled RoomSQLiteQuery and bind any argument. They then map rows by column name and close the
 * cursor and release the query in finally. defaultChannel is written as 1 or 0 and read back as
 * true for any nonzero value, which getDefaultChannel's filter depends on.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ChanelRoomDao. Rows are built through ChannelEntity's four-argument
 * constructor, and _id is set afterwards.
 */
@SuppressWarnings("unchecked")
public class ChanelRoomDao_Impl implements ChanelRoomDao {
  /**
   * Database that the adapters, the shared delete and every query run against; each write's begin,
   * setTransactionSuccessful and end calls go to it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT adapter that binds the entity's five fields; insertSingleChanel and insertMultiChanel
   * both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChannelEntity;

  /**
   * UPDATE adapter keyed on _id, so it rewrites the row whose _id equals the entity's current _id,
   * not the row with a matching id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelEntity;

  /**
   * One compiled DELETE of the whole table, lent out by acquire and taken back by release in
   * deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChanelRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a _id of 0 as NULL. An entity that was never saved therefore gets no
        // explicit key, and for an integer primary key SQLite assigns the next rowid. OR ABORT
        // makes a constraint clash, such as an existing _id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `ChannelEntity`(`_id`,`id`,`key`,`name`,`defaultChannel`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        // Bind positions must follow the column list in createQuery: 1 _id, 2 id, 3 key, 4 name, 5
        // defaultChannel.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getId());
        // Null strings are bound as SQL NULL because bindString does not take null.
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        // true is stored as 1 and false as 0; the "defaultChannel = 1" query relies on this
        // encoding.
        _tmp = value.isDefaultChannel() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is written, including _id, for the row matched by WHERE _id = ?. If no row
        // has that _id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `ChannelEntity` SET `_id` = ?,`id` = ?,`key` = ?,`name` = ?,`defaultChannel` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        _tmp = value.isDefaultChannel() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Position 6 feeds the WHERE clause with the same _id as position 1, so an update never
        // moves a row to a new key.
        stmt.bindLong(6, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelEntity";
        return _query;
      }
    };
  }

  /**
   * A failing insert leaves no row, because the exception skips setTransactionSuccessful before
   * endTransaction.
   */
  @Override
  public void insertSingleChanel(ChannelEntity chanelEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(chanelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiChanel(List<ChannelEntity> chanelEntity) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If the third of five entities clashes, the
      // two already inserted are rolled back as well.
      __insertionAdapterOfChannelEntity.insert(chanelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChanel(ChannelEntity chanelEntity) {
    __db.beginTransaction();
    try {
      // handle binds this entity into the UPDATE and runs it inside the transaction.
      __updateAdapterOfChannelEntity.handle(chanelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getSize() {
    // COUNT(_id) counts rows whose _id is not NULL. Without GROUP BY the aggregate returns exactly
    // one row, holding 0 for an empty table.
    final String _sql = "SELECT COUNT(_id) FROM ChannelEntity";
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

  @Override
  public List<ChannelEntity> getAllChanel() {
    final String _sql = "SELECT * FROM ChannelEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. "_id" and
      // "id" are separate columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultChannel = _cursor.getColumnIndexOrThrow("defaultChannel");
      // The list is sized from the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDefaultChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultChannel);
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by the
        // adapters.
        _tmpDefaultChannel = _tmp != 0;
        _item = new ChannelEntity(_tmpId,_tmpKey,_tmpName,_tmpDefaultChannel);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelEntity getChannelById(long id) {
    // Filters on the id column, not the row key _id. When several rows share the id, only the
    // first returned row is mapped; when none does, the result is null.
    final String _sql = "SELECT * FROM ChannelEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultChannel = _cursor.getColumnIndexOrThrow("defaultChannel");
      final ChannelEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDefaultChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultChannel);
        _tmpDefaultChannel = _tmp != 0;
        _result = new ChannelEntity(_tmpId,_tmpKey,_tmpName,_tmpDefaultChannel);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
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
  public ChannelEntity getChannelByKey(String key) {
    final String _sql = "SELECT * FROM ChannelEntity WHERE `key`= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and key = NULL is never true in SQL. getChannelByKey(null) therefore
    // returns null rather than a row whose key is null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultChannel = _cursor.getColumnIndexOrThrow("defaultChannel");
      final ChannelEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDefaultChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultChannel);
        _tmpDefaultChannel = _tmp != 0;
        _result = new ChannelEntity(_tmpId,_tmpKey,_tmpName,_tmpDefaultChannel);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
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
  public ChannelEntity getDefaultChannel() {
    // Only the first row flagged 1 is mapped; other flagged rows are ignored, and the result is
    // null when no row is flagged.
    final String _sql = "SELECT * FROM ChannelEntity WHERE defaultChannel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultChannel = _cursor.getColumnIndexOrThrow("defaultChannel");
      final ChannelEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDefaultChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultChannel);
        _tmpDefaultChannel = _tmp != 0;
        _result = new ChannelEntity(_tmpId,_tmpKey,_tmpName,_tmpDefaultChannel);
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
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
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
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
}
