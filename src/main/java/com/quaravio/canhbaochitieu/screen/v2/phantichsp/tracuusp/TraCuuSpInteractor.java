/*
 * Supplies the screen's interactor, which only binds itself to the presenter and adds no
 * behaviour.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import com.quaravio.base.viper.Interactor;

class TraCuuSpInteractor extends Interactor<TraCuuSpContract.Presenter> implements TraCuuSpContract.Interactor {

    TraCuuSpInteractor(TraCuuSpContract.Presenter presenter) {
        super(presenter);
    }
}
