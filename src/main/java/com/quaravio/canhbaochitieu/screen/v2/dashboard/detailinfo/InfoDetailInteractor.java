/*
 * Interactor that only hands its presenter to the base Interactor, adding no behaviour.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import com.quaravio.base.viper.Interactor;

class InfoDetailInteractor extends Interactor<InfoDetailContract.Presenter> implements InfoDetailContract.Interactor {

    InfoDetailInteractor(InfoDetailContract.Presenter presenter) {
        super(presenter);
    }
}
