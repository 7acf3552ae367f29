/*
 * Shows server suggestions grouped by name. Each group row holds a nested vertical list driven by
 * its own type 0 SuggestAdapter. A group with null or empty data hides both its name and its
 * nested list, leaving an empty row. The click listener set here is handed to each nested adapter
 * when its row binds.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SuggestResponseDTO;
import com.quaravio.utils.RecyclerUtils;

import java.util.List;

public class SuggestGroupAdapter extends RecyclerView.Adapter<SuggestGroupAdapter.SuggestGroupVH> {

    class SuggestGroupVH extends RecyclerView.ViewHolder {

        @Bind(R.id.group_name_tv)
        TextView mGroupNameTv;
        @Bind(R.id.suggest_rv)
        RecyclerView mSuggestRv;


        public SuggestGroupVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<SuggestResponseDTO> mDataList;
    /**
     * Passed into each nested adapter at bind time, so setting it after rows are bound does not
     * reach those rows until they bind again.
     */
    private SuggestAdapter.OnItemSuggestClick onItemSuggestClick;

    public SuggestGroupAdapter(List<SuggestResponseDTO> mDataList) {
        this.mDataList = mDataList;
    }

    public SuggestGroupAdapter setOnItemSuggestClick(SuggestAdapter.OnItemSuggestClick onItemSuggestClick) {
        this.onItemSuggestClick = onItemSuggestClick;
        return this;
    }

    @Override
    public SuggestGroupAdapter.SuggestGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_suggest_advance_search, parent, false);
        return new SuggestGroupAdapter.SuggestGroupVH(view);
    }

    @Override
    public void onBindViewHolder(final SuggestGroupAdapter.SuggestGroupVH holder, final int position) {
        SuggestResponseDTO dto = this.mDataList.get(position);
        if (dto.getData() != null && dto.getData().size() > 0) {
            holder.mGroupNameTv.setVisibility(View.VISIBLE);
            holder.mSuggestRv.setVisibility(View.VISIBLE);


            holder.mGroupNameTv.setText(dto.getGroupName());
            // Layout manager setup and a new nested adapter run on every bind, so a recycled row
            // never shows the previous group's items.
            RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mSuggestRv);
            SuggestAdapter adapter = new SuggestAdapter(dto.getData(), 0).setOnItemSuggestClick(onItemSuggestClick);
            holder.mSuggestRv.setAdapter(adapter);
        } else {
            holder.mGroupNameTv.setVisibility(View.GONE);
            holder.mSuggestRv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }
}
