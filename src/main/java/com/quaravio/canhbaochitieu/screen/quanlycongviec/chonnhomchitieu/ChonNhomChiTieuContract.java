/*
 * Declares the roles of the target-group picker screen. The presenter holds the candidate groups
 * in a map from Long to TargetGroup and exposes an adapter for the list. It filters by search
 * text, clears the selection and confirms the choice to a listener. The view only toggles its
 * search box.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu.NhomChiTieuAdapter;

import java.util.HashMap;

interface ChonNhomChiTieuContract {

    interface View extends PresentView<Presenter> {
        void showSearchBox(boolean show);
    }

    interface Presenter extends IPresenter<View, Interactor> {

        ChonNhomChiTieuPresenter setNhomChiTieu(HashMap<Long, TargetGroup> mNhomChiTieu);

        ChonNhomChiTieuPresenter setOnChonNhomChiTieuListener(ChonNhomChiTieuPresenter.OnChonNhomChiTieuListener listener);

        boolean isFromCanhBao();

        void boChon();

        NhomChiTieuAdapter getNhomChiTieuAdapter();

        void doChonNhomChiTieu();

        void back();

        void searchNhomChiTieu(String nhomChiTieu);

    }

    /**
     * Declares no operations, so the picker needs no interactor behavior beyond the base type.
     */
    interface Interactor extends IInteractor<Presenter> {

    }
}
