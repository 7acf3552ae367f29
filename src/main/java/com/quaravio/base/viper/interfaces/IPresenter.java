/*
 * Presenter contract: it creates its own view and interactor, starts work, shows its view by push
 * or present, and registers with an event bus.
 */
package com.quaravio.base.viper.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface IPresenter<V extends IView, I extends IInteractor> {

    V onCreateView();

    I onCreateInteractor();

    void start();

    void pushView();

    void presentView();

    V getView();

    Activity getViewContext();

    Fragment getFragment();

    void registerEventBus();

    void unregisterEventBus();
}
