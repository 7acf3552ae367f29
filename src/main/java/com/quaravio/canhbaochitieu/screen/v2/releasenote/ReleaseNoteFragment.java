/*
 * Hosts the release-note list. When the layout is initialised, it sets up a vertical recycler view
 * with the presenter's adapter and starts a timer that OfflineManager uses to change the toolbar's
 * colour. The timer is replaced on each initLayout and cancelled in onDestroy, so the fragment has
 * at most one live timer. The back image goes through the host's back handling, and download
 * copies the stored user's version data into a field.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.RecyclerUtils;

import java.util.Timer;

public class ReleaseNoteFragment extends ViewFragment<ReleaseNoteContract.Presenter>
        implements ReleaseNoteContract.View {
    @Bind(R.id.release_note_rv) RecyclerView mReleaseNoteRv;
    @Bind(R.id.toolbar) RelativeLayout toolbar;

    private Timer timer;
    private VersionDTO versionDTO = null;

    public static ReleaseNoteFragment getInstance()   {
        return new ReleaseNoteFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mReleaseNoteRv);
        // The presenter must already be attached when this runs, because the adapter is taken from
        // it here.
        mReleaseNoteRv.setAdapter(mPresenter.getAdapter());

        // Cancelling the previous timer stops a repeated layout setup from leaving two
        // colour-changing timers running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // purge drops cancelled tasks from the queue before cancel stops the timer thread.
            timer.purge();
            timer.cancel();
        }
    }

    @OnClick(R.id.img_back)
    public void back() {
        getViewContext().onBackPressed();
    }

    @Override
    public void download() {
        UserDTO user = PrefWrapper.getUser(getViewContext());
        // When no user is stored, versionDTO keeps its previous value, which is null at first.
        if (user != null) {
            versionDTO = user.getVersionDTO();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_note;
    }
}
