/*
 * Shows one group's ranking dashboard as a vertical list of service cards, with a horizontal strip
 * of selectable cycles above it. Layout setup reads the presenter's toolbar text and back-button
 * choice and configures the error view from stored metadata. When the presenter reports data,
 * showViewHasData attaches the presenter's two adapters and disables both swipe-refresh layouts,
 * so reloading happens only through presenter calls. All list data and click handling live in the
 * presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;

public class RankingDetailGroupFragment extends ViewFragment<RankingDetailGroupContract.Presenter> implements RankingDetailGroupContract.View {

    /**
     * Enum constant name used as the key to look up which error actions the stored metadata allows
     * for this screen.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.DASHBOARD_SCR.name();
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.cycle_avaiable_rv)
    RecyclerView mCycleAvaiableRv;
    @Bind(R.id.data_view)
    View mContentView;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.dashboard_rv)
    RecyclerView mDashboardRv;
    @Bind(R.id.swipelayout_nodata)
    SwipeRefreshLayout mSwipeRefreshNoData;
    @Bind(R.id.dashboard_back_img)
    ImageView mDashboardBackIv;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    public static RankingDetailGroupFragment getInstance() {
        return new RankingDetailGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xep_hang_detail_group;
    }



    @Override
    public void showNotificationHaveGroupShare(Integer value) {

    }

    @Override
    public void setHasSearch() {

    }

    @Override
    public void setTitleSearch(String text) {

    }

    @Override
    public void setDefaultSearch() {

    }

    @Override
    public void setRefreshing(boolean flag) {

    }

    /**
     * The cycle strip is hidden with GONE, not INVISIBLE, so it takes no layout space when the
     * dashboard lists no cycles.
     */
    @Override
    public void showCycleAvaiable(boolean flag) {
        mCycleAvaiableRv.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setShowSwitch(boolean flag) {

    }

    @Override
    public void showViewNoData(String msg) {

    }

    @Override
    public void showViewNoDataHasSearch(String text) {

    }

    @Override
    public void showOrHiddenAddIcon(boolean flag) {

    }

    @Override
    public void showViewHasData() {

        // The layout manager is set before the adapter. The cycle adapter is a single long-lived
        // instance from the presenter, so reattaching it on each data load keeps the current
        // selection.
        RecyclerUtils.setupHorizontalRecyclerView(getViewContext(), mCycleAvaiableRv);
        mCycleAvaiableRv.setAdapter(mPresenter.getCycleAvaiableAdapter());
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mDashboardRv);
        mDashboardRv.setAdapter(mPresenter.getAdapter());
        // The presenter only creates its adapter after a non-empty response, so this guard covers
        // calls made before that.
        if (mPresenter.getAdapter() != null) {
            mPresenter.getAdapter().setDragAndDropEnable(true);
        }
        // Passes the scroll-to-top button to the listener together with the list it scrolls.
        mDashboardRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mDashboardRv));

        // Both swipe layouts are disabled, so the user cannot pull to refresh on either the data
        // or the no-data view.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefreshNoData.setEnabled(false);
    }

    @Override
    public void showViewGroup() {

    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Metadata is looked up by the area code of the currently stored position. Its
        // screen-specific error actions decide which options the error view offers.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, metadataDTO.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction action) {
                mainViewErrorAction(action);
            }
        });

        // When the presenter has no text or only an empty string, the title keeps whatever the
        // layout sets.
        if (mPresenter.getToolbarText() != null && !mPresenter.getToolbarText().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarText());
        }
        // The back arrow is hidden unless the presenter asks for it. Tapping it behaves like the
        // system back key.
        if (mPresenter.isShowBackButton()) {
            mDashboardBackIv.setVisibility(View.VISIBLE);
            mDashboardBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewContext().onBackPressed();
                }
            });
        }

    }

}
