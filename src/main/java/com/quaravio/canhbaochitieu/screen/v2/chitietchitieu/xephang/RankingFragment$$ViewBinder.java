/*
 * Connects the ranking screen's fragment to its inflated layout through ButterKnife. bind looks up
 * each view by resource ID in the given source and casts it to the type of the matching field on
 * the fragment, then stores it there. For clickable views, bind also installs a debouncing click
 * listener that forwards the tap to a fragment method. unbind sets the same fields back to null,
 * so the fragment's view fields hold views only between a bind call and the next unbind. The class
 * keeps no state of its own, and bind must run before any fragment code reads those fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

/**
 * Implements ButterKnife's ViewBinder for RankingFragment and any subclass of it, so the fields
 * and handler methods named here must be reachable on whatever target type is bound.
 */
public class RankingFragment$$ViewBinder<T extends RankingFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder abstracts over what source is, such as a root View or an Activity, so the lookups
     * below work the same for any source it supports. target is final because every anonymous
     * listener below captures it and calls back into it. Views are looked up in a fixed order, and
     * findRequiredView throws as soon as one ID is absent. For example, a layout without
     * xephang_top_5_container leaves the fields before it assigned, and every later field and
     * listener unassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in the error message. If the ID is missing, or the
        // view is not of the field's declared type, findRequiredView or castView throws naming
        // field 'btnChonXepHangTv', which points straight at the layout/fragment mismatch.
        // castView infers its target type from the field being assigned.
        target.btnChonXepHangTv = finder.castView(finder.findRequiredView(source, R.id.xephang_chon_loai_xep_hang_tv, "field 'btnChonXepHangTv'"), R.id.xephang_chon_loai_xep_hang_tv, "field 'btnChonXepHangTv'");
        target.mTopMessageTv = finder.castView(finder.findRequiredView(source, R.id.xephang_top_message_tv, "field 'mTopMessageTv'"), R.id.xephang_top_message_tv, "field 'mTopMessageTv'");
        // The top block (chart, legend list, unit text, container, name text) and the bottom block
        // below follow the same shape with separate IDs; no view is shared between them.
        target.mTopChart = finder.castView(finder.findRequiredView(source, R.id.xephang_top_5_cao_nhat_hbc, "field 'mTopChart'"), R.id.xephang_top_5_cao_nhat_hbc, "field 'mTopChart'");
        target.mTopLegendRv = finder.castView(finder.findRequiredView(source, R.id.xephang_top_tinh_legend_rv, "field 'mTopLegendRv'"), R.id.xephang_top_tinh_legend_rv, "field 'mTopLegendRv'");
        target.mTopDonviTv = finder.castView(finder.findRequiredView(source, R.id.xephang_top_don_vi_tv, "field 'mTopDonviTv'"), R.id.xephang_top_don_vi_tv, "field 'mTopDonviTv'");
        target.mTop5Container = finder.castView(finder.findRequiredView(source, R.id.xephang_top_5_container, "field 'mTop5Container'"), R.id.xephang_top_5_container, "field 'mTop5Container'");
        target.mNameTop5Tv = finder.castView(finder.findRequiredView(source, R.id.xephang_top_5_name_tv, "field 'mNameTop5Tv'"), R.id.xephang_top_5_name_tv, "field 'mNameTop5Tv'");
        target.mBottomChart = finder.castView(finder.findRequiredView(source, R.id.xephang_bottom_5_cao_nhat_hbc, "field 'mBottomChart'"), R.id.xephang_bottom_5_cao_nhat_hbc, "field 'mBottomChart'");
        target.mBottomLegendRv = finder.castView(finder.findRequiredView(source, R.id.xephang_bottom_tinh_legend_rv, "field 'mBottomLegendRv'"), R.id.xephang_bottom_tinh_legend_rv, "field 'mBottomLegendRv'");
        target.mBottomDonviTv = finder.castView(finder.findRequiredView(source, R.id.xephang_bottom_5_don_vi_tv, "field 'mBottomDonviTv'"), R.id.xephang_bottom_5_don_vi_tv, "field 'mBottomDonviTv'");
        target.mBottom5Container = finder.castView(finder.findRequiredView(source, R.id.xephang_bottom_5_container, "field 'mBottom5Container'"), R.id.xephang_bottom_5_container, "field 'mBottom5Container'");
        target.mNameBottom5Tv = finder.castView(finder.findRequiredView(source, R.id.xephang_bottom_5_name_tv, "field 'mNameBottom5Tv'"), R.id.xephang_bottom_5_name_tv, "field 'mNameBottom5Tv'");
        // One local holds each view that needs both a field and a listener, so the listener goes
        // on exactly the instance stored in the field. It is reassigned before every use.
        View view;
        // Looked up once, then cast into mBtnTinhTv and given a listener. The description names
        // both the field and clickButton, so a missing ID reports every member that depends on it.
        view = finder.findRequiredView(source, R.id.xephang_btn_tinh_tv, "field 'mBtnTinhTv' and method 'clickButton'");
        target.mBtnTinhTv = finder.castView(view, R.id.xephang_btn_tinh_tv, "field 'mBtnTinhTv'");
        // DebouncingOnClickListener disables clicks when one is handled and posts the re-enable to
        // the view's message queue. Until that runs, a second tap on this or any other debouncing
        // listener is dropped, so a quick double tap calls clickButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // p0 is the tapped view, here the same instance stored in mBtnTinhTv.
            @Override public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // mBtnHuyenTv and mBtnNVienTv route to the same clickButton as mBtnTinhTv, so clickButton
        // can tell the three apart only by the view it receives. For example, a tap on
        // xephang_btn_huyen_tv arrives with a view whose getId() is R.id.xephang_btn_huyen_tv.
        view = finder.findRequiredView(source, R.id.xephang_btn_huyen_tv, "field 'mBtnHuyenTv' and method 'clickButton'");
        target.mBtnHuyenTv = finder.castView(view, R.id.xephang_btn_huyen_tv, "field 'mBtnHuyenTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xephang_btn_nvien_tv, "field 'mBtnNVienTv' and method 'clickButton'");
        target.mBtnNVienTv = finder.castView(view, R.id.xephang_btn_nvien_tv, "field 'mBtnNVienTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickButton(p0);
            }
        });
        // The search view is wired as a click target, and its handler searchQuanHuyen takes no
        // argument, unlike clickButton.
        view = finder.findRequiredView(source, R.id.item_chitiet_chitieu_search, "field 'mSearchView' and method 'searchQuanHuyen'");
        target.mSearchView = finder.castView(view, R.id.item_chitiet_chitieu_search, "field 'mSearchView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.searchQuanHuyen();
            }
        });
        // header and the other views assigned without castView are stored exactly as
        // findRequiredView returns them. Their fields must therefore accept a plain View, and no
        // type check can fail for them.
        target.header = finder.findRequiredView(source, R.id.xephang_group_header, "field 'header'");
        target.mBangXepHangTenTv = finder.castView(finder.findRequiredView(source, R.id.bang_xep_hang_ten_tv, "field 'mBangXepHangTenTv'"), R.id.bang_xep_hang_ten_tv, "field 'mBangXepHangTenTv'");
        target.mBangXepHangUnitTv = finder.castView(finder.findRequiredView(source, R.id.bang_xep_hang_unit_tv, "field 'mBangXepHangUnitTv'"), R.id.bang_xep_hang_unit_tv, "field 'mBangXepHangUnitTv'");
        // The table search field is wired to scrollToPin on click only; this binder attaches
        // nothing to text changes, so typing in it triggers nothing from here.
        view = finder.findRequiredView(source, R.id.search_xh_table_et, "field 'mSearchXepHangTableEt' and method 'scrollToPin'");
        target.mSearchXepHangTableEt = finder.castView(view, R.id.search_xh_table_et, "field 'mSearchXepHangTableEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.scrollToPin();
            }
        });
        // mContainerScroll goes through castView, so the view at xephang_scroll_view must match
        // the field's declared type or binding stops here with an exception.
        target.mContainerScroll = finder.castView(finder.findRequiredView(source, R.id.xephang_scroll_view, "field 'mContainerScroll'"), R.id.xephang_scroll_view, "field 'mContainerScroll'");
        target.mDataNotFoundLn = finder.findRequiredView(source, R.id.data_not_found_ln, "field 'mDataNotFoundLn'");
        target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.xephang_empty, "field 'mEmptyView'"), R.id.xephang_empty, "field 'mEmptyView'");
        target.mGroupTopChart = finder.findRequiredView(source, R.id.xephang_group_top_chart, "field 'mGroupTopChart'");
        target.mGroupBottomChart = finder.findRequiredView(source, R.id.xephang_group_bottom_chart, "field 'mGroupBottomChart'");
        target.mBottomChartEmpty = finder.findRequiredView(source, R.id.xephang_bottom_chart_empty, "field 'mBottomChartEmpty'");
        target.mTopChartEmpty = finder.findRequiredView(source, R.id.xephang_top_chart_empty, "field 'mTopChartEmpty'");
        target.mTableGroup = finder.findRequiredView(source, R.id.xephang_group_table, "field 'mTableGroup'");
        // The back, menu and home images each forward a tap to a fragment method with no argument,
        // so those methods never see which view was tapped.
        view = finder.findRequiredView(source, R.id.xephang_back_img, "field 'mBackImg' and method 'back'");
        target.mBackImg = finder.castView(view, R.id.xephang_back_img, "field 'mBackImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.xephang_menu_img, "field 'mMenuImg' and method 'openLeftmenu'");
        target.mMenuImg = finder.castView(view, R.id.xephang_menu_img, "field 'mMenuImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openLeftmenu();
            }
        });
        view = finder.findRequiredView(source, R.id.xephang_home_img, "field 'mHomeImg' and method 'gotoHome'");
        target.mHomeImg = finder.castView(view, R.id.xephang_home_img, "field 'mHomeImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoHome();
            }
        });
        target.mAppbarLayout = finder.castView(finder.findRequiredView(source, R.id.xephang_app_bar, "field 'mAppbarLayout'"), R.id.xephang_app_bar, "field 'mAppbarLayout'");
        target.mContainerView = finder.findRequiredView(source, R.id.xephang_main_content_cl, "field 'mContainerView'");
        target.mMainEmptyView = finder.castView(finder.findRequiredView(source, R.id.xephang_main_empty_view, "field 'mMainEmptyView'"), R.id.xephang_main_empty_view, "field 'mMainEmptyView'");
        // The two zoom images call separate methods, zoomBottom5 and zoomTop5. Each chart block
        // therefore has its own handler rather than one handler inspecting the clicked view.
        view = finder.findRequiredView(source, R.id.xephang_bottom_5_zoom_img, "field 'mBottom5ZoomImg' and method 'zoomBottom5'");
        target.mBottom5ZoomImg = finder.castView(view, R.id.xephang_bottom_5_zoom_img, "field 'mBottom5ZoomImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zoomBottom5();
            }
        });
        view = finder.findRequiredView(source, R.id.xephang_top_5_zoom_img, "field 'mTop5ZoomImg' and method 'zoomTop5'");
        target.mTop5ZoomImg = finder.castView(view, R.id.xephang_top_5_zoom_img, "field 'mTop5ZoomImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zoomTop5();
            }
        });
        target.mAppbarContentll = finder.castView(finder.findRequiredView(source, R.id.xephang_app_bar_content, "field 'mAppbarContentll'"), R.id.xephang_app_bar_content, "field 'mAppbarContentll'");
        // The field name and the ID differ here (mSearchToolBar versus toolbar). Matching is by ID
        // alone, so renaming the layout ID means updating this line.
        target.mSearchToolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mSearchToolBar'"), R.id.toolbar, "field 'mSearchToolBar'");
        target.mGemTable = finder.castView(finder.findRequiredView(source, R.id.gemtable, "field 'mGemTable'"), R.id.gemtable, "field 'mGemTable'");
        target.mLeftHeaderll = finder.castView(finder.findRequiredView(source, R.id.left_header, "field 'mLeftHeaderll'"), R.id.left_header, "field 'mLeftHeaderll'");
        target.mRightHeaderll = finder.castView(finder.findRequiredView(source, R.id.right_header, "field 'mRightHeaderll'"), R.id.right_header, "field 'mRightHeaderll'");
        target.tableNoData = finder.findRequiredView(source, R.id.xephang_table_not_found, "field 'tableNoData'");
        target.txtToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'"), R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
        // mZoomImg is bound to item_info_zoom_menu_table_tv and calls zoomTable. Field name and ID
        // do not match, so trace this view in the layout by its ID.
        view = finder.findRequiredView(source, R.id.item_info_zoom_menu_table_tv, "field 'mZoomImg' and method 'zoomTable'");
        target.mZoomImg = finder.castView(view, R.id.item_info_zoom_menu_table_tv, "field 'mZoomImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zoomTable();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop' and method 'onClickScrollTop'");
        target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickScrollTop();
            }
        });
        target.mLayoutWatermark = finder.castView(finder.findRequiredView(source, R.id.layout_watermark, "field 'mLayoutWatermark'"), R.id.layout_watermark, "field 'mLayoutWatermark'");
        target.mChangeFilterTv = finder.castView(finder.findRequiredView(source, R.id.change_target_tv, "field 'mChangeFilterTv'"), R.id.change_target_tv, "field 'mChangeFilterTv'");
        target.blockInfoView = finder.findRequiredView(source, R.id.layout_block_info, "field 'blockInfoView'");
        target.valueTvRanking = finder.castView(finder.findRequiredView(source, R.id.value_tv_ranking, "field 'valueTvRanking'"), R.id.value_tv_ranking, "field 'valueTvRanking'");
        target.unitTvRanking = finder.castView(finder.findRequiredView(source, R.id.unit_tv_ranking, "field 'unitTvRanking'"), R.id.unit_tv_ranking, "field 'unitTvRanking'");
        target.subBlockInfoRvRanking = finder.castView(finder.findRequiredView(source, R.id.sub_block_rv_ranking, "field 'subBlockInfoRvRanking'"), R.id.sub_block_rv_ranking, "field 'subBlockInfoRvRanking'");
        target.layoutContainerRanking = finder.castView(finder.findRequiredView(source, R.id.layout_container_ranking, "field 'layoutContainerRanking'"), R.id.layout_container_ranking, "field 'layoutContainerRanking'");
        // infoBlockMainXepHang and infoBlockMainXepHang1 come from two different IDs and are
        // separate views, stored without a cast.
        target.infoBlockMainXepHang = finder.findRequiredView(source, R.id.info_block_main_xep_hang, "field 'infoBlockMainXepHang'");
        target.infoBlockMainXepHang1 = finder.findRequiredView(source, R.id.main_block_xep_hang_1, "field 'infoBlockMainXepHang1'");
        // Rank, unit, yesterday-ranking, delta image and level fields come in pairs suffixed 1 and
        // 2. Each field has its own ID, so the two rows are separate views that can be filled
        // independently.
        target.txtInfoBlockMainRank1 = finder.castView(finder.findRequiredView(source, R.id.txt_rank_1, "field 'txtInfoBlockMainRank1'"), R.id.txt_rank_1, "field 'txtInfoBlockMainRank1'");
        target.txtUnit1 = finder.castView(finder.findRequiredView(source, R.id.txt_unit_1, "field 'txtUnit1'"), R.id.txt_unit_1, "field 'txtUnit1'");
        target.txtYesterdayRank1 = finder.castView(finder.findRequiredView(source, R.id.txt_yesterday_ranking_1, "field 'txtYesterdayRank1'"), R.id.txt_yesterday_ranking_1, "field 'txtYesterdayRank1'");
        target.txtInfoBlockMainRank2 = finder.castView(finder.findRequiredView(source, R.id.txt_rank_2, "field 'txtInfoBlockMainRank2'"), R.id.txt_rank_2, "field 'txtInfoBlockMainRank2'");
        target.txtUnit2 = finder.castView(finder.findRequiredView(source, R.id.txt_unit_2, "field 'txtUnit2'"), R.id.txt_unit_2, "field 'txtUnit2'");
        target.txtYesterdayRank2 = finder.castView(finder.findRequiredView(source, R.id.txt_yesterday_ranking_2, "field 'txtYesterdayRank2'"), R.id.txt_yesterday_ranking_2, "field 'txtYesterdayRank2'");
        target.imgDelta1 = finder.castView(finder.findRequiredView(source, R.id.img_delta_1, "field 'imgDelta1'"), R.id.img_delta_1, "field 'imgDelta1'");
        target.imgDelta2 = finder.castView(finder.findRequiredView(source, R.id.img_delta_2, "field 'imgDelta2'"), R.id.img_delta_2, "field 'imgDelta2'");
        target.txtLevel2 = finder.castView(finder.findRequiredView(source, R.id.txt_level_2, "field 'txtLevel2'"), R.id.txt_level_2, "field 'txtLevel2'");
        target.txtLevel1 = finder.castView(finder.findRequiredView(source, R.id.txt_level_1, "field 'txtLevel1'"), R.id.txt_level_1, "field 'txtLevel1'");
        target.txtSubtitle = finder.castView(finder.findRequiredView(source, R.id.txt_subtitle, "field 'txtSubtitle'"), R.id.txt_subtitle, "field 'txtSubtitle'");
        target.blockReportView = finder.findRequiredView(source, R.id.layout_block_report, "field 'blockReportView'");
        target.targetNameTv = finder.castView(finder.findRequiredView(source, R.id.target_name_tv, "field 'targetNameTv'"), R.id.target_name_tv, "field 'targetNameTv'");
        target.labelInfoTv = finder.castView(finder.findRequiredView(source, R.id.label_info_tv, "field 'labelInfoTv'"), R.id.label_info_tv, "field 'labelInfoTv'");
        target.valueTv = finder.castView(finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'"), R.id.value_tv, "field 'valueTv'");
        target.unitTv = finder.castView(finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'"), R.id.unit_tv, "field 'unitTv'");
        target.proportionView = finder.castView(finder.findRequiredView(source, R.id.perform_value_pv, "field 'proportionView'"), R.id.perform_value_pv, "field 'proportionView'");
        target.subBlockInfoRv = finder.castView(finder.findRequiredView(source, R.id.sub_block_rv, "field 'subBlockInfoRv'"), R.id.sub_block_rv, "field 'subBlockInfoRv'");
        target.mMoreMenuTv = finder.castView(finder.findRequiredView(source, R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'"), R.id.item_info_more_menu_tv, "field 'mMoreMenuTv'");
        target.layoutContainer = finder.castView(finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'"), R.id.layout_container, "field 'layoutContainer'");
        target.mSwitchUnitType = finder.castView(finder.findRequiredView(source, R.id.item_switch_unit_type, "field 'mSwitchUnitType'"), R.id.item_switch_unit_type, "field 'mSwitchUnitType'");
        target.mTopChartView = finder.findRequiredView(source, R.id.top_chart_view, "field 'mTopChartView'");
        // mXhSearchIv is the last view that gets both a field and a listener; openXhSearch takes
        // no argument.
        view = finder.findRequiredView(source, R.id.xh_search_iv, "field 'mXhSearchIv' and method 'openXhSearch'");
        target.mXhSearchIv = finder.castView(view, R.id.xh_search_iv, "field 'mXhSearchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openXhSearch();
            }
        });
        target.lnTable = finder.castView(finder.findRequiredView(source, R.id.lnTable, "field 'lnTable'"), R.id.lnTable, "field 'lnTable'");
        target.navigation = finder.castView(finder.findRequiredView(source, R.id.navigation, "field 'navigation'"), R.id.navigation, "field 'navigation'");
        // From here on, views get only a click listener and no field. The fragment holds no
        // reference to them, and unbind has nothing to clear for them. showListTarget receives the
        // tapped view.
        view = finder.findRequiredView(source, R.id.change_target_layout, "method 'showListTarget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showListTarget(p0);
            }
        });
        // The description names only the method viewTable, so a missing xephang_view_table_tv
        // reports that handler rather than a field.
        view = finder.findRequiredView(source, R.id.xephang_view_table_tv, "method 'viewTable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.viewTable();
            }
        });
        // chonLoaiXepHang, like chonCotHienThiBangXepHang below, receives the tapped view as
        // clickButton and showListTarget do; viewTable and showServiceDefine receive nothing.
        view = finder.findRequiredView(source, R.id.xephang_group_chon_loai_xep_hang, "method 'chonLoaiXepHang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chonLoaiXepHang(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xephang_table_chon_cot_tv, "method 'chonCotHienThiBangXepHang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chonCotHienThiBangXepHang(p0);
            }
        });
        // Last lookup in bind; once it returns, every field above is set and every listener
        // installed.
        view = finder.findRequiredView(source, R.id.item_info_service_definition, "method 'showServiceDefine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showServiceDefine();
            }
        });
    }

    /**
     * Sets every field that bind assigned back to null, in the same order, so the fragment drops
     * its references to that layout's views. Listeners installed by bind are not removed here and
     * stay on their views.
     */
    @Override public void unbind(T target) {
        // After this method runs, any fragment code that reads these fields gets null until bind
        // runs again.
        target.btnChonXepHangTv = null;
        target.mTopMessageTv = null;
        target.mTopChart = null;
        target.mTopLegendRv = null;
        target.mTopDonviTv = null;
        target.mTop5Container = null;
        target.mNameTop5Tv = null;
        target.mBottomChart = null;
        target.mBottomLegendRv = null;
        target.mBottomDonviTv = null;
        target.mBottom5Container = null;
        target.mNameBottom5Tv = null;
        target.mBtnTinhTv = null;
        target.mBtnHuyenTv = null;
        target.mBtnNVienTv = null;
        target.mSearchView = null;
        target.header = null;
        target.mBangXepHangTenTv = null;
        target.mBangXepHangUnitTv = null;
        target.mSearchXepHangTableEt = null;
        target.mContainerScroll = null;
        target.mDataNotFoundLn = null;
        target.mEmptyView = null;
        target.mGroupTopChart = null;
        target.mGroupBottomChart = null;
        target.mBottomChartEmpty = null;
        target.mTopChartEmpty = null;
        target.mTableGroup = null;
        target.mBackImg = null;
        target.mMenuImg = null;
        target.mHomeImg = null;
        target.mAppbarLayout = null;
        target.mContainerView = null;
        target.mMainEmptyView = null;
        target.mBottom5ZoomImg = null;
        target.mTop5ZoomImg = null;
        target.mAppbarContentll = null;
        target.mSearchToolBar = null;
        target.mGemTable = null;
        target.mLeftHeaderll = null;
        target.mRightHeaderll = null;
        target.tableNoData = null;
        target.txtToolbarTitle = null;
        target.mZoomImg = null;
        target.imgScrollTop = null;
        target.mLayoutWatermark = null;
        target.mChangeFilterTv = null;
        target.blockInfoView = null;
        target.valueTvRanking = null;
        target.unitTvRanking = null;
        target.subBlockInfoRvRanking = null;
        target.layoutContainerRanking = null;
        target.infoBlockMainXepHang = null;
        target.infoBlockMainXepHang1 = null;
        target.txtInfoBlockMainRank1 = null;
        target.txtUnit1 = null;
        target.txtYesterdayRank1 = null;
        target.txtInfoBlockMainRank2 = null;
        target.txtUnit2 = null;
        target.txtYesterdayRank2 = null;
        target.imgDelta1 = null;
        target.imgDelta2 = null;
        target.txtLevel2 = null;
        target.txtLevel1 = null;
        target.txtSubtitle = null;
        target.blockReportView = null;
        target.targetNameTv = null;
        target.labelInfoTv = null;
        target.valueTv = null;
        target.unitTv = null;
        target.proportionView = null;
        target.subBlockInfoRv = null;
        target.mMoreMenuTv = null;
        target.layoutContainer = null;
        target.mSwitchUnitType = null;
        target.mTopChartView = null;
        target.mXhSearchIv = null;
        target.lnTable = null;
        // navigation is the last field. Any field added to bind needs a matching line here, or the
        // fragment keeps that view after unbind.
        target.navigation = null;
    }
}
