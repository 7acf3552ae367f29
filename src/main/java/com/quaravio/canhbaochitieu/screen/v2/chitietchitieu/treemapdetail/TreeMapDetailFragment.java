/*
 * Shows one tree map chart with its title, subtitle and ranking table, taking all data from the
 * presenter. initLayout runs the flow: restart the toolbar colour timer, show or hide the service
 * definition icon, then, only when data and its filter metadata exist, size the chart area, draw
 * the tree map and fill the table. Taps on tree map cells go to the presenter unless the app is
 * offline, and onDestroy stops the timer started in initLayout.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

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
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.customchart.treemap.TreeMapView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.DialogUtils;

import java.util.Timer;

public class TreeMapDetailFragment extends ViewFragment<TreeMapDetailContract.Presenter> implements TreeMapDetailContract.View {

    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitleTv;

    @Bind(R.id.treemap_chart_name_tv)
    TextView mTitleChartTv;

    @Bind(R.id.treemap_subtitle_tv)
    TextView mSubTitleChartTv;

    @Bind(R.id.treemap_view)
    RelativeLayout mTreeMapView;

    @Bind(R.id.gemtable)
    GemTable<TableColumnDefine, TableCell> mGemTable;

    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;

    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;

    @Bind(R.id.item_info_service_definition)
    ImageView mItemInfoServiceDefine;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Timer handed to the offline manager for the toolbar; this fragment creates it in initLayout
     * and stops it in onDestroy.
     */
    private Timer timer;
    @OnClick(R.id.treemap_detail_back_img)
    public void back() {
        // Delegates to the host's back handling, so this button leaves the screen the same way the
        // system back key does.
        getViewContext().onBackPressed();
    }

    public TreeMapDetailFragment() {

    }

    @OnClick(R.id.item_info_service_definition)
    public void showServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    public static TreeMapDetailFragment getInstance() {
        return new TreeMapDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tree_map_detail;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Cancelling any earlier timer first keeps repeated initLayout calls from leaving several
        // timers running against the same toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        ItemTreeMapServiceDTO mData = mPresenter.getData();

        // GONE removes the info icon from the layout entirely when the presenter reports no
        // definition for this service.
        mItemInfoServiceDefine.setVisibility(mPresenter.hasServiceDefine() ? View.VISIBLE : View.GONE);

        // Without filter metadata the subtitle cannot be read, so the chart and table are left
        // empty instead of partly filled.
        if (mData != null && mData.getFilterMetadata() != null) {

            mTitleChartTv.setText(mData.getChartName());

            mSubTitleChartTv.setText(mData.getFilterMetadata().getSubTitleChart());

            // The layout params are edited in place: width is the full screen width and height a
            // fixed fraction of it, so a 1080 px wide screen gives (int)(1080 * 0.56764704f) = 613
            // px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTreeMapView.getLayoutParams();
            layoutParams.width = DeviceUtils.getScreenWidthInPixels(getViewContext());
            layoutParams.height = (int) (layoutParams.width * 0.56764704f);

            TreeMapView.createTreeMap(mData, mTreeMapView, new TreeMapView.OnLongPressListener() {
                @Override
                public void onLongPress(ItemTreeMap itemTreeMap, View view) {

                }

                @Override
                public void onSingleClick(ItemTreeMap itemTreeMap) {
                    // In offline mode a cell tap shows the offline alert and the presenter's
                    // navigation is skipped.
                    if(Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                    }else {
                        mPresenter.onSingleClick(itemTreeMap);
                    }
                }

                @Override
                public void onEndLongPress(View view) {

                }

                @Override
                public void onLongPressMove(View view) {

                }
            });

            // The table and its left and right header rows are filled from ranking rows built from
            // the same data as the chart.
            RadarChartUtils.bindRadarChartTableInfo(getViewContext(), mTitleChartTv, mSubTitleChartTv, mGemTable, mLeftHeaderll, mRightHeaderll, mData.convertToTableRanking(), null);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(timer != null) {
            timer.cancel();
            // After cancel stops the timer, purge removes the cancelled tasks from its queue.
            timer.purge();
        }
    }
}
