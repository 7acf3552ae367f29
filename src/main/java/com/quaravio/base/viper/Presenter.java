package com.quaravio.base.viper;

import android.app.Activity;

import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.IView;
import com.quaravio.eventbus.EventBusWrapper;

/**
 * Base presenter. The constructor keeps the container, builds the view and the interactor
 * through the factory hooks and hands itself to the view. Subclasses configure themselves after
 * super(...) and before the view is shown with pushView(), presentView(), addView() or
 * getFragment().
 */
public abstract class Presenter<V extends IView, I extends IInteractor> implements IPresenter<V, I> {

    protected V mView;
    protected I mInteractor;
    protected ContainerView mContainerView;

    @SuppressWarnings("unchecked")
    public Presenter(ContainerView containerView) {
        mContainerView = containerView;
        mView = onCreateView();
        mInteractor = onCreateInteractor();
        if (mView != null) {
            mView.setPresenter(this);
        }
    }

    @Override
    public abstract V onCreateView();

    @Override
    public abstract I onCreateInteractor();

    @Override
    public abstract void start();

    /**
     * Opens this screen above the current one, on the back stack of the container.
     */
    @Override
    public void pushView() {
        mContainerView.pushView(mView);
    }

    /**
     * Opens this screen as a presented (animated) screen.
     */
    @Override
    public void presentView() {
        mContainerView.presentView(mView);
    }

    /**
     * Opens this screen above the current one without a transition.
     */
    public void addView() {
        mContainerView.addView(mView);
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public ViewFragment getFragment() {
        return mView instanceof ViewFragment ? (ViewFragment) mView : null;
    }

    @Override
    public Activity getViewContext() {
        if (mContainerView != null && mContainerView.getViewContext() != null) {
            return mContainerView.getViewContext();
        }
        return mView == null ? null : mView.getViewContext();
    }

    @Override
    public void registerEventBus() {
        if (!EventBusWrapper.isRegistered(this)) {
            EventBusWrapper.register(this);
        }
    }

    @Override
    public void unregisterEventBus() {
        if (EventBusWrapper.isRegistered(this)) {
            EventBusWrapper.unregister(this);
        }
    }
}
