/*
 * Supplies NhomChiTieu entries to an autocomplete field, showing each entry's name and using its
 * getId as the row id. The filter narrows nothing: any non-null typed text yields the whole
 * current list. publishResults then adopts that list and announces it with notifyDataSetChanged. A
 * null constraint yields an empty result, so the adapter is invalidated instead.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.NhomChiTieu;

import java.util.ArrayList;

public class NhomChiTieuAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private ArrayList<NhomChiTieu> mResultList = new ArrayList<>();
    private Context mContext;

    public NhomChiTieuAutoCompleteAdapter(Context context, ArrayList<NhomChiTieu> nhomChiTieuArrayList) {
        this.mContext = context;
        this.mResultList = nhomChiTieuArrayList;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public NhomChiTieu getItem(int i) {
        return mResultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mResultList.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled row views are reused, and only the name text is set again.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_autocomplete_nhom_chi_tieu, viewGroup, false);
        }

        TextView textView = (TextView) view.findViewById(R.id.nhomchitieu_name_tv);
        textView.setText(getItem(i).getName());

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // For example, typing "ab" with 5 entries returns all 5 with a count of 5. A null
                // constraint leaves the count at 0.
                if (constraint != null) {
                    filterResults.values = mResultList;
                    filterResults.count = mResultList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                Log.e("publishResults", "" + mResultList.size());
                if (filterResults != null && filterResults.count > 0) {
                    // The assigned list is the one set in performFiltering, so the entries stay as
                    // they were and only observers are told.
                    mResultList = (ArrayList<NhomChiTieu>) filterResults.values;
                    Log.e("resultList", "" + mResultList.size());
                    notifyDataSetChanged();
                } else {
                    // The data is marked invalid rather than changed.
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
