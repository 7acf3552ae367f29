/*
 * Adds request feedback to the base view contract: alert dialogs, success and error callbacks,
 * network failure with optional retry, a progress indicator, and an error view shown by resource
 * id, by text or alongside an adapter.
 */
package com.quaravio.base.viper.interfaces;

import android.support.v7.widget.RecyclerView;

public interface PresentView<P extends IPresenter> extends IView<P> {

    void showAlertDialog(String message);

    boolean checkHasAdditionAction(String msgCode);

    void onRequestSuccess();

    void onRequestError(String errCode, String errMsg);

    void onNetworkError(boolean hasRetry);

    void showProgress();

    void hideProgress();

    void showErrorView(int resId);

    void showErrorView(String mess);

    void showErrorView(String errorMessage, RecyclerView.Adapter adapter, boolean shouldRetry);

    void hideErrorView();

    String getErrorMessageDefault();
}
