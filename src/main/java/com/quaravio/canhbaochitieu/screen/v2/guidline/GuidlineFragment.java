/*
 * Displays the guideline list screen and reads all of its settings from the presenter during
 * initLayout. initLayout chooses the top-left icon, applies the title, attaches the presenter's
 * adapter to a vertical RecyclerView and starts a Timer that OfflineManager uses to recolor the
 * navigation bar. A row tap reaches playVideo through the presenter, and playVideo opens
 * PlayVideoActivity with that row's link. The Timer is the only state this fragment owns, and it
 * is cancelled both before it is replaced and in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.utils.RecyclerUtils;

import java.util.Timer;

public class GuidlineFragment extends ViewFragment<GuidlineContract.Presenter> implements GuidlineContract.View {
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @Bind(R.id.rcv_guidline)
    RecyclerView rcvGuidline;
    @Bind(R.id.back_iv)
    ImageView imvBackGuidLine;
    @Bind(R.id.navigation)
    RelativeLayout navigation;
    private Timer timer;

    @OnClick(R.id.back_iv)
    public void back() {
        getViewContext().onBackPressed();
    }

    /**
     * Get a new instance of this fragment
     *
     * @return {@link GuidlineFragment}
     */
    public static GuidlineFragment getInstance() {
        return new GuidlineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidline;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Back takes precedence: if both flags are true the back arrow is shown. With neither flag
        // set, the icon is made INVISIBLE so it still keeps its space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            imvBackGuidLine.setVisibility(android.view.View.VISIBLE);
            imvBackGuidLine.setImageResource(R.drawable.ic_back);

        } else if (mPresenter.isShowCloseButton()) {
            imvBackGuidLine.setVisibility(android.view.View.VISIBLE);
            imvBackGuidLine.setImageResource(R.drawable.ic_cancel);

        } else {
            imvBackGuidLine.setVisibility(android.view.View.INVISIBLE);
        }

        // A null or empty title leaves whatever text the layout already holds.
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), rcvGuidline);
        rcvGuidline.setAdapter(mPresenter.getAdapter());
        // Cancelling the earlier timer stops a repeated initLayout from leaving two timers
        // recoloring the bar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer,
                navigation,
                getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void playVideo(String codeLink) {
        Intent playVideoIntent = new Intent(getViewContext(), PlayVideoActivity.class);
        // This extra key must match the one PlayVideoActivity reads with getStringExtra.
        playVideoIntent.putExtra("link", codeLink);
        startActivity(playVideoIntent);

    }

    @Override
    public void setToolbarTitle() {
        txtToolbarTitle.setText(mPresenter.getToolbarTitle());
    }
}
