/*
 * Shows dashboard report groups in a RecyclerView, marks the currently selected group, and lets
 * the user reorder rows by dragging a sort handle. onAttachedToRecyclerView hooks an
 * ItemTouchHelper to the list. A long press on a row's handle starts a drag, onItemMove swaps
 * entries in the list as the row passes others, and onItemReallyMoved notifies the listener and
 * turns pull-to-refresh back on. onBindViewHolder fills each row from mListReport, which the
 * adapter keeps by reference and reorders in place, and routes popover menu picks and row taps to
 * the two listener interfaces. setDragAndDropEnable attaches or detaches the helper and rebinds
 * every row so each handle is shown or collapsed.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperViewHolder;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.SimpleItemTouchHelperCallback;

import java.util.Collections;
import java.util.List;

/**
 * The report adapter
 */
public class GroupReportAdapter extends RecyclerView.Adapter<GroupReportAdapter.ReportViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Selected group. Rows whose group id matches it get the check mark, and a row tap can replace
     * it.
     */
    private Report reportCurrent;
    /**
     * The caller's own list, not a copy. Drag moves swap its elements in place, so the caller sees
     * the new order.
     */
    private List<Report> mListReport;
    private OnChangeItemReport onChangeItemReport;
    private OnListDraggedListener onListDraggedListener;
    private OnClickItemReport onClickItemReport;
    /**
     * Non-null only while drag-and-drop is wired to the list. The handle's long-press checks it
     * before starting a drag.
     */
    private ItemTouchHelper mItemTouchHelperReport;
    /**
     * Turned off when a drag starts and back on in onItemReallyMoved, so pull-to-refresh stays
     * inactive for the length of a drag.
     */
    private SwipeRefreshLayout swipteRefreshLayout;
    private boolean enableDragDrop;
    private RecyclerView recyclerView;

    public GroupReportAdapter setReportCurrent(Report reportCurrent) {
        this.reportCurrent = reportCurrent;
        return this;
    }

    public Report getReportCurrent() {
        return reportCurrent;
    }

    /**
     * Drag-and-drop starts enabled. The touch helper itself is created only once the adapter is
     * attached to a RecyclerView.
     */
    public GroupReportAdapter(List<Report> mListReport, Report reportCurrent, OnClickItemReport onClickItemReport) {
        this.mListReport = mListReport;
        this.reportCurrent = reportCurrent;
        this.onClickItemReport = onClickItemReport;
        enableDragDrop = true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The list is kept so setDragAndDropEnable can reattach a helper later.
        this.recyclerView = recyclerView;
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this, false);
        mItemTouchHelperReport = new ItemTouchHelper(callback);
        mItemTouchHelperReport.attachToRecyclerView(recyclerView);
    }

    public void setDragAndDropEnable(boolean enableDragDrop) {
        this.enableDragDrop = enableDragDrop;
        if (enableDragDrop) {
            // A helper is rebuilt only if the adapter already knows its RecyclerView. Before
            // attachment, onAttachedToRecyclerView supplies it instead.
            if (mItemTouchHelperReport == null && recyclerView != null)
                mItemTouchHelperReport = new ItemTouchHelper(new SimpleItemTouchHelperCallback(this, false));
            if (mItemTouchHelperReport != null)
                mItemTouchHelperReport.attachToRecyclerView(recyclerView);
        } else {
            // Detaching with null and dropping the helper also makes the handle's long-press do
            // nothing.
            if (mItemTouchHelperReport != null) mItemTouchHelperReport.attachToRecyclerView(null);
            mItemTouchHelperReport = null;
        }
        // Rebinds all rows so each sort handle is either restored to its saved size or collapsed
        // to 0x0.
        notifyDataSetChanged();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView adds the row itself. The parent is passed only to supply layout params.
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReportViewHolder holder, final int position) {
        holder.mNameReportTv.setText(mListReport.get(position).getGroupName());

        if (reportCurrent != null) {
            // The group ids are compared ignoring case. The color chosen here is replaced at the
            // end of this method by the report's label color.
            if (reportCurrent.getGroupId().equalsIgnoreCase(mListReport.get(position).getGroupId())) {
                holder.mCheckImg.setVisibility(View.VISIBLE);
                holder.mNameReportTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.search_color_text_selected));
            } else {
                holder.mCheckImg.setVisibility(View.INVISIBLE);
                holder.mNameReportTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            }
        }

        final Report report = mListReport.get(position);
        // Menu picks look the report up again by getAdapterPosition instead of using the captured
        // report, so they act on whatever sits in this row after drags have moved items.
        holder.mMoreOptionImg.setOnClickListener(v -> ChartPopOver.showMenuDashboard(ViewUtils.getMenuDashboardGroup(report, holder.itemView.getContext(), view -> {
            switch (view.getId()) {
                case R.id.popover_dashboard_group_edit:
                    if (onChangeItemReport != null)
                        onChangeItemReport.onEdit(mListReport.get(holder.getAdapterPosition()));

                    break;
                case R.id.popover_dashboard_group_delete:
                    if (onChangeItemReport != null)
                        onChangeItemReport.onDelete(mListReport.get(holder.getAdapterPosition()));
                    break;
                case R.id.popover_dashboard_group_clone:
                    if (onChangeItemReport != null)
                        onChangeItemReport.onClone(mListReport.get(holder.getAdapterPosition()));
                    break;

                case R.id.popover_dashboard_group_share:
                    if (onChangeItemReport != null)
                        onChangeItemReport.onShare(mListReport.get(holder.getAdapterPosition()));
                    break;
            }
        }), v));

        // The more-options button is hidden only when the group is neither editable nor a clone.
        // For example, edit not allowed with isClone false hides it, and either one being true
        // shows it.
        if (!ProviderUtil.checkGroupCanEdit(mListReport.get(position).getEdit()) && !mListReport.get(position).isClone()) {
            holder.mMoreOptionImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mMoreOptionImg.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Taps on a row with no adapter position, such as one being removed, are ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The tapped row becomes current, and all rows are rebound, when there is no current
            // report, its edit flag is null or true, or the tapped group id differs. Only a tap on
            // the current group whose edit flag is false calls the no-argument callback instead.
            if ((reportCurrent == null || reportCurrent.getEdit() == null || reportCurrent.getEdit()) || !reportCurrent.getGroupId().equals(mListReport.get(holder.getAdapterPosition()).getGroupId())) {
                reportCurrent = mListReport.get(holder.getAdapterPosition());
                if (onClickItemReport != null)
                    onClickItemReport.onClickItemReport(reportCurrent);
                ViewUtils.hideKeyBoard(holder.itemView.getContext());
                notifyDataSetChanged();
            } else if (onClickItemReport != null)
                onClickItemReport.onClickItemReport();
        });

        // Returning false leaves the long-click unconsumed.
        holder.mEnableSort.setOnLongClickListener(view -> {
            if (mItemTouchHelperReport != null) {
                if (swipteRefreshLayout != null) {
                    swipteRefreshLayout.setEnabled(false);
                }
                mItemTouchHelperReport.startDrag(holder);
            }
            return false;
        });

        if (enableDragDrop) {
            ViewGroup.LayoutParams sortParams = holder.mEnableSort.getLayoutParams();
            // setViewGone shrinks the handle to 0x0 and holders are recycled, so a row that shows
            // the handle must get back the size saved at holder creation.
            if (sortParams.width != holder.sortWidth || sortParams.height != holder.sortHeight) {
                sortParams.width = holder.sortWidth;
                sortParams.height = holder.sortHeight;
                holder.mEnableSort.setLayoutParams(sortParams);
            }
            holder.mEnableSort.setVisibility(View.VISIBLE);
        } else {
            setViewGone(holder.mEnableSort);
        }

        // Applied last, so the label color replaces the selected or black color set above.
        holder.mNameReportTv.setTextColor(report.getColorLabel());
    }

    @Override
    public int getItemCount() {
        return mListReport.size();
    }

    @Override
    public boolean canDropOver(int currentPosition, int targetPosition) {

        // Any target position is accepted as a drop spot.
        return true;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // When moves arrive one slot at a time, the swaps carry the dragged row along. For
        // example, [a,b,c] with moves 0→1 and then 1→2 becomes [b,a,c] and then [b,c,a].
        Collections.swap(mListReport, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Left empty, so a dismiss removes nothing from the list.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemReallyMoved() {
        // Reports the reordered list and re-enables the pull-to-refresh that the handle's
        // long-press turned off.
        if (onListDraggedListener != null) {
            onListDraggedListener.onListDragged();
        }
        if (swipteRefreshLayout != null) {
            swipteRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Row holder whose view fields ButterKnife.bind fills in the constructor, which must happen
     * before the handle size is read.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @Bind(R.id.name_report_tv)
        TextView mNameReportTv;
        @Bind(R.id.check_img)
        ImageView mCheckImg;
        @Bind(R.id.more_option_img)
        ImageView mMoreOptionImg;
        @Bind(R.id.enable_sort)
        ImageView mEnableSort;
        @Bind(R.id.card_container)
        CardView cardContainer;
        /**
         * Handle size from the inflated layout, kept so onBindViewHolder can undo setViewGone's
         * 0x0 on a recycled row.
         */
        int sortWidth;
        int sortHeight;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            sortWidth = mEnableSort.getLayoutParams().width;
            sortHeight = mEnableSort.getLayoutParams().height;
        }

        @Override
        public void onItemSelected() {
            // Lifts the dragged row: white background, card elevation 10, scaled to 93% with
            // square corners. View elevation 6 is set only from Lollipop onward, where
            // View.setElevation exists.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
            cardContainer.setLayoutParams(lp);
            cardContainer.setCardElevation(10f);
            cardContainer.setCardBackgroundColor(Color.WHITE);
            cardContainer.setScaleX(0.93f);
            cardContainer.setScaleY(0.93f);
            cardContainer.setRadius(0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardContainer.setElevation(6);
            }
        }

        @Override
        public void onItemClear() {
            // Reverses onItemSelected: transparent background, no elevation, and full scale.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
            cardContainer.setLayoutParams(lp);
            cardContainer.setCardElevation(0);
            cardContainer.setCardBackgroundColor(Color.TRANSPARENT);
            cardContainer.setScaleX(1f);
            cardContainer.setScaleY(1f);
            cardContainer.setRadius(0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardContainer.setElevation(0);
            }
        }
    }

    /**
     * Popover menu actions. Each receives the report at the row's current adapter position, and
     * each is skipped when no listener is set.
     */
    public interface OnChangeItemReport {
        void onEdit(Report report);

        void onDelete(Report report);

        void onClone(Report report);

        void onShare(Report report);
    }

    public interface OnClickItemReport {

        /**
         * Fired on a tap on the already-current group whose edit flag is false.
         */
        void onClickItemReport();

        /**
         * Fired after a tap makes the given report current.
         */
        void onClickItemReport(Report report);
    }

    /**
     * Optional. When null, drags leave pull-to-refresh alone.
     */
    public void setSwipteRefreshLayout(SwipeRefreshLayout swipteRefreshLayout) {
        this.swipteRefreshLayout = swipteRefreshLayout;
    }

    /**
     * Returns this, so setters can be chained after the constructor.
     */
    public GroupReportAdapter setOnChangeItemReport(OnChangeItemReport onChangeItemReport) {
        this.onChangeItemReport = onChangeItemReport;
        return this;
    }

    public GroupReportAdapter setOnListDraggedListener(OnListDraggedListener onListDraggedListener) {
        this.onListDraggedListener = onListDraggedListener;
        return this;
    }

    /**
     * Hides the view and shrinks it to zero size so it takes no space.
     */
    public void setViewGone(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setVisibility(View.INVISIBLE);
        // The view must already have layout params. onBindViewHolder restores the handle's saved
        // size when drag is enabled again.
        params.height = 0;
        params.width = 0;
        view.setLayoutParams(params);
    }
}
