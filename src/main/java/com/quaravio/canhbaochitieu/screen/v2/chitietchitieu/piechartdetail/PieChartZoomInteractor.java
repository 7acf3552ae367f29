/*
 * Supplies the pie chart screen's interactor; it only hands the presenter to the base class and
 * adds no work of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import com.quaravio.base.viper.Interactor;

class PieChartZoomInteractor extends Interactor<PieChartZoomContract.Presenter> implements PieChartZoomContract.Interactor {

    PieChartZoomInteractor(PieChartZoomContract.Presenter presenter) {
        super(presenter);
    }

}
