/*
 * Hosts the job-management screen: the container builds a QuanLyCongViecPresenter and shows its
 * fragment first, and the base context is replaced by whatever LanguageUtils.onAttach returns
 * before attaching.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class QuanLyCongViecActivity extends ContainerActivity {

    @Override
    public ViewFragment onCreateFirstFragment() {
        return new QuanLyCongViecPresenter(this).getFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
