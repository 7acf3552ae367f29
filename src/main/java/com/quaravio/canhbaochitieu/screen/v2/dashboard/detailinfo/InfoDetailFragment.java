/*
 * Shows one InfoBlock taken from the presenter: a title and filter label, the main value with its
 * unit and a proportion bar, and a two-column grid of sub-blocks. initLayout fetches the block
 * once, binds it, and wires the unit-switch icon, which flips prettyMode and rebinds that same
 * block so values and units swap between plain and pretty forms. Back and home unwind the back
 * stack using a screen count kept in TargetDetailPresenter, and the annotate button captures the
 * content view as a bitmap. A Timer created in initLayout is handed to OfflineManager with the
 * toolbar and cancelled in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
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
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.Timer;

public class InfoDetailFragment extends ViewFragment<InfoDetailContract.Presenter> implements InfoDetailContract.View {
    @Bind(R.id.target_name_tv)
    TextView targetNameTv;
    @Bind(R.id.label_info_tv)
    TextView labelInfoTv;
    @Bind(R.id.value_tv)
    TextView valueTv;
    @Bind(R.id.unit_tv)
    TextView unitTv;
    @Bind(R.id.perform_value_pv)
    ProportionView proportionV;
    @Bind(R.id.sub_block_rv)
    RecyclerView subBlockInfoRv;
    @Bind(R.id.item_info_more_menu_tv)
    ImageView mMoreMenuTv;
    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermark;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;

    @Bind(R.id.view_to_anotate)
    LinearLayout mViewToAnotate;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.name_anotate_title)
    TextView mAnotateTv;

    @Bind(R.id.item_switch_unit_type)
    ImageView mSwitchUnitType;

    /**
     * Replaced on each initLayout after cancelling the previous one, so two timers never run for
     * the same fragment; onDestroy cancels and purges it.
     */
    private Timer timer;

    /**
     * false shows plain values and the data unit; true asks MainBlock and each SubBlock for pretty
     * values and uses the pretty unit when one exists. Starts false for each new fragment.
     */
    private boolean prettyMode;

    public static InfoDetailFragment getInstance() {
        return new InfoDetailFragment();
    }

    @Override
    public void setTitle(String toolbarTitle) {
        // A null or empty title keeps whatever text the layout already gives the toolbar.
        if (toolbarTitle == null || toolbarTitle.isEmpty()) {
            return;
        }
        txtToolbarTitle.setText(toolbarTitle);
    }

    @Override
    public void setInfoIconVisibility(boolean display) {
        if (display) {
            imgServiceDefine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the icon but keeps its space in the toolbar layout.
            imgServiceDefine.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @OnClick(R.id.info_detail_back_img)
    void back() {
        // Pops this screen, then tells TargetDetailPresenter a screen was left through back,
        // keeping in step the count that goHome relies on.
        getViewContext().onBackPressed();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_detail;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        // The block is read once; the switch listener rebinds this same object, so the prettyMode
        // flags on its main block and sub-blocks are overwritten on every toggle.
        final InfoBlock data = mPresenter.getData();
        mSwitchUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prettyMode = !prettyMode;
                bindData(data);
            }
        });
        bindData(data);
        // Decided from the block's own service-id check; GONE removes the icon from layout
        // entirely when there is no definition.
        if (mPresenter.hasServiceDefine()) {
            imgServiceDefine.setVisibility(View.VISIBLE);
        } else {
            imgServiceDefine.setVisibility(View.GONE);
        }

        //set water mark
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Rewrites the views from data using the current prettyMode; runs at setup and on every unit
     * toggle, which is why proportionV, the grid and the switch icon reset their state on each
     * call.
     */
    private void bindData(InfoBlock data) {
        Activity activity = getViewContext();
        String title = data.getReportName();

        targetNameTv.setText(StringUtils.checkNullString(title));

        // Without filter metadata the label keeps its previous text.
        if (data.getFilterMetadata() != null) {
            String contentLabel = data.getFilterMetadata().getContentSearch(activity);
            labelInfoTv.setText(StringUtils.checkNullString(contentLabel));
        }

        MainBlock mainBlock = data.getMainBlock();
        String unit = "";
        if (mainBlock != null) {
            mainBlock.setPrettyMode(prettyMode);
            if (prettyMode) {
                mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type_yellow);
            } else {
                mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type);
            }
            proportionV.setVisibility(View.VISIBLE);
            // The pretty unit is used only when pretty mode is on and the block supplies a
            // non-empty one; for example, prettyMode true with an empty pretty unit still shows
            // data.getUnit().
            if (prettyMode && !StringUtils.isEmpty(mainBlock.getPrettyUnit())) {
                unit = mainBlock.getPrettyUnit();
                unitTv.setText(StringUtils.checkNullString(unit));
            } else {
                unit = data.getUnit();
                unitTv.setText(StringUtils.checkNullString(unit));
            }
            valueTv.setText(StringUtils.checkNullString(mainBlock.getPerformValue()));
            // proportionV from 3 data : planValue, proportion & color
            if (mainBlock.getPlanValue() == null && mainBlock.getPerformPercent() == null) {
                proportionV.setVisibility(View.GONE);
            } else {
                String proportion = "";
                // Text is the plan value followed by the formatted percent in parentheses, or the
                // formatted percent alone when the plan is null or empty; e.g. plan "120" with a
                // percent gives "120 (" + formatted percent + ")".
                if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
                    proportion += mainBlock.getPlanValue();
                    if (mainBlock.getPerformPercent() != null) {
                        proportion += " (" + NumberUtils.formatPercentWithCheckEmpty(getViewContext(), mainBlock.getPerformPercent()) + ")";
                    }
                } else {
                    proportion += StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(getViewContext(), mainBlock.getPerformPercent()));
                }
                // When StringUtils.isEmptyNA rejects the built text the bar is hidden; only
                // otherwise are its text, percent and colour set.
                if (StringUtils.isEmptyNA(proportion)) {
                    proportionV.setVisibility(View.GONE);
                } else {
                    proportionV.setText(proportion);
                    proportionV.setPercentComplete(mainBlock.getPerformPercent());
                    proportionV.setColor(ViewUtils.parseColor(mainBlock.getPerformColor()));
                }
            }
        } else {
            // With no main block, value and unit are cleared so text from an earlier bind does not
            // linger, and the bar is hidden.
            unitTv.setText("");
            valueTv.setText("");
            proportionV.setVisibility(View.GONE);
        }

        // subBlock bind
        RecyclerUtils.setupGridRecyclerView(getViewContext(), subBlockInfoRv, 2);
        // Each sub-block receives the current mode and the block-level data unit before a fresh
        // adapter is set; the two-column grid setup above also runs on every bind.
        if (data.getOtherInfo() != null) {
            subBlockInfoRv.setVisibility(View.VISIBLE);
            for (SubBlock subBlock : data.getOtherInfo()) {
                subBlock.setPrettyMode(prettyMode);
                subBlock.setUnit(data.getUnit());
            }
            subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()));
        } else {
            subBlockInfoRv.setVisibility(View.GONE);
        }

        mMoreMenuTv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // getView is null before the view is created or after it is destroyed, so the chart
            // hook runs only when a root view exists.
            Charts.onResumeChart(getView());
        }
    }

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        // The title is put into mAnotateTv so it appears in the capture; after 100 ms
        // mViewToAnotate is turned into a bitmap, the label is hidden again, and the bitmap goes
        // to WaterMarkUtils.goToAnotate.
        mAnotateTv.setVisibility(View.VISIBLE);
        mAnotateTv.setText(txtToolbarTitle.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate, txtToolbarTitle.getText().toString());
                mAnotateTv.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @OnClick({R.id.ic_home})
    void goHome() {
        // Calls onBackPressed once per counted screen, e.g. a count of 3 pops three times, then
        // resets the count so the next unwind starts fresh.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        TargetDetailPresenter.resetCountScreen();
    }
}
