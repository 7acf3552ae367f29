/*
 * Defines a Room database over eight tables and the objects that read and write them.
 * createOpenHelper wraps a schema-version-5 delegate in a RoomOpenHelper; that delegate creates,
 * drops and checks the tables, and the configured factory then turns it into the SQLite helper.
 * createInvalidationTracker watches the same eight tables. clearAllTables empties all eight in one
 * transaction, then checkpoints and vacuums the file. Eight accessors each build one DAO lazily,
 * pass it this database and cache it. The table names must stay the same across createAllTables,
 * dropAllTables, validateMigration, the tracker list and clearAllTables, or the parts will
 * disagree about the schema.
 */
package com.quaravio.canhbaochitieu.datasource.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.quaravio.canhbaochitieu.datasource.room.dao.AreaScopeRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.AreaScopeRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.CacheRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.CacheRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.ChanelRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.ChanelRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.GroupAreaRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.GroupAreaRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.ServiceDefineRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.ServiceDefineRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetStyleRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetStyleRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetTreeRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetTreeRoomDao_Impl;
import com.quaravio.canhbaochitieu.datasource.room.dao.UnitCorpRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.UnitCorpRoomDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one lazily created DAO per accessor; each DAO receives this database as its constructor
 * argument and runs its statements through it.
 */
@SuppressWarnings("unchecked")
public class DashboardDatabase_Impl extends DashboardDatabase {
  /**
   * Cached DAO instances, each null until its accessor is first called. They are volatile so a
   * thread that reads a non-null value without taking the lock sees an object that was fully built
   * inside synchronized(this).
   */
  private volatile ServiceDefineRoomDao _serviceDefineRoomDao;

  private volatile AreaScopeRoomDao _areaScopeRoomDao;

  private volatile TargetTreeRoomDao _targetTreeRoomDao;

  private volatile UnitCorpRoomDao _unitCorpRoomDao;

  private volatile GroupAreaRoomDao _groupAreaRoomDao;

  private volatile ChanelRoomDao _chanelRoomDao;

  private volatile CacheRoomDao _cacheRoomDao;

  private volatile TargetStyleRoomDao _targetStyleRoomDao;

