/*
 * Ties a view, presenter and interactor together: the presenter owns a DepartmentAdapter, the view
 * receives it through setupList to fill its list, and the interactor adds no methods of its own.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.assignees;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.giaoviec.donvi.DepartmentAdapter;

interface ChonDonviContract {

    interface View extends PresentView<Presenter> {

        void setupList(DepartmentAdapter chonDonViAdapter);

    }

    interface Presenter extends IPresenter<View, Interactor> {

        DepartmentAdapter getmChonDonViAdapter();

    }

    interface Interactor extends IInteractor<Presenter> {


    }
}
