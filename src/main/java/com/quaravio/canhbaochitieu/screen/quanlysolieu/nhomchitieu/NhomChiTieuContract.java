/*
 * Declares the three roles of the target group screen: the view receives a ready adapter to show,
 * the presenter serves search, menu and toolbar settings, and the interactor fetches the full list
 * of group types through a callback.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;

import java.util.List;

interface NhomChiTieuContract {
    interface View extends PresentView<Presenter> {
        void bindData(NhomChiTieuAdapter adapter);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        NhomChiTieuAdapter getAdapter();
        /**
         * Receives the raw search text on every edit.
         */
        void searchNhomChiTieu(String keyWord);

        void openLeftMenu();

        /* ------------ TOOLBAR ----------------*/
        String getToolbarTitle();

        boolean isShowBackButton();

        boolean isShowCloseButton();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getData(CommonCallback<List<TargetGroupType>> callback);
    }
}
