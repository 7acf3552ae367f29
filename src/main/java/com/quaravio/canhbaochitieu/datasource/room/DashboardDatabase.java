/*
 * Declares the Room database for the dashboard data: eight entity classes become its tables, and
 * each abstract getter hands out one DAO whose implementation Room generates at build time.
 * Callers must obtain an instance through Room's builder rather than subclassing it, then reach
 * tables only through these DAOs.
 */
package com.quaravio.canhbaochitieu.datasource.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;
import com.quaravio.canhbaochitieu.datasource.room.dao.AreaScopeRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.CacheRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.ChanelRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.GroupAreaRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.ServiceDefineRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetStyleRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.TargetTreeRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.dao.UnitCorpRoomDao;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

/**
 * Room checks DAO queries at compile time against this entity list. Any change to these classes'
 * columns needs a higher version number, or opening an existing database fails its schema hash
 * check. exportSchema false skips writing schema files.
 */
@Database(entities = {ServiceDefineModel.class,
                      AreaScope.class, TargetInTreeRoomModel.class,
                      UnitCorpRoomModel.class, GroupForArea.class,
                      ChannelEntity.class, CacheEntity.class, TargetStyleDTO.class},
        version = 5, exportSchema = false)

public abstract class DashboardDatabase extends RoomDatabase {

    // Serves the ServiceDefineModel table despite the generic name.
    public abstract ServiceDefineRoomDao daoAccess();
    public abstract AreaScopeRoomDao areaScopeDao();
    public abstract TargetTreeRoomDao targetTreeDao();
    public abstract UnitCorpRoomDao unitCorpDao();
    public abstract GroupAreaRoomDao groupAreaDao();
    public abstract ChanelRoomDao chanelDao();
    public abstract CacheRoomDao cacheRoomDao();
    public abstract TargetStyleRoomDao targetStyleDao();
}
