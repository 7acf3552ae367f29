/*
 * Wires the default menu screen: onCreateView builds a new DefaultMenuFragment and
 * onCreateInteractor a DefaultMenuInteractor bound to this presenter. start does nothing, so the
 * screen shows its layout without loading any data.
 */
package com.quaravio.canhbaochitieu.screen.defaultmenu;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class DefaultMenuPresenter extends Presenter<DefaultMenuContract.View, DefaultMenuContract.Interactor> implements DefaultMenuContract.Presenter {

    public DefaultMenuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public DefaultMenuContract.View onCreateView() {
        return DefaultMenuFragment.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public DefaultMenuContract.Interactor onCreateInteractor() {
        return new DefaultMenuInteractor(this);
    }
}
