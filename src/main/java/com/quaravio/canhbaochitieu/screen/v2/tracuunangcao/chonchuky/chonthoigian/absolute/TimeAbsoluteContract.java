/*
 * Declares the roles of the absolute-time page. The view redraws its dates on updateTimeSelected.
 * The presenter exposes the search data and the from-date flag, and opens a picker for the from
 * date (true) or the to date (false).
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

interface TimeAbsoluteContract {

    interface View extends PresentView<Presenter> {

        void updateTimeSelected();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        AdvanceSearchData getAdvanceSearchData();

        boolean isEnableFromDate();

        void showDateTimePicker(boolean b);
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
