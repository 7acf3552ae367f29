/*
 * RecyclerView adapter that shows the value text of OptionalFilter items and narrows them with an
 * Android Filter. The constructor keeps the given list, or a new empty one, as the displayed list
 * and copies it into listTuyChonAll, the fixed source every filtering pass reads. performFiltering
 * builds a fresh listTuyChonSuggest from that source. publishResults then replaces the displayed
 * list's contents in place and notifies the view.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.OptionalFilter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TuyChonThemAdapter extends RecyclerView.Adapter<TuyChonThemAdapter.ViewHolder> {
    private List<OptionalFilter> listTuyChonAll;
    private List<OptionalFilter> listTuyChon;
    private List<OptionalFilter> listTuyChonSuggest;

    public TuyChonThemAdapter(List<OptionalFilter> listTuyChon) {

        if (listTuyChon != null) {
            // Kept by reference, not copied, so publishResults clears and refills the caller's own
            // list object.
            this.listTuyChon = listTuyChon;
        } else {
            this.listTuyChon = new ArrayList<>();
        }
        // Snapshot taken once here; items added to the caller's list afterwards never take part in
        // filtering.
        listTuyChonAll = new ArrayList<>(this.listTuyChon);
        listTuyChonSuggest = new ArrayList<>();
    }

    /**
     * Defers to the base class, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_tuy_chon_them, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_tieu_chi_title)
        TextView txtTieuChi;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String txt = listTuyChon.get(position).getValue();
        holder.txtTieuChi.setText(txt);
    }

    private Filter mNameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((OptionalFilter) resultValue).getValue();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            listTuyChonSuggest = new ArrayList<>();

            // Only a null constraint or an empty String shows every item; an empty CharSequence of
            // another type goes through the matching loop instead.
            if (constraint == null || "".equals(constraint)) {
                listTuyChonSuggest.addAll(listTuyChonAll);
            } else {
                // Both sides go through stripAccent and lowercasing, but in opposite order: the
                // query is stripped then lowercased, each value lowercased then stripped, and an
                // item is kept when its result contains the query's.
                String filterPattern = StringUtils.stripAccent(constraint.toString()).toLowerCase();

                for (OptionalFilter item : listTuyChonAll) {

                    if (StringUtils.stripAccent((item.getValue()).toLowerCase()).contains(filterPattern)) {

                        listTuyChonSuggest.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = listTuyChonSuggest;
            filterResults.count = listTuyChonSuggest.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With zero matches nothing is published, so the list keeps showing the previous
            // query's results rather than going empty.
            if (results != null && results.count > 0) {
                // Snapshot of the result list, so a later filtering run that replaces
                // listTuyChonSuggest cannot change what is published here.
                ArrayList<OptionalFilter> filterList = (ArrayList<OptionalFilter>) ((ArrayList<OptionalFilter>) results.values).clone();
                listTuyChon.clear();
                List<OptionalFilter> copyList = new ArrayList<>();
                for (OptionalFilter filterFilter : filterList) {
                    copyList.add(filterFilter);
                }
                listTuyChon.addAll(copyList);
                notifyDataSetChanged();
            }
        }

    };

    /**
     * Returns the same Filter on every call; Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @NonNull
    public Filter getFilter() {
        return mNameFilter;
    }

    @Override
    public int getItemCount() {
        return listTuyChon.size();
    }
}
