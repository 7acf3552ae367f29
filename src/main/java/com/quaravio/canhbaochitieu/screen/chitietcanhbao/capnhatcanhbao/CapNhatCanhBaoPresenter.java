/*
 * Drives the alarm status update screen: it holds the alarm being edited, loads the status list
 * from resources, builds spinner adapters for NEW and IN_PROGRESS alarms, and turns the user's
 * choice into an update request. start must run after setCanhBao, because it loads the list and
 * then passes the alarm to the view, whose initData asks for adapters and positions. On success
 * the optional UpdatedTrangThai listener receives the returned alarm and the screen closes. On
 * failure an alert is shown and the screen stays open.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.CongViecType;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CapNhatCongViecSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CapNhatCanhBaoPresenter
    extends Presenter<CapNhatCanhBaoContract.View, CapNhatCanhBaoContract.Interactor>
    implements CapNhatCanhBaoContract.Presenter {
  /**
   * Holds the adapter built most recently, which is the one getItemPosition searches.
   */
  private CapNhatCongViecSpinnerAdapter spinnerArrayAdapter;
  /**
   * Display text of the status that was selected when the view loaded, as reported by the view.
   */
  private String mTrangThaiCanhBaoHienTai;
  CanhBao mCanhBao;
  private ArrayList<String> arrayList;
  UpdatedTrangThai mTrangThai;

  public CapNhatCanhBaoPresenter setmTrangThai(UpdatedTrangThai mTrangThai) {
    this.mTrangThai = mTrangThai;
    return this;
  }

  public CapNhatCanhBaoPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public CapNhatCanhBaoContract.View onCreateView() {
    return CapNhatCanhBaoFragment.getInstance();
  }

  @Override
  public void start() {
    initTrangThaiCanhBaoData();
    mView.initData(getCanhBao());
  }

  /**
   * Must run before either adapter getter, since both hand this list to the new adapter.
   */
  private void initTrangThaiCanhBaoData() {
    String[] array = getViewContext().getResources().getStringArray(R.array.trang_thai_canh_bao);
    arrayList = new ArrayList<>();
    Collections.addAll(arrayList, array);
  }

  @Override
  public CapNhatCanhBaoContract.Interactor onCreateInteractor() {
    return new CapNhatCanhBaoInteractor(this);
  }

  @Override
  public void back() {
    mContainerView.back();
  }

  @Override
  public CapNhatCanhBaoPresenter setCanhBao(CanhBao canhBao) {
    mCanhBao = canhBao;
    return this;
  }

  @Override
  public String getTrangThaiCanhBaoHienTai() {
    return mTrangThaiCanhBaoHienTai;
  }

  public void setTrangThaiCanhBaoHienTai(String trangThaiCanhBaoHienTai) {
    this.mTrangThaiCanhBaoHienTai = trangThaiCanhBaoHienTai;
  }

  @Override
  public CanhBao getCanhBao() {
    return mCanhBao;
  }

  @Override
  public void capnhatTrangThaiCanhBao(int trangThaiCongViec, String noidungCongviec) {
    UpdateCbDTO updateCbDTO = new UpdateCbDTO();
    updateCbDTO.setId(getCanhBao().getId());
    updateCbDTO.setPreStatus(getCanhBao().getAlarmStatus());
    // The spinner position indexes the STATUS_JOB constants in declaration order, so position 2
    // sends values()[2].toString(), and the resource array and the enum must list statuses in the
    // same order.
    updateCbDTO.setNewStatus(CongViecType.STATUS_JOB.values()[trangThaiCongViec].toString());
    updateCbDTO.setContent(noidungCongviec);
    mInteractor.capNhatTrangThaiCongViec(updateCbDTO, new CommonCallback<CanhBao>(getViewContext()) {
      @Override public void onSuccess(CanhBao data) {
        super.onSuccess(data);
        // The listener is optional and must be set with setmTrangThai before the update finishes.
        if (mTrangThai != null) {
          mTrangThai.onUpdated(data);
        }
        ViewUtils.hideKeyBoard(getViewContext());
        mContainerView.back();
      }

      @Override public void onError(String code, String message) {
        super.onError(code, message);
        ViewUtils.hideKeyBoard(getViewContext());
        DialogUtils.showAlert(getViewContext(), R.string.update_canhbao_fail);
      }
    });
  }

  @Override
  public CapNhatCongViecSpinnerAdapter getChuaThucHienCongViecAdapter() {
    spinnerArrayAdapter = new CapNhatCongViecSpinnerAdapter(getViewContext(), arrayList, "NEW");
    return spinnerArrayAdapter;
  }
  @Override
  public CapNhatCongViecSpinnerAdapter getDangThucHienCongViecAdapter() {
    spinnerArrayAdapter = new CapNhatCongViecSpinnerAdapter(getViewContext(), arrayList, "IN_PROGRESS");
    return spinnerArrayAdapter;
  }
  @Override
  public int getItemPosition(String trangthai) {
    // Converts the status code to its display text, then finds that text in the last built
    // adapter.
    String trangThaiCongViecString = ViewUtils.getTrangThaiCanhBao(getViewContext(), trangthai);
    return spinnerArrayAdapter.getPosition(trangThaiCongViecString);
  }

  @Override
  public void setTrangThaiCanhBao(String s) {
    setTrangThaiCanhBaoHienTai(s);
  }

  public interface UpdatedTrangThai {
    void onUpdated(CanhBao data);
  }
}
