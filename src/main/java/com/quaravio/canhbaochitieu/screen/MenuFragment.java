/*
 * Shows one presenter's fragment as a child inside a container fragment and handles back
 * navigation through the child fragment manager. setPresenter must run before the container asks
 * for its first fragment, or the process exits. back pops one child entry and then re-notifies
 * whichever fragment is now on top, or hands the press to an OnBackListener when there was nothing
 * to pop. replaceFragment swaps in a new presenter's fragment, tagged with the presenter class's
 * simple name. onDetach clears the framework's child manager field by reflection.
 */
package com.quaravio.canhbaochitieu.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaravio.base.BaseFragment;
import com.quaravio.base.ContainerFragment;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.other.OtherMenuPresenter;
import com.quaravio.utils.ContextUtils;

import java.lang.reflect.Field;
import java.util.List;

public class MenuFragment extends ContainerFragment {
    private long lastTimeReplaceFragment;
    /**
     * The presenter whose fragment is shown now; setPresenter and replaceFragment both replace it.
     */
    protected IPresenter mPresenter;
    /**
     * Called only when back is pressed while the child back stack is empty.
     */
    private OnBackListener mOnBackListener;

    public MenuFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewFragment onCreateFirstFragment() {
        if (mPresenter == null) {
            // With no presenter there is no first fragment to show; System.exit ends the whole
            // process, so the null return is never reached.
            System.exit(0);
            return null;
        } else {
            // The cast assumes the presenter's fragment is a ViewFragment; any other type throws
            // ClassCastException.
            return (ViewFragment) mPresenter.getFragment();
        }
    }

    @Override
    public void showProgress() {
        hideReloadView();
        // Progress is shown on the host activity and skipped when ContextUtils rejects its
        // context.
        if (ContextUtils.isValidContext(getBaseActivity()))
            getBaseActivity().showProgress();
    }

    @Override
    public void hideProgress() {
        if (ContextUtils.isValidContext(getBaseActivity()))
            getBaseActivity().hideProgress();
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void back() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // Pops immediately, so the count read on the next line already reflects the removal.
            getChildFragmentManager().popBackStackImmediate();
            int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount == 0) {
                try {
                    List<Fragment> list = getChildFragmentManager().getFragments();
                    // Prefers index 1 when it holds a BaseFragment and otherwise falls back to
                    // index 0; with [A, B] B is re-entered, and with [A] A is.
                    if (list != null && !list.isEmpty()) {
                        /**
                         * Get 2nd fragment
                         */
                        if (list.size() > 1 && list.get(1) != null && list.get(1) instanceof BaseFragment) {
                            ((BaseFragment) list.get(1)).onFragmentEntered(true);
                            // onResume is called by hand right after onFragmentEntered(true).
                            list.get(1).onResume();
                        } else if (list.get(0) != null && list.get(0) instanceof BaseFragment) {
                            ((BaseFragment) list.get(0)).onFragmentEntered(true);
                            list.get(0).onResume();
                        }
                    }
                } catch (Exception e) {
                    // Failures while re-notifying are only logged, because the pop has already
                    // happened.
                    Logger.e(e);
                }
            } else {
                try {
                    // The name of the new top entry is used as a fragment tag, so the lookup finds
                    // a fragment only if it was added with its back-stack name equal to its tag.
                    FragmentManager.BackStackEntry backStackEntry = getChildFragmentManager().getBackStackEntryAt(backStackEntryCount - 1);
                    if (backStackEntry != null) {
                        String name = backStackEntry.getName();
                        Fragment f = getChildFragmentManager().findFragmentByTag(name);
                        // Passes false here, against true when the root fragment is re-entered.
                        if (f != null && f instanceof BaseFragment) {
                            ((BaseFragment) f).onFragmentEntered(false);
                            f.onResume();
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        } else {
            // With no listener set, a back press on an empty stack does nothing.
            if (mOnBackListener != null) {
                mOnBackListener.onLastBack();
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MenuFragment setOnBackListener(OnBackListener onBackListener) {
        mOnBackListener = onBackListener;
        return this;
    }

    public void replaceFragment(Presenter presenter) {
        // A null presenter is ignored and the current one stays.
        if (presenter != null) {
            mPresenter = presenter;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // This is not added to the back stack, so back does not return to the previous
            // presenter's fragment.
            fragmentTransaction.replace(R.id.container_frame,
                    mPresenter.getFragment(),
                    mPresenter.getClass().getSimpleName());
            // Lets the swap run even after the state has been saved, at the risk that it is lost
            // on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void updateFirstFragment() {
        // Acts only for an OtherMenuPresenter: it pops the top child entry synchronously, then
        // asks the presenter to reload its current menu.
        if (mPresenter instanceof OtherMenuPresenter) {
            getChildFragmentManager().popBackStackImmediate();
            ((OtherMenuPresenter) mPresenter).reloadCurrentMenu();
        }
    }

    public interface OnBackListener {
        void onLastBack();
    }

    public IPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the support Fragment's private field by name; if the field is missing,
            // NoSuchFieldException is rethrown as RuntimeException and detaching crashes.
            Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManagerField.setAccessible(true);
            // Runs after super.onDetach and drops this instance's reference to its old child
            // fragment manager.
            childFragmentManagerField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
