/*
 * Declares the three roles of the department picker. The view receives the tree adapter to show,
 * and the presenter exposes that adapter and takes the starting selection through a chaining
 * setter. The interactor loads departments asynchronously, handing a single Department to its
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Department;

import java.util.HashMap;

interface SelectDepartmentContract {
    interface View extends PresentView<Presenter> {
        void setupList(DepartmentAdapter departmentAdapter);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void back();

        DepartmentAdapter getmDepartmentAdapter();

        SelectDepartmentPresenter setChosenDepartments(HashMap<Long, Department> selectedDepartments);
    }

    interface Interactor extends IInteractor<Presenter> {
        void getDepartments(BaseCallback<Department> baseCallback);
    }
}
