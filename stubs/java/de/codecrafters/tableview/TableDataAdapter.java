// Stand-in for SortableTableView's TableDataAdapter (de.codecrafters.tableview:tableview): turns each data item into a row of cell views, one per column.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import de.codecrafters.tableview.model.TableColumnModel;

import java.util.List;

public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    private final List<T> data;
    private TableColumnModel columnModel;

    /**
     * The list is kept, not copied: getData returns it, so sorting it in place reorders the rows.
     */
    public TableDataAdapter(Context context, List<T> data) {
        super(context, 0, data);
        this.data = data;
    }

    /**
     * The view of one cell; its width is set from the column model.
     */
    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    public List<T> getData() {
        return data;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
    }

    /**
     * A horizontal row holding getCellView for each column of the column model. Rows are built
     * anew each time.
     */
    @Override
    public View getView(int rowIndex, View convertView, ViewGroup parent) {
        LinearLayout rowView = new LinearLayout(getContext());
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int columnCount = columnModel != null ? columnModel.getColumnCount() : 0;
        int tableWidth = parent != null ? parent.getWidth() : 0;
        for (int column = 0; column < columnCount; column++) {
            View cellView = getCellView(rowIndex, column, rowView);
            if (cellView == null) {
                cellView = new View(getContext());
            }
            ViewGroup.LayoutParams own = cellView.getLayoutParams();
            int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            rowView.addView(cellView, new LinearLayout.LayoutParams(columnModel.getColumnWidth(column, tableWidth), height));
        }
        return rowView;
    }
}
