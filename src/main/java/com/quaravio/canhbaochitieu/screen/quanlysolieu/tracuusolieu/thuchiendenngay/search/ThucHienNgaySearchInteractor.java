/*
 * Supplies an interactor that only passes its presenter to the base Interactor and adds no
 * behavior of its own.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import com.quaravio.base.viper.Interactor;

class ThucHienNgaySearchInteractor extends Interactor<ThucHienNgaySearchContract.Presenter> implements ThucHienNgaySearchContract.Interactor {

	ThucHienNgaySearchInteractor(ThucHienNgaySearchContract.Presenter presenter) {
		super(presenter);
	}
}
