/*
 * Declares the view, presenter and interactor roles of the group ranking detail screen. The
 * presenter asks the interactor for one group's dashboard and drives the view through these state
 * callbacks. The view pulls adapters, toolbar text and back-button choice back from the presenter
 * when it lays itself out.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;

interface RankingDetailGroupContract {

    /**
     * State callbacks the presenter calls after requests finish. The implementation shown gives
     * only some of them bodies.
     */
    interface View extends PresentView<Presenter> {

        void showViewNoData(String msg);

        void showViewNoDataHasSearch(String text);

        void showViewHasData();

        void showViewGroup();

        void showNotificationHaveGroupShare(Integer value);

        void setHasSearch();

        void setTitleSearch(String text);

        void setDefaultSearch();

        void showOrHiddenAddIcon(boolean flag);

        void setRefreshing(boolean flag);

        void showCycleAvaiable(boolean flag);

        void scrollToTop();

        void setShowSwitch(boolean flag);
    }

    /**
     * Pull-style getters that the view reads during layout and data display.
     */
    interface Presenter extends IPresenter<View, Interactor> {

        RankingDetailGroupAdapter getAdapter();

        void refresh();

        void initdata();

        RecyclerView.Adapter getCycleAvaiableAdapter();

        String getToolbarText();

        boolean isPreviewMode();

        boolean isShowBackButton();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * Fetches a group's dashboard asynchronously. isGroupDetail chooses between two endpoints,
         * and the result or error is delivered through callback.
         */
        void getGroupData(String groupId, FilterMetadata metadata, boolean isGroupDetail, BaseCallback<DashBoardV2> callback);
    }
}
