/*
 * Ties the corporate dashboard filter screen's view, presenter and interactor together in a VIPER
 * layout. The view draws the time caption, the unit list and the group list. The presenter owns
 * the shared search objects and the group adapter, answers the flags that choose default values,
 * and carries out each user action.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.GroupServiceAdapter;

import java.util.List;

interface FilterCorpDashboardContract {

    interface View extends PresentView<Presenter> {
        /**
         * When shouldReset is true, a time already stored in the search data is reused instead of
         * a freshly built default.
         */
        void initViewData(boolean shouldReset);

        void collapseBranch(GroupService groupService);

        void showUnitList(List<UnitCorpRoomModel> listUnit);
    }

    interface Presenter extends IPresenter<View, Interactor> {

        AdvanceSearchData getAdvanceSearchData();

        SearchDonViData getSearchDonViData();

        GroupServiceAdapter getGroupServiceAdapter();

        boolean isOpenFromDashboardCorpScreen();

        boolean isOnDashBoardKiThuat();

        boolean isUserLogsSearch();

        boolean isShowBranchType();

        void openFormSelectTime();

        void openFormSelectUnit();

        void removeChildUnit();

        void filterDashboard();

        List<String> getCycleAvailable();

        String getCurrentCycle();
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
