/*
 * Hosts the settings screen, whose first fragment comes from a new SettingPresenter, and wraps
 * every base context with LanguageUtils.onAttach, so a recreate applies it again.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class SettingActivity extends ContainerActivity {

    @Override
    public ViewFragment onCreateFirstFragment() {
        return new SettingPresenter(this).getFragment();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtils.onAttach(context));
    }
}
