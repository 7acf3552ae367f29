/*
 * Presenter for the BangXepHang screen that creates the fragment view and its interactor when the
 * base Presenter asks for them. It does no work of its own when the screen starts.
 */
package com.quaravio.canhbaochitieu.screen.v2.table;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class BangXepHangPresenter extends Presenter<BangXepHangContract.View, BangXepHangContract.Interactor>
		implements BangXepHangContract.Presenter {

	public BangXepHangPresenter(ContainerView containerView) {
		super(containerView);
	}

	@Override public BangXepHangContract.View onCreateView() {
		return BangXepHangFragment.getInstance();
	}

	@Override public BangXepHangContract.Interactor onCreateInteractor() {
		return new BangXepHangInteractor(this);
	}

	/**
	 * Nothing to load here, so the screen shows only its static layout.
	 */
	@Override public void start() {

	}

}
