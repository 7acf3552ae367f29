/*
 * Receiver for menu choices; MenuPresenter calls onItemSelected with the clicked MenuItem.
 */
package com.quaravio.canhbaochitieu.screen.menu;

public interface OnMenuItemClickedListener {
    void onItemSelected(MenuItem item);

    void clickQuanLySolieu();
}
