/*
 * Lists comment targets by name in a RecyclerView and passes the tapped target to an
 * OnItemPositionClick listener. Each row inflates list_target_comment, and its holder gets the
 * name view through ButterKnife. The adapter reads the list it was given by reference, so changes
 * the caller makes to that list show up after a notify.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;

import java.util.List;

public class TargetCommentAdapter extends RecyclerView.Adapter<TargetCommentAdapter.PositionsViewHolder> {

    private OnItemPositionClick onItemPositionClick;
    private List<TargetCommentDTO> targets;

    public TargetCommentAdapter(List<TargetCommentDTO> targets, OnItemPositionClick onItemPositionClick) {
        this.targets = targets;
        this.onItemPositionClick = onItemPositionClick;
    }

    /**
     * Replaces the contents of the held list in place and redraws, so any other holder of the same
     * list sees the new items too.
     */
    public void updateUserToken(List<TargetCommentDTO> tokens) {
        this.targets.clear();
        this.targets.addAll(tokens);
        notifyDataSetChanged();
    }

    @Override
    public PositionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_target_comment, viewGroup, false);
        return new PositionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PositionsViewHolder holder, int position) {

        final TargetCommentDTO target = targets.get(position);

        holder.mNameTv.setText(target.getName());

        // Each bind attaches a listener that captures its row's target; with a null listener, taps
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemPositionClick != null) onItemPositionClick.onItemPositionClick(target);
            }
        });

    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    public List<TargetCommentDTO> getTargets() {
        return targets;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setTargets(List<TargetCommentDTO> targets) {
        this.targets = targets;
    }

    class PositionsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_name_tv)
        TextView mNameTv;

        public PositionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped target; the presenter stores its code as the chosen criterion.
     */
    public interface OnItemPositionClick {
        void onItemPositionClick(TargetCommentDTO target);
    }
}
