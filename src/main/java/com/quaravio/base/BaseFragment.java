package com.quaravio.base;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment that a container shows.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Called by MenuFragment when its back stack changes: true for its first screen shown again,
     * false for the screen on top. Does nothing by default.
     */
    public void onFragmentEntered(boolean entered) {
    }
}
