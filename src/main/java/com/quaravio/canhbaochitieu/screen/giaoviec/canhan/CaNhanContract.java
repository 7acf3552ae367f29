/*
 * Defines the contract for a user-search screen. The view forwards search text, refresh, paging
 * and department-filter actions to the presenter. The presenter keeps the chosen users and chosen
 * departments, and the interactor fetches one page of users and reports back through a
 * BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;

import java.util.HashMap;

interface CaNhanContract {

    interface Presenter extends IPresenter<View, Interactor> {

        void searchUser(String key);

        /**
         * fresher is true for the view's refresh and filter actions and false for its load-more
         * actions.
         */
        void getListUser(String search, boolean fresher);

        void chonDonvi();

        String getListNameDonvis();

        CaNhanAdapter getUserAdapter();

        HashMap<Long, Department> getDonviChonList();

        /**
         * Returns CaNhanPresenter, so calls to this and to setOnChonUserListener can be chained.
         */
        CaNhanPresenter setListUserDtos(HashMap<String, UserDTO> userDTOs);

        void clearChosenUser();

        void back();

        void finishSelectUsers();

        HashMap<String, UserDTO> getChonUserDTOs();

        CaNhanPresenter setOnChonUserListener(CaNhanPresenter.OnChonCaNhanListener onChonCaNhanListener);

    }

    interface View extends PresentView<Presenter> {

        void capnhatCanhan(CaNhanAdapter userAdapter);

        void updateListDonvi();

        void hideRefresh();

        void hideLoadmore();

        /**
         * true installs a load-more listener on the list; false removes it and hides the paging
         * progress.
         */
        void enableMore(boolean isLoadMore);

        void filterDonvi();

        void beforeGetList();

        void afterGetList();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * Paging values come as plain ints; canhBaoId is boxed and may be null.
         */
        void getListUser(int pageNumber, int pagesize, Long canhBaoId, String keyword, String unitIds, BaseCallback<SearchUserDTOs> callback);
    }
}
