/*
 * Presenter that holds an image URL and a text, creates InstantFeatureFragment as its view, and
 * hands both values to it when started. The setters return this so they can be chained, and they
 * must run before start to take effect.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.instant;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class InstantFeaturePresenter extends Presenter<InstantFeatureContract.View, InstantFeatureContract.Interactor> implements InstantFeatureContract.Presenter {

    private String resource;
    private String text;

    public InstantFeaturePresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public InstantFeatureContract.View onCreateView() {
        return InstantFeatureFragment.getInstance();
    }

    public InstantFeaturePresenter setImageResource(String value) {
        this.resource = value;
        return this;
    }

    public InstantFeaturePresenter setText(String value) {
        this.text = value;
        return this;
    }

    @Override
    public void start() {
        // Either value may be null; the view then skips that part.
        mView.initView(resource, text);
    }

    @Override
    public InstantFeatureContract.Interactor onCreateInteractor() {
        return new InstantFeatureInteractor(this);
    }
}
