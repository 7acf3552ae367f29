/*
 * Shows the detail screen's two tabs and fills the shared cb_main_frame with the page for the
 * selected tab. The presenter builds the summary page, while this class builds the child list page
 * from the presenter's CanhBao and layer. Laying out the view selects the summary tab first.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.DanhSachCanhBaoConPresenter;

public class CanhBaoFragment extends ViewFragment<CanhBaoContract.Presenter> implements CanhBaoContract.View {

    public static CanhBaoFragment getInstance() {
        return new CanhBaoFragment();
    }

    @Bind(R.id.cb_tab_chi_tiet)
    TextView mChiTietTv;

    @Bind(R.id.cb_tab_canhbaocon)
    TextView mCanhBaoConTv;

    @Override
    public void initLayout() {
        super.initLayout();

        // Selecting the summary tab at startup both highlights it and puts the first page into
        // cb_main_frame, so the frame holds a page before any tap.
        tabTHLuyKeClicked();
    }

    @OnClick(R.id.cb_tab_canhbaocon)
    void tabChiTieuClicked() {
        // Both flags are set on each switch, so exactly one tab shows as selected.
        mCanhBaoConTv.setSelected(true);
        mChiTietTv.setSelected(false);

        // replace leaves a single page in cb_main_frame. The transaction is not added to the back
        // stack, so system Back does not return to the previous tab.
        getFragmentManager().beginTransaction()
                .replace(R.id.cb_main_frame, new DanhSachCanhBaoConPresenter(null)
                        .setCanhBaoCha(mPresenter.getCanhBaoCha())
                        .setLayer(mPresenter.getLayer())
                        .getFragment()).commit();
    }

    @OnClick(R.id.cb_tab_chi_tiet)
    void tabTHLuyKeClicked() {
        // The presenter performs the fragment swap; this method only updates the tab highlight.
        mPresenter.setTabTHLyKe();

        mCanhBaoConTv.setSelected(false);
        mChiTietTv.setSelected(true);
    }

    @OnClick(R.id.cb_back_img)
    void back() {
        mPresenter.back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao;
    }
}
