/*
 * Displays the target group screen: a search field, a list of group types, and a toolbar whose
 * title and left icon come from the presenter. initLayout reads the presenter's toolbar settings,
 * so they must already be set on the presenter when the layout is built. Each search edit goes
 * straight to the presenter, which filters its data and refreshes the adapter it earlier handed
 * over through bindData.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

public class NhomChiTieuFragment extends ViewFragment<NhomChiTieuContract.Presenter> implements NhomChiTieuContract.View {
    @Bind(R.id.recycler)
    RecyclerView mNhomChiTieuRv;
    @Bind(R.id.search_et)
    CEditText mSearchEt;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.title_tv)
    TextView txtToolbarTitle;
    @Bind(R.id.menu_iv)
    ImageView mMenuIv;

    @Override
    public void initLayout() {
        super.initLayout();

        mSearchEt.setupSearchBar();
        mSearchEt.setImeActionLabel(getViewContext().getString(R.string.search), KeyEvent.KEYCODE_ENTER);

        //setup toolbar title
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }

        //setup toolbar go back/ cancel
        if (mPresenter.isShowBackButton()) { //show back button
            mMenuIv.setVisibility(android.view.View.VISIBLE);
            mMenuIv.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) { //show close button
            mMenuIv.setVisibility(android.view.View.VISIBLE);
            mMenuIv.setImageResource(R.drawable.ic_cancel);
        } else { //hide button
            // INVISIBLE rather than GONE keeps the icon's space in the toolbar.
            mMenuIv.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @OnTextChanged(R.id.search_et)
    protected void handleTextChange(Editable editable) {
        // Called on every keystroke, including when the text is cleared, which makes the presenter
        // restore the full list.
        mPresenter.searchNhomChiTieu(editable.toString());
    }

    @OnClick(R.id.menu_iv)
    void openMenu() {
        // With neither flag set, a tap does nothing here.
        if (mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

    public static NhomChiTieuFragment getInstance() {
        return new NhomChiTieuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nhom_chi_tieu;
    }

    @Override
    public void bindData(NhomChiTieuAdapter adapter) {
        // The list gets its layout manager and adapter only here, so it stays empty until the
        // presenter has data, which may wait for a network reply.
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), mNhomChiTieuRv);
        mNhomChiTieuRv.setAdapter(adapter);
        mNhomChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mNhomChiTieuRv));
    }
}
