/*
 * Runs the staff search as a network call. It gets the API service from the service builder and
 * enqueues the request with keyword, page and page size. The given callback receives the result
 * asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffsShare;

class UserShareInteractor extends Interactor<UserShareContract.Presenter> implements UserShareContract.Interactor {
    UserShareInteractor(UserShareContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void findStaff(String searchKeyword, Integer page, Integer pageSize, BaseCallback<StaffsShare> mStaffsCallback) {
        // enqueue returns at once; the outcome reaches the caller only through mStaffsCallback.
        ServiceBuilder.getApiService(false).findStaffToShare(searchKeyword, page, pageSize).enqueue(mStaffsCallback);
    }
}
