/*
 * Presenter for the bar chart demo: it supplies a new chart fragment as its view and an interactor
 * bound to itself, and does nothing on start.
 */
package com.quaravio.canhbaochitieu.Demo;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class BarChartPresenter extends Presenter<BarChartContract.View, BarChartContract.Interactor> implements BarChartContract.Presenter {

    public BarChartPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public BarChartContract.View onCreateView() {
        return BarChartFragment.getInstance();
    }

    @Override
    public BarChartContract.Interactor onCreateInteractor() {
        return new BarChartInteractor(this);
    }

    @Override
    public void start() {

    }
}
