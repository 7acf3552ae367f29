/*
 * Declares the view, presenter and interactor roles of the target detail screen. The view offers
 * page selection, search display and ranking-tab updates. The presenter drives paging, filters,
 * navigation and staff lookups, and exposes the ContainerPagerAdapter, the search data and the
 * ranking presenter. The interactor fetches a staff member's PersonalInfo and delivers it through
 * a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.support.v4.app.Fragment;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;

interface TargetDetailContract {
    interface View extends PresentView<Presenter> {
        void onOpenRankingTab();

        int getCurrentPage();

        void updateSearchView(String title, String content);

        void selectPage(int position);

        void updateRankingTab(boolean isVisible);

        /**
         * status is passed along with the new search data; the contract does not define its
         * meaning.
         */
        void updateSearchData(SearchData searchData, boolean status);

        void setHasAvatarSearch(boolean avatarSearch);
    }

    /**
     * <ul>
     * <li>{@link Presenter#back()}: press back on a fragment</li>
     * </ul>
     */
    interface Presenter extends IPresenter<View, Interactor> {

        void notifyAdapter();

        void initFirstPage();

        void onPageSelected(int position);

        void showDialogFilter(android.view.View view);

        void searchQuanHuyen();

        void back();

        boolean isDetailScreen();

        boolean isShowCloseButton();

        void showNavigationMenu();

        void goHome();

        boolean hasServiceDefine();

        void setupContainerAdapter();

        /**
         * Takes the tapped view, the page position and the fragment, while the interactor's
         * counterpart takes only a staff id.
         */
        void getStaffInfo(android.view.View v, int position, Fragment fragment);

        void adjustScreenOrientation();

        /**
         * Declared on both the view and the presenter, so the presenter can answer the question
         * itself or forward it to the view.
         */
        int getCurrentPage();

        ContainerPagerAdapter getContainerAdapter();

        SearchData getmSearchData();

        void showServiceDefine();

        RankingPresenter getXephangPresenter();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * The result arrives through baseCallback instead of a return value, so callers must not
         * expect it when this method returns.
         */
        void getStaffInfo(String staffId, BaseCallback<PersonalInfo> baseCallback);
    }
}
