/*
 * VIPER contract for the advanced lookup result screen, declared without public so only this
 * package can use it. The presenter exposes the search data, the result and chart-type adapters,
 * the filter type and the rate-response state. The view only refreshes bars and visibility. The
 * interactor performs the fetch, feedback, add-block and edit-block operations, reporting each
 * outcome through a BaseCallback rather than a return value.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.BlockMetadataDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.SuggestGroupAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.RateResponseBody;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Time;

/**
 * Contract linking all the layers of the Viper architecture together.
 */
interface TCNCResultContract {
    interface Presenter extends IPresenter<View, Interactor> {
        Time getGivenTime();

        void openFormFilter();

        void reload();

        AdvanceSearchData getAdvanceSearchData();

        TCNCAdapter getAdapter();

        boolean isOpenFromTraCuuNangCaoFilterScreen();

        boolean isOpenFromDashboard();

        int getFilterType();

        /**
         * Returns the concrete presenter so a caller can chain calls after setting the type.
         */
        TCNCResultPresenter setFilterType(int type);

        void changeFilterType();

        RecyclerView.Adapter getListChartAvailableApdater();

        SuggestGroupAdapter getmSuggestServerAdapter();

        boolean shouldShowRateResponse();

        RateResponseBody getRateResponseResult();

        void sendFeedBack(boolean hasResolved);

        void notifyAdapter();

        boolean isOpenFromTCNC();
    }

    interface View extends PresentView<Presenter> {
        void updateInfoBar(String label, String timeNumber);

        void scrollToTop();

        void showOrHiddenStateChart(boolean typeVisibility);

        void changeTextFilter();

        void setBackButtonVisibility(boolean visibility);

        void updateSuggestServerShow();

        void updateRateShow();
    }

    /**
     * Every method is void, so callers must wait for the callback; add and edit take the same
     * BlockMetadataDTO input and report a Boolean outcome.
     */
    interface Interactor extends IInteractor<Presenter> {
        void getTCNCResult(AdvanceSearchData searchData, BaseCallback<ChartListDTO> callback);

        void sendFeedBack(RateResponseBody rateResponseBody, BaseCallback<Object> callback);

        void editBlock(BlockMetadataDTO blockMetadataDTO, BaseCallback<Boolean> optionsCallback);

        void addBlock(BlockMetadataDTO blockMetadataDTO, BaseCallback<Boolean> optionsCallback);
    }
}
