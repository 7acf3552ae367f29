/*
 * Shows a searchable list of targets and hands every decision to the presenter, which calls back
 * into setupList, updateChonTatCa and initSpiner. initLayout wires the search field in two ways.
 * Typing is debounced by 900 ms through a Handler before presenter.filterList runs, while the
 * keyboard's search key filters at once. The "all" row flips its own check state and asks the
 * presenter to choose or clear every target. onDestroyView cancels any pending delayed filter.
 * mPresenter must already be set when initLayout runs, because it reads getChoiceType.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchTargetFragment extends ViewFragment<SearchTargetContract.Presenter> implements SearchTargetContract.View {

    @Bind(R.id.chon_chi_tieu_rv)
    SuperRecyclerView mChonChiTieuRv;
    @Bind(R.id.chon_chi_tieu_search_et)
    CEditText                   edSearch;
    @Bind(R.id.chon_chi_tieu_clear_tv)
    TextView mClearTv;
    @Bind(R.id.chon_chi_tieu_tat_ca_tsv)
    TargetSelectView            tvAllTarget;
    @Bind(R.id.btn_scroll_top)
    ImageView       imgScrollTop;
    @Bind(R.id.spiner_kenh_chi_tieu)
    Spinner         spinerKenhChiTieu;
    @Bind(R.id.layout_chi_tieu_kenh)
    LinearLayout    layoutChiTieuKenh;

    /**
     * Holds the pending delayed filter. It is created in initLayout and shared by the text watcher
     * and onDestroyView.
     */
    private Handler mHandlerTargetSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcnc_tim_kiem_chi_tieu;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        mHandlerTargetSearch = new Handler();
        // The "all" row shows only its name, in bold, with the icon hidden.
        tvAllTarget.getIconTv().setVisibility(View.GONE);
        tvAllTarget.getNameTargetTv().setTypeface(null, Typeface.BOLD);
        edSearch.setupSearchBar();

        // The clear button is shown only when the presenter's getChoiceType returns true.
        if (!mPresenter.getChoiceType()) {
            mClearTv.setVisibility(View.GONE);
        } else {
            mClearTv.setVisibility(View.VISIBLE);
        }

        // The search key filters immediately and returns true to consume the action. Any other
        // action returns false so the field's default handling still runs.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // Debounce typing before filtering the list
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Dropping every queued runnable before posting means only the last edit within
                // 900 ms triggers a filter. For example, typing "a", "b", "c" 300 ms apart filters
                // once, with "abc", 900 ms after "c". s is read when the runnable runs, so it
                // carries the text at that moment.
                mHandlerTargetSearch.removeCallbacksAndMessages(null);
                mHandlerTargetSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The debounced path shows progress before filtering; performSearch does
                        // not.
                        showProgress();
                        mPresenter.filterList(s.toString());
                    }
                }, 900);

            }
        });
    }

    /**
     * Filters with the field's current text, with no delay and no progress indicator.
     */
    private void performSearch() {
        mPresenter.filterList(edSearch.getText().toString());
    }

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
    }

    @Override
    public void setupList(SearchTargetAdapter adapter) {
        // Sets a vertical layout and the adapter, and attaches a scroll listener that drives the
        // scroll-to-top button. It then adds 80 dp of bottom padding while keeping the list's
        // existing left, top and right padding.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChonChiTieuRv.getRecyclerView()
        );

        mChonChiTieuRv.setAdapter(adapter);
        mChonChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mChonChiTieuRv));
        mChonChiTieuRv.getRecyclerView().setPadding(mChonChiTieuRv.getRecyclerView().getPaddingLeft(),
                mChonChiTieuRv.getRecyclerView().getPaddingTop(),
                mChonChiTieuRv.getRecyclerView().getPaddingRight(),
                DeviceUtils.dpToPx(getViewContext(), 80f));
    }

    @OnClick(R.id.chon_chi_tieu_clear_tv)
    void clearChosenTargets() {
        mPresenter.clearChosenTargets();
    }

    @OnClick(R.id.chon_chi_tieu_tat_ca_tsv)
    void selectAllTargets() {
        // The check state is flipped locally before the presenter acts. Checked becomes unchecked
        // and clears the choice; unchecked becomes checked and chooses all. updateChonTatCa lets
        // the presenter overwrite the state afterwards.
        if (tvAllTarget.getChecked()) {
            tvAllTarget.setChecked(false);
            mPresenter.clearChosenTargets();
        } else {
            tvAllTarget.setChecked(true);
            mPresenter.chooseAllTargets();
        }
    }

    @Override
    public void updateChonTatCa(boolean chonTatCa) {
        tvAllTarget.setChecked(chonTatCa);
    }

    @OnClick(R.id.tvDone)
    void onClickSave() {
        mPresenter.saveTargets();
    }

    @Override
    public void initSpiner(boolean isSearch) {
        if (isSearch == true) {
            layoutChiTieuKenh.setVisibility(View.VISIBLE);
            spinerKenhChiTieu.setAdapter(mPresenter.getSpinnerAdapterAvailableChanel());
        } else {
            layoutChiTieuKenh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initLayout created the handler. Clearing
        // callbacks stops a delayed filter from calling showProgress and filterList after the view
        // is gone.
        if (mHandlerTargetSearch != null) {
            mHandlerTargetSearch.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Factory with no arguments; no state is passed in.
     */
    public static SearchTargetFragment getInstance() {
        return new SearchTargetFragment();
    }
}
