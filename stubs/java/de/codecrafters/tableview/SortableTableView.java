// Stand-in for SortableTableView (de.codecrafters.tableview:tableview): a table of a header row over a list of data rows, both laid out by a column model.
package de.codecrafters.tableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.codecrafters.tableview.model.TableColumnModel;

/**
 * A vertical layout: the header row built from the TableHeaderAdapter (rebuilt on its
 * notifyDataSetChanged), then a ListView of rows from the TableDataAdapter. Both take their column
 * count and widths from the column model. Sorting is left to the adapters' owner.
 */
public class SortableTableView<T> extends LinearLayout {

    private final LinearLayout headerView;
    private final ListView dataView;
    private TableColumnModel columnModel;
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;

    private final DataSetObserver headerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            renderHeader();
        }

        @Override
        public void onInvalidated() {
            renderHeader();
        }
    };

    public SortableTableView(Context context) {
        this(context, null);
    }

    public SortableTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dataView = new ListView(context);
        dataView.setDividerHeight(0);
        addView(dataView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
        if (headerAdapter != null) {
            headerAdapter.setColumnModel(columnModel);
        }
        if (dataAdapter != null) {
            dataAdapter.setColumnModel(columnModel);
            dataAdapter.notifyDataSetChanged();
        }
        renderHeader();
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        if (this.headerAdapter != null) {
            this.headerAdapter.unregisterDataSetObserver(headerObserver);
        }
        this.headerAdapter = headerAdapter;
        if (headerAdapter != null) {
            headerAdapter.setColumnModel(columnModel);
            headerAdapter.registerDataSetObserver(headerObserver);
        }
        renderHeader();
    }

    public TableHeaderAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        if (dataAdapter != null) {
            dataAdapter.setColumnModel(columnModel);
        }
        dataView.setAdapter(dataAdapter);
    }

    public TableDataAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    private void renderHeader() {
        headerView.removeAllViews();
        // With no column model set, the header stays empty here, while the library's table begins
        // with a default column model.
        if (headerAdapter == null || columnModel == null) {
            return;
        }
        for (int column = 0; column < columnModel.getColumnCount(); column++) {
            View view = headerAdapter.getHeaderView(column, headerView);
            ViewGroup.LayoutParams own = view.getLayoutParams();
            int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            headerView.addView(view, new LayoutParams(columnModel.getColumnWidth(column, getWidth()), height));
        }
    }
}
