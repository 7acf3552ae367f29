/*
 * Declares the three roles of the tracking KPI screen. The presenter supplies the toolbar title,
 * whether back and close buttons appear, and a menu-icon handler. The view can scroll its content
 * to the top. The interactor adds nothing beyond its base interface.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

public interface TrackingKPIContact {

	interface Presenter extends IPresenter<View, Interactor> {

		String getToolbarTitle();

		boolean isShowBackButton();

		boolean isShowCloseButton();

		void onClickMenuIcon();
	}

	interface View extends PresentView<Presenter> {

		void scrollToTop();
	}

	interface Interactor extends IInteractor<Presenter> {

	}
}
