/*
 * Interactor for the BangXepHang screen that only keeps a reference to its presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.table;

import com.quaravio.base.viper.Interactor;

class BangXepHangInteractor extends Interactor<BangXepHangContract.Presenter> implements
		BangXepHangContract.Interactor {

	BangXepHangInteractor(BangXepHangContract.Presenter presenter) {
		super(presenter);
	}

}
