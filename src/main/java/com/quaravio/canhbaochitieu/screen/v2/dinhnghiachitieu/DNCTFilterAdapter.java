/*
 * Feeds a spinner with TargetStyleDTO entries, each drawn as a TargetSelectView that shows the
 * full name, the alias as icon text and an icon tinted with the entry's color. getView builds the
 * collapsed selection row with fixed background and text colors, and getDropDownView builds each
 * list row, marking as checked the row whose position equals selectedItem. In both views a color
 * that fails to parse is logged and replaced with white.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class DNCTFilterAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<TargetStyleDTO> mFilterList;
    /**
     * Position of the checked drop-down row; it starts at 0, so the first row is marked until
     * setSelectedItem is called.
     */
    private int selectedItem;

    public DNCTFilterAdapter(List<TargetStyleDTO> filterList) {
        this.mFilterList = filterList;
    }

    public DNCTFilterAdapter setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    @Override
    public int getCount() {
        // Counts the list handed to the constructor, which is stored as given and must not be
        // null.
        return mFilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // convertView is ignored, so a fresh row is inflated on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_target_view, parent, false);
        TargetSelectView tgv = (TargetSelectView) view.findViewById(R.id.filter_tgv);
        tgv.setBackground(context.getResources().getColor(R.color.grid_chart));
        tgv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tgv.setChecked(false);
        TargetStyleDTO dto = mFilterList.get(position);
        tgv.setText(dto.getFullName());
        tgv.setTextIcon(dto.getAliasName());
        tgv.setLineDecoration(false, false);
        try {
            tgv.setIconColor(ViewUtils.parseColor(dto.getColor()));
        } catch (Exception e) {
            Logger.e(e);
            tgv.setIconColor(Color.WHITE);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TargetSelectView view = (TargetSelectView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_target, parent, false);
        if (position == selectedItem) view.setChecked(true);
        else view.setChecked(false);
        TargetStyleDTO dto = mFilterList.get(position);
        // An entry whose style id equals "-1000", compared case-insensitively, gets a transparent
        // icon and its color is never parsed.
        if ("-1000".equalsIgnoreCase(dto.getStyleId()))
            view.setIconColor(Color.TRANSPARENT);
        else {
            try {
                view.setIconColor(ViewUtils.parseColor(dto.getColor()));
            } catch (Exception e) {
                Logger.e(e);
                view.setIconColor(Color.WHITE);
            }
        }
        view.setText(dto.getFullName());
        view.setTextIcon(dto.getAliasName());
        return view;
    }
}
