/*
 * Hosts the alarm-list search screen. It builds a DSCBSearchPresenter with the "From_Tab" extra as
 * its work-status type and shows that presenter's fragment, with the base context passed through
 * LanguageUtils.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class SearchDsCBActivity extends ContainerActivity {

  @Override public ViewFragment onCreateFirstFragment() {
    String tabTag = getIntent().getStringExtra("From_Tab");
    return  (ViewFragment) new DSCBSearchPresenter(this)
        .setTrangThaiCongViec(tabTag)
        .getFragment();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LanguageUtils.onAttach(newBase));
  }
}
