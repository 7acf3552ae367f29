/*
 * Declares the three roles of the staff search screen. The View shows the list and its refresh,
 * load-more and done-button state. The Presenter turns search and paging requests into staff
 * queries and tracks chosen staff. The Interactor fetches pages from the API through callbacks.
 * Calls go from View to Presenter to Interactor, and results come back through the callback to the
 * Presenter, which then updates the View.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.adapter.NhanVienAdapter;

import java.util.HashMap;
import java.util.List;

interface SearchNhanVienContract {
    interface View extends PresentView<Presenter> {
        void hideRefresh();

        void hideLoadmore();

        void enableLoadmore(boolean enable);

        void capnhatCanhan(NhanVienAdapter nhanVienAdapter);

        void beforeGetListUser();

        void afterGetListUsers();

        void setEnableTvDone(boolean enabled);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * With isRefresh true the implementation reloads from offset zero and replaces the list;
         * with false it appends the next page after the rows already loaded.
         */
        void getListUser(String keyword, boolean isRefresh);

        HashMap<String, StaffDTO> getChonUserDTOs();

        NhanVienAdapter getUserAdapter();

        SearchNhanVienPresenter setListUserDtos(HashMap<String, StaffDTO> mChonUserDTOs);

        void finishSelectUsers();

        void enableDoneAction(boolean enable);

        SearchNhanVienPresenter setOnChonUserListener(SearchNhanVienPresenter.OnChonCaNhanListener listener);

        void back();

        void clearChosenUser();

        void searchUser(String keyword);
    }

    interface Interactor extends IInteractor<Presenter> {
        void getListStaff(int page, int perPage, Long canhBaoId, String query, String unitIds, BaseCallback<SearchUserDTOs> callback);
        /**
         * The province, district and channel ids narrow the search on top of the free-text query.
         */
        void findStaff(int page, int perPage, Long canhBaoId, String query, String provinceId, String districtId, String channelId, BaseCallback<List<StaffDTO>> callback);
    }
}
