/*
 * Declares the roles for one paged list of child alarms, filtered by alarm type and status. The
 * presenter loads pages through the interactor and drives the view's refresh spinner, empty
 * message, load-more switch and count title. The parent presenter lets the view reach the tabbed
 * screen that holds it. The setters return the presenter for chaining.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoAdapter;

public interface ListCanhBaoConContract {
    interface View extends PresentView<Presenter> {
        void initRecyclerView(CanhBaoAdapter adapter);
        void performRefresh();
        void showDataNotFound(boolean show);
        void showRefreshing(boolean show);
        void enableLoadmore(boolean enable);
        /**
         * The count is the total shown in this list's tab title.
         */
        void setTitle(int count);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        String getTrangThai();
        String getLoaiCanhBao();
        void refresh();
        void loadMore();
        Presenter setTrangThai(String trangThai);
        Presenter setLoaiCanhBao(String trangThai);
        Presenter setPostion(String loaiAlarm, String trangThai);
        Presenter setCanhBaoCha(CanhBao canhBaoCha);
        /**
         * The nesting depth of this list, which the view compares against update messages to
         * decide when to reload.
         */
        int getLayer();
        Presenter setLayer(int layer);

        Presenter setParentPresenter(com.quaravio.base.viper.Presenter parentPresenter);
        com.quaravio.base.viper.Presenter getParentPresenter();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The alarmId is passed to the child-alarm request, and results arrive asynchronously
         * through the callback.
         */
        void getListCanhBao(int page, int limit, String alarmType, String status, Long alarmId, BaseCallback<AlarmListResponse> callback);
    }
}
