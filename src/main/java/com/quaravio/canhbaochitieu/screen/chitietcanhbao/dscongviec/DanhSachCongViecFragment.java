/*
 * Fragment view for this screen: it only gives ViewFragment its layout id, and getInstance returns
 * a new instance for the presenter's onCreateView.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class DanhSachCongViecFragment extends ViewFragment<DanhSachCongViecContract.Presenter>
    implements DanhSachCongViecContract.View {
  public static DanhSachCongViecFragment getInstance() {
    return new DanhSachCongViecFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_danh_sach_cong_viec;
  }
}
