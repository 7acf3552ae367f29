/*
 * Shows one dashboard row per DashboardSection, each with an optional title and a nested vertical
 * list. The nested list is driven by a fresh AspectAdaper created on every bind and fed the
 * listeners and flags stored here. Because those values are copied only at bind time, the
 * chainable setters must be called before rows bind; later changes need a rebind. The
 * comment-update methods edit the FilterMetaDataDTO held in a section's block in place. They then
 * call notifyItemChanged on that section, which rebuilds its nested adapter from the changed data.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSection;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.aspect.AspectAdaper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardCorpAdapter extends RecyclerView.Adapter<DashboardCorpAdapter.CorpVH> {
    
    /**
     * Receives the clicked item, the section's aspect code, the section position and the item's
     * index in the section's block list, which is -1 when the lookup finds no match.
     */
    public interface OnItemClickListener{
        void onClickItemListener(BaseItemService item, String aspectCode, int posSection, int posItem);
    }
    
    public interface OnZoomChartNotiflyUpdateAdapter{
        void onCloseAndReCallAPICommentAdapter(int posSection, int posItem);
    }
    
    private CommentChartListenerAction.CommentChartListener mCommentListener;
    private List<DashboardSection> mSectionList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Passed to each nested adapter through setUnusalAlarmAdapter, so a change made through
     * setUnusalAlarm shows only in rows bound afterwards.
     */
    private boolean fromUnusalAlarm;

    private ServiceAdapter.OnSelectChartPieListener mOnSelectChartPieListener;
    private ServiceAdapter.OnSelectChartColListener onSelectChartColListener;
    private CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;
    private ServiceAdapter.OnClickCallApiListener onClickCallApiListener;
    private ServiceAdapter.OnTableClickListener onTableClickListener;

    public DashboardCorpAdapter(List<DashboardSection> mSectionList) {
        this.mSectionList = mSectionList;
    }

    /**
     * Replaced on every bind, so it always refers to the nested adapter of the most recently bound
     * row, whichever position that was.
     */
    private AspectAdaper mAspectAdapter;

    @Override
    public CorpVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
        return new CorpVH(view);
    }

    @Override
    public void onBindViewHolder(CorpVH holder, final int position) {

        final DashboardSection section = mSectionList.get(position);

        // A recycled holder may come from a row whose title was hidden, so the non-empty branch
        // must set VISIBLE again. GONE keeps an empty title from taking space.
        if (StringUtils.isEmpty(section.getTitle())) {
            holder.mSectionTv.setVisibility(View.GONE);
        } else {

            holder.mSectionTv.setVisibility(View.VISIBLE);

            holder.mSectionTv.setText(section.getTitle());
        }

        // A new nested adapter per bind makes the row reflect the current section and position,
        // including after notifyItemChanged.
        mAspectAdapter = new AspectAdaper(section, position);
        mAspectAdapter.setmCommentChartListener(mCommentListener);
        mAspectAdapter.setAdjustXValueLineChart(false);
        mAspectAdapter.setOnItemClickListener(
                new ServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(BaseItemService item, int pos) {
                if (mOnItemClickListener != null){
                    // When the nested adapter reports -1, the index is recovered by searching this
                    // section's block list with equals.
                    if (pos != -1){
                        mOnItemClickListener.onClickItemListener(item, section.getAspectCode(), position, pos);
                    } else {
                        // No position given: look the item up in the section's blocks
                        mOnItemClickListener.onClickItemListener(item, section.getAspectCode(), position, checkBaseItemServicePosition(
                                mSectionList.get(position).getListBlock(), item));
                    }
                }
            }
        });

        mAspectAdapter.setOnClickCallApiListener(onClickCallApiListener);
        mAspectAdapter.setOnTableClickListener(onTableClickListener);
        mAspectAdapter.setEnableServiceDefine(false);
        mAspectAdapter.setOnSelectChartPieListener(mOnSelectChartPieListener);
        mAspectAdapter.setOnSelectChartColListener(onSelectChartColListener);
        mAspectAdapter.setOnValueChartClickListener(mOnValueChartClickListener);
        mAspectAdapter.setEnableOrDisableSmartFooter(false);
        mAspectAdapter.setUnusalAlarmAdapter(fromUnusalAlarm);

        // The layout manager is set before the adapter, so the nested list can lay out its items.
        RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mSectionRv);
        holder.mSectionRv.setAdapter(mAspectAdapter);

    }

    /**
     * Linear search returning the first index whose element equals item, or -1 for an empty list
     * or no match; for [a, b, c] and b it returns 1.
     */
    public int checkBaseItemServicePosition(List<BaseItemService> listBase, BaseItemService item){
        for (int i = 0; i < listBase.size(); i++){
            if (listBase.get(i).equals(item)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mSectionList.size();
    }

    // Replaces, removes (when empty) or appends the comment matching the key
    public void updateComment(CommentForChart commentChange, int posItem, int posSection){
        // The block at posItem must hold a FilterMetaDataDTO, or this cast throws
        // ClassCastException; getCommentData() is used without a null check.
        FilterMetaDataDTO filterMetaDataDTO = (FilterMetaDataDTO) mSectionList.get(posSection).getListBlock().get(posItem).getData();
        ArrayList<CommentForChart> listCommentDto = filterMetaDataDTO.getCommentData().getComments();
        // With no existing list a new one is started, so the change can still be added.
        if (listCommentDto == null) {
            listCommentDto = new ArrayList<CommentForChart>();
        }
        if (listCommentDto != null) {
            boolean isContinue = true;
            // Matching is by key: with keys [K1, K2], a K2 change with comments replaces K2's
            // comments; an empty K2 change removes it, leaving [K1]; a new K3 with comments is
            // appended, while an empty K3 is ignored. The break right after remove keeps the
            // shifted indexes from mattering.
            for (int k = 0; k < listCommentDto.size(); k++) {
                if (listCommentDto.get(k).getKeyComment().equals(commentChange.getKeyComment())) {
                    if (commentChange.getComments().size() > 0) {
                        listCommentDto.get(k).setComments(commentChange.getComments());
                    } else {
                        listCommentDto.remove(k);
                    }
                    isContinue = false;
                    break;
                }
            }
            if (isContinue && commentChange.getComments().size() > 0) {
                listCommentDto.add(commentChange);
            }
        }
        // Writing the list back stores a newly created list; the notify then rebinds the whole
        // section row.
        filterMetaDataDTO.getCommentData().setComments(listCommentDto);
        notifyItemChanged(posSection);
    }

    /**
     * Replaces the block's entire comment list. A backDB of true also marks the block as
     * commented, while false leaves that flag as it was.
     */
    public void updateComments(boolean backDB, ArrayList<CommentForChart> listCommentForCharts, final int posItem, final int posSection){
        FilterMetaDataDTO filterMetaDataDTO = (FilterMetaDataDTO) mSectionList.get(posSection).getListBlock().get(posItem).getData();
        filterMetaDataDTO.getCommentData().setComments(listCommentForCharts);
        if (backDB){
            mSectionList.get(posSection).getListBlock().get(posItem).setOnComment(true);
        }

        notifyItemChanged(posSection);
    }

    /**
     * Calls through mAspectAdapter, the last row bound, so at least one row must have been bound
     * beforehand; the section is then rebound.
     */
    public void reCallAPIForSericeItemAdapter(final int posSection, final int posItem){
        mAspectAdapter.callAPIListComment(
                mSectionList.get(posSection).getListBlock().get(posItem),
                false, posSection, posItem);
        notifyItemChanged(posSection);

    }

    public void setUnusalAlarm(boolean unusalAlarmAdapter) {
        fromUnusalAlarm = unusalAlarmAdapter;
    }

    /**
     * Each setter returns this so calls can be chained; its value reaches rows only when they are
     * next bound.
     */
    public DashboardCorpAdapter setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public DashboardCorpAdapter setOnSelectChartPieListener(ServiceAdapter.OnSelectChartPieListener onSelectChartPieListener){
        mOnSelectChartPieListener = onSelectChartPieListener;
        return this;
    }

    public DashboardCorpAdapter setOnSelectChartColListener(ServiceAdapter.OnSelectChartColListener onSelectChartColListener){
        this.onSelectChartColListener = onSelectChartColListener;
        return this;
    }

    public DashboardCorpAdapter setOnValueChartClickListener(CombineChartUtils.OnValueChartClickListener onValueChartClickListener){
        mOnValueChartClickListener = onValueChartClickListener;
        return this;
    }

    public DashboardCorpAdapter setOnClickCallApiListener(ServiceAdapter.OnClickCallApiListener onClickCallApiListener){
        this.onClickCallApiListener = onClickCallApiListener;
        return this;
    }


    public DashboardCorpAdapter setmCommentListener(CommentChartListenerAction.CommentChartListener mCommentListener) {
        this.mCommentListener = mCommentListener;
        return this;
    }

    public DashboardCorpAdapter setOnTableClickListener(ServiceAdapter.OnTableClickListener onTableClickListener){
        this.onTableClickListener = onTableClickListener;
        return this;
    }


    /**
     * The fields stay non-private so the view binder can assign them from the row view.
     */
    class CorpVH extends RecyclerView.ViewHolder {

        @Bind(R.id.section_tv)
        TextView mSectionTv;

        @Bind(R.id.data_rv)
        RecyclerView mSectionRv;

        public CorpVH(View itemView) {
            super(itemView);
            // Both views are looked up once per holder here, so onBindViewHolder uses the fields
            // without further lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
