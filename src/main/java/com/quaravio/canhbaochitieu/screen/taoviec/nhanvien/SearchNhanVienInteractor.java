/*
 * Wraps the two staff search API calls and enqueues them with the caller's callback, so results
 * arrive asynchronously through it.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

class SearchNhanVienInteractor extends Interactor<SearchNhanVienContract.Presenter> implements SearchNhanVienContract.Interactor {

    SearchNhanVienInteractor(SearchNhanVienContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListStaff(int page, int pageSize, Long canhBaoId, String query, String unitIds, BaseCallback<SearchUserDTOs> callback) {
        // The same query string fills three of the request's parameters.
        ServiceBuilder.getApiService(false).listStaff(page, pageSize, canhBaoId, query, query, query, unitIds).enqueue(callback);
    }

    @Override
    public void findStaff(int page, int pageSize, Long canhBaoId, String query, String provinceId,String districtId, String channelId, BaseCallback<List<StaffDTO>> callback) {
        // A null query becomes an empty string and is then URL-encoded as UTF-8, so "an b" is sent
        // as "an+b"; if encoding throws, the error is logged and the unencoded text is sent.
        String querySearch = query == null ? "" : query;
        try {
            querySearch = URLEncoder.encode(querySearch, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
        }
        ServiceBuilder.getApiService(false).findStaff(querySearch, provinceId, districtId, channelId, page, pageSize).enqueue(callback);
    }
}
