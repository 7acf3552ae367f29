/*
 * Displays the tab screen. On layout it picks the header button from presenter flags, has the
 * presenter build the pager adapter, links the tab strip to the pager and forwards page selections
 * back to the presenter. It also starts a Timer, handed with the toolbar to OfflineManager, and
 * cancels it on destroy. A capture of one view can be sent to the annotation flow through
 * WaterMarkUtils.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;
import com.quaravio.canhbaochitieu.widget.viewpager.NonSwipeableViewPager;

import java.util.Timer;

public class TraCuuSpFragment extends ViewFragment<TraCuuSpContract.Presenter> implements TraCuuSpContract.View {

    @Bind(R.id.phantich_sanpham_container_vp) NonSwipeableViewPager viewPagerProduct;
    @Bind(R.id.phantich_sanpham_tab) CustomTabLayout mTabLayout;
    @Bind(R.id.title_tv) TextView mTitleTv;
    @Bind(R.id.view_to_anotate) View mViewToAnotate;
    @Bind(R.id.pahntich_sanpham_menu_img) ImageView mMenuIv;
    @Bind(R.id.toolbar) RelativeLayout toolbar;

    private Timer timerProduct;

    /**
     * Tapping the header image runs the host context's back handling directly; the presenter's
     * showNavigationMenu is not called from here.
     */
    @OnClick(R.id.pahntich_sanpham_menu_img)
    public void showNavigationMenu() {
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.ic_anotate)
    public void gotoAnotate() {
        Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
        WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
    }

    public static TraCuuSpFragment getInstance() {
        return new TraCuuSpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tra_cuu_sp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Back takes priority, so the back icon is shown if both flags are set. With neither flag
        // set, the image is INVISIBLE and still occupies its space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            mMenuIv.setVisibility(View.VISIBLE);
            mMenuIv.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mMenuIv.setVisibility(View.VISIBLE);
            mMenuIv.setImageResource(R.drawable.ic_cancel);
        } else {
            mMenuIv.setVisibility(View.INVISIBLE);
        }

        // The adapter has to be built before the next line reads it, because getContainerAdapter
        // returns null until setupContainerAdapter has run.
        mPresenter.setupContainerAdapter();
        viewPagerProduct.setAdapter(mPresenter.getContainerAdapter());
        mTabLayout.setupWithViewPager(viewPagerProduct);

        // Only selection is forwarded; the presenter maps the position to its cycle-group tab.
        viewPagerProduct.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // If initLayout runs more than once, the earlier timer is cancelled before being replaced,
        // so only one stays scheduled.
        if (timerProduct != null) {
            timerProduct.cancel();
        }
        timerProduct = new Timer();
        OfflineManager.timerToChangeColor(timerProduct,toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the timer from initLayout so its tasks no longer reach the toolbar after the
        // fragment is destroyed.
        if (timerProduct != null) {
            timerProduct.purge();
            timerProduct.cancel();
        }
    }

    public void notifyAdapter() {
        mPresenter.notifyAdapter();
    }
}
