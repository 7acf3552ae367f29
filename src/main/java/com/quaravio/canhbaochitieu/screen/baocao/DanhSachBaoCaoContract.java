/*
 * Declares the roles of the report list screen. The view requests storage permission and shows the
 * chosen month. The presenter owns the report adapter, the back or close choice, month selection
 * and downloads by row index. The interactor loads reports for a day, month and year through a
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.DailyReport;

import java.util.Calendar;
import java.util.List;

interface DanhSachBaoCaoContract {

    interface View extends PresentView<Presenter> {
        void requestPermission(int index);

        void updateTime(Calendar calendar);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        DailyReportAdapter getDailyReportAdapter();

        boolean isShowBackButton();

        boolean isShowCloseButton();

        void startDownload(int index);

        void selectTime();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getListReport(String date, String month, String year, BaseCallback<List<DailyReport>> callback);
    }

}
