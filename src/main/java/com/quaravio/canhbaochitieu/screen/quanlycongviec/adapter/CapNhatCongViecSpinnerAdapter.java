/*
 * Supplies the rows of a status-change spinner where the rows a user may choose depend on the job
 * status string given at construction. For NEW, position 0 is blocked. For IN_PROGRESS, positions
 * 0 and 1 are blocked. isEnabled applies this rule to decide which rows can be selected, and
 * getDropDownView applies it to grey blocked rows with the hint color. The closed spinner is one
 * TextView kept across calls. It shows either the selected row or a fixed default text, and
 * setDisplayText can overwrite it later.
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
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;

import java.util.ArrayList;

import org.apache.commons.lang3.EnumUtils;

public class CapNhatCongViecSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private ArrayList<String> arrayList = new ArrayList<>();
    private TextView mDisplayTv;
    private Context mContext;
    private String mTrangThaiCongViec;

    public CapNhatCongViecSpinnerAdapter(Context context, ArrayList<String> list, String trangthaiCongViec) {
        this.arrayList = list;
        this.mContext = context;
        this.mTrangThaiCongViec = trangthaiCongViec;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Searches the list in order, ignoring case, and returns the first matching index, or -1 when
     * nothing matches. text must not be null.
     */
    public int getPosition(String text) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (text.equalsIgnoreCase(arrayList.get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // The status is compared ignoring case and must be non-null here.
        if (mTrangThaiCongViec.equalsIgnoreCase("NEW")) {
            return position != 0;
        } else if (mTrangThaiCongViec.equalsIgnoreCase("IN_PROGRESS")) {
            return position != 0 && position != 1;
        }
        // Any other status makes every row unselectable.
        return false;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call, so convertView is never reused.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_item, viewGroup, false);
        final TextView spnItemTv = (TextView) mView.findViewById(R.id.spn_item_tv);
        spnItemTv.setText(arrayList.get(i));
        // This check is case-sensitive, unlike isEnabled. Only exact enum names pass, so a status
        // of "new" leaves every row unstyled. The isValidEnum guard keeps valueOf from throwing.
        if (mTrangThaiCongViec != null && EnumUtils.isValidEnum(JobStatus.class, mTrangThaiCongViec)) {
            switch (JobStatus.valueOf(mTrangThaiCongViec)) {
                case NEW:
                    if (i == 0) {
                        spnItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));
                        mView.setEnabled(false);
                    } else {
                        spnItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        mView.setEnabled(true);
                    }
                    break;
                case IN_PROGRESS:
                    if (i == 0 || i == 1) {
                        spnItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));
                        mView.setEnabled(false);
                    } else {
                        spnItemTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        mView.setEnabled(true);
                    }
            }
        }

        return mView;
    }

    private String defaultText;

    public CapNhatCongViecSpinnerAdapter setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        return this;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Inflated once and then returned for every position, so setDisplayText can reach the same
        // view later.
        if (mDisplayTv == null) {
            mDisplayTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.spinner_item, viewGroup, false);
        }
        // Once a default text is set, the closed spinner shows it whatever position is selected.
        if (defaultText == null) {
            mDisplayTv.setText(arrayList.get(i));
        } else {
            mDisplayTv.setText(defaultText);
        }
        return mDisplayTv;
    }

    /**
     * Has no effect until getView has run at least once.
     */
    public void setDisplayText(String text) {
        if (mDisplayTv != null) {
            mDisplayTv.setText(text);
        }
    }
}
