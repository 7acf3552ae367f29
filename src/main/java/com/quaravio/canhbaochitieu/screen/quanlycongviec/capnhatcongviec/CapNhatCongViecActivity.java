/*
 * Hosts the job-status update screen: it builds a CapNhatCongViecPresenter on this activity and
 * shows that presenter's fragment as its first page.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class CapNhatCongViecActivity extends ContainerActivity{

    @Override
    public ViewFragment onCreateFirstFragment() {
        return new CapNhatCongViecPresenter(this).getFragment();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through LanguageUtils.onAttach before the superclass stores
        // it, so resources resolve against the context it returns.
        super.attachBaseContext(LanguageUtils.onAttach(base));
    }
}