  /**
   * The returned helper opens the file lazily, so the delegate below runs only when a readable or
   * writable database is first requested, not when this method returns.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 5 and the same hash string that createAllTables
    // writes into room_master_table. RoomOpenHelper compares the stored hash with this one when it
    // opens the file, so the two literals must always match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a fresh file, and also after dropAllTables when the helper rebuilds the schema. IF
      // NOT EXISTS turns each statement into a no-op for a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Here the autoincrement key is `id`, while the other tables use `_id` or `_idGen`.
        // validateMigration expects each table's exact key column at primary-key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceDefineModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceID` TEXT, `serviceName` TEXT, `serviceDesc` TEXT, `dayFormular` TEXT, `monthFormular` TEXT, `expression` TEXT, `serviceType` TEXT, `weekFormula` TEXT, `quarterFormula` TEXT, `yearFormula` TEXT, `kpiType` TEXT, `groupName` TEXT, `groupId` TEXT, `serviceDescStripAcent` TEXT, `threshold` TEXT)");
        // The key column is declared last here. Column order does not matter to validation,
        // because the expected columns sit in a map keyed by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AreaScope` (`serviceId` INTEGER, `areaCode` TEXT, `groupServiceId` INTEGER, `cycle` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // `id` and `type` are NOT NULL, which validateMigration mirrors with notNull set to true.
        // Any change to a column's nullability must be made in both places together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TargetInTreeRoomModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `styleId` TEXT, `fullNameList` TEXT, `aliasName` TEXT, `type` INTEGER NOT NULL, `kpiType` TEXT, `groupId` TEXT, `items` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnitCorpRoomModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `parent` TEXT, `buLevel` INTEGER NOT NULL, `numChild` INTEGER NOT NULL, `groupId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupForArea` (`_idGen` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `name` TEXT, `code` TEXT, `defaultGroup` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `key` TEXT, `name` TEXT, `defaultChannel` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `keyCache` TEXT, `content` TEXT, `dataVersion` TEXT, `ErrorCode` TEXT, `dateCreate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TargetStyleDTO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `styleId` TEXT, `color` TEXT, `aliasName` TEXT, `fullName` TEXT, `kpiType` TEXT, `groupId` TEXT, `groupName` TEXT)");
        // This bookkeeping table is not among the eight entity tables, so dropAllTables,
        // clearAllTables and the tracker leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row has the fixed id 42, so INSERT OR REPLACE overwrites any earlier hash instead of
        // adding a second row. A rebuilt schema therefore always records the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bcaedcdeaf145ab1c12cb474c8b3521b\")");
      }

      // Drops only the eight entity tables. The hash row survives and is overwritten by the
      // createAllTables call that follows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ServiceDefineModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AreaScope`");
        _db.execSQL("DROP TABLE IF EXISTS `TargetInTreeRoomModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UnitCorpRoomModel`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupForArea`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TargetStyleDTO`");
      }

      // Forwards creation to every callback registered on the database, in list order, once the
      // tables exist. mCallbacks is null when none were registered, so the loop is skipped.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database in mDatabase and sets up the invalidation tracker on it before
      // the registered callbacks run, so change tracking is already in place if a callback writes.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each table it builds the expected TableInfo and compares it
      // with TableInfo.read of the live file. The first mismatch throws IllegalStateException
      // carrying both descriptions, and any tables after it go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, here 16. The Column arguments are name,
        // declared type, notNull and primary-key position. For example, `id` gives INTEGER, true,
        // 1, matching "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"; every other column gives
        // false, 0.
        final HashMap<String, TableInfo.Column> _columnsServiceDefineModel = new HashMap<String, TableInfo.Column>(16);
        _columnsServiceDefineModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsServiceDefineModel.put("serviceID", new TableInfo.Column("serviceID", "TEXT", false, 0));
        _columnsServiceDefineModel.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0));
        _columnsServiceDefineModel.put("serviceDesc", new TableInfo.Column("serviceDesc", "TEXT", false, 0));
        _columnsServiceDefineModel.put("dayFormular", new TableInfo.Column("dayFormular", "TEXT", false, 0));
        _columnsServiceDefineModel.put("monthFormular", new TableInfo.Column("monthFormular", "TEXT", false, 0));
        _columnsServiceDefineModel.put("expression", new TableInfo.Column("expression", "TEXT", false, 0));
        _columnsServiceDefineModel.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0));
        _columnsServiceDefineModel.put("weekFormula", new TableInfo.Column("weekFormula", "TEXT", false, 0));
        _columnsServiceDefineModel.put("quarterFormula", new TableInfo.Column("quarterFormula", "TEXT", false, 0));
        _columnsServiceDefineModel.put("yearFormula", new TableInfo.Column("yearFormula", "TEXT", false, 0));
        _columnsServiceDefineModel.put("kpiType", new TableInfo.Column("kpiType", "TEXT", false, 0));
        _columnsServiceDefineModel.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsServiceDefineModel.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsServiceDefineModel.put("serviceDescStripAcent", new TableInfo.Column("serviceDescStripAcent", "TEXT", false, 0));
        _columnsServiceDefineModel.put("threshold", new TableInfo.Column("threshold", "TEXT", false, 0));
        // No foreign keys or indices are expected on this table, so these sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceDefineModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceDefineModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceDefineModel = new TableInfo("ServiceDefineModel", _columnsServiceDefineModel, _foreignKeysServiceDefineModel, _indicesServiceDefineModel);
        final TableInfo _existingServiceDefineModel = TableInfo.read(_db, "ServiceDefineModel");
        // The comparison covers the table name, each column's type, nullability and key position,
        // and the key and index sets. So a migration that leaves out one column, or changes a type
        // from TEXT to INTEGER, fails here.
        if (! _infoServiceDefineModel.equals(_existingServiceDefineModel)) {
          throw new IllegalStateException("Migration didn't properly handle ServiceDefineModel(com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel).\n"
                  + " Expected:\n" + _infoServiceDefineModel + "\n"
                  + " Found:\n" + _existingServiceDefineModel);
        }
        // Only `_id` is not-null here. serviceId and groupServiceId are nullable INTEGER columns,
        // so rows may hold null for them.
        final HashMap<String, TableInfo.Column> _columnsAreaScope = new HashMap<String, TableInfo.Column>(5);
        _columnsAreaScope.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0));
        _columnsAreaScope.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0));
        _columnsAreaScope.put("groupServiceId", new TableInfo.Column("groupServiceId", "INTEGER", false, 0));
        _columnsAreaScope.put("cycle", new TableInfo.Column("cycle", "TEXT", false, 0));
        _columnsAreaScope.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaScope = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaScope = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaScope = new TableInfo("AreaScope", _columnsAreaScope, _foreignKeysAreaScope, _indicesAreaScope);
        final TableInfo _existingAreaScope = TableInfo.read(_db, "AreaScope");
        if (! _infoAreaScope.equals(_existingAreaScope)) {
          throw new IllegalStateException("Migration didn't properly handle AreaScope(com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope).\n"
                  + " Expected:\n" + _infoAreaScope + "\n"
                  + " Found:\n" + _existingAreaScope);
        }
        // `_id` is the key. `id` and `type` are ordinary not-null integers, so `id` carries no
        // uniqueness rule and may repeat across rows.
        final HashMap<String, TableInfo.Column> _columnsTargetInTreeRoomModel = new HashMap<String, TableInfo.Column>(10);
        _columnsTargetInTreeRoomModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTargetInTreeRoomModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTargetInTreeRoomModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("styleId", new TableInfo.Column("styleId", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("fullNameList", new TableInfo.Column("fullNameList", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTargetInTreeRoomModel.put("kpiType", new TableInfo.Column("kpiType", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsTargetInTreeRoomModel.put("items", new TableInfo.Column("items", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetInTreeRoomModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetInTreeRoomModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetInTreeRoomModel = new TableInfo("TargetInTreeRoomModel", _columnsTargetInTreeRoomModel, _foreignKeysTargetInTreeRoomModel, _indicesTargetInTreeRoomModel);
        final TableInfo _existingTargetInTreeRoomModel = TableInfo.read(_db, "TargetInTreeRoomModel");
        if (! _infoTargetInTreeRoomModel.equals(_existingTargetInTreeRoomModel)) {
          throw new IllegalStateException("Migration didn't properly handle TargetInTreeRoomModel(com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel).\n"
                  + " Expected:\n" + _infoTargetInTreeRoomModel + "\n"
                  + " Found:\n" + _existingTargetInTreeRoomModel);
        }
        // buLevel and numChild are the only not-null data columns, matching their NOT NULL in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUnitCorpRoomModel = new HashMap<String, TableInfo.Column>(7);
        _columnsUnitCorpRoomModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsUnitCorpRoomModel.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsUnitCorpRoomModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUnitCorpRoomModel.put("parent", new TableInfo.Column("parent", "TEXT", false, 0));
        _columnsUnitCorpRoomModel.put("buLevel", new TableInfo.Column("buLevel", "INTEGER", true, 0));
        _columnsUnitCorpRoomModel.put("numChild", new TableInfo.Column("numChild", "INTEGER", true, 0));
        _columnsUnitCorpRoomModel.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitCorpRoomModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitCorpRoomModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnitCorpRoomModel = new TableInfo("UnitCorpRoomModel", _columnsUnitCorpRoomModel, _foreignKeysUnitCorpRoomModel, _indicesUnitCorpRoomModel);
        final TableInfo _existingUnitCorpRoomModel = TableInfo.read(_db, "UnitCorpRoomModel");
        if (! _infoUnitCorpRoomModel.equals(_existingUnitCorpRoomModel)) {
          throw new IllegalStateException("Migration didn't properly handle UnitCorpRoomModel(com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel).\n"
                  + " Expected:\n" + _infoUnitCorpRoomModel + "\n"
                  + " Found:\n" + _existingUnitCorpRoomModel);
        }
        // The key is `_idGen`. `id` is a nullable INTEGER with no uniqueness, so several rows may
        // share one id or hold none.
        final HashMap<String, TableInfo.Column> _columnsGroupForArea = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupForArea.put("_idGen", new TableInfo.Column("_idGen", "INTEGER", true, 1));
        _columnsGroupForArea.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsGroupForArea.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGroupForArea.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsGroupForArea.put("defaultGroup", new TableInfo.Column("defaultGroup", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupForArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupForArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupForArea = new TableInfo("GroupForArea", _columnsGroupForArea, _foreignKeysGroupForArea, _indicesGroupForArea);
        final TableInfo _existingGroupForArea = TableInfo.read(_db, "GroupForArea");
        if (! _infoGroupForArea.equals(_existingGroupForArea)) {
          throw new IllegalStateException("Migration didn't properly handle GroupForArea(com.quaravio.canhbaochitieu.datasource.entity.GroupForArea).\n"
                  + " Expected:\n" + _infoGroupForArea + "\n"
                  + " Found:\n" + _existingGroupForArea);
        }
        // `id` and defaultChannel are not-null INTEGER columns, and key and name are nullable
        // TEXT. Five columns in total, matching the map capacity.
        final HashMap<String, TableInfo.Column> _columnsChannelEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsChannelEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsChannelEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsChannelEntity.put("key", new TableInfo.Column("key", "TEXT", false, 0));
        _columnsChannelEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChannelEntity.put("defaultChannel", new TableInfo.Column("defaultChannel", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelEntity = new TableInfo("ChannelEntity", _columnsChannelEntity, _foreignKeysChannelEntity, _indicesChannelEntity);
        final TableInfo _existingChannelEntity = TableInfo.read(_db, "ChannelEntity");
        if (! _infoChannelEntity.equals(_existingChannelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ChannelEntity(com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannelEntity + "\n"
                  + " Found:\n" + _existingChannelEntity);
        }
        // Every data column is nullable TEXT, including `id`. Only `_id` is an INTEGER key. The
        // map keys must match the names in createAllTables letter for letter, including
        // `ErrorCode`.
        final HashMap<String, TableInfo.Column> _columnsCacheEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCacheEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsCacheEntity.put("keyCache", new TableInfo.Column("keyCache", "TEXT", false, 0));
        _columnsCacheEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsCacheEntity.put("dataVersion", new TableInfo.Column("dataVersion", "TEXT", false, 0));
        _columnsCacheEntity.put("ErrorCode", new TableInfo.Column("ErrorCode", "TEXT", false, 0));
        _columnsCacheEntity.put("dateCreate", new TableInfo.Column("dateCreate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheEntity = new TableInfo("CacheEntity", _columnsCacheEntity, _foreignKeysCacheEntity, _indicesCacheEntity);
        final TableInfo _existingCacheEntity = TableInfo.read(_db, "CacheEntity");
        if (! _infoCacheEntity.equals(_existingCacheEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CacheEntity(com.quaravio.canhbaochitieu.datasource.dto.CacheEntity).\n"
                  + " Expected:\n" + _infoCacheEntity + "\n"
                  + " Found:\n" + _existingCacheEntity);
        }
        // Last table checked. If it passes, validation returns normally and the migration is
        // accepted.
        final HashMap<String, TableInfo.Column> _columnsTargetStyleDTO = new HashMap<String, TableInfo.Column>(8);
        _columnsTargetStyleDTO.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTargetStyleDTO.put("styleId", new TableInfo.Column("styleId", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("kpiType", new TableInfo.Column("kpiType", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsTargetStyleDTO.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetStyleDTO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetStyleDTO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetStyleDTO = new TableInfo("TargetStyleDTO", _columnsTargetStyleDTO, _foreignKeysTargetStyleDTO, _indicesTargetStyleDTO);
        final TableInfo _existingTargetStyleDTO = TableInfo.read(_db, "TargetStyleDTO");
        if (! _infoTargetStyleDTO.equals(_existingTargetStyleDTO)) {
          throw new IllegalStateException("Migration didn't properly handle TargetStyleDTO(com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO).\n"
                  + " Expected:\n" + _infoTargetStyleDTO + "\n"
                  + " Found:\n" + _existingTargetStyleDTO);
        }
      }
    }, "bcaedcdeaf145ab1c12cb474c8b3521b");
    // configuration.name is the database file name; in the framework helper a null name gives an
    // in-memory database. The callback is the RoomOpenHelper above, so creation, upgrade and open
    // all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation. This method only wires
    // up the helper and does not touch the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the same eight tables that the other methods create and clear. A table left off this
   * list would change without notifying observers that watch it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ServiceDefineModel","AreaScope","TargetInTreeRoomModel","UnitCorpRoomModel","GroupForArea","ChannelEntity","CacheEntity","TargetStyleDTO");
  }

  /**
   * Deletes every row from all eight tables in one transaction, then compacts the file. The schema
   * and the hash row stay in place.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was configured to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun and ended through the database rather than through _db, so the
      // invalidation tracker can see the tables change when it ends.
      super.beginTransaction();
      // A DELETE without a WHERE clause removes all rows. With no foreign keys declared, the order
      // of these statements is not constrained.
      _db.execSQL("DELETE FROM `ServiceDefineModel`");
      _db.execSQL("DELETE FROM `AreaScope`");
      _db.execSQL("DELETE FROM `TargetInTreeRoomModel`");
      _db.execSQL("DELETE FROM `UnitCorpRoomModel`");
      _db.execSQL("DELETE FROM `GroupForArea`");
      _db.execSQL("DELETE FROM `ChannelEntity`");
      _db.execSQL("DELETE FROM `CacheEntity`");
      _db.execSQL("DELETE FROM `TargetStyleDTO`");
      // Reached only when all eight deletes succeed. If any throws, endTransaction rolls back
      // every delete in the batch.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure, so the transaction is always closed before the
      // checkpoint and VACUUM below.
      super.endTransaction();
      // Copies the write-ahead log back into the main file. The cursor is closed at once because
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it rebuilds the file and gives back the space freed
      // by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. The first read skips the lock once the DAO exists. The second
   * check inside the lock means that when two threads both see null, only one constructs the DAO
   * and both return the same instance.
   */
  @Override
  public ServiceDefineRoomDao daoAccess() {
    if (_serviceDefineRoomDao != null) {
      return _serviceDefineRoomDao;
    } else {
      synchronized(this) {
        if(_serviceDefineRoomDao == null) {
          _serviceDefineRoomDao = new ServiceDefineRoomDao_Impl(this);
        }
        return _serviceDefineRoomDao;
      }
    }
  }

