/*
 * Declares the three roles of the staff-share screen and the calls between them. The view shows or
 * hides a confirm button. The presenter supplies the list adapter, runs searches by keyword and
 * submits the selection. The interactor performs the staff search and reports through a callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffsShare;

interface UserShareContract {
    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();
        void findStaff(String keyword);
        void submitToShare();
    }

    interface View extends PresentView<Presenter> {
        void showButtonConfirm(boolean show);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * page and pageSize are boxed Integers so callers can pass null, as the presenter does.
         */
        void findStaff(String keyword, Integer page, Integer pageSize, BaseCallback<StaffsShare> mStaffsCallback);
    }
}
