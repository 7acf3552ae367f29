/*
 * Shows the target search screen: a search box, a select-all row, a clear button and a done button
 * above a recycler list whose adapter the presenter supplies through setupList. Typing and the
 * keyboard search action both send the current text to the presenter's filterList. The select-all
 * row flips its own check state and then asks the presenter to choose or clear all targets. The
 * presenter answers through updateChonTatCa and checkEnableOrDisableOkButton to keep the row and
 * the done button matched to its chosen-target map. A Timer given to OfflineManager at layout time
 * lives until onDestroy cancels it.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search.SearchTargetAdapter;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Timer;

public class SearchTargetFragment extends ViewFragment<SearchTargetContract.Presenter>
    implements SearchTargetContract.View {

  @Bind(R.id.chon_chi_tieu_rv)
  SuperRecyclerView mChonChiTieuRv;

  @Bind(R.id.chon_chi_tieu_clear_tv)
  TextView tvClearTarget;

  @Bind(R.id.toolbar)
  RelativeLayout toolbar;

  @Bind(R.id.chon_chi_tieu_search_et)
  CEditText mSearchChiTieuEt;

  @Bind(R.id.chon_chi_tieu_tat_ca_tsv)
  TargetSelectView mAllTarget;
  @Bind(R.id.btn_scroll_top)
  ImageView imgScrollTop;

  @Bind(R.id.chon_chi_tieu_xong)
  ImageView mChonChiTieuXongTv;
  /**
   * Kept in a field so a later initLayout and onDestroy can cancel the timer that is running.
   */
  private Timer timerSearchTarget;

  public static SearchTargetFragment getInstance() {
    return new SearchTargetFragment();
  }

  @Override
  public void initLayout() {
    super.initLayout();
    // If initLayout runs again on this instance, cancelling the old timer first stops it from
    // running alongside the new one.
    if (timerSearchTarget != null) {
      timerSearchTarget.cancel();
    }
    timerSearchTarget = new Timer();
    OfflineManager.timerToChangeColor(timerSearchTarget, toolbar, getViewContext());
    // Hiding the icon and bolding the label sets the select-all row apart from the target rows
    // below it.
    mAllTarget.getIconTv().setVisibility(View.GONE);
    mAllTarget.getNameTargetTv().setTypeface(null, Typeface.BOLD);
    mSearchChiTieuEt.setupSearchBar();

    if (!mPresenter.getChoiceType()) {
      tvClearTarget.setVisibility(View.GONE);
    }
    else {
      tvClearTarget.setVisibility(View.VISIBLE);
    }

    mSearchChiTieuEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions leaves them to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          performSearch();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (timerSearchTarget != null) {
      // purge drops cancelled tasks from the queue, then cancel stops the timer thread so it does
      // not outlive the fragment.
      timerSearchTarget.purge();
      timerSearchTarget.cancel();
    }
  }

  private void performSearch() {
    mPresenter.filterList(mSearchChiTieuEt.getText().toString());
  }

  @Override
  public void setupList(SearchTargetAdapter adapter) {
    RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChonChiTieuRv.getRecyclerView());

    mChonChiTieuRv.setAdapter(adapter);

    mChonChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mChonChiTieuRv));
    // Keeps the existing left, top and right padding and changes only the bottom, converting 80dp
    // to pixels for the device density.
    mChonChiTieuRv.getRecyclerView()
        .setPadding(mChonChiTieuRv.getRecyclerView().getPaddingLeft(),
            mChonChiTieuRv.getRecyclerView().getPaddingTop(),
            mChonChiTieuRv.getRecyclerView().getPaddingRight(),
            DeviceUtils.dpToPx(getViewContext(), 80));
  }

  @Override
  public void checkEnableOrDisableOkButton() {
    // Does nothing unless the presenter says the done button should be disabled when nothing is
    // chosen. In that mode it is enabled only when the map is non-empty: for example, 0 chosen
    // disables it and 3 chosen enables it.
    if (!mPresenter.isDisableBtnDone()) return;
    // The view field is null after unbind, so a call from the presenter after teardown returns
    // here.
    if (mChonChiTieuXongTv == null) return;
    if (mPresenter.getmChiTieuChons().size() > 0) {
      mChonChiTieuXongTv.setEnabled(true);
    }
    else {
      mChonChiTieuXongTv.setEnabled(false);
    }
  }

  @Override
  public void updateChonTatCa(boolean isDa) {
    mAllTarget.setChecked(isDa);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tim_kiem_chi_tieu;
  }

  @OnClick(R.id.chon_chi_tieu_back_img)
  void back() {
    getBaseActivity().onBackPressed();
  }

  @OnClick(R.id.chon_chi_tieu_clear_tv)
  void clearChosenTargets() {
    mPresenter.clearChosenTargets();
  }

  @OnClick(R.id.chon_chi_tieu_tat_ca_tsv)
  void selectAllTargets() {
    // The check state is flipped here first and the presenter then chooses or clears all targets,
    // so the row shows the new state at once.
    if (mAllTarget.getChecked()) {
      mAllTarget.setChecked(false);
      mPresenter.clearChosenTargets();
    }
    else {
      mAllTarget.setChecked(true);
      mPresenter.chooseAllTargets();
    }
  }

  @OnClick(R.id.chon_chi_tieu_xong)
  void doneClicked() {
    mPresenter.doneClicked();
  }

  @OnTextChanged(R.id.chon_chi_tieu_search_et)
  protected void handleTextChange(Editable s) {
    // This runs on every text change, so the filter reruns per character; an empty box sends an
    // empty string.
    mPresenter.filterList(s.toString());
  }

  /**
   * Treats the fragment at index backStackEntryCount minus one in the manager's list as the top
   * one and checks its type.
   */
  private boolean isCurrentVisible() {
    return getFragmentManager().getFragments()
                               .get(getFragmentManager().getBackStackEntryCount() - 1)
                               instanceof SearchTargetFragment;
  }
}
