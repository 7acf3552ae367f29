/*
 * Interactor for the Anotate screen; it only passes its presenter to the base Interactor and adds
 * no behavior.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import com.quaravio.base.viper.Interactor;

public class AnotateInteractor extends Interactor<AnotateContract.Presenter> implements AnotateContract.Interactor {
    AnotateInteractor(AnotateContract.Presenter presenter) {
        super(presenter);
    }
}
