/*
 * Declares the view, interactor and presenter roles for the tabbed selection screen. The presenter
 * supplies the pager adapter and the target-type state, reacts to page changes and to the done
 * action, and tells the view when to bind its pager and whether to enable the second tab.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

interface TabDonViTapDoanContract {

    interface View extends PresentView<Presenter> {
        void bindPager();

        void enableOrDisableTabTram(boolean isEnable);

        /**
         * The presenter builds its ViewPagerAdapter on this manager at start, so it must be usable
         * by then.
         */
        FragmentManager getManager();
    }

    interface Interactor extends IInteractor<Presenter> {}

    interface Presenter extends IPresenter<View, Interactor> {
        ViewPagerAdapter getPagerAdapter();
        void selectDone();
        void onPageSelected(int position);
        int getTargetTypeSelectState();
    }
}
