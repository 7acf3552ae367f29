/*
 * Declares the view, presenter and interactor roles for the search form. The view shows the chosen
 * targets and the date, the presenter reacts to each form action, and the interactor adds no
 * operations of its own.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

import java.util.Calendar;

interface SoLieuChiTieuSearchContract {
    interface View extends PresentView<Presenter>{
        void bindTargetList(SoLieuChiTieuSearchData data, boolean isAll);

        void setSelectedDate(String dateFormated);
    }
    interface Presenter extends IPresenter<View, Interactor>{
        void showDatePicker();

        void back();

        Calendar getCalendarSearch();

        void onSearch();

        void removeSearch();

        void searchTargetClicked();
    }
    interface Interactor extends IInteractor<Presenter>{

    }
}
