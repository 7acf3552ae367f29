/*
 * Shows the utility screen: a vertical list whose adapter comes from the presenter, under a
 * toolbar whose title, corner button and colour cycling this fragment sets up. initLayout builds
 * the list, hides the host activity's own toolbar when the host is MainActivity, and starts a
 * Timer that OfflineManager uses to change the toolbar colour. The corner image's tap goes back
 * only when the presenter allows a back or close button, and onDestroy cancels the timer.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.utils.RecyclerUtils;

import java.util.Timer;

public class UtilityFragment extends ViewFragment<UtilityContract.Presenter> implements UtilityContract.View {
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @Bind(R.id.utility_rv)
    RecyclerView mUtilityRv;
    @Bind(R.id.utility_menu_img)
    ImageView mUtilityMenuImg;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Owned by this fragment; replaced on each initLayout and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Stays null when the host is not a MainActivity, which initToolbar checks.
     */
    private MainActivity main;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.main = (MainActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_utility;
    }

    public static UtilityFragment getInstance() {
        return new UtilityFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // An empty or null title leaves the layout's own text in place.
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mUtilityRv);
        mUtilityRv.setAdapter(mPresenter.getAdapter());

        initToolbar();
        // Back is checked first, so if both flags are true the back icon shows.
        if (mPresenter.isShowBackButton()) {
            mUtilityMenuImg.setVisibility(View.VISIBLE);
            mUtilityMenuImg.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mUtilityMenuImg.setVisibility(View.VISIBLE);
            mUtilityMenuImg.setImageResource(R.drawable.ic_cancel);
        } else {
            // INVISIBLE rather than GONE keeps the toolbar layout unchanged.
            mUtilityMenuImg.setVisibility(View.INVISIBLE);
        }

        // This timer drives the toolbar colour changes. The one an earlier view started is
        // cancelled here; onDestroy cancels the last.
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer rejects new tasks, so a new one is made each time instead of reusing
        // the old.
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            timer.purge();
        }
    }

    @OnClick(R.id.utility_menu_img)
    public void openMenu() {
        // With neither button allowed the tap does nothing, matching the hidden image.
        if (mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

    private void initToolbar() {
        if (main != null) {
            main.hideToolbar();
        }
    }
}
