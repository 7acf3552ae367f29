/*
 * Lets the user pick a UnitCorpRoomModel from a list in an AutoCompleteTextView, with an icon that
 * clears the text. The constructors inflate and bind the views. initControls must be called
 * afterwards to attach the touch, focus, editor, text and item-click listeners. The chosen item is
 * kept in mSelectedArea and reported through OnAutoTextListener. It is set by an item click or the
 * IME action, dropped when the typed text no longer equals its name, and reset by clear().
 * isShowDropdown decides whether clear() reopens the dropdown after a 300 ms delay posted on
 * mHandler.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter.AreaAdapter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaAutoCompleteLayout extends LinearLayout {

  @Bind(R.id.search_area_auto_tv)
  AutoCompleteTextView mAreaAutoTv;
  @Bind(R.id.auto_clear_iv)
  ImageView mClearIv;

  private AreaAdapter mAdapter;
  private List<UnitCorpRoomModel> mAreas = new ArrayList<>();
  private OnAutoTextListener mOnAutoTextListener;
  private OnAreaTouchListener mOnAreaTouchListener;
  private UnitCorpRoomModel mSelectedArea;
  /**
   * Set true on focus gain, on every enabled text change and by a non-null setSelectedArea; set
   * false only by setSelectedArea(null). Read only by clear().
   */
  private boolean isShowDropdown;

  /**
   * Holds the delayed dropdown posts so that setSelectedArea(null) can cancel them with
   * removeCallbacksAndMessages.
   */
  private Handler mHandler = new Handler();

  public AreaAutoCompleteLayout(Context context) {
    super(context);
    init(context, null);
  }

  public AreaAutoCompleteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public AreaAutoCompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * The adapter is built over the mAreas instance itself, so the list contents are what the
   * dropdown filters.
   */
  private void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.area_auto_complete_layout, this, true);
    ButterKnife.bind(this);
    mAdapter = new AreaAdapter(getContext(), mAreas);
    mAreaAutoTv.setAdapter(mAdapter);
  }

  /**
   * None of these listeners are set by the constructors, so without this call the field neither
   * selects nor reports anything.
   */
  public void initControls() {
    mAreaAutoTv.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          if (mOnAreaTouchListener != null)
            mOnAreaTouchListener.onTouch(mSelectedArea);
        }
        // Returning false lets the text view still handle the touch normally, such as placing the
        // cursor and taking focus.
        return false;
      }
    });
    mAreaAutoTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (b) {
          isShowDropdown = true;
          onAreaAutoLayoutClicked();
        } else {
          InputMethodManager imm =
              (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(mAreaAutoTv.getWindowToken(), 0);
        }
      }
    });

    mAreaAutoTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The IME action picks the first entry the adapter currently shows; with no entries
        // nothing changes, yet true still consumes the action.
        if (mAdapter.getCount() > 0) {
          mSelectedArea = mAdapter.getItem(0);
          if (mOnAutoTextListener != null) mOnAutoTextListener.onSelected(mSelectedArea);
          // mSelectedArea is set before setText, so the text watcher sees a matching name and
          // keeps the selection.
          mAreaAutoTv.setText(mSelectedArea.getName());
          mAreaAutoTv.clearFocus();
        }
        return true;
      }
    });

    mAreaAutoTv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Programmatic changes made while the view is disabled, as in clear() and
        // setSelectedAreaNull(), skip all of this.
        if (!mAreaAutoTv.isEnabled()) return;
        if (s.length() != 0) {
          mClearIv.setVisibility(View.VISIBLE);
          isShowDropdown = true;
        } else {
          mClearIv.setVisibility(View.GONE);
          isShowDropdown = true;
        }

        // For example, with "Ha Noi" selected, deleting one letter leaves "Ha No", which is not
        // equal, so the selection is dropped and onTextNotMatch fires.
        if (mSelectedArea != null && !mSelectedArea.getName().equals(s.toString())) {
          mSelectedArea = null;
          if (mOnAutoTextListener != null) {
            mOnAutoTextListener.onTextNotMatch();
          }
        }

        // Erasing the text by hand runs clear(), which fires onCleared and reopens the dropdown;
        // clear() disables the view while setting text, so this watcher does not run again.
        if (s.length() == 0) {
          isShowDropdown = true;
          clear();
        }
      }
    });

    mAreaAutoTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as an index into mAreas.
        UnitCorpRoomModel area = mAreas.get(position);
        // Codes are compared, so picking the already selected area fires no second onSelected.
        if (mSelectedArea == null || !mSelectedArea.getCode().equals(area.getCode())) {
          mSelectedArea = area;
          if (mOnAutoTextListener != null) mOnAutoTextListener.onSelected(mSelectedArea);
        }
      }
    });
  }

  private void showDropDownDelay() {
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        mAreaAutoTv.showDropDown();
      }
    }, 300);
  }

  /**
   * A null list is ignored. Otherwise the items are copied into mAreas and a new adapter is set.
   * Returns this for chaining.
   */
  public AreaAutoCompleteLayout setAreas(List<UnitCorpRoomModel> areas) {
    if (areas == null) return this;
    if (mAreas != null) mAreas.clear();
    else mAreas = new ArrayList<>();
    mAreas.addAll(areas);
    mAdapter = new AreaAdapter(getContext(), mAreas);
    mAreaAutoTv.setAdapter(mAdapter);
    return this;
  }

  /**
   * Empties the list in place; this is the instance the adapter was built over.
   */
  public void clearAreas() {
    if (mAreas != null) mAreas.clear();
    else mAreas = new ArrayList<>();
  }

  /**
   * Returns the live backing list, not a copy.
   */
  public List<UnitCorpRoomModel> getAreas() {
    return mAreas;
  }

  /**
   * The clear icon shows only when the field is enabled and has text.
   */
  public void setEnableText(boolean enable) {
    mAreaAutoTv.setEnabled(enable);
    if (StringUtils.isEmpty(mAreaAutoTv.getText().toString()) || !enable) {
      mClearIv.setVisibility(GONE);
    } else {
      mClearIv.setVisibility(VISIBLE);
    }
    mAreaAutoTv.setFocusable(enable);
    mAreaAutoTv.setFocusableInTouchMode(enable);
  }

  public UnitCorpRoomModel getSelectedArea() {
    return mSelectedArea;
  }

  /**
   * With null, setText("") runs the watcher while the field is enabled: it sets isShowDropdown
   * true and calls clear(), which fires onCleared and posts the dropdown. The following
   * removeCallbacksAndMessages cancels that post, so this order must stay. With a non-null area,
   * the watcher sees a matching name and onSelected does not fire.
   */
  public AreaAutoCompleteLayout setSelectedArea(UnitCorpRoomModel selectedArea) {
    mSelectedArea = selectedArea;
    if (mSelectedArea == null) {
      isShowDropdown = false;
      mAreaAutoTv.setText("");
      mHandler.removeCallbacksAndMessages(null);
      mClearIv.setVisibility(GONE);
    } else {
      isShowDropdown = true;
      mAreaAutoTv.setText(mSelectedArea.getName());
      mClearIv.setVisibility(VISIBLE);
    }
    return this;
  }

  /**
   * Unlike clear(), the watcher is skipped here, so no onCleared fires and no dropdown opens; the
   * previous enabled state is restored.
   */
  public void setSelectedAreaNull() {
    mSelectedArea = null;
    boolean wasEnabled = mAreaAutoTv.isEnabled();
    mAreaAutoTv.setEnabled(false);
    mAreaAutoTv.setText("");
    mClearIv.setVisibility(GONE);
    mAreaAutoTv.setEnabled(wasEnabled);
  }

  public AutoCompleteTextView getAreaAutoTv() {
    return mAreaAutoTv;
  }

  /**
   * Bound to the clear icon by the view binder.
   */
  @OnClick(R.id.auto_clear_iv)
  void clearSearchProvince() {
    clear();
  }

  /**
   * Also called on focus gain; the check avoids reopening a popup that is already showing.
   */
  @OnClick(R.id.search_area_auto_tv)
  void onAreaAutoLayoutClicked() {
    if (!mAreaAutoTv.isPopupShowing()) {
      mAreaAutoTv.showDropDown();
    }
  }

  /**
   * The field ends up enabled even if it was disabled before the call.
   */
  public void clear() {
    mSelectedArea = null;
    mClearIv.setVisibility(View.GONE);
    // Disabled while clearing so the text watcher ignores this change
    mAreaAutoTv.setEnabled(false);
    mAreaAutoTv.setText("");
    mAreaAutoTv.setEnabled(true);
    if (mOnAutoTextListener != null) mOnAutoTextListener.onCleared();
    if (isShowDropdown) {
      showDropDownDelay();
    }
  }

  /**
   * Runs the adapter's filter, which finishes asynchronously and then updates the dropdown.
   */
  public void forceFilter(String query) {
    mAdapter.getFilter().filter(query);
  }

  public AreaAutoCompleteLayout setOnAutoTextListener(OnAutoTextListener onAutoTextListener) {
    this.mOnAutoTextListener = onAutoTextListener;
    return this;
  }

  public void setOnAreaTouchListener(OnAreaTouchListener onAreaTouchListener) {
    mOnAreaTouchListener = onAreaTouchListener;
  }

  public void setHint(@StringRes int hintId) {
    mAreaAutoTv.setHint(hintId);
  }

  public interface OnAutoTextListener {
    void onCleared();

    void onSelected(UnitCorpRoomModel area);

    void onTextNotMatch();
  }

  public interface OnAreaTouchListener {
    void onTouch(UnitCorpRoomModel area);
  }
}
