/*
 * Connects the fragment's annotated fields to views in its inflated layout and attaches two click
 * handlers, and releases those fields again in unbind. bind runs the same two steps for each
 * field: it looks the view up by id in the source, then casts it to the field's declared type and
 * assigns it to the target. The text passed with each lookup names the field or method, so a
 * failed lookup says which binding was missing. unbind only clears the fields that bind filled;
 * the two click listeners stay on their views.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * The type parameter accepts the fragment or any subclass, so the same binder fills the inherited
 * fields; the fields and click methods it touches are package-private, so the binder has to be in
 * the fragment's package.
 */
public class ThucHienLuyKeFragment$$ViewBinder<T extends ThucHienLuyKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed by a cast into that
    // field's own type.
    View view;
    // findRequiredView does not hand back null for a missing id; it fails, and the text argument
    // appears in that failure.
    view = finder.findRequiredView(source, R.id_2.pie_chart, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id_2.pie_chart, "field 'mPieChart'");
    view = finder.findRequiredView(source, R.id_2.legends_pie_chart_rl, "field 'mPieChartDetail'");
    // mPieChartDetail is declared as a plain View, so no cast is needed here.
    target.mPieChartDetail = view;
    view = finder.findRequiredView(source, R.id_2.top_province_rv, "field 'mTopRv'");
    target.mTopRv = finder.castView(view, R.id_2.top_province_rv, "field 'mTopRv'");
    view = finder.findRequiredView(source, R.id_2.bottom_province_rv, "field 'mBottomRv'");
    target.mBottomRv = finder.castView(view, R.id_2.bottom_province_rv, "field 'mBottomRv'");
    view = finder.findRequiredView(source, R.id_2.line_chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id_2.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id_2.line_chart_legend_rv, "field 'mLegendRv'");
    target.mLegendRv = finder.castView(view, R.id_2.line_chart_legend_rv, "field 'mLegendRv'");
    view = finder.findRequiredView(source, R.id_2.title_top_tv, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id_2.title_top_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id_2.title_bottom_tv, "field 'mBottomTitleTv'");
    target.mBottomTitleTv = finder.castView(view, R.id_2.title_bottom_tv, "field 'mBottomTitleTv'");
    view = finder.findRequiredView(source, R.id_2.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    target.mLineChartUnitTv = finder.castView(view, R.id_2.line_chart_unit_tv, "field 'mLineChartUnitTv'");
    view = finder.findRequiredView(source, R.id_2.line_chart_title_tv, "field 'mLineChartTitleTv'");
    target.mLineChartTitleTv = finder.castView(view, R.id_2.line_chart_title_tv, "field 'mLineChartTitleTv'");
    view = finder.findRequiredView(source, R.id_2.th_den_ngay_tv, "field 'mTHDenNgayTv'");
    target.mTHDenNgayTv = finder.castView(view, R.id_2.th_den_ngay_tv, "field 'mTHDenNgayTv'");
    view = finder.findRequiredView(source, R.id_2.tcsl_search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id_2.tcsl_search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id_2.thuc_hien_luy_ke_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id_2.thuc_hien_luy_ke_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id_2.thuc_hien_luy_ke_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id_2.thuc_hien_luy_ke_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id_2.thuc_hien_luy_ke_loading, "field 'mLuykeLoading'");
    target.mLuykeLoading = finder.castView(view, R.id_2.thuc_hien_luy_ke_loading, "field 'mLuykeLoading'");
    view = finder.findRequiredView(source, R.id_2.top_unit_tv, "field 'mTopUnitTv'");
    target.mTopUnitTv = finder.castView(view, R.id_2.top_unit_tv, "field 'mTopUnitTv'");
    view = finder.findRequiredView(source, R.id_2.bottom_unit_tv, "field 'mBottomUnitTv'");
    target.mBottomUnitTv = finder.castView(view, R.id_2.bottom_unit_tv, "field 'mBottomUnitTv'");
    view = finder.findRequiredView(source, R.id_2.thuc_hien_luy_ke_pie_title_tv, "field 'mPieChartTitle'");
    target.mPieChartTitle = finder.castView(view, R.id_2.thuc_hien_luy_ke_pie_title_tv, "field 'mPieChartTitle'");
    view = finder.findRequiredView(source, R.id_2.top_five_ll, "field 'mTopFiveContainerLl'");
    target.mTopFiveContainerLl = finder.castView(view, R.id_2.top_five_ll, "field 'mTopFiveContainerLl'");
    view = finder.findRequiredView(source, R.id_2.bottom_five_ll, "field 'mBottomFiveContainerLl'");
    target.mBottomFiveContainerLl = finder.castView(view, R.id_2.bottom_five_ll, "field 'mBottomFiveContainerLl'");
    view = finder.findRequiredView(source, R.id_2.group_message_tv, "field 'mGroupMessageTv'");
    target.mGroupMessageTv = finder.castView(view, R.id_2.group_message_tv, "field 'mGroupMessageTv'");
    // This lookup only finds the view that receives a listener; the view is not stored in any
    // field, which is why the text names a method instead.
    view = finder.findRequiredView(source, R.id_2.search_iv, "method 'searchClicked'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // searchClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener can capture target only because the parameter is final.
        target.searchClicked();
      }
    });
    // This is the second click binding; it forwards to the fragment's openThucHienNgayTab.
    view = finder.findRequiredView(source, R.id_2.luy_ke_thuc_hien_den_ngay_ll, "method 'openThucHienNgayTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openThucHienNgayTab();
      }
    });
  }

  /**
   * Call unbind only after bind, with the same target; it clears the twenty-one fields that bind
   * assigned.
   */
  @Override
  public void unbind(T target) {
    // Clearing the references stops the fragment from holding a destroyed view hierarchy, while
    // the click listeners on the views still point at the target.
    target.mPieChart = null;
    target.mPieChartDetail = null;
    target.mTopRv = null;
    target.mBottomRv = null;
    target.mLineChart = null;
    target.mLegendRv = null;
    target.mTopTitleTv = null;
    target.mBottomTitleTv = null;
    target.mLineChartUnitTv = null;
    target.mLineChartTitleTv = null;
    target.mTHDenNgayTv = null;
    target.mSearchView = null;
    target.mContentTv = null;
    target.mEmpty = null;
    target.mLuykeLoading = null;
    target.mTopUnitTv = null;
    target.mBottomUnitTv = null;
    target.mPieChartTitle = null;
    target.mTopFiveContainerLl = null;
    target.mBottomFiveContainerLl = null;
    target.mGroupMessageTv = null;
  }
}
