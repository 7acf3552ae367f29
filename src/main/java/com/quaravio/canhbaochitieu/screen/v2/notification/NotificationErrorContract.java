/*
 * Declares the roles of the error notification screen. The view calls initData, the presenter
 * answers with onInitDataDone once the rows are ready, and the view then reads the title and the
 * adapter.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

import java.util.List;

interface NotificationErrorContract {
    interface Presenter extends IPresenter<View,Interactor>{
        NotificationErrorAdapter getAdapter();
        NotificationErrorPresenter setMessageErrorConverts(List<MessageErrorConvert> messageErrorConverts);
        void initData();
        String getTitleText();
        void dismiss();
    }

    interface Interactor extends IInteractor<Presenter>{

    }

    interface View extends PresentView<Presenter>{
        void onInitDataDone();
    }
}
