/*
 * Declares the three roles of a screen for picking units and stations. The presenter hands list
 * adapters to the view and switches its load-more, select-all, search-text and cannot-pick states.
 * It asks the interactor for pages of stations, and the results come back through a callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDistrictAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;

interface SearchUnitCorpStationContract {
    interface View extends PresentView<Presenter> {
        void setupList(SearchDonViAdapter adapter);

        void setupStationList(SearchDistrictAdapter adapter);

        void updateChonTatCa(boolean allChosen);

        void enableLoadMore();

        void disableLoadMore();

        void setTextSearch(String text);

        void disablePickUnit(String message);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void onItemSelect(int pos);

        void onItemChildSelect(int parentPos, int childPos, SearchDonVi item);

        void clearChosenTargets();

        /**
         * The fragment passes its isSearch flag here, so the presenter can tell paging of a search
         * result apart from paging of the plain list.
         */
        void loadMore(boolean search);

        int getLevelDonVi();

        void filterList(String value);

        /**
         * The fragment shows the clear button only when this returns true.
         */
        boolean getChoiceType();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getListStation(BaseCallback<ListStationResponse> callback, String search, int page, int pageSize, String donViSearch);
    }
}
