/*
 * Declares the view, presenter and interactor interfaces for this unit picker screen. The View
 * shows either the flat or the expandable adapter and sets load-more, the select-all state and a
 * disabled-pick message. The Presenter handles filtering, paging, clearing choices and finishing,
 * and the Interactor fetches stations.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;

interface SearchDonViContract {

    interface View extends PresentView<Presenter> {

        void enableLoadMore();

        void disableLoadMore();

        void setupList(SearchDonViAdapter adapter);

        void setupStationList(SearchDistrictAdapter adapter);

        void updateChonTatCa(boolean isChecked);

        void disablePickUnit(String message);

    }

    interface Presenter extends IPresenter<View, Interactor> {

        void clearChosenTargets();

        void filterList(String keyword);

        void loadMore();

        void back();

        void doneClicked();

        void initListLocal();

        int getLevelDonVi();

        boolean getChoiceType();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Fetches one page of stations for the given search text and parenId, with page and limit
         * setting the slice, and delivers the response to callback.
         */
        void getListStation(BaseCallback<ListStationResponse> callback, String search, int page,
            int limit,String parenId);
    }
}
