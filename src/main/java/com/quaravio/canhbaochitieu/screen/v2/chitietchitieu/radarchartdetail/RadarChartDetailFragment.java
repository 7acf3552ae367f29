/*
 * Shows the radar chart detail screen and forwards every button tap to the presenter. After
 * super.initLayout, initLayout hides the service definition icon and sets the toolbar title. It
 * also hands a new timer and the toolbar to OfflineManager. The presenter later calls initChart,
 * which draws the chart, legend and ranking table from the presenter's current working data. The
 * timer is cancelled in onDestroy, and onDestroyView updates the shared screen counter that goHome
 * reads.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.RadarChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.RadarChart;

import java.util.Timer;

public class RadarChartDetailFragment extends ViewFragment<RadarChartDetailContract.Presenter>
        implements RadarChartDetailContract.View {


    @Bind(R.id.radar_chart_detail)
    RadarChart mRadarChart;
    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;
    @Bind(R.id.gemtable)
    GemTable<TableColumnDefine, TableCell> mGemTable;
    @Bind(R.id.title_name_tv)
    TextView mTitleNameTv;
    @Bind(R.id.label_info_tv)
    TextView mLabelInfoTv;
    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;
    @Bind(R.id.legend_table_rv)
    RecyclerView legendRv;
    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.item_info_service_definition)
    ImageView mItemInfoServiceDefinition;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Owned by this fragment and replaced on each initLayout, kept so the previous one can be
     * cancelled.
     */
    private Timer timer;

    @OnClick(R.id.radar_chart_detail_back_img)
    public void back() {
        mPresenter.back();
    }

    @OnClick(R.id.ic_home)
    public void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.item_info_service_definition)
    public void serviceDefine() {
        mPresenter.pushServiceDefine();
    }

    @OnClick(R.id.ic_filter)
    public void showViewFilter(android.view.View view) {
        mPresenter.showFilterDialog(view);
    }

    public static RadarChartDetailFragment getInstance() {
        return new RadarChartDetailFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The icon is hidden unconditionally, so its click handler can only fire if something
        // shows it again.
        mItemInfoServiceDefinition.setVisibility(android.view.View.GONE);
        if (mPresenter.getToolbarTitle() != null) {
            mToolbarTitle.setText(mPresenter.getToolbarTitle());
        }
        // Cancel any earlier timer first, otherwise a second initLayout would leave two timers
        // working on the same toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // purge drops cancelled tasks and cancel ends the timer, so nothing scheduled on it
            // runs after the fragment is destroyed.
            timer.purge();
            timer.cancel();
        }
    }



    @Override
    public void initChart() {
        // Clearing first lets this run again after a filter change without old data staying on the
        // chart.
        mRadarChart.clear();
        RadarChartUtils.initRadarChart(mRadarChart, mPresenter.getRadarChartDTO(),legendRv, true);
        TableRanking tableRanking = mPresenter.getTableRanking();
        RadarChartUtils.bindRadarChartTableInfo(getViewContext(),
                mTitleNameTv,
                mLabelInfoTv,
                mGemTable,
                mLeftHeaderll,
                mRightHeaderll,
                tableRanking,
                null);


        // The title is set after the table binding, so this text is what remains. For example,
        // name Revenue with unit VND gives "Revenue (VND)", and an empty unit leaves just the
        // name.
        String radarTitle = StringUtils.checkNullString(tableRanking.getChartName());
        if (!StringUtils.isEmpty(tableRanking.getUnit())) {
            radarTitle += " (" + tableRanking.getUnit() + ")";
        }
        mTitleNameTv.setText(radarTitle);
    }

    @Override
    public void onDestroyView() {
        // Paired with the setCountScreen call in the presenter's constructor; goHome uses this
        // static counter to decide how many back presses to issue.
        TargetDetailPresenter.setCountScreenWhenBack();
        super.onDestroyView();
    }

    @Override
    public RecyclerView getLegendRv() {
        return legendRv;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radar_chart_detail;
    }
}
