/*
 * Department picker screen that shows the tree adapter handed over by its presenter in a vertical
 * list with a scroll-to-top button. It offers two exits: the back image and the done button.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SelectDepartmentFragment extends ViewFragment<SelectDepartmentContract.Presenter> implements SelectDepartmentContract.View {

    @Bind(R.id.chon_don_vi_rv)
    SuperRecyclerView mChonnguoiRv;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @OnClick(R.id.chon_don_vi_back_img)
    void back() {
        // Goes through the activity's back handling rather than through the presenter.
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.chon_don_vi_xong)
    void responseDonvi() {
        // The done button delegates closing to the presenter's back.
        mPresenter.back();
    }


    public static SelectDepartmentFragment getInstance() {
        return new SelectDepartmentFragment();
    }



    @Override
    public void initLayout() {
        super.initLayout();
    }

    @Override
    public void setupList(DepartmentAdapter departmentAdapter) {
        // The layout manager is set on the inner RecyclerView before the adapter is attached. The
        // scroll listener is given both the scroll-top button and the list.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChonnguoiRv.getRecyclerView());
        mChonnguoiRv.setAdapter(departmentAdapter);
        mChonnguoiRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mChonnguoiRv));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_don_vi;
    }
}
