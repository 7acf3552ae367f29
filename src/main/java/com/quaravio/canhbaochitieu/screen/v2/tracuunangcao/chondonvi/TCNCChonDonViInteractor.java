/*
 * Provides the screen's Interactor, which only hands the presenter to the base Interactor and adds
 * no behaviour.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi;

import com.quaravio.base.viper.Interactor;

class TCNCChonDonViInteractor extends Interactor<TCNCChonDonViContract.Presenter> implements TCNCChonDonViContract.Interactor {

    TCNCChonDonViInteractor(TCNCChonDonViContract.Presenter presenter) {
        super(presenter);
    }
}
