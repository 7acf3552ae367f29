/*
 * Supplies a spinner with NhomCanhBaoModel entries. The closed view shows the selected name, in
 * hint colour when it equals the muc_do_canh_bao string and in black otherwise. Each dropdown row
 * shows a name plus a warning icon chosen by the item's key, and position 0 is styled as the hint
 * row. setColorSelectedItem stores a position and calls notifyDataSetChanged so the dropdown
 * redraws with that row in bold, while getPosition maps a key back to an index.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.NhomCanhBaoModel;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	private Context mContext;
	private List<NhomCanhBaoModel> list = new ArrayList<>();
	/**
	 * -1 means no row is bold; only positions above 0 are ever bolded, so the hint row stays
	 * plain.
	 */
	private int mSelectedItemPosition = -1;

	public CustomSpinnerAdapter(Context mContext, List<NhomCanhBaoModel> list) {
		this.list = list;
		this.mContext = mContext;
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Case-insensitive linear search that returns the first index whose key matches. A null key or
	 * no match gives -1, so "ABC" finds key "abc".
	 */
	public int getPosition(String key) {
		if (key == null)
			return -1;

		for (int i = 0; i < list.size(); i++) {
			if (key.equalsIgnoreCase(list.get(i).getKey())) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored, so bold text or
		// icon state from an earlier row never carries over.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_item, parent, false);

		TextView tvItem = (TextView) itemView.findViewById(R.id.spn_item_tv);
		ImageView iconImg = (ImageView) itemView.findViewById(R.id.icon_img);
		tvItem.setText(list.get(position).getName());
		// first item will be hint color
		if (position == 0) {
			iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_warning_red));
			iconImg.setVisibility(View.INVISIBLE);
			tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));

		}
		if(mSelectedItemPosition > 0 && position == mSelectedItemPosition){
			tvItem.setTypeface(null, Typeface.BOLD);
		}

		// Keys "0", "1", "2" and "3" show red, orange, yellow and blue warning icons; any other
		// key leaves the icon as inflated, or hidden for row 0.
		if ("0".equals(list.get(position).getKey())) {
			iconImg.setVisibility(View.VISIBLE);
			iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_warning_red));
		} else if ("1".equals(list.get(position).getKey())) {
			iconImg.setVisibility(View.VISIBLE);
			iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_warning_orange));
		} else if ("2".equals(list.get(position).getKey())) {
			iconImg.setVisibility(View.VISIBLE);
			iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_warning_yellow));
		} else if ("3".equals(list.get(position).getKey())) {
			iconImg.setVisibility(View.VISIBLE);
			iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_warning_blue));
		}
		return itemView;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView itemView;
		itemView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.spinner_item, parent, false);
		// The hint is detected by comparing name text, not position, so any item carrying that
		// exact name is greyed.
		if (list.get(position).getName().equals(mContext.getString(R.string.muc_do_canh_bao))) {
			itemView.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text_color));
		} else {
			itemView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
		}
		itemView.setText(list.get(position).getName());
		return itemView;
	}

	/**
	 * Passing 0 or a negative value clears the bold row, because getDropDownView only bolds
	 * positions above 0.
	 */
	public void setColorSelectedItem(int pos) {
		mSelectedItemPosition = pos;
		notifyDataSetChanged();
	}

}
