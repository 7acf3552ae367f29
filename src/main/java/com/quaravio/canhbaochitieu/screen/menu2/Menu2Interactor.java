/*
 * Interactor for the menu screen; it only passes its presenter to the base Interactor and adds no
 * behavior of its own.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import com.quaravio.base.viper.Interactor;

class Menu2Interactor extends Interactor<Menu2Contract.Presenter>
        implements Menu2Contract.Interactor {

    Menu2Interactor(Menu2Contract.Presenter presenter) {
        super(presenter);
    }
}
