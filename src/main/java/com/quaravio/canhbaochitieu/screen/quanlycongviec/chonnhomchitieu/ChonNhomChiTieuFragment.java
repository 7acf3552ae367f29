/*
 * Shows the target-group list with an optional search bar and forwards user actions to the
 * presenter. initLayout sets up the list with dividers, vertical spacing, the presenter's adapter
 * and a scroll-to-top button. It also wires the search field so each text change triggers a
 * presenter search. The done and back actions hide the soft keyboard first, so it does not stay
 * open over the next screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.RecyclerUtils;

public class ChonNhomChiTieuFragment extends ViewFragment<ChonNhomChiTieuContract.Presenter> implements ChonNhomChiTieuContract.View {

    @Bind(R.id.search_nhomchitieu_rv)
    RecyclerView mListNhomChiTieuRv;
    @Bind(R.id.nhom_chi_tieu_search_et)
    CEditText mSearchEt;
    @Bind(R.id.chon_chi_tieu_search_block)
    LinearLayout mSearchBlckll;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;


    public static ChonNhomChiTieuFragment getInstance() {
        return new ChonNhomChiTieuFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The search box is visible only when the presenter reports that the picker was opened
        // from the alarm flow.
        showSearchBox(mPresenter.isFromCanhBao());
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mListNhomChiTieuRv);
        mListNhomChiTieuRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The spacing dimension is converted to pixels, so the gap scales with screen density.
        int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        mListNhomChiTieuRv.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpaceHeight));
        mListNhomChiTieuRv.setAdapter(mPresenter.getNhomChiTieuAdapter());
        // The scroll listener receives the scroll-top image along with the list, so it can control
        // that button as the list scrolls.
        mListNhomChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mListNhomChiTieuRv));

        mSearchEt.setupSearchBar();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is sent after every edit, not just the changed part.
                // Typing "abc" therefore causes three searches, and clearing the field sends an
                // empty string.
                mPresenter.searchNhomChiTieu(s.toString());
            }
        });
    }

    @OnClick(R.id.search_chonnhomchitieu_done_tv)
    void doChonNhomChiTieu() {
        hideKeyBoard();
        mPresenter.doChonNhomChiTieu();
    }

    @OnClick(R.id.nhom_chi_tieu_menu_img)
    void back() {
        hideKeyBoard();
        mPresenter.back();
    }

    void hideKeyBoard(){
        // With no focused view there is no window token to hide from, and the keyboard is left as
        // it is.
        View view = getViewContext().getCurrentFocus();
        if (null != view) {
            InputMethodManager inputManager = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flags value 0 requests hiding with no extra conditions.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.nhom_chi_tieu_bo_chon_tv)
    void bochon() {
        mPresenter.boChon();
    }

    @Override
    public void showSearchBox(boolean show) {
        // GONE rather than INVISIBLE, so the hidden search block takes up no space in the layout.
        if (show) {
            mSearchBlckll.setVisibility(View.VISIBLE);
        } else {
            mSearchBlckll.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_nhom_chi_tieu;
    }

}
