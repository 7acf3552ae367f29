/*
 * Offers to set up fingerprint login in a translucent, title-less dialog that neither the back key
 * nor an outside tap can close. Both buttons follow the same sequence: show a progress dialog on
 * the owning activity, post a FingerEvent, then notify the optional Callback. The event is true
 * for the use button and false for skip.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.menu.FingerEvent;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.eventbus.EventBusWrapper;

public class SuggestFingerPrintDialog extends Dialog {
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.btnUseFinger)
    Button btnUseFinger;
    @Bind(R.id.btnSkip)
    Button btnSkip;
    Activity mContext;

    Callback mCallback;

    public interface Callback {
        void onClickUseFingerPrint();

        void onClickSkipFinger();
    }

    public SuggestFingerPrintDialog(Activity context, Callback callback) {
        // The translucent, title-less theme lets the dialog's layout cover the screen over the
        // activity.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mContext = context;
        this.mCallback = callback;
        initUI();
        initData();
    }

    private void initUI() {
        setContentView(R.layout.dialog_suggest_setup_finger_print);
        // bind must run after setContentView and before enableButton, because the button fields
        // stay null until it has run.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        enableButton();
    }

    private void initData() {

    }

    public void show() {
        super.show();
    }

    @OnClick(R.id.btnSkip)
    public void onClickBtnSkip() {
        // The progress dialog is shown on the activity. Nothing in this method dismisses the
        // suggestion dialog itself.
        DialogUtils.showProgressDialog(mContext);
        // The event is posted before the callback runs, so event subscribers are notified first.
        EventBusWrapper.post(new FingerEvent(false));
        // The callback is optional. With a null callback, only the progress dialog and the event
        // come from this tap.
        if (mCallback != null) {
            mCallback.onClickSkipFinger();
        }
    }

    @OnClick(R.id.btnUseFinger)
    public void onClickBtnUseFinger() {
        DialogUtils.showProgressDialog(mContext);
        EventBusWrapper.post(new FingerEvent(true));
        if (mCallback != null) {
            mCallback.onClickUseFingerPrint();
        }
    }

    private void enableButton() {
        btnSkip.setEnabled(true);
        btnUseFinger.setEnabled(true);
    }

    private void disableButton() {
        btnSkip.setEnabled(false);
        btnUseFinger.setEnabled(false);
    }
}
