/*
 * Declares the three roles of the group-picking screen: the view receives an adapter to show, the
 * presenter takes search text plus done and back actions, and the interactor adds nothing beyond
 * its base contract.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface ChonNhomChiTieuContract {
    interface View extends PresentView<Presenter> {
        void bindList(NhomChiTieuAdapter nhomChiTieuAdapter);
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        void searchNhomChiTieu(String text);

        ChonNhomChiTieuPresenter setOnChonNhomChiTieuListener(ChonNhomChiTieuPresenter.OnChonNhomChiTieuListener onChonNhomChiTieuListener);

        void doChonNhomChiTieu();

        void back();
    }
}
