/*
 * Supplies the info-window view for markers on a MapView, reusing one inflated pop-over layout for
 * every marker. The constructor inflates the layout once and binds its child views into the
 * annotated fields. getInfoWindow and getInfoContent both pass the marker to render, which records
 * its position, and both return that same view. bindDashboardItem fills the bound views from an
 * ItemDashboard and depends on the constructor having bound them first.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.screen.flow.dashboard.data.DataItemAdapter;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.objects.Marker;

public class PopOverInfoWindowAdapter implements MapView.InfoWindowAdapter {

    @Bind(R.id.item_name_tv)
    TextView itemNameTv;
    @Bind(R.id.value_up_tv)
    TextView valueUpTv;
    @Bind(R.id.value_bottom_tv)
    TextView valueBottomTv;
    @Bind(R.id.unit_value_bottom_tv)
    TextView unitValueBottomTv;
    @Bind(R.id.warning_img)
    ImageView warningImg;
    @Bind(R.id.data_item_rv)
    RecyclerView dataItemRv;

    private Activity mContext;
    private LatLng mLatLng;
    /**
     * One view instance is shared by every marker, so whatever was last bound into it is what any
     * marker's window shows.
     */
    private final View markerView;

    public PopOverInfoWindowAdapter(Activity context) {
        this.mContext = context;
        // Inflated with no parent, so the view is not attached to any container when it is
        // returned.
        markerView = mContext.getLayoutInflater().inflate(R.layout.pop_over_info_window_adapter, null);
        ButterKnife.bind(this, markerView);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Getting the position from the marker
        render(marker, markerView);
        return markerView;
    }

    @Override
    public View getInfoContent(Marker marker) {
        render(marker, markerView);
        return markerView;
    }

    private void render(Marker marker, View view) {
        // A null marker leaves mLatLng at the previous marker's position.
        if (marker == null)
            return;
        mLatLng = marker.getPosition();

    }

    protected void bindDashboardItem(ItemDashboard itemDashboard) {
        // A null name is shown as an empty string rather than leaving the previous item's name in
        // the shared view.
        if (itemDashboard.getItemName() == null) itemNameTv.setText("");
        else itemNameTv.setText(itemDashboard.getItemName());
        // A null warning hides the icon; true and false each show their own warning drawable.
        if (itemDashboard.getWarning() == null) {
            warningImg.setVisibility(View.GONE);
        } else if (itemDashboard.getWarning()) {
            warningImg.setVisibility(View.VISIBLE);
            warningImg.setImageResource(R.drawable.ic_dashboard_warning_true);
        } else {
            warningImg.setVisibility(View.VISIBLE);
            warningImg.setImageResource(R.drawable.ic_dashboard_warning_false);
        }

        valueUpTv.setText(NumberUtils.formatValueWithCheckEmpty(mContext, itemDashboard.getValueUp()));
        valueBottomTv.setText(NumberUtils.formatValueWithCheckEmpty(mContext, itemDashboard.getValueBottom()));
        unitValueBottomTv.setText(itemDashboard.getUnit());

        // A fresh two-column grid and DataItemAdapter are set whenever entries exist; with a null
        // list, the previously set adapter stays in place.
        if (itemDashboard.getListDataEntry() != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(itemNameTv.getContext(), 2);
            dataItemRv.setLayoutManager(layoutManager);
            DataItemAdapter dataItemAdapter = new DataItemAdapter(itemDashboard.getListDataEntry());
            dataItemRv.setAdapter(dataItemAdapter);
        }
    }
}
