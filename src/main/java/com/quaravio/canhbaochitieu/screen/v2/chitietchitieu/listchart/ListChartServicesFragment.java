package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;

import java.util.List;

/**
 * Screen listing service charts; all loading goes through the presenter.
 */
public class ListChartServicesFragment extends ViewFragment<ListChartServicesContract.Presenter> implements ListChartServicesContract.View {

    @Bind(R.id.chitiet_chitieu_list_charts_rv)
    RecyclerView mListChartRv;

    @Bind(R.id.chitiet_chitieu_list_charts_empty_tv)
    TextView mEmptyTv;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.TARGET_ANALYSTIC_SCR.name();

    @Override
    public void initLayout() {
        super.initLayout();
        // Error-view options come from metadata cached for the current position's area code.
        MetadataDTO mMetadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, mMetadataDTO.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction actionEnum) {
                mainViewErrorAction(actionEnum);
            }
        });
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mListChartRv);
        mListChartRv.setAdapter(mPresenter.getServiceAdapter());
        // This listener drives the scroll-to-top button.
        mListChartRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mListChartRv));

        // Data is requested only while the presenter is on page 0, so coming back at a later page
        // does not refetch.
        if(mPresenter.getCurrentChitietPage() == 0) {
            mPresenter.getChartData(false, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_chart_services;
    }

    public static ListChartServicesFragment getInstance() {
        return new ListChartServicesFragment();
    }

    @Override
    public void onGetDataSuccess(List<BaseItemService> services) {

    }

    @Override
    public void hasData() {
        hideErrorView();
    }

    @Override
    public void noData() {

    }

    @Override
    public boolean checkHasAdditionAction(String entryScreen) {
        return ViewUtils.checkHasAdditionAction(entryScreen, getViewContext(), KEYSCREEN);
    }

    @Override
    public void resetData(ServiceAdapter adapter) {
        // X-value adjustment is switched off before the adapter is attached.
        adapter.setAdjustXValueLineChart(false);
        mListChartRv.setAdapter(adapter);
    }

    @Override
    public void onGetDataError() {

    }

    @Override
    protected void onReloadData() {
        // Same page-0 guard as in initLayout.
        if(mPresenter.getCurrentChitietPage() == 0) {
            mPresenter.getChartData(false, true);
        }
    }

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction actionEnum) {
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == actionEnum) {
            // The new-search flag is set before the request is made, so these two calls must stay
            // in this order.
            mPresenter.setNewSearch(true);
            mPresenter.getChartData(false, false);
        }
    }

    @Override
    public String getErrorMessageDefault() {
        return ViewUtils.getErrorMessageDefault(getViewContext(), KEYSCREEN);
    }
}
