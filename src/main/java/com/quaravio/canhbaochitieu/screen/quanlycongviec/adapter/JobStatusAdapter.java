/*
 * Shows a list of StatusKey entries in a spinner, labelling each with its value, in bold in the
 * closed view. Each drop-down row gets a touch listener that passes its StatusKey to the optional
 * OnItemSelectListener, which is set fluently through setOnItemSelectListener. The caller
 * therefore hears about a choice when the row is touched, separately from the spinner's own
 * selection callback.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;

import java.util.List;

public class JobStatusAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<StatusKey> status;

    public JobStatusAdapter(List<StatusKey> status, String label) {
        this.status = status;
    }

    public JobStatusAdapter(List<StatusKey> status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        return status.size();
    }

    @Override
    public Object getItem(int position) {
        return this.status.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.spn_item_tv);
        textView.setText(status.get(position).getValue());
        // Runs on each touch event the row receives, not only on release. Returning false lets the
        // spinner's normal click handling still select the row.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(status.get(position));
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
        // The closed view is bold, while drop-down rows keep the layout's default typeface.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(status.get(position).getValue());
        return textView;
    }

    public JobStatusAdapter setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        return this;
    }

    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelected(StatusKey status);
    }
}
