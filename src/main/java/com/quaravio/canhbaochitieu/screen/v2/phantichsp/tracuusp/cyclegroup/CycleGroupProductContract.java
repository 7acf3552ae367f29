package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductResultList;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;

/**
 * Wires the cycle-group product screen: the view shows results and the filter summary, the
 * interactor loads results, and the presenter holds the search state.
 */
interface CycleGroupProductContract {

    interface View extends PresentView<CycleGroupProductContract.Presenter> {

        /**
         * update view not has data in list
         * @param hasNoData has no data
         */
        void updateViewNoData(boolean hasNoData);

        /**
         * @param title title of product
         * @param filterContent
         *          info data is search
         *          ex: Tháng 1 - 9/2018 Bình Đức - Mỹ Hào Hưng Yên
         * @param isDefaultSearch whether the search equals the default search
         */
        void updateSearchView(String title, String filterContent, boolean isDefaultSearch);
    }

    interface Interactor extends IInteractor<CycleGroupProductContract.Presenter> {
        /**
         * Loads the in-depth product analysis for the given filter and reports the result or the
         * failure through the callback.
         */
        void getListPhanTichSanPhamChuyenSau(
                ProductSearchData data,
                BaseCallback<ProductResultList> callback);
    }

    interface Presenter extends IPresenter<CycleGroupProductContract.View, CycleGroupProductContract.Interactor> {

        GroupProductAdapter getAdapter();

        /**
         * push to screen search
         */
        void search();
    }
}
