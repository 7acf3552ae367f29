/*
 * Defines the view, presenter and interactor roles for a screen showing one InfoBlock: the
 * presenter supplies the block and service-definition actions, the view takes a title and
 * info-icon visibility.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;

interface InfoDetailContract {

    interface View extends PresentView<Presenter> {
        void setTitle(String toolbarTitle);

        void setInfoIconVisibility(boolean display);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        InfoBlock getData();

        void pushServiceDefine();

        boolean hasServiceDefine();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
