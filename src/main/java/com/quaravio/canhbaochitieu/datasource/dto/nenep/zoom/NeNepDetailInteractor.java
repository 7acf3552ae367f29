/*
 * Interactor with no behaviour of its own; it only passes its presenter to the base Interactor.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import com.quaravio.base.viper.Interactor;

public class NeNepDetailInteractor extends Interactor<NeNepDetailContract.Presenter> implements
		NeNepDetailContract.Interactor {

	NeNepDetailInteractor(NeNepDetailContract.Presenter presenter) {
		super(presenter);
	}
}
