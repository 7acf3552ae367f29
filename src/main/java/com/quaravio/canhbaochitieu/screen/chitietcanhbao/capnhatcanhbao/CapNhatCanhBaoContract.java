/*
 * Declares the three roles of the alarm status update screen: a view that shows a CanhBao, a
 * presenter that holds the alarm, builds the status spinner adapters and sends the change, and an
 * interactor that makes the update request.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CapNhatCongViecSpinnerAdapter;

interface CapNhatCanhBaoContract {
  interface Presenter extends IPresenter<View, Interactor> {
    void back();

    CapNhatCanhBaoPresenter setCanhBao(CanhBao canhBao);

    CanhBao getCanhBao();

    void capnhatTrangThaiCanhBao(int trangThaiCongViec, String noidungCongviec);

    void setTrangThaiCanhBao(String s);

    CapNhatCongViecSpinnerAdapter getChuaThucHienCongViecAdapter();

    CapNhatCongViecSpinnerAdapter getDangThucHienCongViecAdapter();

    /**
     * Searches whichever status adapter was built last, so call it only after one of the two
     * adapter getters.
     */
    int getItemPosition(String s);

    String getTrangThaiCanhBaoHienTai();
  }

  interface View extends PresentView<Presenter> {
    void initData(CanhBao canhBao);
  }

  interface Interactor extends IInteractor<Presenter> {
    void capNhatTrangThaiCongViec(UpdateCbDTO updateCbDTO, CommonCallback<CanhBao> commonCallback);
  }
}
