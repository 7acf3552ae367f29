/*
 * Shows the searchable list of groups and forwards user actions to the presenter. After setup in
 * initLayout, typing calls searchNhomChiTieu with the full text. The done and menu views first
 * hide the soft keyboard, then ask the presenter to confirm or leave. The presenter supplies the
 * list's adapter through bindList.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.RecyclerUtils;

/**
 * View of Chon Nhom Chi Tieu Screen
 */

public class ChonNhomChiTieuFragment extends ViewFragment<ChonNhomChiTieuContract.Presenter>
        implements ChonNhomChiTieuContract.View {

    /**
     * Returns a new instance on each call; the presenter's onCreateView uses it as the screen's
     * view.
     */
    public static ChonNhomChiTieuFragment getInstance() {
        return new ChonNhomChiTieuFragment();
    }

    @Bind(R.id.search_nhomchitieu_rv)
    RecyclerView mListNhomChiTieuRv;
    @Bind(R.id.nhom_chi_tieu_search_et)
    CEditText mSearchEt;


    @Override
    public void initLayout() {
        super.initLayout();
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mListNhomChiTieuRv);
        // Two decorations stack: a vertical divider, then a spacing decoration sized by
        // item_space_vertical in whole pixels.
        mListNhomChiTieuRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        final int verticalSpaceHeight = getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        mListNhomChiTieuRv.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpaceHeight));
        mSearchEt.setupSearchBar();
    }

    @OnTextChanged(R.id.nhom_chi_tieu_search_et)
    protected void handleTextChange(Editable text) {
        mPresenter.searchNhomChiTieu(text.toString());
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

    @Override
    public void bindList(NhomChiTieuAdapter nhomChiTieuAdapter) {
        // Called by the presenter in start; setting an adapter replaces any earlier one on the
        // list.
        mListNhomChiTieuRv.setAdapter(nhomChiTieuAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_nhom_chi_tieu;
    }

    /**
     * Hides the keyboard for whichever view holds focus. If nothing is focused there is no window
     * token to use, so the call is skipped.
     */
    void hideKeyBoard() {
        View view = getViewContext().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
