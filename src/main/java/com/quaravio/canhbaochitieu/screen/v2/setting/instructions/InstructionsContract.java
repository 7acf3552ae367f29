/*
 * Declares the view, presenter and interactor of the instructions screen: the presenter supplies
 * the adapter and handles back, the view shows either the list or an empty state, and the
 * interactor adds no operations.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface InstructionsContract {
    interface View extends PresentView<Presenter> {

        void initList();

        void showNoData();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        InstructionAdapter getInstructionAdapter();

        void back();

    }

    interface Interactor extends IInteractor<Presenter> {

    }

}
