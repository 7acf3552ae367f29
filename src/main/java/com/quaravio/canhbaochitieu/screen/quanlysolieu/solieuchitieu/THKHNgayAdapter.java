/*
 * Shows per-target plan-versus-actual percentages by day as square grid cells. Each cell prints
 * the percentage, colours it by whether it reached 100, and sizes a bar by that value. An optional
 * OnItemAction receives taps on a cell.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.adapter.RecyclerBaseAdapter;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanDay;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.widget.BaseViewHolder;

import java.util.List;

public class THKHNgayAdapter extends RecyclerBaseAdapter<AccValuePlanDay, THKHNgayAdapter.VH> {
    /**
     * May stay null, and then taps are ignored.
     */
    private OnItemAction mOnItemAction;

    public THKHNgayAdapter(Context context, List<AccValuePlanDay> listData) {
        super(context, listData);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflateView(parent, R.layout.item_so_lieu_chi_tieu_den_ngay));
    }

    public interface OnItemAction {
        void onItemClicked(AccValuePlanDay model);
    }

    public THKHNgayAdapter setOnItemAction(OnItemAction mOnItemAction) {
        this.mOnItemAction = mOnItemAction;
        return this;
    }

    class VH extends BaseViewHolder<AccValuePlanDay> {
        @Bind(R.id.title_tv)
        TextView mTitleTv;
        @Bind(R.id.percent_tv)
        TextView mPercentTv;
        @Bind(R.id.progress_view)
        View mProgressView;

        VH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bindView(final AccValuePlanDay item, int position) {
            mTitleTv.setText(item.getTargetName());
            // Two decimals with a literal percent sign, so 87.5 shows as "87.50%".
            mPercentTv.setText(String.format("%.2f%%", item.getPercent()));

            // Below 100 uses the decrease colour, and exactly 100 or above uses the increase
            // colour. Bar and text always share the same colour.
            if (item.getPercent() < 100) {
                mProgressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.descrease));
                mPercentTv.setTextColor(ContextCompat.getColor(mContext, R.color.descrease));
            } else {
                mProgressView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.increase));
                mPercentTv.setTextColor(ContextCompat.getColor(mContext, R.color.increase));
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
            // The bar's layout weight equals the raw percentage, so a higher value gives the bar a
            // larger share of its row.
            params.weight = item.getPercent();
            mProgressView.setLayoutParams(params);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemAction != null)
                        mOnItemAction.onItemClicked(item);
                }
            });

            float padding = mContext.getResources().getDimension(R.dimen.padding_small);
            float space = mContext.getResources().getDimension(R.dimen.arrow);
            // Two cells per row: half of the screen width less twice the padding and twice the
            // arrow space. With a width of 1080, padding 16 and space 24, that is (1080 - 80) / 2
            // = 500. The cast requires the adapter's context to be an Activity.
            int width = (DeviceUtils.getDeviceSize((Activity) mContext).x - (int) ((padding * 2) + (space * 2))) / 2;

            // Width is used for both sides, so each cell is square.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        }
    }
}
