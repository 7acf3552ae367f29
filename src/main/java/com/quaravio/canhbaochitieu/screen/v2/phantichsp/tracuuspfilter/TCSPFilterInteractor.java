/*
 * Serves the filter presenter's data needs from two sources. Station lists for a district are
 * requested from the remote API and delivered asynchronously to the caller's callback. Station
 * rows are read and written through a StationDao created once in the constructor. The storage
 * methods run on the calling thread and return the DAO's results unchanged.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;

import java.util.List;

class TCSPFilterInteractor extends Interactor<TCSPFilterContract.Presenter>
    implements TCSPFilterContract.Interactor {

  private StationDao mStationDao;

  TCSPFilterInteractor(TCSPFilterContract.Presenter basePresenter) {
    super(basePresenter);
    // The DAO is built from the application instance and the shared LiteOrmHelper, not from this
    // screen's objects.
    mStationDao = new StationDao(App.getInstance(), LiteOrmHelper.getInstance());
  }

  @Override
  public void getStationList(String districtId,
      BaseCallback<List<BroadcastStationDTO>> responseCallback) {
    // enqueue returns at once; the response or failure reaches responseCallback later.
    ServiceBuilder.getApiService(false).getListStation(districtId).enqueue(responseCallback);
  }

  @Override
  public long insert(List<StationEntity> stationEntities) {
    return mStationDao.insert(stationEntities);
  }

  @Override
  public long insert(StationEntity stationEntity) {
    return mStationDao.insert(stationEntity);
  }

  @Override
  public int update(StationEntity stationEntity) {
    return mStationDao.update(stationEntity);
  }

  @Override
  public int delete(StationEntity stationEntity) {
    return mStationDao.delete(stationEntity);
  }

  @Override
  public List<StationEntity> getByDistrictId(String districtId) {
    // The district id is passed straight to the DAO's query.
    return mStationDao.getByDistrictId(districtId);
  }
}
