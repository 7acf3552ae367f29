/*
 * Backs a Spinner whose list gets one extra trailing slot that stands for a hint: the constructor
 * appends that slot to the caller's list and starts the selection on it. While the selection is on
 * the last slot or outside the list, the closed spinner shows the hint text. Otherwise it shows
 * the selected item through getViewCustom, whatever position the spinner asks for. In the dropdown
 * the hint slot collapses to zero height, and each other row gets a click handler that stores the
 * selection, calls the listener, refreshes the views and sends Back to close the popup.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;

import java.util.List;

public abstract class CSpinnerAdapter<T> extends BaseAdapter implements SpinnerAdapter {
	private static final String TAG = "CSpinnerAdapter";
	/**
	 * The caller's own list, not a copy, so the caller sees the added slot. A two-item list
	 * becomes three items, and index 2 is the hint slot.
	 */
	private List<T> mListData;
	/**
	 * Index of the chosen row. It starts at size - 1, the hint slot, which the closed view treats
	 * as "nothing chosen yet".
	 */
	private int selectedItem;
	private OnCSpinnerItemClickListener listener;
	private String mHintText;
	private Class<T> OBJECT;

	public CSpinnerAdapter(List<T> listData, String hintText) {
		mListData = listData;
		mHintText = hintText;
		// Appends whatever createContents returns as the hint slot. It has to go in before
		// selectedItem is computed, so that size - 1 points at it.
		mListData.add(createContents(OBJECT));
		selectedItem = mListData.size() - 1;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions return null instead of throwing, so subclasses must check for
		// null before using the item.
		if (position < 0 || position >= mListData.size()) {
			return null;
		}
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position argument is ignored and the stored selection is drawn instead. With three
		// entries, a selection of 0 or 1 shows that item, while 2 (the hint) or -1 shows
		// mHintText.
		if (selectedItem < mListData.size() - 1 && selectedItem >= 0) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			TextView textView = (TextView) inflater.inflate(R.layout.spinner_item, parent, false);
			return getViewCustom(selectedItem, textView, parent);
		} else { // set hint text
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			TextView textView = (TextView) inflater.inflate(R.layout.spinner_item, parent, false);
			textView.setText(mHintText);
			return textView;
		}
	}

	@Override
	public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
		// A zero-height plain View keeps the adapter count unchanged but hides the hint slot from
		// the popup. Because it gets no click handler, the hint slot can never be picked.
		if (position == mListData.size() - 1) { // hint, remove that in dropdown
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
			View view = new View(parent.getContext());
			view.setLayoutParams(lp);
			return view;
		} else { // others
			// The subclass must return a non-null view here, because a click listener is attached
			// to it straight away.
			convertView = getDropDownViewCustom(position, convertView, parent);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The selection is stored before the listener runs and before the refresh, so
					// both the redrawn rows and the closed view already see the new index.
					setSelectedItem(position);
					if (listener != null)
						listener.onItemClick(position);
					// Redraws the closed view, which reads selectedItem, and the dropdown rows, so
					// the checkmark moves.
					notifyDataSetChanged();

					// Send a back key press to close the dropdown
					View rootView = parent.getRootView();
					// The press-and-release pair of Back key events goes to the root view of the
					// popup's list. This closes the dropdown, since the row's own click listener
					// replaces the spinner's normal selection handling.
					rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
							KeyEvent.KEYCODE_BACK));
					rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_BACK));
				}
			});
			return convertView;
		}
	}

	private T createContents(Class<T> tClass) {
		try {
			// Class.newInstance needs an accessible no-argument constructor. Any exception,
			// including one from a null class, is logged and turned into a null return.
			return tClass.newInstance();
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public abstract View getViewCustom(int position, TextView convertView, ViewGroup parent);

	public abstract View getDropDownViewCustom(int position, View convertView, ViewGroup parent);

	public int getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Only stores the index. It does not refresh the views, so callers or a later
	 * notifyDataSetChanged must trigger the redraw.
	 */
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	public void setOnItemClickListener(OnCSpinnerItemClickListener listener) {
		this.listener = listener;

	}

	public interface OnCSpinnerItemClickListener {
		void onItemClick(int position);
	}
}
