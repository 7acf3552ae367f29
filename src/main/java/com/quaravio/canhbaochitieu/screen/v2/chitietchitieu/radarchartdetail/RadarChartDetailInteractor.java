/*
 * Adds nothing to the base Interactor beyond passing it the presenter, which creates it in
 * onCreateInteractor.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import com.quaravio.base.viper.Interactor;

class RadarChartDetailInteractor extends Interactor<RadarChartDetailContract.Presenter>
        implements RadarChartDetailContract.Interactor {
    RadarChartDetailInteractor(RadarChartDetailContract.Presenter radarChartPresenter) {
        super(radarChartPresenter);
    }
}
