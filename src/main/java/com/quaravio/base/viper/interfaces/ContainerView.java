/*
 * Contract for a view that hosts child views: it adds, pushes or presents them, goes back, and
 * shows or hides a progress indicator.
 */
package com.quaravio.base.viper.interfaces;

import com.quaravio.base.viper.ViewFragment;

public interface ContainerView extends IView {

    ViewFragment onCreateFirstFragment();

    void addView(IView view);

    void pushView(IView view);

    void presentView(IView view);

    void back();

    void showProgress();

    void hideProgress() ;

}
