/*
 * Shows the wrong-data history screen: a paging list whose adapter comes from the presenter, a
 * toolbar, and one image that acts as a back or close button. initLayout reads the presenter's
 * flags, so they must be set before the layout is built. It also restarts a Timer that is handed
 * to OfflineManager together with the toolbar, and onDestroy stops that timer.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Timer;

public class WrongDataHistoryFragment extends ViewFragment<WrongDataHistoryContract.Presenter> implements WrongDataHistoryContract.View {

    @Bind(R.id.wrong_history_rv)
    SuperRecyclerView mWrongHistoryRv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.back_img)
    ImageView mImgBack;
    private Timer timer;

    @OnClick(R.id.back_img)
    public void back() {
        mPresenter.back();
    }

    /*----------------------------------------------------------------------------------------------
    * Create instance
    ----------------------------------------------------------------------------------------------*/

    public static WrongDataHistoryFragment getInstance() {
        return new WrongDataHistoryFragment();
    }

    /*----------------------------------------------------------------------------------------------
    * Override method from superclass & interface
    ----------------------------------------------------------------------------------------------*/

    @Override
    public void initLayout() {
        super.initLayout();

        // Back wins when both flags are set. When neither is set, the image is made INVISIBLE
        // rather than GONE, so it still takes up its space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            mImgBack.setVisibility(View.VISIBLE);
            mImgBack.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mImgBack.setVisibility(View.VISIBLE);
            mImgBack.setImageResource(R.drawable.ic_cancel);
        } else {
            mImgBack.setVisibility(View.INVISIBLE);
        }

        // SuperRecyclerView wraps an inner RecyclerView, so the vertical setup is applied to that
        // inner view before the presenter's adapter is attached.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mWrongHistoryRv.getRecyclerView());
        mWrongHistoryRv.setAdapter(mPresenter.getAdapter());

        // timer for toolbar
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_data_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }
}
