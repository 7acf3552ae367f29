/*
 * Declares the three roles of the group-type screen: a View that hosts a tabbed pager and a
 * floating add button, a Presenter that builds the pages and reacts to tab changes, and an
 * Interactor that adds no operations of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface GroupTypeContract {
    interface View extends PresentView<Presenter> {
        void setupViewPager(ContainerPagerAdapter adapter);

        /**
         * Implementations ignore an index that has no matching tab.
         */
        void selectTab(int index);

        void checkToShowOrHiddenFloatAdd();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void initViewPager();

        void openFormCreateGroup();

        void selectedTab(int position);

        int getDefaultTabIndex();

        void deleteAllGroupShareToOther();

        void checkToAddFloatButton();

        Report getCurrentReport();
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
