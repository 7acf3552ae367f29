/*
 * Declares the three roles of the target search screen: the view shows the list and keeps the
 * select-all row and done button in step, the presenter takes the user's actions, and the
 * interactor loads targets from the network or reads and writes them in local storage. The
 * presenter is typed over both the view and the interactor. The view passes clicks and search text
 * to the presenter, which hands results back through setupList, updateChonTatCa and
 * checkEnableOrDisableOkButton.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search.SearchTargetAdapter;

import java.util.HashMap;
import java.util.List;

public interface SearchTargetContract {

  interface View extends PresentView<Presenter> {
    void setupList(SearchTargetAdapter adapter);

    void updateChonTatCa(boolean isChonTatCa);

    void checkEnableOrDisableOkButton();
  }

  interface Interactor extends IInteractor<Presenter> {
    /**
     * Asynchronous: the list comes back only through the callback, not as a return value, and the
     * implementation shows a progress dialog before sending the request.
     */
    void getTargetInTree(BaseCallback<List<TargetInTreeRoomModel>> targetInTreeRoomModelBaseCallback);

    void getRankingTarget(BaseCallback<List<TargetInTreeRoomModel>> targetInTreeRoomModelBaseCallback);

    void insertAllTargetInTree(List<TargetInTreeRoomModel> targetInTreeRoomModelList);

    void insertAllRankingTarget(List<TargetInTreeRoomModel> targetInTreeRoomModelList);

    void insert(TargetInTreeRoomModel targetInTreeRoomModel);

    void update(TargetInTreeRoomModel targetInTreeRoomModel);

    void delete(TargetInTreeRoomModel targetInTreeRoomModel);

    /**
     * These reads return their rows directly, so they block the caller until the query finishes.
     */
    List<TargetInTreeRoomModel> getAllTargetInTree();

    List<TargetInTreeRoomModel> getAllRankingTarget();

    /**
     * targetType picks rows by type; the interactor uses 1 for tree targets and 2 for ranking
     * targets.
     */
    List<TargetInTreeRoomModel> getAllTarget(int targetType);

    List<TargetInTreeRoomModel> getAllGroupTarget(int targetType);

    List<TargetKeyEntity> getTargetByKey(String keySearch);

    List<TargetKeyEntity> getAllSearchTargetKey();
  }

  interface Presenter extends IPresenter<View, Interactor> {

    void back();

    void clearChosenTargets();

    void chooseAllTargets();

    void filterList(String keySearch);

    void doneClicked();

    boolean isDisableBtnDone();

    /**
     * The fragment reads this once when laying out; false hides the clear button.
     */
    boolean getChoiceType();

    /**
     * Chosen targets keyed by Long; the fragment enables the done button only when this map is
     * non-empty.
     */
    HashMap<Long, TargetInTreeRoomModel> getmChiTieuChons();

  }
}
