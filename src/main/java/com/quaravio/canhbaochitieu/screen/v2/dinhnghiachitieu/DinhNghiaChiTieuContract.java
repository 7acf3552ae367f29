/*
 * Declares the view, presenter and interactor roles of one screen. The presenter supplies the
 * toolbar settings, three spinner adapters paired with filter methods that take a position, the
 * list adapter and search handling. Its three setters return the concrete
 * DinhNghiaChiTieuPresenter, so parameters can be chained before use.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.support.v7.widget.RecyclerView;
import android.widget.SpinnerAdapter;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface DinhNghiaChiTieuContract {
    interface View extends PresentView<Presenter> {

        void scrollToTop();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        boolean isShowBackButton();

        boolean isShowCloseButton();

        String getToolbarTitle();

        void onClickMenuIcon();

        SpinnerAdapter getSpinerAdapter();

        SpinnerAdapter getSpinerJobAdapter();

        SpinnerAdapter getSpinerKpiAdapter();

        void filterTarget(int position);

        void filterTargetJob(int position);

        void filterTargetKpi(int selectedPosition);

        RecyclerView.Adapter getAdapter();

        void searchTarget(String searchQuery);

        DinhNghiaChiTieuPresenter setStyleId(String styleId);

        DinhNghiaChiTieuPresenter setGroupId(String groupId);

        DinhNghiaChiTieuPresenter setKpiType(String kpiTypeParam);
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
