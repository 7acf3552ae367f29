/*
 * Declares the VIPER roles for this screen: a presenter that serves the list adapter, the current
 * search data and back navigation, an interactor with no methods of its own, and a view with no
 * extra methods.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

interface ChonChuKyContract{
    interface Interactor extends IInteractor<Presenter>{
    }
    interface Presenter extends IPresenter<View, Interactor>{
        void back();
        RecyclerView.Adapter getAdapter();
        AdvanceSearchData getAdvanceSearchData();
    }
    interface View extends PresentView<Presenter>{
    }
}
