/*
 * Builds a drop-down of four sort rows in code and reports the chosen key. The constructor asks
 * addRow to add one TextView per key to a white vertical LinearLayout. addRow marks the row that
 * matches the current sort with a check icon and sets its click handler. If the listener is not
 * set through setOnItemSelected before a row is tapped, the tap only closes the popup.
 */
package com.quaravio.canhbaochitieu.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;

/**
 * Alert sort menu shown under the toolbar. Each row is a sort key; the current one is marked.
 * Picking a row closes the popup and hands the key to the listener ("DEFAULT" clears the sort).
 */
public class PopupSortCanhBao extends PopupWindow {

    /**
     * These are the keys handed to the listener, and they are matched against currentSort ignoring
     * case.
     */
    private static final String SORT_DEFAULT = "DEFAULT";
    private static final String SORT_LEVEL = "LEVEL";
    private static final String SORT_START_TIME = "START_TIME";
    private static final String SORT_UPDATE_TIME = "UPDATE_TIME";

    public interface OnDismissDialog {
        void onDismissDialog(String sort);
    }

    private OnDismissDialog mOnDismissDialog;

    /**
     * The order of the addRow calls is the order the rows appear on screen.
     */
    public PopupSortCanhBao(Activity activity, String currentSort) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addRow(activity, content, SORT_DEFAULT, activity.getString(R.string.sort_default), currentSort);
        addRow(activity, content, SORT_LEVEL, activity.getString(R.string.muc_do_canh_bao), currentSort);
        addRow(activity, content, SORT_START_TIME, activity.getString(R.string.thoi_gian), currentSort);
        addRow(activity, content, SORT_UPDATE_TIME, activity.getString(R.string.thoi_gian_cap_nhat), currentSort);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the non-null transparent background, this lets a tap outside the popup
        // close it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * A null or empty current sort counts as DEFAULT.
     */
    private void addRow(Activity activity, LinearLayout content, final String sort, String title, String currentSort) {
        // This is worked out again for each row. For example, a currentSort of "level" marks the
        // LEVEL row through equalsIgnoreCase, while an unknown key such as "NAME" marks no row.
        String selected = currentSort == null || currentSort.isEmpty() ? SORT_DEFAULT : currentSort;
        TextView row = new TextView(activity);
        // 16 dp turned into pixels, with the int cast dropping any fraction; at density 1.5 this
        // gives 24 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(title);
        row.setTextColor(Color.BLACK);
        row.setSelected(sort.equalsIgnoreCase(selected));
        if (row.isSelected()) {
            // Only the selected row gets the check icon, placed at the end of its text.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_kpi_checked, 0);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, and the row's key is passed even if
                // it is already the current sort.
                dismiss();
                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(sort);
                }
            }
        });
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemSelected(OnDismissDialog listener) {
        mOnDismissDialog = listener;
    }
}
