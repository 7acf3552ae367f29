/*
 * Renders a list of CongViec items as rows that show each item's job contents. The title is hidden
 * when the contents are null or empty, and the bottom divider is hidden on the last row. The
 * viewType passed to the constructor, not RecyclerView's per-item type, decides whether titles are
 * clipped to two lines with an ellipsis. Row clicks go to an optional OnItemClick along with the
 * holder's current adapter position.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;

import java.util.List;

public class CongViecConAdapter extends RecyclerView.Adapter<CongViecConAdapter.CongViecConViewHolder> {
    public static final int VIEW_TYPE_2_LINE = 0;
    public static final int VIEW_TYPE_MULTI_LINE = 1;
    int viewType = VIEW_TYPE_2_LINE;

    List<CongViec> congViecs;
    OnItemClick onItemClick;

    public CongViecConAdapter(List<CongViec> congViecs, OnItemClick onItemClick, int viewType) {
        this.congViecs = congViecs;
        this.onItemClick = onItemClick;
        this.viewType = viewType;
    }

    /**
     * The viewType argument is ignored, and every row uses the same layout.
     */
    @Override
    public CongViecConViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cong_viec_con, parent, false);

        return new CongViecConViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CongViecConViewHolder holder, int position) {
        CongViec congViec = congViecs.get(position);

        // For a null entry, a recycled holder keeps the text, visibility and divider it last had.
        if (congViec == null) {
            return;
        }

        if (congViec.getJobContents() != null && !congViec.getJobContents().isEmpty()) {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(congViec.getJobContents());

            // Only VIEW_TYPE_2_LINE sets max lines. The other mode relies on the layout's own
            // settings.
            if (this.viewType == VIEW_TYPE_2_LINE) {
                holder.txtTitle.setMaxLines(2);
                holder.txtTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            holder.txtTitle.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    // getAdapterPosition is read when the click happens, so the index follows
                    // items that have moved. It is NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClick.onItemCongViecConClick(holder.getAdapterPosition());
                }
            }
        });

        // With 3 items, position 2 hides the divider and positions 0 and 1 show it. Both branches
        // are needed because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.mBottomLine.setVisibility(View.GONE);
        } else {
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return congViecs.size();
    }

    class CongViecConViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title_tv)
        TextView txtTitle;
        @Bind(R.id.bottom_line)
        View mBottomLine;

        public CongViecConViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemCongViecConClick(int pos);
    }
}
