/*
 * Interactor for the instructions screen; it adds nothing to the base class beyond linking to its
 * presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import com.quaravio.base.viper.Interactor;

class InstructionsInteractor extends Interactor<InstructionsContract.Presenter>
        implements InstructionsContract.Interactor {

    InstructionsInteractor(InstructionsContract.Presenter presenter) {
        super(presenter);
    }
}
