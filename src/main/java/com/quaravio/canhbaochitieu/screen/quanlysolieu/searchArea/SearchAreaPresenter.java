/*
 * Runs the screen on a ContainerView passed to the base Presenter. It supplies a new
 * SearchAreaFragment as its view and a SearchAreaInteractor built with itself, and a back click
 * asks the container to go back.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.searchArea;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class SearchAreaPresenter extends Presenter<SearchAreaContract.View, SearchAreaContract.Interactor> implements SearchAreaContract.Presenter {
    public SearchAreaPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public void start() {
    }

    @Override
    public SearchAreaContract.View onCreateView() {
        return SearchAreaFragment.getInstance();
    }

    @Override
    public SearchAreaContract.Interactor onCreateInteractor() {
        return new SearchAreaInteractor(this);
    }

    @Override
    public void backClicked() {
        mContainerView.back();
    }

    @Override
    public void doneClicked() {

    }
}
