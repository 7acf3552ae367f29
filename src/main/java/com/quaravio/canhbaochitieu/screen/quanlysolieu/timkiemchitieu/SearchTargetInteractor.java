/*
 * Supplies the search screen's data. Two methods send network requests for the target tree and the
 * ranking list, showing a progress dialog before each one. The rest read and write target rows
 * through the Room database held in App, or look up search keys through TargetKeyDao. The network
 * results reach only the supplied callback, and nothing here closes the dialog or stores the list,
 * so the callback must do both. The database methods return their results directly on the calling
 * thread.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.List;

class SearchTargetInteractor extends Interactor<SearchTargetContract.Presenter>
    implements SearchTargetContract.Interactor {

  TargetInTreeDao searchTargetDao2 = TargetInTreeDao.getInstance();
  /**
   * Source for search-key lookups, obtained once when the interactor is created.
   */
  TargetKeyDao searchTargetKeyDao2 = TargetKeyDao.getInstance();

  SearchTargetInteractor(SearchTargetContract.Presenter presenter) {
    super(presenter);
  }

  /**
   * API
   */
  @Override
  public void getTargetInTree(
      BaseCallback<List<TargetInTreeRoomModel>> targetInTreeRoomModelBaseCallback) {
    // The dialog uses the presenter's view context, so the presenter needs an attached view before
    // this is called.
    DialogUtils.showProgressDialog(mPresenter.getViewContext());
    // enqueue runs the request off the calling thread and delivers the response or the failure to
    // the given callback.
    ServiceBuilder.getApiService(false).getTargetTree().enqueue(targetInTreeRoomModelBaseCallback);
  }

  @Override
  public void getRankingTarget(
      BaseCallback<List<TargetInTreeRoomModel>> targetInTreeRoomModelBaseCallback) {
    DialogUtils.showProgressDialog(mPresenter.getViewContext());
    ServiceBuilder.getApiService(false).getRankingListTarget()
            .enqueue(targetInTreeRoomModelBaseCallback);
  }

  @Override
  public void insertAllTargetInTree(List<TargetInTreeRoomModel> targetInTreeRoomModelList) {
    // Tree and ranking lists both go through insertMultiTargetTree; the reads below tell them
    // apart by type.
    App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModelList);
  }

  @Override
  public void insertAllRankingTarget(List<TargetInTreeRoomModel> targetInTreeRoomModelList) {
    App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModelList);
  }

  @Override
  public void insert(TargetInTreeRoomModel targetInTreeRoomModel) {
    App.dashboardDatabase.targetTreeDao().insertSingleTargetTree(targetInTreeRoomModel);
  }

  @Override
  public void update(TargetInTreeRoomModel targetInTreeRoomModel) {
    App.dashboardDatabase.targetTreeDao().updateTargetTree(targetInTreeRoomModel);
  }

  @Override
  public void delete(TargetInTreeRoomModel targetInTreeRoomModel) {
    App.dashboardDatabase.targetTreeDao().delete(targetInTreeRoomModel);
  }

  @Override
  public List<TargetInTreeRoomModel> getAllTargetInTree() {
    // Tree targets are stored with type 1.
    return App.dashboardDatabase.targetTreeDao().getAllTargetByType(1);
  }

  @Override
  public List<TargetInTreeRoomModel> getAllRankingTarget() {
    // Ranking targets are stored with type 2.
    return App.dashboardDatabase.targetTreeDao().getAllTargetByType(2);
  }

  @Override
  public List<TargetInTreeRoomModel> getAllTarget(int targetType) {
    return App.dashboardDatabase.targetTreeDao().getAllTargetByType(targetType);
  }

  @Override
  public List<TargetInTreeRoomModel> getAllGroupTarget(int targetType) {
    // Reads the rows of type 0.
    return App.dashboardDatabase.targetTreeDao().getAllTargetByType(0);
  }

  /**
   * DB
   */

  @Override
  public List<TargetKeyEntity> getTargetByKey(String keySearch) {
    // Delegates the key match to TargetKeyDao; this class applies no filtering of its own.
    return searchTargetKeyDao2.getTargetByKey(keySearch);
  }

  @Override
  public List<TargetKeyEntity> getAllSearchTargetKey() {
    return searchTargetKeyDao2.getAllSearchTargetKey();
  }
}
