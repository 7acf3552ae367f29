/*
 * Declares the view, interactor and presenter roles of the job-list screen. The fragment
 * implements View and forwards user actions to Presenter. Presenter holds the screen state, the
 * adapter and the navigation to job detail, update, approval and task-creation screens. Interactor
 * adds nothing to its base interface.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec;

import com.quaravio.Constants;
import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.adapter.CongViecListAdapter;

interface CongViecListContract {
  interface View extends PresentView<CongViecListContract.Presenter> {

    void updateEmpty(boolean isEmpty);

    void updateList(CongViecListAdapter congViecListAdapter);

    void refresh();

    CongViecListPresenter getPresenter();

    ScreenState getScreenState();

    void setScreenState(ScreenState mScreenState);

    void onDataLoad();

    void setShowRefresh(boolean b);

    void enableLoadmoreWork(boolean b);

    void callPhoneWork(String job_user_phone);

    void sendMessageWork(String job_user_phone);
  }

  interface Interactor extends IInteractor<CongViecListContract.Presenter> {
  }

  interface Presenter extends IPresenter<CongViecListContract.View, CongViecListContract.Interactor> {

    void refresh();

    void checkLoadData();

    CongViecListAdapter getTrangThaiCongViecAdapter();

    ScreenState getScreenState();

    void setScreenState(ScreenState mScreenState);

    void goToJobDetails(CongViec congViec);

    /**
     * Fluent setter returning the concrete presenter so it can be chained while the page is built.
     */
    CongViecListPresenter setKieuCV(Constants.AssignType assignType);

    CongViecListPresenter setTrangThaiCongViec(int TrangThaiCongViec);

    void capNhatCongViec(CongViec o);

    void setTabTitle(int position);

    void callPhoneWork(String job_user_phone);

    void sendMessageWork(String job_user_phone);

    CongViecListPresenter setParentTabPresenter(com.quaravio.base.viper.Presenter congViecPresenter);

    void pheduyetWork(CongViec o);

    void search(String newText);

    /**
     * Replaces the presenter's whole job set with the group's jobs, not just the shown subset.
     */
    void notifyData(CongViecGroup congViecGroup);
  }
}
