/*
 * Filter-screen interactor that passes its presenter to the base Interactor constructor and
 * declares no operations of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import com.quaravio.base.viper.Interactor;

public class TraCuuNangCaoFilterInteractor extends Interactor<TraCuuNangCaoFilterContract.Presenter> implements TraCuuNangCaoFilterContract.Interactor {
    public TraCuuNangCaoFilterInteractor(TraCuuNangCaoFilterContract.Presenter presenter) {
        super(presenter);
    }
}
