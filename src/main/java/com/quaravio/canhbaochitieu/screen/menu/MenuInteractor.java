/*
 * Menu interactor with no behavior of its own; it only hands the presenter to the base Interactor.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import com.quaravio.base.viper.Interactor;

class MenuInteractor extends Interactor<MenuContract.Presenter> implements MenuContract.Interactor {
    MenuInteractor(MenuContract.Presenter presenter) {
        super(presenter);
    }
}
