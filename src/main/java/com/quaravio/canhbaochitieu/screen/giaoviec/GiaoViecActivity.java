/*
 * Hosts the assignment flow: its first fragment is the one created by a new GiaoVIecPresenter
 * bound to this activity.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;

public class GiaoViecActivity extends ContainerActivity {
    @Override
    public ViewFragment onCreateFirstFragment() {
        return new GiaoVIecPresenter(this).getFragment();
    }
}
