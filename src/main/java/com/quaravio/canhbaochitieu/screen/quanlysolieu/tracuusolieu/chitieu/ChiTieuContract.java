/*
 * Defines the view, presenter and interactor roles for the target lookup screen. The presenter
 * asks the interactor for targets matching a CommonSearch and receives them through a
 * CommonCallback. It then hands the view a ChiTieuAdapter to show and updates the progress, empty
 * and search states.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;

import java.util.List;

interface ChiTieuContract {
    interface View extends PresentView<Presenter> {

        void hideProgressSuperRecycler();

        void showDataNotFound(boolean show);

        void loadList(ChiTieuAdapter adapter);

        /**
         * The two overloads accept either search type, and isClear is passed along with the search
         * data.
         */
        void setSearchText(ChiTieuSearchData searchData, boolean isClear);

        void setSearchText(CommonSearch searchData, boolean isClear);

        void clearEmptyRefresh();

        void clearSearch();
    }

    interface Presenter extends IPresenter <View, Interactor> {
        void initData();

        /**
         * isFetch is passed through by the caller. Its effect is set by the implementing
         * presenter.
         */
        void getListTarget(boolean isFetch);

        void onLoadTargetChartTab(Target target);

        boolean isClearSearch();

        void onSearchClicked();

        /**
         * Returns the concrete ChiTieuPresenter, so calls can be chained after linking it to the
         * enclosing TraCuuSoLieuPresenter.
         */
        ChiTieuPresenter setParentPresenter(TraCuuSoLieuPresenter parentPresenter);

        void openMenu();

        boolean isCloseEnable();

        boolean isBackEnable();

        String getToolbarText();

        void back();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * Results arrive asynchronously through the callback, not as a return value.
         */
        void getListTarget(CommonSearch search, CommonCallback<List<Target>> callback);
    }
}
