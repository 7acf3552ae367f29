/*
 * Shows one grouped column chart in detail and turns touches on it into highlights, legend updates
 * and comment pop-overs. showChart takes the ItemColumnChartService from the presenter and hands
 * it to initChartData, which fills the chart, legend and unit views and installs a
 * GuestLongClickListener whose callbacks share the cover layout mGroupChartCoverll as the bar
 * highlight. Comment mode is a flag toggled from the toolbar and mirrored to the presenter and,
 * when a listener is set, to the host. Comments are entered in DialogCommentChartActivity, and its
 * result goes back to the presenter. initLayout starts a Timer that is handed to OfflineManager
 * with the toolbar, and onDestroy stops it.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.DialogCommentChartActivity;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.customchart.column.CustomBarChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.GesType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class GroupBarChartDetailFragment extends ViewFragment<GroupBarChartDetailContract.Presenter> implements GroupBarChartDetailContract.View {

  @Bind(R.id.name_anotate_title) TextView mAnotateTvGroupbar;

  /**
   * Puts the toolbar title into the annotate label, then snapshots mViewToAnotate 100 ms later so
   * the now-visible label has been laid out. The label is hidden again only after the bitmap is
   * taken, so it appears in the image but not on screen.
   */
  @OnClick(R.id.ic_anotate) void gotoViewAnotate() {
    mAnotateTvGroupbar.setVisibility(View.VISIBLE);
    mAnotateTvGroupbar.setText(txtToolbarTitle.getText().toString());
    // A Handler built without a Looper uses the calling thread's looper; click handlers run on the
    // main thread, so the delayed capture also runs there.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Bitmap bm = WaterMarkUtils.loadBitmapFromView(mViewToAnotate,
            txtToolbarTitle.getText().toString());
        mAnotateTvGroupbar.setVisibility(View.GONE);
        WaterMarkUtils.goToAnotate(getViewContext(), bm);
      }
    }, 100);
  }

  /**
   * Height given to the highlight cover; it stays 0 until initCoverLayerHeight runs 300 ms after
   * the chart is bound, so a bar highlighted earlier gets a zero-height cover.
   */
  private int coverHeight;

  private void initCoverLayerHeight() {
    coverHeight = Charts.getDefaultHeightBarChart(mBarChart);
  }

  @OnClick(R.id.ic_home) void goHome() {
    mPresenter.goHome();
  }

  /**
   * Only one timer is kept; initLayout cancels the previous one first, so repeated layout calls do
   * not leave two timers running.
   */
  private Timer timer;

  @Override public void initLayout() {
    super.initLayout();
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The field is not cleared afterwards, but calling cancel again on an already cancelled Timer
    // has no effect, so a later initLayout can still cancel it.
    if (timer != null) {
      timer.purge();
      timer.cancel();
    }
  }

  public static GroupBarChartDetailFragment getInstance() {
    return new GroupBarChartDetailFragment();
  }

  @Bind(R.id.view_to_anotate) RelativeLayout mViewToAnotate;
  @Bind(R.id.group_bar_detail_name_chart_tv) TextView mNameTv;
  @Bind(R.id.item_services_chart_filter_tv) public TextView mFilterTv;
  @Bind(R.id.group_bar_chart_detail_group_name_tv) TextView mGroupNameTv;
  @Bind(R.id.group_bar_chart_detail_chart) GemBarChart mBarChart;
  @Bind(R.id.group_bar_chart_detail_group_legends_rv) RecyclerView mGroupLegendsRv;
  @Bind(R.id.group_bar_chart_detail_legends_rv) RecyclerView mChartLegendsRv;
  @Bind(R.id.group_bar_detail_cover_ll) LinearLayout mGroupChartCoverll;
  @Bind(R.id.layout_watermark) RelativeLayout layoutWatermark;
  @Bind(R.id.txt_toolbar_title) TextView txtToolbarTitle;
  @Bind(R.id.item_info_service_definition) ImageView imgServiceDefine;
  @Bind(R.id.group_bar_detail_chart_unit_tv) TextView mChartUnitTv;
  @Bind(R.id.ic_home) ImageView mHomeImg;
  private Entry mCurrentEntry;
  @Bind(R.id.item_comment) ImageView imvComment;
  @Bind(R.id.toolbar) RelativeLayout toolbar;
  @Bind(R.id.group_bar_chart_detail_unit_tv) TextView mLegendUnitTv;
  @Bind(R.id.rl_comment) View commentView;

  private GroupBarChartDetailListener listenerGroupbar;

  @Override protected int getLayoutId() {
    return R.layout.fragment_group_bar_chart_detail;
  }

  @OnClick(R.id.group_bar_chart_detail_back_img) void back() {
    mPresenter.back();
  }

  /**
   * A null title is ignored and the previous title stays visible.
   */
  @Override public void setTitle(String title) {
    if(title != null) {
      txtToolbarTitle.setText(title);
    }
  }

  @Override public GemBarChart getGemBarChart() {
    return mBarChart;
  }

  /**
   * Starts false; turnOnCommentState and turnOffCommentState always pass the new value to the
   * presenter, so both sides agree.
   */
  private boolean isEnableCommentStateGroupbar;

  @Override public void turnOnCommentState() {
    int color = getViewContext().getResources().getColor(R.color.color_comment);
    // SRC_ATOP tints only the icon's opaque pixels and leaves its transparent areas clear.
    imvComment.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    isEnableCommentStateGroupbar = true;
    mPresenter.setIsCommentMode(isEnableCommentStateGroupbar);
  }

  @Override public void turnOffCommentState() {
    int color = getViewContext().getResources().getColor(R.color.gray_dark_transparent);
    imvComment.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    isEnableCommentStateGroupbar = false;
    mPresenter.setIsCommentMode(isEnableCommentStateGroupbar);
  }

  @Override public void setListener(GroupBarChartDetailListener l) {
    listenerGroupbar = l;
  }

  /**
   * In offline mode this only shows an alert and leaves comment mode unchanged. Otherwise it flips
   * the mode and has the presenter recolor labels. The host then gets the new state only when the
   * service's block id is non-empty and equals the presenter's block id. For example, with service
   * block "A" and presenter block "B", the host is told false even when comment mode was just
   * turned on.
   */
  @OnClick(R.id.rl_comment) public void pushCommentGroupbar() {
    if(Constants.staticObject.ismOfflineMode()){
      DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
    } else {
      if (isEnableCommentStateGroupbar) {
        turnOffCommentState();
      } else {
        turnOnCommentState();
      }
      mPresenter.changeLabelColor();
      if (listenerGroupbar != null) {
        if (mPresenter.getBaseItemService().getBlockId() != null && !mPresenter.getBaseItemService()
            .getBlockId()
            .isEmpty() && mPresenter.getBaseItemService().getBlockId().equals(mPresenter.getBlockId())) {
          listenerGroupbar.onChangeCommentModeColumn(isEnableCommentStateGroupbar, mPresenter.getSectionPosition(),
              mPresenter.getBaseItemServicePosition());
        } else {
          listenerGroupbar.onChangeCommentModeColumn(false, mPresenter.getSectionPosition(),
              mPresenter.getBaseItemServicePosition());
        }
      }
    }
  }

  @Override public void invalidateChart() {
    mBarChart.invalidate();
  }

  @Override public void setSubTitle(String subtitle) {
    mFilterTv.setText(subtitle);
  }

  @Override public void showChart() {
    ItemColumnChartService data = mPresenter.getData();
    // With no data the method returns before the chart is bound or the watermark is set, so the
    // views keep whatever they showed before.
    if (data == null) return;
    initChartData(data, mPresenter.getBaseItemService());
    if (TargetDetailPresenter.getCountScreen() >= 1) {
      mHomeImg.setVisibility(View.GONE);
    } else {
      mHomeImg.setVisibility(View.GONE);
    }
    WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
  }

  @Override public void showLegends(PopOverChartModel data) {
    ChartPopOver.bindDataInfo(null, mGroupNameTv, mGroupLegendsRv, data, 0,
        6);
  }

  @Override public void showDate(String dateStr) {
    // INVISIBLE rather than GONE keeps the space of the date and legend-unit labels, so the legend
    // layout does not shift when the date is empty.
    if (StringUtils.isEmpty(dateStr)) {
      mGroupNameTv.setVisibility(View.INVISIBLE);
      mLegendUnitTv.setVisibility(View.INVISIBLE);
    } else {
      mGroupNameTv.setText(dateStr);
      mGroupNameTv.setVisibility(View.VISIBLE);
      mLegendUnitTv.setVisibility(View.VISIBLE);
    }
  }

  @Override public void setShowValueOnLegend(boolean showValueOnLegend) {
    // This does nothing until the legend list has an adapter, and it expects that adapter to be a
    // LegendsAdapter. notifyDataSetChanged rebinds every row so each one shows or hides its value.
    if (mGroupLegendsRv != null && mGroupLegendsRv.getAdapter() != null) {
      ((LegendsAdapter) mGroupLegendsRv.getAdapter()).setShowValue(showValueOnLegend);
      mGroupLegendsRv.getAdapter().notifyDataSetChanged();
    }
  }

  @Override public void setGoneImgComment() {
    imvComment.setVisibility(View.GONE);
  }

  /**
   * Fills the labels, binds the data to the chart and legend list, schedules the cover-height
   * measurement and installs the touch listener. itemService is read in the touch callbacks long
   * after this returns, which is why both parameters are final.
   */
  @SuppressLint("ClickableViewAccessibility") private void initChartData(
      final ItemColumnChartService itemColumnChartService, final BaseItemService itemService) {
    mFilterTv.setVisibility(View.GONE);
    mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

    // A combined chart never shows the name label. Otherwise the label shows the filter's search
    // text, or is hidden when there is no filter metadata.
    if (mPresenter.isCombineChart()) {
      mNameTv.setVisibility(View.GONE);
    } else {
      if (itemColumnChartService.getFilterMetadata() != null) {
        mNameTv.setVisibility(View.VISIBLE);
        mNameTv.setText(
            itemColumnChartService.getFilterMetadata().getContentSearch(getViewContext()));
      } else {
        mNameTv.setVisibility(View.GONE);
      }
    }

    // The legend unit keeps its old text when the unit is null, but the chart unit label takes the
    // value as it is; TextView shows a null text as empty.
    if (itemColumnChartService.getUnit() != null) {
      mLegendUnitTv.setText(itemColumnChartService.getUnit());
    }
    mChartUnitTv.setText(itemColumnChartService.getUnit());

    BarChartUtils.bindServiceDataColumnChart(mBarChart, itemColumnChartService, mGroupLegendsRv);
    mBarChart.setSaveEnabled(true);
    mBarChart.postDelayed(new Runnable() {
      @Override public void run() {
        initCoverLayerHeight();
      }
    }, 300);
    // A one-element array lets the anonymous callbacks reassign the gesture type, since a captured
    // local must stay final. A long press sets HOVER_TYPE and a single tap sets TAP_TYPE.
    final GesType[] gesType = { GesType.TAP_TYPE };
    GuestLongClickListener.LongPressListener longPressListener =
        new GuestLongClickListener.LongPressListener() {
          // Selects the bar under the finger. When there is none, it returns before showHighlight,
          // so an existing cover stays where it was. With comments on, it loads the comments for
          // the column index (x truncated to int). It posts the pop-over to the cover so it runs
          // after the cover's new layout.
          @Override public void onLongPress(MotionEvent e) {
            gesType[0] = GesType.HOVER_TYPE;
            final BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
            showLegendForEntry(entry);
            if (entry == null) return;
            showHighlight(entry);
            if (itemService.isOnComment()) {
              final ArrayList listCommentchart =
                  itemColumnChartService.getListComment((int) entry.getX());
              mGroupChartCoverll.post(new Runnable() {
                @Override public void run() {
                  // The title comes from the first column group at the entry's index, so entry x
                  // must be a valid index into that list.
                  ChartPopOver.getDialogChartCommentInfor(mBarChart.getContext(),
                      itemColumnChartService.getColumns()
                          .get(0)
                          .getColumns()
                          .get((int) entry.getX()).getTitleComment(), mGroupChartCoverll,
                      listCommentchart, itemColumnChartService.keyBigest(),
                      itemColumnChartService.getTarget());
                }
              });
            }
          }

          @Override public void onEndLongPress(MotionEvent ev) {
            ChartPopOver.dissmiss();
          }

          // A drag is followed only while the cover is visible, that is after a bar was
          // highlighted. The method returns true when it moved the highlight, and false when the
          // cover is hidden or the finger is off every bar.
          @Override public boolean onLongPressMove(MotionEvent e) {
            if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
              final BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
              showLegendForEntry(entry);
              if (entry == null) return false;
              showHighlight(entry);
              if (itemService != null && itemService.isOnComment()) {
                LineChartUtils.updatePopOverComment(mBarChart.getContext(), itemColumnChartService,
                    mGroupChartCoverll, entry);
              }
              return true;
            }
            return false;
          }

          // A tap on empty space gives a null entry, and showHighlight then hides the cover. A tap
          // on a bar with comments on sends the column index to the presenter to open comment
          // entry.
          @Override public void onSingleClick(MotionEvent e) {
            gesType[0] = GesType.TAP_TYPE;
            BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
            Charts.caculateCover(mBarChart, entry, mGroupChartCoverll);
            showHighlight(entry);
            if (itemService.isOnComment() && entry != null) {
              mPresenter.pushCommentChart(mBarChart.getContext(), (int) entry.getX());
            }
          }
        };

    GuestLongClickListener guestLongClickListener =
        new GuestLongClickListener().setListener(longPressListener);
    mBarChart.setOnTouchListener(guestLongClickListener);
    mBarChart.setVisibility(View.VISIBLE);
  }

  /**
   * A null entry hides the cover. Otherwise caculateCover places it over the bar, and new
   * RelativeLayout params keep its width but set the height to coverHeight, so the cover's parent
   * must be a RelativeLayout.
   */
  private void showHighlight(Entry entry) {
    if (entry == null) {
      mGroupChartCoverll.setVisibility(View.GONE);
      return;
    }
    BarEntry barEntry = (BarEntry) entry;
    Charts.caculateCover(mBarChart, barEntry, mGroupChartCoverll);
    ViewGroup.LayoutParams linearParams = mGroupChartCoverll.getLayoutParams();
    RelativeLayout.LayoutParams linearParamsNew =
        new RelativeLayout.LayoutParams(linearParams.width, coverHeight);
    mGroupChartCoverll.setLayoutParams(linearParamsNew);
    mGroupChartCoverll.setVisibility(View.VISIBLE);
  }

  private void showLegendForEntry(Entry e) {
    mCurrentEntry = e;
    if (e == null) return;
    // Rounds to the nearest column: x 2.4 selects 2 and x 2.5 selects 3, while the comment paths
    // truncate with an int cast, so x 2.6 selects legend 3 but comment column 2.
    int selectedPos = Math.round(e.getX());
    mPresenter.onChartItemSelected(selectedPos);
  }

  /**
   * Tells the host that comment mode changed, along with the presenter's section position and item
   * position.
   */
  public interface GroupBarChartDetailListener {

    void onChangeCommentModeColumn(boolean isCommentMode, int indexSection, int currentLevel);
  }

  /**
   * Packs the comments, the tapped entry, the target lists and the cycle time into a bundle under
   * "commentInput". It starts the comment screen with request code 7777, which onActivityResult
   * matches.
   */
  @Override
  public void fromZoomGotoCommentScreen(ArrayList<CommentDTO> commentsList,
      SingleModelComment chartEntry, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> listTargets) {
    Intent intent = new Intent(getViewContext(), DialogCommentChartActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("comments", commentsList);
    bundle.putSerializable("chartEntry", chartEntry);
    bundle.putSerializable("targetList", listTargets);
    bundle.putString("cycleTime", cycleTime);
    intent.putExtra("commentInput", bundle);
    startActivityForResult(intent, 7777);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 7777 is handled. The returned intent must carry a
    // CommentForChart under "commentForChart", which is passed to the presenter.
    if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {

      CommentForChart commentForChart =
          (CommentForChart) data.getSerializableExtra("commentForChart");
      mPresenter.addCommentFromDetailLineFragment(commentForChart);
      Log.d("@@@@@@", "123");
    }
  }

  /**
   * Builds the chart through the CustomBarChart builder instead of BarChartUtils, with hold and
   * click actions on and zoom off. The chart's parent must be a RelativeLayout for the cast.
   */
  private void initChartData(final ItemColumnChartService itemColumnChartService) {
    new CustomBarChart(mBarChart).setmTitle(mNameTv)
        .setParent((RelativeLayout) mBarChart.getParent())
        .setFilterTv(mFilterTv)
        .setSubTitle(mGroupNameTv)
        .setmLegendRv(mGroupLegendsRv)
        .setmCoverll(mGroupChartCoverll)
        .setHoldAction(true)
        .setClickAction(true)
        .setmPreseter(mPresenter)
        .setUpActionGuestLongClickListener()
        .setZoom(false)
        .show();
  }

  @OnClick(R.id.item_info_service_definition) public void pushServiceDefine() {
    mPresenter.pushServiceDefine();
  }

  @Override public void onResume() {
    super.onResume();
    // The root view can be null when the fragment has no view; Charts.onResumeChart receives it
    // only when it exists.
    if (getView() != null) {
      Charts.onResumeChart(getView());
    }
  }
}
