/*
 * Interactor for the relative time screen; it holds only the presenter reference passed to its
 * base class and adds no operations.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import com.quaravio.base.viper.Interactor;

class TimeRelativelyInteractor extends Interactor<TimeRelativelyContract.Presenter>
        implements TimeRelativelyContract.Interactor {

    TimeRelativelyInteractor(TimeRelativelyContract.Presenter presenter) {
        super(presenter);
    }

}
