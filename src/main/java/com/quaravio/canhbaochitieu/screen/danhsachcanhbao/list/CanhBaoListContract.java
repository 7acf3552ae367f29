/*
 * Defines the view, presenter and interactor roles for a paged alarm-list screen. The view
 * receives a CanhBaoAdapter and toggles load-more, the empty-data message, the refresh indicator
 * and a title count. The presenter holds sort, status and alarm-type filters plus search state and
 * a parent presenter. The interactor fetches pages and reports through a BaseListCallBack.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseListCallBack;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;

public interface CanhBaoListContract {
    interface View extends PresentView<Presenter> {

        void initRecyclerView(CanhBaoAdapter adapter);

        void enableLoadmore(boolean isEnable);

        void showKhongCoDuLieu(boolean isShow);

        void showRefreshing(boolean isShow);

        void setTitle(Integer numberUnchecked);

    }

    interface Presenter extends IPresenter<View, Interactor>{

        void checkInitData();

        void checkLoadData();



        /**
         * Returns the presenter so configuration calls can be chained.
         */
        Presenter setPostion(String sort, String trangThai);
        int getLayer();
        String getSort();
        String getTrangThai();
        String getLoaiCanhBao();

        void setSort(String sort);

         com.quaravio.base.viper.Presenter getParentPresenter();
        Presenter setParentPresenter(com.quaravio.base.viper.Presenter parentPresenter);


        SearchCanhBaoState getmSearchCbState();

        void setSearchCanhBaoState(SearchCanhBaoState searchCanhBaoState);

        void loadMore();

        void refresh();

        void updateDataAllTab();
    }

    interface Interactor extends IInteractor<Presenter>{
        /**
         * Takes page, limit and each filter as separate arguments, whereas getListCanhbao2 takes
         * only the search state.
         */
        void getListCanhBao(int page, int limit, String loaiCanhBao, String trangThai, SearchCanhBaoState searchState,
                String sort, BaseListCallBack<AlarmListResponse> callback);
        void getListCanhbao2(SearchCanhBaoState cond, BaseListCallBack<AlarmListResponse> callback );
    }
}
