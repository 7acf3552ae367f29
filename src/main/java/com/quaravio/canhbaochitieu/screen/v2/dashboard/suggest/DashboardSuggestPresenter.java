/*
 * Owns the suggestion shown on the dashboard suggestion screen and builds its list adapter once,
 * at construction. The fragment it creates reads both back through getSuggestion and getAdapter.
 * When a row is picked, the presenter closes the screen and then reports the chosen report and
 * suggestion to the caller's listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.suggest;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardSuggestionAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardSuggestion;

public class DashboardSuggestPresenter extends Presenter<DashboardSuggestContract.View, DashboardSuggestContract.Interactor> implements DashboardSuggestContract.Presenter {

    private DashboardSuggestion mSuggestion;
    DashboardSuggestionAdapter adapter;

    public DashboardSuggestPresenter(ContainerView containerView,
                                     DashboardSuggestion suggestion, final DashboardSuggestionAdapter.OnDashboardItemSuggestListener mLisenter) {
        super(containerView);
        this.mSuggestion = suggestion;
        // The suggestion must not be null, because its group id and item suggestions are read here
        // to fill the adapter.
        adapter = new DashboardSuggestionAdapter(mSuggestion.getGroupId(), mSuggestion.getItemSuggestions());
        adapter.setItemSuggestListener(new DashboardSuggestionAdapter.OnDashboardItemSuggestListener() {
            @Override
            public void onItemSelected(Report item, DashboardItemSuggestion suggestion) {
                // The screen is closed before the caller is told. With a null caller listener, a
                // pick only closes the screen.
                getViewContext().onBackPressed();
                if (mLisenter != null)
                    mLisenter.onItemSelected(item, suggestion);
            }
        });
    }
    @Override
    public DashboardSuggestContract.View onCreateView() {
        return DashboardSuggestFragment.getInstance();
    }

    @Override
    public DashboardSuggestContract.Interactor onCreateInteractor() {
        return new DashboardSuggestInteractor(this);
    }

    @Override
    public DashboardSuggestion getSuggestion() {
        return mSuggestion;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Nothing is loaded here; all data arrives through the constructor.
     */
    @Override
    public void start() {
    }
}
