package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.sticktable.GemTable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Flags kept per string key. Entries remain across binds until
     * resetMapStatePrettyOfServiceReports clears them.
     */
    protected HashMap<String, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();

    /**
     * Returns one entry per target, in the same order, so positions line up with the input. A null
     * code becomes "" rather than being dropped, which keeps the sizes equal. A null list throws
     * from the loop.
     */
    public static ArrayList<String> listTarger2ArrayString(ArrayList<TargetCommentDTO> target) {
        ArrayList<String> result = new ArrayList<>();
        for (TargetCommentDTO targetCommentDTO : target) {
            result.add(targetCommentDTO.getCode() == null ? "" : targetCommentDTO.getCode());
        }
        return result;
    }

    /**
     * Because null codes are kept as "", a target without a code still leaves its separator, e.g.
     * codes [null, "X"] joined with "," give ",X".
     */
    public static String stringTarget(ArrayList<TargetCommentDTO> target, String data) {
        ArrayList<String> listTarget = listTarger2ArrayString(target);
        return arrayToString(listTarget, data);
    }

    /**
     * Joins the items with data between them and none after the last, e.g. ["A","B","C"] with ", "
     * gives "A, B, C". A single item comes back unchanged, and a null or empty list gives "". A
     * null separator is added as the text "null" by string concatenation.
     */
    public static String arrayToString(ArrayList<String> listTarget, String data) {
        String result = "";
        if (listTarget != null) {
            for (int i = 0; i < listTarget.size(); i++) {
                if (i == listTarget.size() - 1) {
                    result += listTarget.get(i);
                } else {
                    result = result + listTarget.get(i) + data;
                }
            }
        }
        return result;
    }

    /**
     * Removes every stored flag. Afterwards a lookup returns null for any key, not false, so
     * readers must treat a missing key as its own case.
     */
    public void resetMapStatePrettyOfServiceReports() {
        mapStatePrettyOfServiceReports.clear();
    }

    /**
     * Answers false for every pair of positions, whatever the item types at either end.
     */
    @Override
    public boolean canDropOver(int fromPosition, int toPosition) {
        return false;
    }

    /**
     * Empty. This class keeps no item list, so there is nothing here to remove for the dismissed
     * position.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    public interface OnGroupTableClickListener {
        void onGroupTableClick(String groupCode, String measureDate);
    }

    private OnGroupTableClickListener mOnGroupTableClickLister;

    private CommentChartListenerAction.CommentChartListener mCommentChartListener;

    protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;

    /**
     * Each setter returns this so calls can be chained. A later call replaces the listener set by
     * an earlier one.
     */
    public ServiceAdapter setOnValueChartClickListener(CombineChartUtils.OnValueChartClickListener onValueChartClickListener) {
        mOnValueChartClickListener = onValueChartClickListener;
        return this;
    }

    public ServiceAdapter setOnGroupTableClickLister(OnGroupTableClickListener mOnGroupTableClickLister) {
        this.mOnGroupTableClickLister = mOnGroupTableClickLister;
        return this;
    }

    public ServiceAdapter setmCommentChartListener(CommentChartListenerAction.CommentChartListener mCommentChartListener) {
        this.mCommentChartListener = mCommentChartListener;
        return this;
    }

    /**
     * Hook with no behaviour here. Subclasses that need the dialog override it.
     */
    protected void showDialogSelectGroupOrConfirmEdit(Context context, BaseItemService itemService, View v) {
        // No-op by default.
    }

    /**
     * Hook with no behaviour here, so no watermark is added unless a subclass overrides it.
     */
    protected void addWaterMark(RecyclerView.ViewHolder holder, ServiceType serviceType) {

    }

    /***
     * CLICK EVENT
     */
    protected OnRowTableClickListener onRowTableClickListener;

    protected OnTableClickListener onTableClickListener;

    protected OnSelectChartColListener onSelectChartColListener;

    public interface OnRowTableClickListener {
        void onRowTableClickListener(int idx, BaseItemService itemService);
    }

    public interface OnTableClickListener {
        void onTableClickListener(BaseItemService itemService);
    }

    public interface OnSelectChartPieListener {
        void onPieChartSelected(ItemPieChartService itemPieChartService, int idx);
    }

    public interface OnSelectChartColListener {
        void onSelectChartColListener(ItemColumnChartService itemColumnChartService, int lineIndex, int groupIndex);
    }

    public interface OnItemClickListener {
        void onItemClicked(BaseItemService baseChartService, int i);
    }

    protected class GroupCardsVH extends BaseDragViewHolder {
        @Bind(R.id_2.title_group_tv)
        TextView mTitleGroupTv;
        @Bind(R.id_2.view_more_tv)
        TextView mViewMoreTv;
        @Bind(R.id_2.child_cards_rv)
        RecyclerView mChildCardRv;

        public GroupCardsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemChartViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.item_services_chart_name_tv)
        public TextView mNameTv;
        @Bind(R.id_2.item_info_more_menu_tv)
        public ImageView mMoreMenuTv;
        @Bind(R.id_2.item_services_chart_unit_tv)
        public TextView mUnitTv;
        @Bind(R.id_2.item_service_chart_unit_right_tv)
        public TextView mUnitRightTv;
        @Bind(R.id_2.item_services_chart_subtitle_tv)
        public TextView txtChartSubtitle;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenuTv;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.item_services_chart_view_type_recycler_view)
        public RecyclerView mViewTypeRv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id_2.item_services_chart_container)
        public RelativeLayout mChartContainer;
        @Bind(R.id_2.item_services_chart_legend)
        public RecyclerView mLegendRv;
        @Bind(R.id_2.item_services_chart_filter_tv)
        public TextView tvFilter;
        @Bind(R.id_2.item_services_chart_filter_tv_nenep)
        public TextView tvtitle_nenep;
        @Bind(R.id_2.water_mark_chart_container)
        public RelativeLayout mWaterMarkContainer;
        @Bind(R.id_2.xephang_don_vi_tv)
        public TextView tvPercent;
        @Bind(R.id_2.mtitle_don_vi)
        public TextView mtitle_don_vi;
        @Bind(R.id_2.item_service_chart_text_title_layout)
        public LinearLayout mTitleLayout;
        @Bind(R.id_2.layout_draggable)
        public View layoutDraggable;
        @Bind(R.id_2.item_service_menu_img)
        public ImageView mMenuImg;
        @Bind(R.id_2.item_comment_noti)
        ImageView imvCommentNoti;
        @Bind(R.id_2.item_comment)
        ImageView imvItemComment;
        @Bind(R.id_2.rlt_item_comment)
        public RelativeLayout rltItemComment;

        public ItemChartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Popover lookup for candle-entry charts. ItemServiceCallback does the same for bar entries.
     */
    public interface ItemServiceCallbackBoxChart {
        PopOverChartModel getGroupDetail(final CandleEntry entry);
    }

    public class TableViewHolder extends BaseDragViewHolder {

        @Bind(R.id_2.target_name_tv)
        TextView mNameTv;
        @Bind(R.id_2.label_info_tv)
        public TextView mFilterNameTv;
        @Bind(R.id_2.more_option_img)
        public ImageView mMoreOptionIv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView imgServicecDefine;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenu;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.group_table_rv)
        public RecyclerView mGroupTableRv;
        @Bind(R.id_2.header_ll)
        LinearLayout mHeaderLl;
        @Bind(R.id_2.left_header)
        LinearLayout mLeftHeaderll;
        @Bind(R.id_2.right_header)
        LinearLayout mRightHeaderll;
        @Bind(R.id_2.item_table_container)
        RelativeLayout mTableContainer;
        /**
         * Table typed with TableColumnDefine for its column definitions and TableCell for its
         * cells.
         */
        @Bind(R.id_2.gemtable)
        GemTable<TableColumnDefine, TableCell> mGemTable;

        public TableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemDashboardViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id_2.value_up_tv)
        TextView valueUpTv;
        @Bind(R.id_2.value_bottom_tv)
        TextView valueBottomTv;
        @Bind(R.id_2.unit_value_bottom_tv)
        TextView unitValueBottomTv;
        @Bind(R.id_2.data_item_rv)
        RecyclerView dataItemRv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id_2.warning_img)
        ImageView warningImg;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.layout_container)
        RelativeLayout layoutContainer;

        public ItemDashboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class InfoBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.label_info_tv)
        public TextView labelInfoTv;
        @Bind(R.id_2.target_name_tv)
        public TextView targetNameTv;
        @Bind(R.id_2.value_tv)
        public TextView valueTv;
        @Bind(R.id_2.unit_tv)
        public TextView unitTv;
        @Bind(R.id_2.sub_block_rv)
        public RecyclerView subBlockInfoRv;
        @Bind(R.id_2.perform_value_pv)
        public ProportionView proportionV;
        @Bind(R.id_2.item_info_more_menu_tv)
        public ImageView mMoreMenuTv;
        @Bind(R.id_2.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id_2.item_info_zoom_menu_tv)
        public ImageView mZoomMenuIv;
        @Bind(R.id_2.item_pin_dashboard)
        public ImageView mItemPinDashboard;
        @Bind(R.id_2.item_switch_unit_type)
        public ImageView mSwitchUnitType;
        @Bind(R.id_2.trend_line)
        public LineChart trendLine;
        @Bind(R.id_2.layout_container)
        public RelativeLayout layoutContainer;

        public InfoBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Popover lookup for bar-entry charts, the BarEntry counterpart of
     * ItemServiceCallbackBoxChart.
     */
    public interface ItemServiceCallback {
        PopOverChartModel getGroupDetail(final BarEntry entry);
    }

    public class RankingBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.txt_rank_1)
        TextView txtInfoBlockMainRank1;
        @Bind(R.id_2.txt_rank_2)
        TextView txtInfoBlockMainRank2;
        @Bind(R.id_2.value_tv_ranking)
        public TextView valueTv;
        @Bind(R.id_2.unit_tv_ranking)
        public TextView unitTv;
        @Bind(R.id_2.txt_subtitle)
        TextView txtSubtitle;
        @Bind(R.id_2.txt_mid_subtitle)
        TextView txtMidSubTitle;
        @Bind(R.id_2.txt_level_1)
        TextView txtLevel1;
        @Bind(R.id_2.txt_level_2)
        TextView txtLevel2;
        @Bind(R.id_2.txt_unit_1)
        TextView txtUnit1;
        @Bind(R.id_2.txt_unit_2)
        TextView txtUnit2;
        @Bind(R.id_2.info_block_main_xep_hang)
        View infoBlockMainXepHang;
        @Bind(R.id_2.main_block_xep_hang_1)
        View infoBlockMainXepHang1;
        @Bind(R.id_2.txt_yesterday_ranking_1)
        TextView txtYesterdayRank1;
        @Bind(R.id_2.txt_yesterday_ranking_2)
        TextView txtYesterdayRank2;
        @Bind(R.id_2.img_delta_1)
        ImageView imgDelta1;
        @Bind(R.id_2.img_delta_2)
        ImageView imgDelta2;
        @Bind(R.id_2.layout_container_ranking)
        public RelativeLayout layoutContainer;

        @Bind(R.id_2.sub_block_rv_ranking)
        public RecyclerView subBlockInfoRv;


        public RankingBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPhantichChitieuListener {
        void onPhantichChiTieu(SearchData searchData);

        void onPhanTichChiTieuGroup(SearchData searchData, String catName);
    }

    public interface OnXephangListener {
        void onXephangChiTieu(SearchData searchData);
    }

    public interface OnVTMapListener {
        void onVTMap(SearchData searchData);
    }

    public interface OnZoomClickListener {
        void onInfoGroupZoomClicked(BaseItemService infoItem, int idx);
    }

    /**
     * The whole item state is passed as separate arguments. serviceType is an int here, not a
     * ServiceType.
     */
    public interface OnClickCallApiListener {
        void onClickItemCallApi(boolean isSelected, String serviceTableName, String serviceId, String chartType, String target,
                                String searchData, String cardCode, int cardPosition, int serviceType);
    }

    public class AspectBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id_2.sub_block_rv)
        public RecyclerView subBlockInfoRv;

        @Bind(R.id_2.txt_chart_title)
        TextView txtChartTitle;

        public AspectBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
