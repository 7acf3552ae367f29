package com.quaravio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.quaravio.base.log.Logger;
import com.quaravio.common.R;

/**
 * The app's progress dialog and alerts. There is one progress dialog at a time. Nothing is
 * shown on an activity that is finishing or destroyed.
 */
public class DialogUtils {

    private static ProgressDialog sProgressDialog;

    /**
     * Button callback of showCustomDialog. The dialog stays open after the click.
     */
    public interface CustomDialogCallback {
        void onClick(Button button);
    }

    public static boolean isValidContext(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || isValidContext((Activity) context);
    }

    public static void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    /**
     * Shows the progress dialog with the message (the default loading text when empty). A
     * dialog already showing for the same activity is kept and gets the new message.
     */
    public static void showProgressDialog(Activity activity, String message) {
        if (!isValidContext(activity)) {
            return;
        }
        String text = StringUtils.isEmpty(message) ? activity.getString(R.string.loading) : message;
        if (sProgressDialog != null && sProgressDialog.isShowing()
                && sProgressDialog.getOwnerActivity() == activity) {
            sProgressDialog.setMessage(text);
            return;
        }
        dismissProgressDialog();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(text);
        sProgressDialog = dialog;
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            try {
                Activity owner = sProgressDialog.getOwnerActivity();
                if (sProgressDialog.isShowing() && (owner == null || isValidContext(owner))) {
                    sProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
                Logger.e(e);
            }
            sProgressDialog = null;
        }
    }

    public static boolean isShowingProcessDialog() {
        return sProgressDialog != null && sProgressDialog.isShowing();
    }

    public static void showAlert(Context context, int messageId) {
        if (context != null) {
            showAlert(context, context.getString(messageId));
        }
    }

    /**
     * A message with an OK button.
     */
    public static void showAlert(Context context, String message) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        show(builder);
    }

    /**
     * A message whose OK button runs the listener. It cannot be cancelled, so the listener always
     * runs when the alert closes.
     */
    public static void showAlert(Context context, int messageId, DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageId);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, listener);
        show(builder);
    }

    public static void showAlertAction(Context context, int messageId, DialogInterface.OnClickListener listener) {
        if (context != null) {
            showAlertAction(context, context.getString(messageId), listener);
        }
    }

    /**
     * A confirmation: OK runs the listener (with BUTTON_POSITIVE), Cancel only closes.
     */
    public static void showAlertAction(Context context, String message, DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, listener);
        builder.setNegativeButton(R.string.cancel, null);
        show(builder);
    }

    /**
     * A titled confirmation whose positive button (labelled positiveId) runs the listener.
     */
    public static void showAlertAction(Context context, int titleId, int messageId, int positiveId, DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        builder.setPositiveButton(positiveId, listener);
        builder.setNegativeButton(R.string.cancel, null);
        show(builder);
    }

    /**
     * A titled confirmation: the positive button runs the listener, the negative one only closes.
     */
    public static void showAlertAction(Context context, String title, String message, int positiveId, int negativeId, DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveId, listener);
        builder.setNegativeButton(negativeId, null);
        show(builder);
    }

    /**
     * A notice with one OK button that runs the listener; it cannot be cancelled.
     */
    public static void showAlertNotiAction(Activity activity, String message, DialogInterface.OnClickListener listener) {
        if (!isValidContext(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, listener);
        show(builder);
    }

    /**
     * An alert with the HTML description and one button. Clicking it hands the button to the
     * callback and leaves the dialog open.
     */
    public static void showCustomDialog(Activity activity, String title, String htmlDescription, String buttonText,
                                        final CustomDialogCallback callback, boolean cancelable) {
        if (!isValidContext(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(Html.fromHtml(StringUtils.checkNullString(htmlDescription)));
        builder.setCancelable(cancelable);
        builder.setPositiveButton(buttonText, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onClick(button);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * A titled message: OK runs the listener, Cancel only closes.
     */
    public static void showDialogMessage(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener listener, boolean cancelable) {
        if (!isValidContext(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(R.string.ok, listener);
        builder.setNegativeButton(R.string.cancel, null);
        show(builder);
    }

    /**
     * An error alert; progress is dismissed first. An empty message shows the generic error text.
     */
    public static void showErrorAlert(Activity activity, String message) {
        dismissProgressDialog();
        if (!isValidContext(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_alert);
        builder.setMessage(StringUtils.isEmpty(message) ? activity.getString(R.string.have_error_please_try_again) : message);
        builder.setPositiveButton(R.string.ok, null);
        show(builder);
    }

    /**
     * Tells the user that the network is lost; progress is dismissed first.
     */
    public static void showNetworkErrorDialog(Activity activity) {
        dismissProgressDialog();
        if (!isValidContext(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_alert);
        builder.setMessage(R.string.msg_network_lost);
        builder.setPositiveButton(R.string.ok, null);
        show(builder);
    }

    private static void show(AlertDialog.Builder builder) {
        builder.create().show();
    }
}
