// Stand-in for SortableTableView's TableHeaderAdapter (de.codecrafters.tableview:tableview): gives the header view of each column.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.codecrafters.tableview.model.TableColumnModel;

/**
 * One item per column of the column model. notifyDataSetChanged makes the table rebuild its
 * header row.
 */
public abstract class TableHeaderAdapter extends BaseAdapter {

    private final Context context;
    private TableColumnModel columnModel;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    public Resources getResources() {
        return context.getResources();
    }

    void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
    }

    @Override
    public int getCount() {
        return columnModel != null ? columnModel.getColumnCount() : 0;
    }

    @Override
    public Object getItem(int columnIndex) {
        return null;
    }

    @Override
    public long getItemId(int columnIndex) {
        return columnIndex;
    }

    @Override
    public View getView(int columnIndex, View convertView, ViewGroup parent) {
        return getHeaderView(columnIndex, parent);
    }
}
