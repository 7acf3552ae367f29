/*
 * Displays one gauge chart with its report name, subtitle and toolbar title. initLayout sizes the
 * gauge, chooses whether the service-definition icon shows, and pulls its data from the presenter,
 * so the presenter must hold data before the layout is built. A Timer created in initLayout runs
 * the toolbar color helper and is cancelled in onDestroyView. Clicks on back and on the info icon
 * go to TargetDetailPresenter's screen count and to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import android.graphics.Color;
import android.os.ParcelFormatException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.customchart.SolidGaugeChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;

import java.util.Timer;

public class GaugeChartDetailFragment extends ViewFragment<GaugeChartDetailContract.Presenter> implements GaugeChartDetailContract.View {

    @Bind(R.id.target_name_tv)
    TextView targetNameTv;

    @Bind(R.id.label_info_tv)
    TextView labelInfoTv;

    @Bind(R.id.gauge_chart)
    SolidGaugeChart gaugeChart;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefineGauge;

    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermark;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Created in initLayout and cancelled in onDestroyView. Between those two calls this fragment
     * owns it.
     */
    private Timer timerGauge;

    public static GaugeChartDetailFragment getInstance() {
        return new GaugeChartDetailFragment();
    }


    @Override
    public void initLayout() {
        super.initLayout();
        timerGauge = new Timer();
        // The toolbar and the timer are handed to OfflineManager.timerToChangeColor, which runs
        // its work on this timer.
        OfflineManager.timerToChangeColor(timerGauge, toolbar, getViewContext());
        int height = getResources().getDimensionPixelSize(R.dimen.height_gauge_chart);
        int width = getResources().getDimensionPixelSize(R.dimen.width_gauge_chart);

        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) gaugeChart.getLayoutParams();
        // With a gauge height of 100 px, the view becomes 140 px tall with a -20 px bottom margin.
        // It overlaps the content below it by 20 px.
        relativeParams.height = (int) (height * 1.4);
        relativeParams.setMargins(0, 0, 0, -(int) (height * 0.2));


        gaugeChart.setLayoutParams(relativeParams);
        // The gauge itself is given the base height and width from the dimension resources, not
        // the enlarged layout height.
        gaugeChart.setSize(height, width);


        // GONE here frees the icon's space. setInfoIconVisibility uses INVISIBLE instead, which
        // keeps the space.
        if (mPresenter.hasServiceDefine()) {
            imgServiceDefineGauge.setVisibility(View.VISIBLE);
        } else imgServiceDefineGauge.setVisibility(View.GONE);
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
        setData(mPresenter.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gauge_chart_detail;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so its work stops with the view.
        if (timerGauge != null) {
            timerGauge.cancel();
            timerGauge = null;
        }
        super.onDestroyView();
    }


    @OnClick(R.id.info_detail_back_img)
    void back() {
        getViewContext().onBackPressed();
        // Keeps the screen count in TargetDetailPresenter in step after leaving this screen.
        TargetDetailPresenter.setCountScreenWhenBack();
    }


    public void setData(ItemGaugeChartServiceDTO data) {

        if (data == null) return;

        targetNameTv.setText(StringUtils.checkNullString(data.getReportName()));
        // Without filter metadata, the subtitle label keeps its layout text.
        if (data.getFilterMetadata() != null) {
            labelInfoTv.setText(StringUtils.checkNullString(data.getFilterMetadata().getSubTitleChart()));
        }
        if (data.getMainBlock() != null) {
            ItemGaugeChartServiceDTO.MainBlock mainBlock = data.getMainBlock();

            int color;
            try {
                // If the color string cannot be parsed, the gauge falls back to white.
                color = Color.parseColor(mainBlock.getPerformColor());
            } catch (IllegalArgumentException | ParcelFormatException e) {
                color = Color.WHITE;
                Logger.e(e);
            }

            // intValue cuts off fractions, so a perform value of 72.9 is drawn as 72. The same
            // holds for the min and max values.
            gaugeChart.setData(mainBlock.getPerformValue().intValue(), mainBlock.getMinValue().intValue(), mainBlock.getMaxValue().intValue(), color, mainBlock.getViewValue());
        }

    }

    @Override
    public void setTitle(String title) {
        txtToolbarTitle.setText(StringUtils.checkNullString(title));

    }

    @Override
    public void setInfoIconVisibility(boolean show) {
        if (show) {
            imgServiceDefineGauge.setVisibility(View.VISIBLE);
        } else
            imgServiceDefineGauge.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefineGauge() {
        mPresenter.pushServiceDefine();
    }
}
