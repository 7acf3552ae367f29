/*
 * Supplies the default menu view as a fragment that only inflates fragment_default_menu through
 * getLayoutId; getInstance returns a fresh instance on each call.
 */
package com.quaravio.canhbaochitieu.screen.defaultmenu;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class DefaultMenuFragment extends ViewFragment<DefaultMenuContract.Presenter> implements DefaultMenuContract.View {

    public static DefaultMenuFragment getInstance() {
        return new DefaultMenuFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_menu;
    }
}
