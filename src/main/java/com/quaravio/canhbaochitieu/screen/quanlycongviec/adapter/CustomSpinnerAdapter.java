/*
 * Backs a spinner over a list of strings, with the first entry styled as a hint. Drop-down rows
 * are inflated fresh on each call, and only row 0 gets the hint color. The closed view always uses
 * the hint color, whatever is selected.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private ArrayList<String> asr = new ArrayList<>();
    private Context mContext;

    public CustomSpinnerAdapter(Context context, ArrayList<String> asr) {
        this.asr = asr;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    /**
     * Returns the first index whose text matches ignoring case, or -1 if none does. text must be
     * non-null.
     */
    public int getPosition(String text) {
        for (int i = 0; i < asr.size(); i++) {
            if (text.equalsIgnoreCase(asr.get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_item, viewGroup, false);
        TextView spnItemTv = (TextView) mView.findViewById(R.id.spn_item_tv);
        spnItemTv.setText(asr.get(i));
        // Rows after 0 keep the layout's own text color, since each row is a newly inflated view.
        if (i == 0)
            spnItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));
        return mView;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new view is inflated each time, ignoring convertView.
        TextView spinnerItemTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.spinner_item, viewGroup, false);
        spinnerItemTv.setText(asr.get(i));
        spinnerItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));
        return spinnerItemTv;
    }
}
