/*
 * Hosts the cycle list screen: once its layout is inflated and bound, it sets the recycler view up
 * with the presenter's adapter and starts a timer that OfflineManager uses to change the toolbar's
 * color. The timer is replaced on each initLayout and cancelled in onDestroy, and the back image
 * hands navigation to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.utils.RecyclerUtils;

import java.util.Timer;

public class ChonChuKyFragment extends ViewFragment<ChonChuKyContract.Presenter> implements ChonChuKyContract.View{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_chu_ky;
    }
    @Bind(R.id.chukytaichinh_rv)
    RecyclerView mChukyTaichinhRv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    private Timer timer;

    @OnClick(R.id.back_img)
    public void back(){
        mPresenter.back();
    }

    public static ChonChuKyFragment getInstance() {
        return new ChonChuKyFragment();
    }
    @Override
    public void initLayout() {
        super.initLayout();

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChukyTaichinhRv);
        // getAdapter returns the single adapter built in the presenter's constructor, which start
        // fills and notifies.
        mChukyTaichinhRv.setAdapter(mPresenter.getAdapter());
        //Change color of toolbar
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge after cancel removes the cancelled tasks from the timer's queue.
        if(timer != null){
            timer.cancel();
            timer.purge();
        }
    }
}
