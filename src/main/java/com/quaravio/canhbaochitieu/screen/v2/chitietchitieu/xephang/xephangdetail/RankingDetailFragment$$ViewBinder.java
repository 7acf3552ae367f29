/*
 * Binds the ranking detail fragment's layout to its fields and click handlers. bind looks up each
 * view by id, casts it into the matching fragment field, and attaches debounced click listeners
 * that call the fragment's handlers. unbind clears the same seventeen fields afterwards. bind must
 * run after the layout is inflated, because every lookup is required and fails when its id is
 * absent.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.sticktable.GemTable;

public class RankingDetailFragment$$ViewBinder<T extends RankingDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need a field, a click listener, or both, so each one is looked up
    // only once.
    View view;
    // findRequiredView throws when the id is not in the layout; the quoted text names the field in
    // that error, and castView uses it again if the view has the wrong type.
    target.mGemTable = finder.castView((View) finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'"), R.id.gemtable, "field 'mGemTable'");
    target.mLeftHeaderll = finder.castView((View) finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'"), R.id.left_header, "field 'mLeftHeaderll'");
    target.mRightHeaderll = finder.castView((View) finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'"), R.id.right_header, "field 'mRightHeaderll'");
    target.mNameTv = finder.castView((View) finder.findRequiredView(source, R.id.target_name_tv, "field 'mNameTv'"), R.id.target_name_tv, "field 'mNameTv'");
    target.mFilterNameTv = finder.castView((View) finder.findRequiredView(source, R.id.label_info_tv, "field 'mFilterNameTv'"), R.id.label_info_tv, "field 'mFilterNameTv'");
    target.mZoomMenu = finder.castView((View) finder.findRequiredView(source, R.id.item_info_zoom_menu_tv, "field 'mZoomMenu'"), R.id.item_info_zoom_menu_tv, "field 'mZoomMenu'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.xephang_detail_title_tv, "field 'mTitleTv'"), R.id.xephang_detail_title_tv, "field 'mTitleTv'");
    // This view is both stored in imgServiceDefine and given a click listener, so one lookup
    // serves both and the description names both uses.
    view = (View) finder.findRequiredView(source, R.id.item_info_service_definition, "field 'imgServiceDefine' and method 'pushServiceDefine'");
    target.imgServiceDefine = finder.castView(view, R.id.item_info_service_definition, "field 'imgServiceDefine'");
    // DebouncingOnClickListener swallows rapid repeated taps, so a double tap triggers
    // pushServiceDefine once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushServiceDefine();
      }
    });
    target.mLayoutWatermark = finder.castView((View) finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWatermark'"), R.id.layout_watermark, "field 'mLayoutWatermark'");
    target.mXephangDetailSearchEt = finder.castView((View) finder.findRequiredView(source, R.id.xephang_detail_search_et, "field 'mXephangDetailSearchEt'"), R.id.xephang_detail_search_et, "field 'mXephangDetailSearchEt'");
    // mEmptyTv is declared as a plain View, so the found view is assigned without a cast.
    target.mEmptyTv = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyTv'");
    target.mSubTitleTableTv = finder.castView((View) finder.findRequiredView(source, R.id.sub_title_table_tv, "field 'mSubTitleTableTv'"), R.id.sub_title_table_tv, "field 'mSubTitleTableTv'");
    target.mViewToAnotate = finder.castView((View) finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'"), R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mAnotateTv = finder.castView((View) finder.findRequiredView(source, R.id.name_anotate_title, "field 'mAnotateTv'"), R.id.name_anotate_title, "field 'mAnotateTv'");
    target.mGroupTableRv = finder.castView((View) finder.findRequiredView(source, R.id.group_table_rv, "field 'mGroupTableRv'"), R.id.group_table_rv, "field 'mGroupTableRv'");
    target.mHeaderLl = finder.castView((View) finder.findRequiredView(source, R.id.header_ll, "field 'mHeaderLl'"), R.id.header_ll, "field 'mHeaderLl'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The annotate, back and home icons are looked up only to attach listeners; no field keeps
    // them.
    view = (View) finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoViewAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoViewAnotate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xephang_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xephang_home_img, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned so the fragment stops holding the views. The click
    // listeners stay attached to the views themselves.
    target.mGemTable = null;
    target.mLeftHeaderll = null;
    target.mRightHeaderll = null;
    target.mNameTv = null;
    target.mFilterNameTv = null;
    target.mZoomMenu = null;
    target.mTitleTv = null;
    target.imgServiceDefine = null;
    target.mLayoutWatermark = null;
    target.mXephangDetailSearchEt = null;
    target.mEmptyTv = null;
    target.mSubTitleTableTv = null;
    target.mViewToAnotate = null;
    target.mAnotateTv = null;
    target.mGroupTableRv = null;
    target.mHeaderLl = null;
    target.toolbar = null;
  }
}
