/*
 * Sends one staff-list request per call. The page, size, id and unit ids go to listStaff with the
 * same keyword in all three search slots, and the callback receives the response through enqueue.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;

class CaNhanInteractor extends Interactor<CaNhanContract.Presenter> implements CaNhanContract.Interactor {

    CaNhanInteractor(CaNhanContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListUser(int pageNumber, int pagesize, Long canhBaoId, String keyword, String unitIds, BaseCallback<SearchUserDTOs> callback) {
        ServiceBuilder.getApiService(false).listStaff( pageNumber, pagesize, canhBaoId, keyword,keyword,keyword, unitIds).enqueue(callback);
    }
}