  /**
   * Follows the same lazy, locked pattern as daoAccess, with its own field, so creating one DAO
   * never creates another.
   */
  @Override
  public AreaScopeRoomDao areaScopeDao() {
    if (_areaScopeRoomDao != null) {
      return _areaScopeRoomDao;
    } else {
      synchronized(this) {
        if(_areaScopeRoomDao == null) {
          _areaScopeRoomDao = new AreaScopeRoomDao_Impl(this);
        }
        return _areaScopeRoomDao;
      }
    }
  }

  /**
   * Follows the same double-checked creation, guarded by the lock on this database instance.
   */
  @Override
  public TargetTreeRoomDao targetTreeDao() {
    if (_targetTreeRoomDao != null) {
      return _targetTreeRoomDao;
    } else {
      synchronized(this) {
        if(_targetTreeRoomDao == null) {
          _targetTreeRoomDao = new TargetTreeRoomDao_Impl(this);
        }
        return _targetTreeRoomDao;
      }
    }
  }

  /**
   * Follows the same pattern; repeated calls return the one cached instance.
   */
  @Override
  public UnitCorpRoomDao unitCorpDao() {
    if (_unitCorpRoomDao != null) {
      return _unitCorpRoomDao;
    } else {
      synchronized(this) {
        if(_unitCorpRoomDao == null) {
          _unitCorpRoomDao = new UnitCorpRoomDao_Impl(this);
        }
        return _unitCorpRoomDao;
      }
    }
  }

