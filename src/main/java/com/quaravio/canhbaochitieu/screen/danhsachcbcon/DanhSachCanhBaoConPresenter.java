/*
 * Presenter that builds the child CanhBao screen. Callers set the parent CanhBao and the layer,
 * and start asks the view to bind its pager, which calls back into getViewPageAdapter. That method
 * makes one tab holding a nested screen, chosen by the parent's alarm group, and passes the same
 * parent and layer down to that screen.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh.CanhBaoConDieuHanhFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh.CanhBaoConDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach.CanhBaoConKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach.CanhBaoConKeHoachPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class DanhSachCanhBaoConPresenter extends Presenter<DanhSachCanhBaoConContract.View, DanhSachCanhBaoConContract.Interactor>
        implements DanhSachCanhBaoConContract.Presenter {
    /**
     * Assigned by getViewPageAdapter. On a given call only the field matching the alarm group is
     * set.
     */
    CanhBaoConDieuHanhFragment canhBaoDieuHanhFragment;
    CanhBaoConKeHoachFragment canhBaoKeHoachFragment;

    private ViewPagerAdapter mViewPagerAdapter;
    private CanhBao mCanhBaoCha;
    private int mLayer;

    public DanhSachCanhBaoConPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public DanhSachCanhBaoConContract.View onCreateView() {
        return DanhSachCanhBaoConFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();
    }

    @Override
    public DanhSachCanhBaoConContract.Interactor onCreateInteractor() {
        return new DanhSachCanhBaoConInteractor(this);
    }


    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // A new adapter is built on every call and replaces the previous one. It uses the view's
        // child fragment manager, so the view must already exist.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());
        // Business alarms get the management tab, all others the plan tab
        if (mCanhBaoCha.getAlarmGroup().equals("BUSINESS_ALARM")) {
            canhBaoDieuHanhFragment=((CanhBaoConDieuHanhFragment) new CanhBaoConDieuHanhPresenter(mContainerView)
                    .setCanhBaoCha(mCanhBaoCha)
                    .setLayer(mLayer)
                    .getFragment());
            mViewPagerAdapter.addFragment(canhBaoDieuHanhFragment,getViewContext().getString(R.string.txt_manager_warning));
        } else {
            canhBaoKeHoachFragment=((CanhBaoConKeHoachFragment) new CanhBaoConKeHoachPresenter(mContainerView).setCanhBaoCha(mCanhBaoCha)
                    .setLayer(mLayer)
                    .getFragment());
            mViewPagerAdapter.addFragment(canhBaoKeHoachFragment,getViewContext().getString(R.string.txt_plan_warning));
        }
        return mViewPagerAdapter;
    }

    @Override
    public DanhSachCanhBaoConContract.Presenter setCanhBaoCha(CanhBao canhBaoCha) {
        mCanhBaoCha = canhBaoCha;
        return this;
    }

    @Override
    public DanhSachCanhBaoConContract.Presenter setLayer(int layer) {
        mLayer = layer;
        return this;
    }


}
