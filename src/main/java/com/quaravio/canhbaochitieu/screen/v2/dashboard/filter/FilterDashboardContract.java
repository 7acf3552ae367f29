package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;

/**
 * Presenter will serve data to be assigned to View components and interact with View, make your own processes with received data and pass it to View,
 * output of Presenter will be input of View.
 * Interactor holds the business logic and communicates with Presenter.
 */
interface FilterDashboardContract {

    interface Interactor extends IInteractor<Presenter> {
    }

    interface View extends PresentView<Presenter> {
        /**
         * type 0 sets the "from" date; any other value sets the "to" date.
         */
        void setSelectedDate(int type, String formatter);

        /**
         * position is an index into the spinner adapter, where the last index is the hint slot.
         */
        void setSelectedType(int position);
    }

    interface Presenter extends IPresenter<FilterDashboardContract.View, FilterDashboardContract.Interactor> {

        FilterSearchData getmFilterSearchData();

        /**
         * Returns the presenter so calls can be chained.
         */
        FilterDashboardPresenter setFilterSearchData(FilterSearchData filterSearchData);

        void setTimeType(int selectedType);

        void initFilter();

        void resetFilter();

        void searchByFilter();

        /**
         * 0 opens the "from" picker, 1 the "to" picker.
         */
        void showTimePicker(int type);

        RecyclerView.Adapter getSearchHistoryAdapter();

        void back();
    }
}
