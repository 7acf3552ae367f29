/*
 * View contract that receives its presenter, lays itself out and exposes its hosting activity.
 */
package com.quaravio.base.viper.interfaces;

import android.app.Activity;

import com.quaravio.base.BaseActivity;

public interface IView<P extends IPresenter> {

    void setPresenter(P presenter);

    void initLayout();

    Activity getViewContext();
    BaseActivity getBaseActivity();
}
