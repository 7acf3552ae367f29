/*
 * Fragment view for the search screen that only gives ViewFragment its layout id; getInstance
 * returns a new instance for the presenter.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec.search;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class DSCVSearchFragment extends ViewFragment<DSCVSearchContract.Presenter>
    implements DSCVSearchContract.View {
  public static DSCVSearchFragment getInstance() {
    return new DSCVSearchFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_dscvsearch;
  }
}
