/*
 * Builds this screen by returning a new fragment as its view and a new interactor bound to itself,
 * so the screen only shows its layout.
 */
package com.quaravio.canhbaochitieu.screen.v2.phancapchitieu;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class PhancapChitieuPresenter extends Presenter<PhancapChitieuContract.View, PhancapChitieuContract.Interactor> implements PhancapChitieuContract.Presenter {

    public PhancapChitieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public PhancapChitieuContract.View onCreateView() {
        return PhancapChitieuFragment.getInstance();
    }

    @Override
    public PhancapChitieuContract.Interactor onCreateInteractor() {
        return new PhancapChitieuInteractor(this);
    }

    /**
     * Nothing is loaded or shown when the screen starts.
     */
    @Override
    public void start() {

    }
}
