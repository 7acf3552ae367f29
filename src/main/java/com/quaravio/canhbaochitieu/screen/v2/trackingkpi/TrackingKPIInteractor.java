/*
 * Interactor for the tracking KPI screen that only keeps a reference to its presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import com.quaravio.base.viper.Interactor;

public class TrackingKPIInteractor extends Interactor<TrackingKPIContact.Presenter>
		implements TrackingKPIContact.Interactor {

	public TrackingKPIInteractor(TrackingKPIContact.Presenter presenter) {
		super(presenter);
	}
}
