/*
 * Backs an auto-complete list of areas: getView draws each unit's name, and the name filter
 * matches typed text against a separately kept full list, then replaces the adapter's contents
 * with the matches. Matching lowercases and strips accents from both the typed text and each name
 * before a substring test.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends ArrayAdapter<UnitCorpRoomModel>{
    private List<UnitCorpRoomModel> items;
    private static final int ITEM_ID = R.layout.item_search_area;
    /**
     * Full list kept apart from what is shown, so every filter pass searches all areas even after
     * earlier results replaced the adapter contents.
     */
    private List<UnitCorpRoomModel> itemsAll;
    /**
     * Scratch list reused by each filter pass; the results carry a copy of it, not the list
     * itself.
     */
    private List<UnitCorpRoomModel> suggestions;

    public AreaAdapter(Context context, List<UnitCorpRoomModel> items) {
        super(context, ITEM_ID, items);
        this.items = items;
        itemsAll = new ArrayList<UnitCorpRoomModel>(items);
        suggestions = new ArrayList<UnitCorpRoomModel>();
    }

    /**
     * Replaces the source list and rebuilds the full copy, so later filtering searches the new
     * areas.
     */
    public void setListArea(List<UnitCorpRoomModel> items) {
        this.items = (items);
        this.itemsAll = new ArrayList<UnitCorpRoomModel>(this.items);
        suggestions = new ArrayList<UnitCorpRoomModel>();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_search_area, null);
        }

        UnitCorpRoomModel unitCorpRoomModel = items.get(position);

        if (unitCorpRoomModel != null) {
            final TextView itemNameTv = convertView.findViewById(R.id.item_search_area_tv);
            if (itemNameTv != null) {
                itemNameTv.setText(unitCorpRoomModel.getName());
            }
        }

        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mNameFilter;
    }

    private Filter mNameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Gives the name as the text placed in the input when a suggestion is chosen.
            return ((UnitCorpRoomModel)(resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint == null) constraint = "";
            suggestions.clear();
            for (UnitCorpRoomModel unit : itemsAll) {
                String constraintStr = StringUtils.stripAccent(constraint.toString()).toLowerCase();
                if(StringUtils.stripAccent(unit.getName()).toLowerCase().contains(constraintStr)) {
                    suggestions.add(unit);
                }
            }
            FilterResults filterResults = new FilterResults();
            // A new list is returned because suggestions is cleared on the next pass, which can
            // run on the filter's worker thread while these results are still being published.
            filterResults.values = new ArrayList<>(suggestions);
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A pass with no matches leaves the current list on screen unchanged instead of
            // clearing it.
            if (results != null && results.count > 0) {
                // we have filtered results
                ArrayList<UnitCorpRoomModel> lst =  (ArrayList<UnitCorpRoomModel>) ((ArrayList<UnitCorpRoomModel>) results.values).clone();
                AreaAdapter.this.clear();
                final List<UnitCorpRoomModel> lstUnits = new ArrayList<>();
                for (UnitCorpRoomModel obj : lst) {
                    lstUnits.add(obj);
                }
                AreaAdapter.this.addAll(lstUnits);
                notifyDataSetChanged();
            }
        }
    };
}
