/*
 * Shows the product-picking screen: products appear as one tab per class in a pager, or a message
 * replaces them. Layout setup asks the presenter to build the adapter, and the presenter later
 * calls back into setUpViewPager or showNoData. Back and home clicks are forwarded to the
 * presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class ChonSanPhamFragment extends ViewFragment<ChonSanPhamContract.Presenter> implements ChonSanPhamContract.View {
    public static ChonSanPhamFragment getInstance() {
        return new ChonSanPhamFragment();
    }

    @Bind(R.id.chitiet_sanpham_tab)
    TabLayout mTabLayout;
    @Bind(R.id.chitiet_sanpham_container_vp)
    ViewPager mContainerVp;

    /**
     * setUpViewPager and showNoData each leave this view's visibility opposite to txtNoData's.
     */
    @Bind(R.id.view_product)
    View layoutProduct;

    @Bind(R.id.txt_disable_content)
    View txtNoData;

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
    }
    @OnClick(R.id.home_img)
    void goHome() {
        mPresenter.goHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_san_pham;
    }



    @Override
    public void initLayout() {
        super.initLayout();

        // Starts loading product classes; the pager is filled later, when the presenter calls
        // setUpViewPager, not here.
        mPresenter.setupContainerAdapter();
    }

    @Override
    public void setUpViewPager() {
        layoutProduct.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);

        // The adapter must already exist, so this relies on setupContainerAdapter having run
        // first. setupWithViewPager then builds one tab per page from the page titles.
        mContainerVp.setAdapter(mPresenter.getContainerAdapter());
        mTabLayout.setupWithViewPager(mContainerVp);
    }

    @Override
    public int getCurrentPage() {
        // Zero-based index of the visible page, e.g. 1 when the second class tab is selected.
        return mContainerVp.getCurrentItem();
    }

    @Override
    public void showNoData() {
        layoutProduct.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
    }
}
