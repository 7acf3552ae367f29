/*
 * Gives the gauge chart detail presenter an interactor that passes it to the base constructor and
 * declares no requests.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.quaravio.base.viper.Interactor;

class GaugeChartDetailInteractor extends Interactor<GaugeChartDetailContract.Presenter> implements GaugeChartDetailContract.Interactor {
    GaugeChartDetailInteractor(GaugeChartDetailContract.Presenter presenter) {
        super(presenter);
    }
}
