package com.quaravio.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.quaravio.utils.DialogUtils;

/**
 * Base activity: shows getLayoutId(), binds its views and then calls initLayout().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initLayout();
    }

    protected abstract int getLayoutId();

    /**
     * Runs once the layout is shown and bound. Subclasses set up their views here.
     */
    public void initLayout() {
    }

    public void showProgress() {
        DialogUtils.showProgressDialog(this);
    }

    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }

    /**
     * Hides the soft keyboard of the view that has the focus, if any.
     */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
