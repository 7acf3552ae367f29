/*
 * Requests the full department list from the API service and enqueues the call, so the reply
 * arrives later on the given callback rather than as a return value.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Department;

class SelectDepartmentInteractor extends Interactor<SelectDepartmentContract.Presenter> implements SelectDepartmentContract.Interactor {

    SelectDepartmentInteractor(SelectDepartmentContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void getDepartments(BaseCallback<Department> baseCallback) {
        ServiceBuilder.getApiService(false).listAllDepartment().enqueue(baseCallback);
    }
}
