/*
 * Connects a TCNCResultFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. It also attaches click listeners
 * that forward taps to the fragment's handler methods. bind must run before any of those fields
 * are read, and unbind clears the stored view fields once the view is gone. Views that only carry
 * a click handler are never stored, so unbind leaves their listeners in place.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * T is bounded to TCNCResultFragment so the listeners can call its handlers directly, including
 * package-visible ones such as OnClickAnotate.
 */
public class TCNCResultFragment$$ViewBinder<T extends TCNCResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so every view listed here must exist in the layout. castView reports a type
        // mismatch the same way.
        view = finder.findRequiredView(source, R.id.list_result_rv, "field 'mListResultRv'");
        target.mListResultRv = finder.<RecyclerView>castView(view, R.id.list_result_rv, "field 'mListResultRv'");
        view = finder.findRequiredView(source, R.id.list_target_tv, "field 'mListTargetNameTv'");
        target.mListTargetNameTv = finder.<TextView>castView(view, R.id.list_target_tv, "field 'mListTargetNameTv'");
        view = finder.findRequiredView(source, R.id.list_unit_tv, "field 'mListUnitNameTv'");
        target.mListUnitNameTv = finder.<TextView>castView(view, R.id.list_unit_tv, "field 'mListUnitNameTv'");
        view = finder.findRequiredView(source, R.id.change_state_tv, "field 'mChangeStateTv'");
        target.mChangeStateTv = finder.<TextView>castView(view, R.id.change_state_tv, "field 'mChangeStateTv'");
        // changeStateLayout is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.change_state_layout, "field 'changeStateLayout'");
        target.changeStateLayout = view;
        view = finder.findRequiredView(source, R.id.types_available_rv, "field 'mTypesAvailableRv'");
        target.mTypesAvailableRv = finder.<RecyclerView>castView(view, R.id.types_available_rv, "field 'mTypesAvailableRv'");
        // The close icon is both stored and clickable, so the same view reference receives the
        // listener right after the cast.
        view = finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'close'");
        target.mCloseIv = finder.<ImageView>castView(view, R.id.close_iv, "field 'mCloseIv'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // processed. This guards handlers such as close, which navigates back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = finder.findRequiredView(source, R.id.search_info_rl, "field 'mSearchInfoRl'");
        target.mSearchInfoRl = view;
        view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
        target.imgScrollTop = finder.<ImageView>castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
        view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
        target.mViewToAnotate = view;
        view = finder.findRequiredView(source, R.id.layout_rate_response, "field 'layoutRateResponse'");
        target.layoutRateResponse = view;
        view = finder.findRequiredView(source, R.id.suggest_rv, "field 'recyclerSuggest'");
        target.recyclerSuggest = finder.<RecyclerView>castView(view, R.id.suggest_rv, "field 'recyclerSuggest'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.<NestedScrollView>castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.txt_title_rate_response, "field 'txtTitleRate'");
        target.txtTitleRate = finder.<TextView>castView(view, R.id.txt_title_rate_response, "field 'txtTitleRate'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'mBackBt' and method 'goBack'");
        target.mBackBt = finder.<ImageView>castView(view, R.id.back_img, "field 'mBackBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_search, "field 'mIcSearch' and method 'openFormFilter'");
        target.mIcSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFormFilter();
            }
        });
        // This view is required and given a click handler, but it is not assigned to any field.
        view = finder.findRequiredView(source, R.id.img_close_rate_response, "method 'closeRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeRate();
            }
        });
        // Both feedback buttons share clickFeedBack and pass the clicked view. The fragment tells
        // them apart by id to choose agree or disagree.
        view = finder.findRequiredView(source, R.id.txt_agree_rate_response, "method 'clickFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFeedBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_not_agree_rate_response, "method 'clickFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFeedBack(p0);
            }
        });
        // The annotate icon exists only for its click. The captured view itself is mViewToAnotate,
        // which is bound above.
        view = finder.findRequiredView(source, R.id.ic_anotate, "method 'OnClickAnotate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAnotate();
            }
        });
        view = finder.findRequiredView(source, R.id.title_ll, "method 'changeFilterType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeFilterType();
            }
        });
    }

    /**
     * Only the sixteen stored fields are nulled. Click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mListResultRv = null;
        target.mListTargetNameTv = null;
        target.mListUnitNameTv = null;
        target.mChangeStateTv = null;
        target.changeStateLayout = null;
        target.mTypesAvailableRv = null;
        target.mCloseIv = null;
        target.mSearchInfoRl = null;
        target.imgScrollTop = null;
        target.mViewToAnotate = null;
        target.layoutRateResponse = null;
        target.recyclerSuggest = null;
        target.scrollView = null;
        target.txtTitleRate = null;
        target.mBackBt = null;
        target.mIcSearch = null;
    }
}
