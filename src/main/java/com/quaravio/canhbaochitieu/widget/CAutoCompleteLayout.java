/*
 * Wraps an auto-complete text field and a clear icon into one widget that tracks a selected
 * AutoCompleteModel. init inflates the layout, binds the two views and attaches an adapter built
 * on suggestModels. resetAdapter fills that list, item clicks pick from it, and onTextChanged
 * keeps the clear icon and the listener in step with the text. mSelectedArea is the shared state:
 * setSelectedArea and item clicks set it, clear empties it, and text edits are compared against
 * it. Programmatic text changes run through the same text watcher as typing, so the order of
 * assigning mSelectedArea and calling setText matters.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CAutoCompleteLayout extends LinearLayout implements TextWatcher, AutoCompleteAdapter.OnSelectModelListener {
    private AutoCompleteAdapter mAdapter;
    @Bind(R.id.auto_clear_iv)
    ImageView mClearIv;
    private AutoCompleteModel mSelectedArea;
    private OnAutoTextListener mOnAutoTextListener;
    private OnAreaTouchListener mOnAreaTouchListener;
    @Bind(R.id.search_area_auto_tv)
    CAutoCompleteView mAreaAutoTv;
    private boolean mBold;

    /**
     * allModels keeps the full set from resetAdapter; suggestModels is the list the adapter was
     * built on, and item positions are looked up in it.
     */
    List<AutoCompleteModel> allModels;
    List<AutoCompleteModel> suggestModels;


    public CAutoCompleteLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CAutoCompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CAutoCompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CAutoCompleteLayout,
                0, 0
        );

        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        try {
            mBold = attributes.getBoolean(R.styleable.CAutoCompleteLayout_autoCompleteBold, false);
        } finally {
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.area_auto_complete_layout, this, true);
        ButterKnife.bind(this);

        suggestModels = new ArrayList<>();
        allModels = new ArrayList<>();
        mAdapter = new AutoCompleteAdapter(getContext(), suggestModels);

        mAdapter.setOnSelectModelListener(this);
        mAreaAutoTv.setAdapter(mAdapter);

        if (mBold) {
            mAreaAutoTv.setTypeface(Typeface.DEFAULT_BOLD);
        }

        initListener();
    }

    private void initListener() {
        mAreaAutoTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClearIv.setVisibility(View.VISIBLE);
                // position indexes suggestModels, so the lookup relies on the adapter showing that
                // list's entries in the same order.
                mSelectedArea = suggestModels.get(position);
                if (mOnAutoTextListener != null) {
                    mOnAutoTextListener.onSelected(mSelectedArea);
                }
            }
        });
        mAreaAutoTv.addTextChangedListener(this);
    }

    public void setEnableText(boolean enableText) {
        mAreaAutoTv.setEnabled(enableText);

        if (!StringUtils.isEmpty(mAreaAutoTv.getText().toString())
                && enableText) {
            mClearIv.setVisibility(VISIBLE);
        } else {
            mClearIv.setVisibility(GONE);
        }

        // Trick to disable input
        mAreaAutoTv.setFocusable(enableText);
        mAreaAutoTv.setFocusableInTouchMode(enableText);
    }

    /**
     * mSelectedArea is assigned before setText, so the resulting onTextChanged sees matching text
     * and does not report onCleared; the clear icon shows only for a non-null area.
     */
    public CAutoCompleteLayout setSelectedArea(AutoCompleteModel area) {
        mSelectedArea = area;
        mAreaAutoTv.setEnabled(false);
        if (mSelectedArea == null) {
            mAreaAutoTv.setText("");
            mClearIv.setVisibility(GONE);
        } else {
            mAreaAutoTv.setText(mSelectedArea.getContent());
            mClearIv.setVisibility(VISIBLE);
        }
        mAreaAutoTv.setEnabled(true);
        return this;
    }

    public void resetAdapter(List<AutoCompleteModel> allAreas) {
        // A null list is ignored and the previous entries stay in place.
        if (allAreas == null) {
            return;
        }
        allModels.clear();
        suggestModels.clear();
        // Both lists receive the same entries, so before any filtering every area is offered as a
        // suggestion.
        allModels.addAll(allAreas);
        suggestModels.addAll(allAreas);
        mAdapter.reset(allAreas, suggestModels);
        mAdapter.notifyDataSetChanged();
    }

    public AutoCompleteTextView getAreaAutoTv() {
        return mAreaAutoTv;
    }

    @OnClick(R.id.auto_clear_iv)
    void clearSearchProvince() {
        clear();
    }

    /**
     * Runs for every touch event on the text view, not only for taps.
     */
    @OnTouch(R.id.search_area_auto_tv)
    boolean onAreaAutoLayoutClicked(){
        // Setting the unchanged text again fires the text watchers, including onTextChanged here,
        // without altering the content.
        mAreaAutoTv.setText(mAreaAutoTv.getText().toString());
        if (mOnAreaTouchListener != null) {
            mOnAreaTouchListener.onTouch();
        }
        // Returning false leaves the touch unconsumed, so the text view still handles it normally.
        return false;
    }

    public void clear() {
        // mSelectedArea is nulled before the text is emptied, so onTextChanged does not fire
        // onCleared and the listener hears it exactly once, below.
        mSelectedArea = null;
        mClearIv.setVisibility(GONE);
        mAreaAutoTv.setEnabled(false);
        mAreaAutoTv.setText("");
        mAreaAutoTv.setEnabled(true);
        mAreaAutoTv.requestFocus();
        if (mOnAutoTextListener != null) {
            mOnAutoTextListener.onCleared();
        }
    }

    public void forceFilter(String inputText) {
        mAdapter.getFilter().filter(inputText);
    }

    public CAutoCompleteLayout setOnAutoTextListener(OnAutoTextListener onAutoTextListener) {
        mOnAutoTextListener = onAutoTextListener;
        return this;
    }


    public void setOnAreaTouchListener(OnAreaTouchListener onAreaTouchListener) {
        mOnAreaTouchListener = onAreaTouchListener;
    }

    public void setHint(@StringRes int resId) {
        mAreaAutoTv.setHint(resId);
    }

    public boolean getEnableText() {
        return mAreaAutoTv.isEnabled();
    }

    public void disableMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAreaAutoTv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mAreaAutoTv.setLayoutParams(layoutParams);

        // The clear icon becomes a 20dp square converted to pixels, and its padding is removed
        // below.
        LinearLayout.LayoutParams pars = (LinearLayout.LayoutParams) mClearIv.getLayoutParams();
        pars.width = DeviceUtils.dpToPx(getContext(), 20);
        pars.height = DeviceUtils.dpToPx(getContext(), 20);
        mClearIv.setLayoutParams(pars);

        mClearIv.setPadding(0,0,0,0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon tracks the text: empty or null hides it, and any character shows it.
        if (s == null || s.length() == 0) {
            mClearIv.setVisibility(GONE);
        } else {
            mClearIv.setVisibility(VISIBLE);
        }
        // Once a selection exists, any text that differs from its content reports onCleared;
        // mSelectedArea itself is not reset here, so each further differing change reports it
        // again.
        if (mOnAutoTextListener != null && s != null
                && mSelectedArea != null
                && !s.toString().equals(mSelectedArea.getContent())) {
            mOnAutoTextListener.onCleared();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSelectedModel(AutoCompleteModel model) {
        // A null model from the adapter empties the field; a non-null model only shows the clear
        // icon and, unlike an item click, does not change mSelectedArea.
        if (model == null) {
            mAreaAutoTv.setEnabled(false);
            mAreaAutoTv.setText("");
            mAreaAutoTv.setEnabled(true);
        } else {
            mClearIv.setVisibility(VISIBLE);
        }
    }

    public interface OnAutoTextListener {
        void onSelected(AutoCompleteModel selectModel);

        void onTextNotMatch();

        void onCleared();
    }

    public interface OnAreaTouchListener {
        void onTouch();
    }

    public AutoCompleteModel getmSelectedArea() {
        return mSelectedArea;
    }

    /**
     * Never returns null: an unbound view or null text gives an empty string.
     */
    public  String getText() {
        if (mAreaAutoTv != null && mAreaAutoTv.getText() != null) {
            return mAreaAutoTv.getText().toString();
        }
        return "";
    }
}
