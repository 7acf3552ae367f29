/*
 * Callback through which a page passes a tab index to its host.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

public interface OnUpdateTabShareListener {
    void onUpdateTabShare(int position);
}
