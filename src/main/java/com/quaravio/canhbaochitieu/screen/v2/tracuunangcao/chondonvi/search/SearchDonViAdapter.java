/*
 * Shows a flat list of SearchDonVi items as selectable rows, narrows it by keyword and reports row
 * taps by position through OnItemClickInterface. The filter searches the snapshot listDonViAll,
 * and publishResults clears and refills listDonVi, the caller's own list, then calls
 * notifyDataSetChanged, so each tap position is an index into the filtered list.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDonViAdapter extends RecyclerView.Adapter<SearchDonViAdapter.ViewHolder> {
    /**
     * The caller's list, emptied and refilled in place by the filter; getItemCount and
     * onBindViewHolder both read it.
     */
    private List<SearchDonVi> listDonVi;
    private int levelDonVi;
    private OnItemClickInterface onItemClickInterface;
    private Context context;
    private boolean multiChoice = true;
    /**
     * Copy of the starting entries that each filter pass searches; resetListArea replaces its
     * contents.
     */
    private List<SearchDonVi> listDonViAll;
    private List<SearchDonVi> listDonViSuggestion;

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.target_selected_view)
        TargetSelectView targetSelectView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public SearchDonViAdapter(int levelDonVi, Context context, List<SearchDonVi> listDonVi,
                        OnItemClickInterface onItemClickInterface) {
        this.listDonVi = listDonVi;
        this.listDonViAll = new ArrayList<>(listDonVi);
        this.listDonViSuggestion = new ArrayList<>();
        this.onItemClickInterface = onItemClickInterface;
        this.context = context;
        this.levelDonVi = levelDonVi;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_don_vi_tcnc, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Copies the given entries into the filter's source list; the shown rows stay as they are
     * until the next filter pass.
     */
    public void resetListArea(List<SearchDonVi> list){
        listDonViAll.clear();
        listDonViAll.addAll(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.targetSelectView.setLineDecoration(false, true);
        // position is fixed at bind time as an index into the filtered listDonVi; the full rebind
        // after each filter pass keeps it current.
        SearchDonVi object = listDonVi.get(position);
        if (object.isSelected()) {
            holder.targetSelectView.setChecked(true);
        } else {
            holder.targetSelectView.setChecked(false);
        }
        holder.targetSelectView.setText(object.getArea().getName());
        // multiChoice is read here, so setMultiChoice only reaches rows bound after it is called.
        holder.targetSelectView.setMultiSelect(multiChoice);
        holder.targetSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickInterface.onItemSelect(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listDonVi.size();
    }

    public interface OnItemClickInterface {
        void onItemSelect(int pos);
    }

    @NonNull public Filter getFilter() {
        return mNameFilter;
    }

    private Filter mNameFilter = new Filter() {
        @Override public String convertResultToString(Object resultValue) {
            return ((SearchDonVi) resultValue).getArea().getName();
        }

        @Override protected FilterResults performFiltering(CharSequence charSequence) {
            final ArrayList<SearchDonVi> listDonViSuggestion = new ArrayList<>();
            // A null or empty keyword returns every entry of listDonViAll. Otherwise an item is
            // kept when its name contains the keyword, with both passed through
            // StringUtils.stripAccent and then toLowerCase.
            if (charSequence != null && !"".equals(charSequence)) {

                for (SearchDonVi dv : listDonViAll) {
                    String s = StringUtils.stripAccent(charSequence.toString()).toLowerCase();

                    if (StringUtils.stripAccent(dv.getArea().getName())
                        .toLowerCase()
                        .contains(s)) {
                        listDonViSuggestion.add(dv);
                    }
                }
            } else {
                listDonViSuggestion.addAll(listDonViAll);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = listDonViSuggestion;
            filterResults.count = listDonViSuggestion.size();
            return filterResults;
        }

        @Override protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // No match clears the shown list, leaving it empty instead of keeping the previous
            // rows.
            if (filterResults != null && filterResults.count > 0) {
                // The copy keeps the shown rows apart from the list returned by the filter pass.
                List<SearchDonVi> filteredList = (ArrayList<SearchDonVi>) ((ArrayList<SearchDonVi>) filterResults.values).clone();
                listDonVi.clear();
                List<SearchDonVi> list = new ArrayList<>();
                for (SearchDonVi dv : filteredList) {
                    list.add(dv);
                }
                listDonVi.addAll(list);
                notifyDataSetChanged();
            } else {
                listDonVi.clear();
                notifyDataSetChanged();
            }
        }
    };

    public SearchDonViAdapter setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        return this;
    }

    /**
     * Live source list, not a copy; changes to it alter what the next filter pass searches.
     */
    public List<SearchDonVi> getListDonViAll(){
        return this.listDonViAll;
    }
}
