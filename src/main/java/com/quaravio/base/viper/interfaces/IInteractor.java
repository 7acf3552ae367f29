/*
 * Empty marker contract for interactors, typed by the presenter they serve.
 */
package com.quaravio.base.viper.interfaces;

public interface IInteractor<P extends IPresenter> {
}
