/*
 * Stores and reads ServiceDefineModel rows in one SQLite table through Room's RoomDatabase,
 * implementing ServiceDefineRoomDao. The constructor builds three reusable statement holders on
 * the same database: an insert adapter, an update adapter and a shared delete-all statement. Each
 * write method runs its holder inside a begin, setTransactionSuccessful, end sequence, so a thrown
 * error leaves the table as it was. The read methods bind their arguments into a pooled
 * RoomSQLiteQuery, run it, and copy each row's sixteen columns into a new ServiceDefineModel, then
 * close the cursor and release the query in a finally block. The threshold column is the one
 * non-plain value: ConvertersThreshold turns the model's threshold list into a string on write and
 * back into a list on read.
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

import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersThreshold;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no row data; their only state is the database handle and the three statement
 * holders, which are created once in the constructor and reused by every call.
 */
public class ServiceDefineRoomDao_Impl implements ServiceDefineRoomDao {
  /**
   * Shared by the adapters, the delete statement and every query below; both transactions and
   * cursor queries go through this handle.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement. Its insert method is called here with a whole list and
   * with a single model.
   */
  private final EntityInsertionAdapter __insertionAdapterOfServiceDefineModel;

  /**
   * Binds a model into the UPDATE statement, which finds the row to rewrite by its id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfServiceDefineModel;

  /**
   * Kept for reuse across calls, so the delete-all SQL is acquired and released each time rather
   * than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The database given here must hold the ServiceDefineModel table with the sixteen columns named
   * in the SQL below, or the column lookups in the read methods throw.
   */
  public ServiceDefineRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceDefineModel = new EntityInsertionAdapter<ServiceDefineModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, so a model built with id 0 leaves its
        // key to the database while any other id is written as given. OR ABORT makes a clash with
        // an existing key fail the statement with an exception instead of replacing the row. The
        // sixteen placeholders must keep the same order as the bind positions below.
        return "INSERT OR ABORT INTO `ServiceDefineModel`(`id`,`serviceID`,`serviceName`,`serviceDesc`,`dayFormular`,`monthFormular`,`expression`,`serviceType`,`weekFormula`,`quarterFormula`,`yearFormula`,`kpiType`,`groupName`,`groupId`,`serviceDescStripAcent`,`threshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceDefineModel value) {
        // The id is bound as a long even when it is 0, because the nullif in the SQL, not this
        // code, maps 0 to NULL.
        stmt.bindLong(1, value.getId());
        // Every string column follows the same rule: a null field goes through bindNull and any
        // other value is bound as text at its fixed position, 2 through 15.
        if (value.getServiceID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceID());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceName());
        }
        if (value.getServiceDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServiceDesc());
        }
        if (value.getDayFormular() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayFormular());
        }
        if (value.getMonthFormular() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonthFormular());
        }
        if (value.getExpression() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpression());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceType());
        }
        if (value.getWeekFormula() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeekFormula());
        }
        if (value.getQuarterFormula() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuarterFormula());
        }
        if (value.getYearFormula() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getYearFormula());
        }
        if (value.getKpiType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKpiType());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupId());
        }
        if (value.getServiceDescStripAcent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getServiceDescStripAcent());
        }
        final String _tmp;
        // The threshold list becomes one string through ConvertersThreshold.fromArrayLisr. When
        // that string is null the column gets NULL; otherwise it fills position 16.
        _tmp = ConvertersThreshold.fromArrayLisr(value.getThreshold());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
      }
    };
    this.__updateAdapterOfServiceDefineModel = new EntityDeletionOrUpdateAdapter<ServiceDefineModel>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: once in the SET list, where it is rewritten with its own value,
        // and once in the WHERE clause that picks the row. If no row has that id the statement
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `ServiceDefineModel` SET `id` = ?,`serviceID` = ?,`serviceName` = ?,`serviceDesc` = ?,`dayFormular` = ?,`monthFormular` = ?,`expression` = ?,`serviceType` = ?,`weekFormula` = ?,`quarterFormula` = ?,`yearFormula` = ?,`kpiType` = ?,`groupName` = ?,`groupId` = ?,`serviceDescStripAcent` = ?,`threshold` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceDefineModel value) {
        // Positions 1 to 16 mirror the insert binding exactly, so a column added there must be
        // added here at the same position.
        stmt.bindLong(1, value.getId());
        if (value.getServiceID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceID());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceName());
        }
        if (value.getServiceDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServiceDesc());
        }
        if (value.getDayFormular() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayFormular());
        }
        if (value.getMonthFormular() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonthFormular());
        }
        if (value.getExpression() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpression());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceType());
        }
        if (value.getWeekFormula() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeekFormula());
        }
        if (value.getQuarterFormula() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuarterFormula());
        }
        if (value.getYearFormula() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getYearFormula());
        }
        if (value.getKpiType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKpiType());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupId());
        }
        if (value.getServiceDescStripAcent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getServiceDescStripAcent());
        }
        final String _tmp;
        _tmp = ConvertersThreshold.fromArrayLisr(value.getThreshold());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // Position 17 fills WHERE id = ?. With id 7, for example, positions 1 and 17 both hold 7,
        // so only the row whose id is 7 is rewritten.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM ServiceDefineModel";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiServiceDefine(List<ServiceDefineModel> lists) {
    // All models go in under one transaction. If the third of five models clashes on its key, the
    // exception skips setTransactionSuccessful, endTransaction rolls back, and none of the five is
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceDefineModel.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleServiceDefine(ServiceDefineModel lists) {
    // Same transaction pattern as the list insert but with one model, despite the parameter name;
    // a key clash throws and stores nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceDefineModel.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServiceDefine(ServiceDefineModel lists) {
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one model. Its count of changed rows is not
      // passed back to the caller, so an id with no matching row passes silently.
      __updateAdapterOfServiceDefineModel.handle(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and held until after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in the finally, so the statement is given back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ServiceDefineModel findById(String name, String serviceType) {
    // The first argument, name, is compared with the serviceID column, not serviceName. Both
    // conditions must hold for a row to match.
    final String _sql = "SELECT * FROM ServiceDefineModel WHERE serviceID = ? AND serviceType = ?";
    // A pooled query sized for two arguments; it must be released in the finally below to return
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since NULL = NULL is not true in SQL, a null name or
    // serviceType matches no row and the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    // The query runs on the calling thread and returns a cursor that must be closed, which the try
    // block right after guarantees.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks one of them, for example if threshold were dropped from the
      // schema.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceID = _cursor.getColumnIndexOrThrow("serviceID");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfServiceDesc = _cursor.getColumnIndexOrThrow("serviceDesc");
      final int _cursorIndexOfDayFormular = _cursor.getColumnIndexOrThrow("dayFormular");
      final int _cursorIndexOfMonthFormular = _cursor.getColumnIndexOrThrow("monthFormular");
      final int _cursorIndexOfExpression = _cursor.getColumnIndexOrThrow("expression");
      final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("serviceType");
      final int _cursorIndexOfWeekFormula = _cursor.getColumnIndexOrThrow("weekFormula");
      final int _cursorIndexOfQuarterFormula = _cursor.getColumnIndexOrThrow("quarterFormula");
      final int _cursorIndexOfYearFormula = _cursor.getColumnIndexOrThrow("yearFormula");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfServiceDescStripAcent = _cursor.getColumnIndexOrThrow("serviceDescStripAcent");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      final ServiceDefineModel _result;
      // Only the first matching row is read. If several rows share this serviceID and serviceType,
      // the rest are ignored, and the query has no ORDER BY, so which row comes first is not fixed
      // by it.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read with getInt, so it is handled as a Java int here even though the binders
        // write it as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceID;
        _tmpServiceID = _cursor.getString(_cursorIndexOfServiceID);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        final String _tmpServiceDesc;
        _tmpServiceDesc = _cursor.getString(_cursorIndexOfServiceDesc);
        final String _tmpDayFormular;
        _tmpDayFormular = _cursor.getString(_cursorIndexOfDayFormular);
        final String _tmpMonthFormular;
        _tmpMonthFormular = _cursor.getString(_cursorIndexOfMonthFormular);
        final String _tmpExpression;
        _tmpExpression = _cursor.getString(_cursorIndexOfExpression);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpWeekFormula;
        _tmpWeekFormula = _cursor.getString(_cursorIndexOfWeekFormula);
        final String _tmpQuarterFormula;
        _tmpQuarterFormula = _cursor.getString(_cursorIndexOfQuarterFormula);
        final String _tmpYearFormula;
        _tmpYearFormula = _cursor.getString(_cursorIndexOfYearFormula);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpServiceDescStripAcent;
        _tmpServiceDescStripAcent = _cursor.getString(_cursorIndexOfServiceDescStripAcent);
        final List<ServiceDefineModel.Threshold> _tmpThreshold;
        // The stored threshold string is turned back into a list by
        // ConvertersThreshold.fromString, the reverse of the conversion in the insert and update
        // binders.
        _tmpThreshold = ConvertersThreshold.fromString(_cursor.getString(_cursorIndexOfThreshold));
        // Arguments are passed in the model constructor's order, which matches the column order of
        // the INSERT statement.
        _result = new ServiceDefineModel(_tmpId,_tmpServiceID,_tmpServiceName,_tmpServiceDesc,_tmpDayFormular,_tmpMonthFormular,_tmpExpression,_tmpServiceType,_tmpWeekFormula,_tmpQuarterFormula,_tmpYearFormula,_tmpKpiType,_tmpGroupName,_tmpGroupId,_tmpServiceDescStripAcent,_tmpThreshold);
      } else {
        // A missing row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceDefineModel> findListById(String[] ids, String serviceType) {
    // The SQL is built at call time because the IN list needs one placeholder for each element of
    // ids.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ServiceDefineModel WHERE serviceID IN (");
    // ids must not be null, since its length is read without a check.
    final int _inputSize = ids.length;
    // For three ids this appends ?,?,? so the text so far reads ...IN (?,?,?
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    // With the previous append the text becomes ...?,?,? )AND serviceType = ?. SQLite accepts this
    // because a closing parenthesis needs no following space.
    _stringBuilder.append("AND serviceType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One more argument than there are ids, for serviceType: three ids make a query of four
    // arguments.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // ids are bound in array order at positions 1 through ids.length. A null element is bound as
    // NULL and matches no row, while the other ids still match.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // serviceType always takes the last position; with three ids it goes to position 4.
    _argIndex = 1 + _inputSize;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceID = _cursor.getColumnIndexOrThrow("serviceID");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfServiceDesc = _cursor.getColumnIndexOrThrow("serviceDesc");
      final int _cursorIndexOfDayFormular = _cursor.getColumnIndexOrThrow("dayFormular");
      final int _cursorIndexOfMonthFormular = _cursor.getColumnIndexOrThrow("monthFormular");
      final int _cursorIndexOfExpression = _cursor.getColumnIndexOrThrow("expression");
      final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("serviceType");
      final int _cursorIndexOfWeekFormula = _cursor.getColumnIndexOrThrow("weekFormula");
      final int _cursorIndexOfQuarterFormula = _cursor.getColumnIndexOrThrow("quarterFormula");
      final int _cursorIndexOfYearFormula = _cursor.getColumnIndexOrThrow("yearFormula");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfServiceDescStripAcent = _cursor.getColumnIndexOrThrow("serviceDescStripAcent");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      // The list is presized to the cursor's row count. When nothing matches, the result is an
      // empty list, never null.
      final List<ServiceDefineModel> _result = new ArrayList<ServiceDefineModel>(_cursor.getCount());
      // Each matching row becomes exactly one model. Repeating an id in ids does not repeat its
      // row, because the IN test matches a row once however often the value occurs.
      while(_cursor.moveToNext()) {
        final ServiceDefineModel _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceID;
        _tmpServiceID = _cursor.getString(_cursorIndexOfServiceID);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        final String _tmpServiceDesc;
        _tmpServiceDesc = _cursor.getString(_cursorIndexOfServiceDesc);
        final String _tmpDayFormular;
        _tmpDayFormular = _cursor.getString(_cursorIndexOfDayFormular);
        final String _tmpMonthFormular;
        _tmpMonthFormular = _cursor.getString(_cursorIndexOfMonthFormular);
        final String _tmpExpression;
        _tmpExpression = _cursor.getString(_cursorIndexOfExpression);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpWeekFormula;
        _tmpWeekFormula = _cursor.getString(_cursorIndexOfWeekFormula);
        final String _tmpQuarterFormula;
        _tmpQuarterFormula = _cursor.getString(_cursorIndexOfQuarterFormula);
        final String _tmpYearFormula;
        _tmpYearFormula = _cursor.getString(_cursorIndexOfYearFormula);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpServiceDescStripAcent;
        _tmpServiceDescStripAcent = _cursor.getString(_cursorIndexOfServiceDescStripAcent);
        final List<ServiceDefineModel.Threshold> _tmpThreshold;
        // Each row's threshold string is converted on its own as the row is read.
        _tmpThreshold = ConvertersThreshold.fromString(_cursor.getString(_cursorIndexOfThreshold));
        _item_1 = new ServiceDefineModel(_tmpId,_tmpServiceID,_tmpServiceName,_tmpServiceDesc,_tmpDayFormular,_tmpMonthFormular,_tmpExpression,_tmpServiceType,_tmpWeekFormula,_tmpQuarterFormula,_tmpYearFormula,_tmpKpiType,_tmpGroupName,_tmpGroupId,_tmpServiceDescStripAcent,_tmpThreshold);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ServiceDefineModel findByName(String serviceName, String serviceType) {
    // Same lookup as findById but keyed on serviceName. A null serviceName or serviceType binds
    // NULL and finds nothing.
    final String _sql = "SELECT * FROM ServiceDefineModel WHERE serviceName = ? AND serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceName);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceID = _cursor.getColumnIndexOrThrow("serviceID");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfServiceDesc = _cursor.getColumnIndexOrThrow("serviceDesc");
      final int _cursorIndexOfDayFormular = _cursor.getColumnIndexOrThrow("dayFormular");
      final int _cursorIndexOfMonthFormular = _cursor.getColumnIndexOrThrow("monthFormular");
      final int _cursorIndexOfExpression = _cursor.getColumnIndexOrThrow("expression");
      final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("serviceType");
      final int _cursorIndexOfWeekFormula = _cursor.getColumnIndexOrThrow("weekFormula");
      final int _cursorIndexOfQuarterFormula = _cursor.getColumnIndexOrThrow("quarterFormula");
      final int _cursorIndexOfYearFormula = _cursor.getColumnIndexOrThrow("yearFormula");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfServiceDescStripAcent = _cursor.getColumnIndexOrThrow("serviceDescStripAcent");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      final ServiceDefineModel _result;
      // As in findById only the first row is used. Two models with the same name and type leave
      // the choice between them to the order the database returns rows in.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceID;
        _tmpServiceID = _cursor.getString(_cursorIndexOfServiceID);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        final String _tmpServiceDesc;
        _tmpServiceDesc = _cursor.getString(_cursorIndexOfServiceDesc);
        final String _tmpDayFormular;
        _tmpDayFormular = _cursor.getString(_cursorIndexOfDayFormular);
        final String _tmpMonthFormular;
        _tmpMonthFormular = _cursor.getString(_cursorIndexOfMonthFormular);
        final String _tmpExpression;
        _tmpExpression = _cursor.getString(_cursorIndexOfExpression);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpWeekFormula;
        _tmpWeekFormula = _cursor.getString(_cursorIndexOfWeekFormula);
        final String _tmpQuarterFormula;
        _tmpQuarterFormula = _cursor.getString(_cursorIndexOfQuarterFormula);
        final String _tmpYearFormula;
        _tmpYearFormula = _cursor.getString(_cursorIndexOfYearFormula);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpServiceDescStripAcent;
        _tmpServiceDescStripAcent = _cursor.getString(_cursorIndexOfServiceDescStripAcent);
        final List<ServiceDefineModel.Threshold> _tmpThreshold;
        _tmpThreshold = ConvertersThreshold.fromString(_cursor.getString(_cursorIndexOfThreshold));
        _result = new ServiceDefineModel(_tmpId,_tmpServiceID,_tmpServiceName,_tmpServiceDesc,_tmpDayFormular,_tmpMonthFormular,_tmpExpression,_tmpServiceType,_tmpWeekFormula,_tmpQuarterFormula,_tmpYearFormula,_tmpKpiType,_tmpGroupName,_tmpGroupId,_tmpServiceDescStripAcent,_tmpThreshold);
      } else {
        // null here means no model with this name and type exists.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceDefineModel> findListByName(String name, String serviceType) {
    // Same SQL as findByName, but every matching row is returned instead of only the first.
    final String _sql = "SELECT * FROM ServiceDefineModel WHERE serviceName = ? AND serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceID = _cursor.getColumnIndexOrThrow("serviceID");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfServiceDesc = _cursor.getColumnIndexOrThrow("serviceDesc");
      final int _cursorIndexOfDayFormular = _cursor.getColumnIndexOrThrow("dayFormular");
      final int _cursorIndexOfMonthFormular = _cursor.getColumnIndexOrThrow("monthFormular");
      final int _cursorIndexOfExpression = _cursor.getColumnIndexOrThrow("expression");
      final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("serviceType");
      final int _cursorIndexOfWeekFormula = _cursor.getColumnIndexOrThrow("weekFormula");
      final int _cursorIndexOfQuarterFormula = _cursor.getColumnIndexOrThrow("quarterFormula");
      final int _cursorIndexOfYearFormula = _cursor.getColumnIndexOrThrow("yearFormula");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfServiceDescStripAcent = _cursor.getColumnIndexOrThrow("serviceDescStripAcent");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      // Presized to the row count; an empty list, not null, comes back when nothing matches.
      final List<ServiceDefineModel> _result = new ArrayList<ServiceDefineModel>(_cursor.getCount());
      // Rows are copied in cursor order, and each one becomes a new model with its own threshold
      // list.
      while(_cursor.moveToNext()) {
        final ServiceDefineModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceID;
        _tmpServiceID = _cursor.getString(_cursorIndexOfServiceID);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        final String _tmpServiceDesc;
        _tmpServiceDesc = _cursor.getString(_cursorIndexOfServiceDesc);
        final String _tmpDayFormular;
        _tmpDayFormular = _cursor.getString(_cursorIndexOfDayFormular);
        final String _tmpMonthFormular;
        _tmpMonthFormular = _cursor.getString(_cursorIndexOfMonthFormular);
        final String _tmpExpression;
        _tmpExpression = _cursor.getString(_cursorIndexOfExpression);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpWeekFormula;
        _tmpWeekFormula = _cursor.getString(_cursorIndexOfWeekFormula);
        final String _tmpQuarterFormula;
        _tmpQuarterFormula = _cursor.getString(_cursorIndexOfQuarterFormula);
        final String _tmpYearFormula;
        _tmpYearFormula = _cursor.getString(_cursorIndexOfYearFormula);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpServiceDescStripAcent;
        _tmpServiceDescStripAcent = _cursor.getString(_cursorIndexOfServiceDescStripAcent);
        final List<ServiceDefineModel.Threshold> _tmpThreshold;
        _tmpThreshold = ConvertersThreshold.fromString(_cursor.getString(_cursorIndexOfThreshold));
        _item = new ServiceDefineModel(_tmpId,_tmpServiceID,_tmpServiceName,_tmpServiceDesc,_tmpDayFormular,_tmpMonthFormular,_tmpExpression,_tmpServiceType,_tmpWeekFormula,_tmpQuarterFormula,_tmpYearFormula,_tmpKpiType,_tmpGroupName,_tmpGroupId,_tmpServiceDescStripAcent,_tmpThreshold);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceDefineModel> getAllServiceDefine() {
    // There is no filter: every row is read, so the cost grows with the table and the whole result
    // is held in memory at once.
    final String _sql = "SELECT * FROM ServiceDefineModel";
    // Zero arguments are declared because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceID = _cursor.getColumnIndexOrThrow("serviceID");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfServiceDesc = _cursor.getColumnIndexOrThrow("serviceDesc");
      final int _cursorIndexOfDayFormular = _cursor.getColumnIndexOrThrow("dayFormular");
      final int _cursorIndexOfMonthFormular = _cursor.getColumnIndexOrThrow("monthFormular");
      final int _cursorIndexOfExpression = _cursor.getColumnIndexOrThrow("expression");
      final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("serviceType");
      final int _cursorIndexOfWeekFormula = _cursor.getColumnIndexOrThrow("weekFormula");
      final int _cursorIndexOfQuarterFormula = _cursor.getColumnIndexOrThrow("quarterFormula");
      final int _cursorIndexOfYearFormula = _cursor.getColumnIndexOrThrow("yearFormula");
      final int _cursorIndexOfKpiType = _cursor.getColumnIndexOrThrow("kpiType");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfServiceDescStripAcent = _cursor.getColumnIndexOrThrow("serviceDescStripAcent");
      final int _cursorIndexOfThreshold = _cursor.getColumnIndexOrThrow("threshold");
      // Presized to the row count, so an empty table returns an empty list.
      final List<ServiceDefineModel> _result = new ArrayList<ServiceDefineModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceDefineModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServiceID;
        _tmpServiceID = _cursor.getString(_cursorIndexOfServiceID);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        final String _tmpServiceDesc;
        _tmpServiceDesc = _cursor.getString(_cursorIndexOfServiceDesc);
        final String _tmpDayFormular;
        _tmpDayFormular = _cursor.getString(_cursorIndexOfDayFormular);
        final String _tmpMonthFormular;
        _tmpMonthFormular = _cursor.getString(_cursorIndexOfMonthFormular);
        final String _tmpExpression;
        _tmpExpression = _cursor.getString(_cursorIndexOfExpression);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpWeekFormula;
        _tmpWeekFormula = _cursor.getString(_cursorIndexOfWeekFormula);
        final String _tmpQuarterFormula;
        _tmpQuarterFormula = _cursor.getString(_cursorIndexOfQuarterFormula);
        final String _tmpYearFormula;
        _tmpYearFormula = _cursor.getString(_cursorIndexOfYearFormula);
        final String _tmpKpiType;
        _tmpKpiType = _cursor.getString(_cursorIndexOfKpiType);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpServiceDescStripAcent;
        _tmpServiceDescStripAcent = _cursor.getString(_cursorIndexOfServiceDescStripAcent);
        final List<ServiceDefineModel.Threshold> _tmpThreshold;
        // Same threshold conversion as in the other readers, so all read methods give back equal
        // models for the same row.
        _tmpThreshold = ConvertersThreshold.fromString(_cursor.getString(_cursorIndexOfThreshold));
        _item = new ServiceDefineModel(_tmpId,_tmpServiceID,_tmpServiceName,_tmpServiceDesc,_tmpDayFormular,_tmpMonthFormular,_tmpExpression,_tmpServiceType,_tmpWeekFormula,_tmpQuarterFormula,_tmpYearFormula,_tmpKpiType,_tmpGroupName,_tmpGroupId,_tmpServiceDescStripAcent,_tmpThreshold);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the other read methods: the cursor is closed and the pooled query released
      // whether or not converting a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
