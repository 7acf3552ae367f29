/*
 * Declares the three roles of the indicator channel screen. The presenter drives loading and
 * searching, the view (ChiTieuChannelFragment) renders the list and the search summary, and the
 * interactor fetches dashboard data. listChannelService delivers its result through a
 * CommonCallback, and the view receives a ready ChiTieuChannelAdapter through loadList.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;

interface ChiTieuChannelContract {

    interface Presenter extends IPresenter<View, Interactor> {
        boolean isClearSearch();

        /**
         * Returns the concrete presenter, so the call can be chained.
         */
        ChiTieuChannelPresenter setParentPresenter(TraCuuSoLieuPresenter presenter);

        void initData();

        void reloadData();

        void onSearchClicked();

        void getListTarget(boolean isRefresh);

        void onLoadTargetChartTab(ItemDashboard item);

        void openMenu();

        /**
         * The view compares this value with 3 to decide whether the channel name goes in front of
         * the search title.
         */
        int getTargetType();
    }

    interface View extends PresentView<Presenter> {
        void loadList(ChiTieuChannelAdapter chiTieuChannelAdapter);

        void setSearchText(ChiTieuSearchData searchData, boolean clearSearch);

        void setSearchText(CommonSearch searchData, boolean clearSearch);

        String getChanelNameText();

        void clearSearch();

        void clearEmptyRefresh();

        void hideProgressSuperRecycler();

        void showDataNotFound(boolean success);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * With isChannel true the request goes to the channel service and includes the search's
         * channel id; otherwise it goes to the product service without a channel id.
         */
        void listChannelService(CommonSearch search, CommonCallback<DashBoardV2> dashBoardV2CommonCallback, boolean isChannel);
    }
}
