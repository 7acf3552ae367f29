/*
 * Interactor for the absolute-time page; it only hands its presenter to the base class and adds no
 * behavior.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute;

import com.quaravio.base.viper.Interactor;

class TimeAbsoluteInteractor extends Interactor<TimeAbsoluteContract.Presenter> implements TimeAbsoluteContract.Interactor{
    TimeAbsoluteInteractor(TimeAbsoluteContract.Presenter presenter) {
        super(presenter);
    }
}
