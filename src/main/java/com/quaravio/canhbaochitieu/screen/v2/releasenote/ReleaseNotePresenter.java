/*
 * Drives the release-note screen. It creates the fragment and the interactor, and on start it
 * shows a progress dialog and asks the interactor for release notes. On success it refills, in
 * place, the one list the adapter already holds and tells the adapter to redraw. Empty content and
 * lost network are routed into onError with a localised message, so every failure dismisses the
 * dialog and shows an alert the same way.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ReleaseNoteDTO;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNotePresenter extends Presenter<ReleaseNoteContract.View, ReleaseNoteContract.Interactor>
        implements ReleaseNoteContract.Presenter  {

    /**
     * The list is declared before the adapter so that it is already set when the adapter takes its
     * reference during field initialisation.
     */
    private List<ReleaseNoteDTO> mReleaseNoteS = new ArrayList<>();
    private ReleaseNoteAdapter mAdapter = new ReleaseNoteAdapter(mReleaseNoteS);

    public ReleaseNotePresenter(ContainerView viewContext) {
        super(viewContext);
    }

    @Override
    public ReleaseNoteContract.View onCreateView() {
        return ReleaseNoteFragment.getInstance();
    }

    @Override
    public void start() {
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.getReleaseNotes(new BaseCallback<List<ReleaseNoteDTO>>() {
            @Override
            public void onError(String errorCode, String message) {
                DialogUtils.dismissProgressDialog();
                DialogUtils.showAlert(getViewContext(), message);
            }

            @Override
            public void onSuccess(List<ReleaseNoteDTO> data) {
                DialogUtils.dismissProgressDialog();
                // Clearing and refilling this same list, rather than assigning a new one, keeps
                // the adapter's reference in step. Calling start again replaces the rows instead
                // of appending to them.
                mReleaseNoteS.clear();
                mReleaseNoteS.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onContentNull() {
                super.onContentNull();
                // Reuses onError, so an empty body closes the dialog and shows an alert just like
                // a server error.
                onError("", getViewContext().getString(R.string.have_error_please_try_again));
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A lost connection is handled by the same path, with the network-lost text as the
                // alert message.
                onError("", getViewContext().getString(R.string.msg_network_lost));
            }
        });
    }

    @Override
    public ReleaseNoteContract.Interactor onCreateInteractor() {
        return new ReleaseNoteInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
}
