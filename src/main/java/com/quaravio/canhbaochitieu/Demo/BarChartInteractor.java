/*
 * Interactor for the bar chart demo; it only hands its presenter to the base class.
 */
package com.quaravio.canhbaochitieu.Demo;

import com.quaravio.base.viper.Interactor;

class BarChartInteractor extends Interactor<BarChartContract.Presenter> implements BarChartContract.Interactor {

    BarChartInteractor(BarChartContract.Presenter presenter) {
        super(presenter);
    }
}
