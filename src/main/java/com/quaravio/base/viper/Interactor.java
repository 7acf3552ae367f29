package com.quaravio.base.viper;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;

/**
 * Base interactor: keeps the presenter it reports to.
 */
public abstract class Interactor<P extends IPresenter> implements IInteractor<P> {

    protected P mPresenter;

    public Interactor(P presenter) {
        mPresenter = presenter;
    }
}
