/*
 * Lists ItemWrongData entries as plain rows inside one expanded group of WrongDataAdapter. Each
 * row shows the entry's short description as its title and its full description below. The list is
 * kept by reference and must not be null, since getItemCount reads its size directly.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dto.ItemWrongData;

import java.util.List;

public class WrongDataHistoryAdapter extends RecyclerView.Adapter<WrongDataHistoryAdapter.WrongVH> {
    private List<ItemWrongData> wrongDataList;

    public WrongDataHistoryAdapter(List<ItemWrongData> wrongDataList) {
        this.wrongDataList = wrongDataList;
    }

    @Override
    public WrongVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WrongVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_history_data, parent, false));
    }

    @Override
    public void onBindViewHolder(WrongVH holder, int position) {
        ItemWrongData itemWrongData = wrongDataList.get(position);
        holder.mTitleTv.setText(itemWrongData.getShortDesc());
        holder.mContentTv.setText(itemWrongData.getDesc());
    }

    @Override
    public int getItemCount() {
        return wrongDataList.size();
    }

    public class WrongVH extends RecyclerView.ViewHolder {
        @Bind(R.id.title_tv)
        TextView mTitleTv;
        @Bind(R.id.content_tv)
        TextView mContentTv;

        public WrongVH(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder finds its two text views once, and
            // onBindViewHolder only sets their text.
            ButterKnife.bind(this, itemView);
        }
    }
}
