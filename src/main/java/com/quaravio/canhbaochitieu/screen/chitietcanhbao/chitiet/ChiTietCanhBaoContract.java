/*
 * Declares the three roles for a screen about one CanhBao. The Presenter holds the CanhBao and
 * turns user actions into calls, the View renders it and its CongViec list, and the Interactor
 * fetches the detail and reports back through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;

import java.util.ArrayList;

public interface ChiTietCanhBaoContract {
    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * Returns the presenter so setCanhBao, setCanhBaoCha and setLayer can be chained before
         * the screen loads.
         */
        Presenter setCanhBao(CanhBao cb);

        Presenter setCanhBaoCha(CanhBao cb);

        Presenter setLayer(int layer);

        CanhBao getCanhBao();

        void getCanhBaoChiTiet();

        void gotoGiaoViec();

        void callPhone(String phone);

        void sendMessage(String phone);

        ListCongViecAdapter getListCongViecAdapter();

        void updateJobState(CongViec cv);

        void goToSoLieuDetail();

        void updateTrangThai(CanhBao cb);
    }

    interface View extends PresentView<Presenter> {
        void showCanhBaoChiTiet(CanhBao cb);

        void showListCongViec(ArrayList<CongViec> listCv);

        void hideRefresh();

        void sendMessageDetail(String phone);

        void callPhoneDetail(String phone);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The result comes back through callback, not a return value, so callers must not expect
         * data when this returns.
         */
        void getCanhBaodetail(CanhBao canhBao, BaseCallback<CanhBao> callback);
    }
}
