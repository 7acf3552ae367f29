/*
 * Declares the three roles of the target search screen. The View receives the adapter and updates
 * the select-all state and the channel spinner. The Interactor reads and writes targets, and the
 * Presenter handles filtering, select-all, clearing, saving and navigation.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;

import java.util.List;

interface SearchTargetContract {
    interface View extends PresentView<Presenter> {

        void setupList(SearchTargetAdapter adapter);

        void updateChonTatCa(boolean isCheckedAll);

        void initSpiner(boolean isShowAvailableChannel);
    }

    interface Interactor extends IInteractor<Presenter> {
        List<TargetInTreeRoomModel> getAllTarget(int targetType);

        long insert(TargetInTreeEntity entity);

        int update(TargetInTreeEntity entity);

        int delete(TargetInTreeEntity entity);

        /**
         * Delivers its list through the callback rather than returning it like getAllTarget.
         */
        void getTargetInTree(BaseCallback<List<TargetInTreeRoomModel>> callback);

    }

    interface Presenter extends IPresenter<View, Interactor> {

        void filterList(String key);

        void chooseAllTargets();

        void back();

        void doneClicked();

        boolean getChoiceType();

        int getTargetType();

        void clearChosenTargets();

        CSpinnerAdapter getSpinnerAdapterAvailableChanel();

        void saveTargets();
    }
}
