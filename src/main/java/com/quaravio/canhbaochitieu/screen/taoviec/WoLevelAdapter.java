/*
 * Adapts a list of StatusKey items for a spinner. The closed spinner shows the selected item's
 * value in bold with an optional trailing icon. Each drop-down row is inflated anew and reports
 * the touched item to an optional listener.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.StatusKey;

import java.util.List;

public class WoLevelAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Stored as passed, so the row count and rows follow the caller's list.
     */
    private List<StatusKey> jobStatus;
    private String defaultText;
    private OnItemSelectListener onItemSelectListener;

    public WoLevelAdapter(List<StatusKey> jobStatus) {
        this.jobStatus = jobStatus;
    }

    public WoLevelAdapter(List<StatusKey> jobStatus , String defaultText) {
        this.jobStatus = jobStatus;
        this.defaultText = defaultText;
    }

    @Override
    public int getCount() {
        return jobStatus.size();
    }

    @Override
    public Object getItem(int i) {
        return jobStatus.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell the items apart.
        return 0;
    }

    @Override
    public View getDropDownView(final int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored, which is why no
        // stale icon needs clearing here.
        View vi = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_dropdown_item_full_width, viewGroup, false);
        TextView spnText = (TextView) vi.findViewById(R.id.spn_item_tv);
        spnText.setText(jobStatus.get(position).getValue());

        // An icon of 0 means the item has no icon.
        if (jobStatus.get(position).getIcon() != 0) {
            spnText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(vi.getContext(), jobStatus.get(position).getIcon()), null);
        }

        // The listener fires on every touch event of the row, not only on a completed tap, so it
        // can run more than once per press. Returning false lets the spinner still handle the
        // selection.
        vi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(jobStatus.get(position));
                }
                return false;
            }
        });
        return vi;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Reuses the recycled view when one is given and inflates only when there is none.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item_full_width, viewGroup, false);
        }
        StatusKey status = jobStatus.get(position);

        // Relies on the spinner_item_full_width layout's root being a TextView.
        TextView spnText = (TextView) view;
        spnText.setText(status.getValue());

        if (status.getIcon() != 0) {
            spnText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(view.getContext(), status.getIcon()), null);
        } else {
            // Clears any icon a recycled view kept from an earlier item.
            spnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        spnText.setTypeface(Typeface.DEFAULT_BOLD);

        return spnText;
    }

    public interface OnItemSelectListener {
        void onItemSelected(StatusKey selectedKey);
    }

    public WoLevelAdapter setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
        return this;
    }
}
