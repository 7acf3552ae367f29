/*
 * Holds no logic of its own; it only ties the presenter to the base Interactor to fill the
 * contract's interactor slot.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan;

import com.quaravio.base.viper.Interactor;

class TabDonViTapDoanInteractor extends Interactor<TabDonViTapDoanContract.Presenter> implements TabDonViTapDoanContract.Interactor{
    TabDonViTapDoanInteractor(TabDonViTapDoanContract.Presenter presenter){
        super(presenter);
    }
}