  /**
   * Follows the same pattern for its own field.
   */
  @Override
  public GroupAreaRoomDao groupAreaDao() {
    if (_groupAreaRoomDao != null) {
      return _groupAreaRoomDao;
    } else {
      synchronized(this) {
        if(_groupAreaRoomDao == null) {
          _groupAreaRoomDao = new GroupAreaRoomDao_Impl(this);
        }
        return _groupAreaRoomDao;
      }
    }
  }

  /**
   * Follows the same pattern for its own field.
   */
  @Override
  public ChanelRoomDao chanelDao() {
    if (_chanelRoomDao != null) {
      return _chanelRoomDao;
    } else {
      synchronized(this) {
        if(_chanelRoomDao == null) {
          _chanelRoomDao = new ChanelRoomDao_Impl(this);
        }
        return _chanelRoomDao;
      }
    }
  }

  /**
   * Follows the same pattern for its own field.
   */
  @Override
  public CacheRoomDao cacheRoomDao() {
    if (_cacheRoomDao != null) {
      return _cacheRoomDao;
    } else {
      synchronized(this) {
        if(_cacheRoomDao == null) {
          _cacheRoomDao = new CacheRoomDao_Impl(this);
        }
        return _cacheRoomDao;
      }
    }
  }

  /**
   * Follows the same pattern. It is the last of the eight accessors, and all of them share the
   * single lock on this database.
   */
  @Override
  public TargetStyleRoomDao targetStyleDao() {
    if (_targetStyleRoomDao != null) {
      return _targetStyleRoomDao;
    } else {
      synchronized(this) {
        if(_targetStyleRoomDao == null) {
          _targetStyleRoomDao = new TargetStyleRoomDao_Impl(this);
        }
        return _targetStyleRoomDao;
      }
    }
  }
}
