/*
 * Shows the alarm status update form, with a spinner of statuses, a content field, and save and
 * cancel buttons. initLayout fills the spinner with the full status list. The presenter's start
 * then calls initData, which may swap in a status-specific adapter, selects the alarm's current
 * status and reports that selection back to the presenter. Saving hands the chosen position and
 * text to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CustomSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;

public class CapNhatCanhBaoFragment extends ViewFragment<CapNhatCanhBaoContract.Presenter>
    implements CapNhatCanhBaoContract.View {
  @Bind(R.id.trangthaicanhbao_spinner) Spinner mTrangThaiCongViecSpn;
  @Bind(R.id.trangthaicongviec_noiding_et) EditText mTrangThaiCongViecNoiDungEt;

  public static CapNhatCanhBaoFragment getInstance() {
    return new CapNhatCanhBaoFragment();
  }

  @Override
  public void initData(CanhBao canhBao) {
    // Case-insensitive match. Any other status keeps the default adapter from initLayout
    // and its first item.
    int currentTrangThai = 0;
    if ("NEW".equalsIgnoreCase(canhBao.getAlarmStatus())) {
      mTrangThaiCongViecSpn.setAdapter(mPresenter.getChuaThucHienCongViecAdapter());
      currentTrangThai = mPresenter.getItemPosition(canhBao.getAlarmStatus());
    } else if ("IN_PROGRESS".equalsIgnoreCase(canhBao.getAlarmStatus())) {
      mTrangThaiCongViecSpn.setAdapter(mPresenter.getDangThucHienCongViecAdapter());
      currentTrangThai = mPresenter.getItemPosition(canhBao.getAlarmStatus());
    }
    mTrangThaiCongViecSpn.setSelection(currentTrangThai);
    // The selected item's display text, not the raw status code, is stored as the current status,
    // and doCapNhatTrangThaiCongViec compares against it to spot an unchanged choice.
    String s = mTrangThaiCongViecSpn.getSelectedItem().toString();
    mPresenter.setTrangThaiCanhBao(s);
  }

  @Override
  public void initLayout() {
    super.initLayout();
    String[] items = getResources().getStringArray(R.array.trang_thai_canh_bao);
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i < items.length; i++) {
      list.add(items[i]);
    }
    CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getViewContext(), list);
    mTrangThaiCongViecSpn.setAdapter(adapter);
  }

  @OnClick(R.id.luu_cap_nhat_tv) void doCapNhatTrangThaiCongViec() {
    // Refuses to save when the selection still equals the status recorded at load time, for
    // example an IN_PROGRESS alarm left on its own entry.
    if (mTrangThaiCongViecSpn.getSelectedItem().toString().equalsIgnoreCase(mPresenter.getTrangThaiCanhBaoHienTai())) {
      DialogUtils.showAlert(getViewContext(), R.string.ban_can_chon_canh_bao);
    } else if ("".equalsIgnoreCase(mTrangThaiCongViecNoiDungEt.getText().toString().trim())) {
      DialogUtils.showAlert(getViewContext(), R.string.empty_noi_dung_canh_bao);
    } else {
      // Content made only of whitespace counts as empty, but accepted content is sent untrimmed,
      // and the presenter maps the position, not the text, to the new status.
      int trangThaiCongViecSelectedItem = mTrangThaiCongViecSpn.getSelectedItemPosition();
      mPresenter.capnhatTrangThaiCanhBao(trangThaiCongViecSelectedItem, mTrangThaiCongViecNoiDungEt.getText().toString());
    }
  }

  @OnClick(R.id.huy_cap_nhat_tv) void huyCapNhat() {
    ViewUtils.hideKeyBoard(getViewContext());
    mPresenter.back();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_cap_nhat_canh_bao;
  }
}
