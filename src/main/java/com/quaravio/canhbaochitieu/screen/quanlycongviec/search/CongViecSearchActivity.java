/*
 * Search screen host: when the container asks for its first fragment, it builds a presenter from
 * the intent's "From_Tab" extra and shows that presenter's fragment, with the base context wrapped
 * by LanguageUtils.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class CongViecSearchActivity extends ContainerActivity {

    @Override
    public ViewFragment onCreateFirstFragment() {
        // getStringExtra returns null when the launching intent has no "From_Tab" extra, and that
        // null is passed on unchanged.
        String trangThaiCongViec = getIntent().getStringExtra("From_Tab");
        return new CongViecSearchPresenter(this).setTrangThaiCongViec(trangThaiCongViec).getFragment();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.onAttach(base));
    }
}
