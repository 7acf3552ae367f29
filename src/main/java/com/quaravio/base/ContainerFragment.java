package com.quaravio.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.IView;
import com.quaravio.common.R;

/**
 * Fragment that is itself a container: its child fragment manager hosts screens in
 * R.id.container_frame, with the same add, push, present and back contract as
 * ContainerActivity.
 */
public abstract class ContainerFragment extends BaseFragment implements ContainerView {

    protected View mRootView;
    protected View mReloadView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mReloadView = mRootView.findViewById(R.id.reload_view);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    /**
     * A plain layout holding only the fragment container.
     */
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    /**
     * Puts the first screen into the container once the view exists. Later calls (e.g. when the
     * tab holding this fragment is selected again) leave a container that already shows a screen
     * as it is.
     */
    @Override
    public void initLayout() {
        if (!isAdded() || mRootView == null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentById(R.id.container_frame) != null) {
            return;
        }
        ViewFragment firstFragment = onCreateFirstFragment();
        if (firstFragment != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.container_frame, firstFragment, firstFragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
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
     * Shows the fragment above the current child and puts it on the child back stack. The
     * entry's name equals the fragment's tag, so the tag can be found from the entry.
     */
    public void addFragment(BaseFragment fragment, boolean animate) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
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
     * Closes the child screen on top. The first screen stays.
     */
    @Override
    public void back() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public void hideReloadView() {
        if (mReloadView != null) {
            mReloadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    @Override
    public void setPresenter(IPresenter presenter) {
    }

    @Override
    public Activity getViewContext() {
        return getActivity();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }
}
