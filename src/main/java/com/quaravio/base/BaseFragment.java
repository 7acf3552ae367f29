package com.quaravio.base;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment that a container shows.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Called by the container when this fragment becomes the one shown again, e.g. after the
     * screen above it was closed or its tab was selected. Does nothing by default.
     */
    public void onFragmentEntered(boolean entered) {
    }
}
