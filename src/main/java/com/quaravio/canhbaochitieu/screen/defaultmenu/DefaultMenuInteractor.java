/*
 * Interactor for the default menu with no data operations; it only hands its presenter to the base
 * class.
 */
package com.quaravio.canhbaochitieu.screen.defaultmenu;

import com.quaravio.base.viper.Interactor;

class DefaultMenuInteractor extends Interactor<DefaultMenuContract.Presenter> implements DefaultMenuContract.Interactor {

    DefaultMenuInteractor(DefaultMenuContract.Presenter presenter) {
        super(presenter);
    }

}
