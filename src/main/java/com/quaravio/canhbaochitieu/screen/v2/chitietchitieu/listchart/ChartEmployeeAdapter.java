package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.ColumnDatum;

import java.util.List;
import java.util.Map;

/**
 * Shows one row per employee, labelled by email: three month bars and a total bar, each bar's
 * width scaled from its value.
 */
public class ChartEmployeeAdapter extends RecyclerView.Adapter<ChartEmployeeAdapter.ViewHolder> {

    private List<ColumnDatum> mData;
    private List<String> mMonthLabels;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    /**
     * Sort-order settings kept for callers; binding never reads them.
     */
    private int emailOrder;
    private int month1Order;
    private int month2Order;
    private int month3Order;
    private int totalOrder = 0;

    // data is passed into the constructor
    public ChartEmployeeAdapter(Context context, List<ColumnDatum> data, List<String> monthLabels) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mMonthLabels = monthLabels;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Even rows are white and odd rows gray; both branches set a colour because a recycled row
        // keeps its previous one.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray_transparent));
        }
        // Throws if position is outside mData, so mData must not change without notifying the
        // adapter.
        ColumnDatum column = mData.get(position);
        holder.txtName.setText(column.getEmail());
        int height = Math.round(holder.val1.getContext().getResources().getDimension(R.dimen.chart_item_height));
        int spMargin = Math.round(holder.val1.getContext().getResources().getDimension(R.dimen.chart_margin));
        // The bar cap is screen width / 5.2. For example, 1080 px gives 207.69, rounded to 208 px.
        int widthTxt = holder.val1.getContext().getResources().getDisplayMetrics().widthPixels;
        widthTxt = Math.round(Math.round(widthTxt / 5.2));
        int totalVal = 0;
        // Labels at index 2 and above all bind to the third bar, so only three slots exist per
        // row.
        for (int i = 0; i < mMonthLabels.size(); i++) {
            // Characters 1–2 of the label are compared with characters 4–5 of each value key. A
            // label shorter than 3 chars or a key shorter than 6 throws.
            String month = mMonthLabels.get(i).substring(1, 3);
            // Stays 0 when no key matches; if several keys match, the last one iterated wins.
            int val = 0;
            for (Map.Entry<Integer, Integer> entry : column.getValues().entrySet()) {
                String key = entry.getKey().toString().substring(4, 6);
                if (month.equals(key)) {
                    val = entry.getValue();
                }
            }
            if (i == 0) {
                holder.txtMonth1.setText(String.valueOf(val));
                // The bar's parent must be a RelativeLayout or this cast throws.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.val1.getLayoutParams();
                lp.setMargins(0, spMargin, spMargin, spMargin);
                // One unit is cap/800 px, a finer scale than the department chart. With a 208 px
                // cap, 400 gives 104 px; 800 or more fills the cap and hides the number.
                int temp = Math.round((widthTxt / 800f) * val);
                if (temp >= widthTxt) {
                    lp.width = widthTxt;
                    // Visibility is set in both branches so a recycled row does not keep the
                    // previous state.
                    holder.txtMonth1.setVisibility(View.GONE);
                } else {
                    lp.width = temp;
                    holder.txtMonth1.setVisibility(View.VISIBLE);
                }
                lp.height = height;
                holder.val1.setLayoutParams(lp);
            } else if (i == 1) {
                holder.txtMonth2.setText(String.valueOf(val));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.val2.getLayoutParams();
                lp.setMargins(0, spMargin, spMargin, spMargin);
                int temp = Math.round((widthTxt / 800f) * val);
                if (temp >= widthTxt) {
                    lp.width = widthTxt;
                    holder.txtMonth2.setVisibility(View.GONE);
                } else {
                    lp.width = temp;
                    holder.txtMonth2.setVisibility(View.VISIBLE);
                }
                lp.height = height;
                holder.val2.setLayoutParams(lp);
            } else {
                holder.txtMonth3.setText(String.valueOf(val));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.val3.getLayoutParams();
                lp.setMargins(0, spMargin, spMargin, spMargin);
                int temp = Math.round((widthTxt / 800f) * val);
                if (temp >= widthTxt) {
                    lp.width = widthTxt;
                    holder.txtMonth3.setVisibility(View.GONE);
                } else {
                    lp.width = temp;
                    holder.txtMonth3.setVisibility(View.VISIBLE);
                }
                lp.height = height;
                holder.val3.setLayoutParams(lp);
            }
            totalVal += val;
        }
        // The total bar uses the same 800-unit scale, so it reaches the cap sooner than the month
        // bars when several months are nonzero.
        holder.txtTotal.setText(String.valueOf(totalVal));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.valTotal.getLayoutParams();
        lp.setMargins(0, spMargin, spMargin, spMargin);
        int temp = Math.round((widthTxt / 800f) * totalVal);
        if(temp >= widthTxt){
            lp.width = widthTxt;
            holder.txtTotal.setVisibility(View.GONE);
        }else{
            lp.width = temp;
            holder.txtTotal.setVisibility(View.VISIBLE);
        }
        lp.height = height;
        holder.valTotal.setLayoutParams(lp);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<ColumnDatum> getData() {
        return mData;
    }

    /**
     * Replaces only the reference; the caller must notify the adapter for rows to refresh.
     */
    public void setData(List<ColumnDatum> mData) {
        this.mData = mData;
    }

    public int getEmailOrder() {
        return emailOrder;
    }

    public void setEmailOrder(int emailOrder) {
        this.emailOrder = emailOrder;
    }

    public int getMonth1Order() {
        return month1Order;
    }

    public void setMonth1Order(int month1Order) {
        this.month1Order = month1Order;
    }

    public int getMonth2Order() {
        return month2Order;
    }

    public void setMonth2Order(int month2Order) {
        this.month2Order = month2Order;
    }

    public int getMonth3Order() {
        return month3Order;
    }

    public void setMonth3Order(int month3Order) {
        this.month3Order = month3Order;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        this.totalOrder = totalOrder;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName;
        TextView txtMonth1;
        TextView txtMonth2;
        TextView txtMonth3;
        TextView txtTotal;
        View valTotal;
        View val1;
        View val2;
        View val3;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtMonth1 = (TextView) itemView.findViewById(R.id.txtMonth1);
            txtMonth2 = (TextView) itemView.findViewById(R.id.txtMonth2);
            txtMonth3 = (TextView) itemView.findViewById(R.id.txtMonth3);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
            val1 = itemView.findViewById(R.id.valMonth1);
            val2 = itemView.findViewById(R.id.valMonth2);
            val3 = itemView.findViewById(R.id.valMonth3);
            valTotal = itemView.findViewById(R.id.valTotal);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    ColumnDatum getItem(int id) {
        // Throws for ids outside mData.
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events on rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
