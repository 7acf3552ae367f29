/*
 * Binds a BaseCallback to an Activity: success closes the progress dialog, and an error is shown
 * as an alert with one OK button. The alert is kept in a static field shared by all instances, so
 * a new error first closes any alert that is still showing and then opens its own.
 */
package com.quaravio.canhbaochitieu.datasource.callback;

import android.app.Activity;
import android.app.AlertDialog;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.DialogUtils;

public abstract class CommonCallback<T> extends BaseCallback<T> {
    private Activity mActivity;
    private static AlertDialog sAlertDialog;

    protected CommonCallback(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSuccess(T body) {
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public synchronized void onError(String errorCode, String errorMessage) {
        // A null or blank message shows nothing, but the progress dialog is still dismissed.
        if (errorMessage == null || errorMessage.trim().isEmpty()) {
            DialogUtils.dismissProgressDialog();
            return;
        }

        DialogUtils.dismissProgressDialog();

        if (sAlertDialog != null && sAlertDialog.isShowing()) {
            sAlertDialog.dismiss();
        }

        // When DialogUtils.isValidContext rejects the activity, no alert is built and the message
        // is dropped.
        if (DialogUtils.isValidContext(mActivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.title_alert);
            builder.setPositiveButton(R.string.ok, null);
            builder.setMessage(errorMessage);

            sAlertDialog = builder.create();
            sAlertDialog.show();
        }
    }
}
