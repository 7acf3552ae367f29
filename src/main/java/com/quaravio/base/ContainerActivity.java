package com.quaravio.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.IView;
import com.quaravio.common.R;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

/**
 * Activity that hosts VIPER screens in R.id.container_frame. The first screen comes from
 * onCreateFirstFragment(); presenters add, push or present further screens through it.
 */
public abstract class ContainerActivity extends BaseActivity implements ContainerView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens' presenters are not part of the saved fragment state, so fragments restored
        // by the FragmentManager (e.g. after recreate() for a language change) would have no
        // presenter. The container therefore always starts again from its first screen.
        super.onCreate(null);
        ViewFragment firstFragment = onCreateFirstFragment();
        if (firstFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_frame, firstFragment, firstFragment.getClass().getName())
                    .commit();
        }
    }

    /**
     * A plain layout holding only the fragment container.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void addView(IView view) {
        addFragment((BaseFragment) view, false);
    }

    @Override
    public void pushView(IView view) {
        addFragment((BaseFragment) view, true);
    }

    @Override
    public void presentView(IView view) {
        addFragment((BaseFragment) view, true);
    }

    /**
     * Shows the fragment above the current one and puts it on the back stack, so back() closes
     * it. The fragment shown so far is told through onNewFragmentPush() and hidden. Back stack
     * entries carry the fragment's tag as their name.
     */
    public void addFragment(BaseFragment fragment, boolean animate) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        Fragment current = fragmentManager.findFragmentById(R.id.container_frame);
        if (current != null) {
            if (current instanceof ViewFragment) {
                ((ViewFragment) current).onNewFragmentPush();
            }
            transaction.hide(current);
        }
        String tag = fragment.getClass().getName();
        transaction.add(R.id.container_frame, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the screen on top, or the activity when only the first screen is left.
     */
    @Override
    public void back() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog(this);
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }

    public void onRequestError(String errCode, String errMsg) {
        hideProgress();
        DialogUtils.showErrorAlert(this, StringUtils.isEmpty(errMsg) ? errCode : errMsg);
    }

    @Override
    public void setPresenter(IPresenter presenter) {
    }

    @Override
    public Activity getViewContext() {
        return this;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
