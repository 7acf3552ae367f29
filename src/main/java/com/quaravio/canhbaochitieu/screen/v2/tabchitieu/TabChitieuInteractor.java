/*
 * Interactor for the two-tab screen; it only passes its presenter to the base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.base.viper.Interactor;

class TabChitieuInteractor extends Interactor<TabChitieuContract.Presenter> implements TabChitieuContract.Interactor {

    TabChitieuInteractor(TabChitieuContract.Presenter presenter) {
        super(presenter);
    }
}
