/*
 * Presenter for the tracking KPI screen that holds the toolbar settings the view reads back:
 * title, and whether back and close buttons show. The setters return the presenter, so a caller
 * can configure it in one chained expression before it is shown. It creates the fragment view when
 * asked and does nothing on start or on menu-icon clicks.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class TrackingKPIPresenter extends Presenter<TrackingKPIContact.View, TrackingKPIContact.Interactor>
		implements TrackingKPIContact.Presenter {

	/**
	 * Null until setToolbarTitle is called. Both button flags default to false, so no button shows
	 * unless turned on.
	 */
	private String toolbarTitle;
	private boolean showBackButton;
	private boolean showCloseButton;

	public TrackingKPIPresenter(ContainerView containerView) {
		super(containerView);
	}

	@Override
	public String getToolbarTitle() {
		return toolbarTitle;
	}

	/**
	 * Returns this so calls such as setToolbarTitle(t).setShowBackButton(true) can be chained.
	 */
	public TrackingKPIPresenter setToolbarTitle(String toolbarTitle) {
		this.toolbarTitle = toolbarTitle;
		return this;
	}

	@Override
	public boolean isShowBackButton() {
		return showBackButton;
	}

	@Override
	public boolean isShowCloseButton() {
		return showCloseButton;
	}

	public TrackingKPIPresenter setShowBackButton(boolean showBackButton) {
		this.showBackButton = showBackButton;
		return this;
	}

	public TrackingKPIPresenter setShowCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
		return this;
	}

	@Override
	public void start() {
	}

	@Override
	public TrackingKPIContact.Interactor onCreateInteractor() {
		// No interactor object is created for this screen.
		return null;
	}

	@Override
	public TrackingKPIContact.View onCreateView() {
		return TrackingKPIFragment.getInstance();
	}

	@Override
	public void onClickMenuIcon() {
	}
}
