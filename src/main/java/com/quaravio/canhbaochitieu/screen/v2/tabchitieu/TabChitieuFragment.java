/*
 * Shows a toolbar above a tab layout and a pager holding the presenter's pages. initLayout asks
 * the presenter which header button to show and has it build the adapter. It then attaches that
 * adapter to the pager and tabs, forwards each page selection back to the presenter, and hands a
 * fresh Timer, the toolbar and the context to OfflineManager.timerToChangeColor. The header button
 * goes back, and the annotate button captures the tab area as a bitmap for WaterMarkUtils.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

import java.util.Timer;

public class TabChitieuFragment extends ViewFragment<TabChitieuContract.Presenter> implements TabChitieuContract.View {

    @Bind(R.id.chitieu_tab) CustomTabLayout mTabLayout;
    @Bind(R.id.chitieu_container_vp) ViewPager mContainerVp;
    @Bind(R.id.chi_tieu_menu_img) ImageView mMenuImg;
    @Bind(R.id.view_to_anotate) View mAnotateTargetTab;
    @Bind(R.id.toolbar) RelativeLayout toolbar;

    private Timer timerTaget;

    @Override
    public void initLayout() {
        super.initLayout();
        // The back icon wins when both flags are set; with neither flag set, the button is hidden.
        if (mPresenter.isShowBackButton()) {

            mMenuImg.setVisibility(View.VISIBLE);
            mMenuImg.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()){
            mMenuImg.setVisibility(View.VISIBLE);
            mMenuImg.setImageResource(R.drawable.ic_cancel);
        } else{
            mMenuImg.setVisibility(View.GONE);
        }

        // The adapter is null until setupContainerAdapter runs, so this call must come before
        // getContainerAdapter.
        mPresenter.setupContainerAdapter();
        mContainerVp.setAdapter(mPresenter.getContainerAdapter());

        // Tabs are set up only after the pager has its adapter.
        mTabLayout.setupWithViewPager(mContainerVp);

        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A new timer is made on each layout pass and replaces any earlier one; onDestroy cancels the last.
        if (timerTaget != null) {
            timerTaget.cancel();
        }
        timerTaget = new Timer();
        OfflineManager.timerToChangeColor(timerTaget , toolbar,getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTaget != null) {
            timerTaget.cancel();
            // purge removes the cancelled tasks from the timer's queue.
            timerTaget.purge();
        }
    }

    public static TabChitieuFragment getInstance() {
        return new TabChitieuFragment();
    }

    @OnClick(R.id.chi_tieu_menu_img)
    void showMenu() {
        // Both the back icon and the cancel icon end up as a back press on the view context.
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate(){

        // new Handler() uses the clicking thread's looper, which is the main thread, so the
        // capture runs there 100 ms after the click.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The bitmap shows mAnotateTargetTab as it looks when the delay ends, not at click
                // time.
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mAnotateTargetTab);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100L);
    }

    @Override
    public int getCurrentPage() {
        // Reads the pager's current item directly rather than the presenter's stored page.
        return mContainerVp.getCurrentItem();
    }

    @Override
    public void selectPage(int pos) {
        mContainerVp.setCurrentItem(pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_chi_tieu;
    }

    public void notifyAdapter(){
        // Lets callers outside the presenter ask both tab pages to refresh.
        mPresenter.notifyAdapter();
    }
}
