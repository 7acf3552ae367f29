/*
 * Runs the error notification screen: it holds the raw error list, the title and the selection
 * callback, and turns the raw list into adapter rows. initData uses rows already given through
 * setMessageErrorConverts, or converts messageErrorList on a background thread while a progress
 * dialog shows, then tells the view it is done. The view then reads the title and builds the
 * adapter, which calls this presenter to close the screen on a row tap and passes the row to the
 * stored callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.mapper.ErrorMessageMapper;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.List;

public class NotificationErrorPresenter extends Presenter<NotificationErrorContract.View, NotificationErrorContract.Interactor>
        implements NotificationErrorContract.Presenter, NotificationErrorAdapter.OnClickItemToClosePopUp {

    /**
     * The raw errors, read only when no rows were set before initData.
     */
    private List<MessageError> messageErrorList;
    /**
     * Null until set or converted; getAdapter hands this same list to the adapter.
     */
    List<MessageErrorConvert> messageErrorConverts;
    private String titleMessage;

    NotificationErrorAdapter adapter;
    private NotificationErrorAdapter.OnClickItemSuggestSearch onClickItemSuggestSearch;

    /**
     * Leaves the list, title and callback null, so rows should be set before initData; otherwise
     * the mapper receives a null list.
     */
    public NotificationErrorPresenter(ContainerView containerView) {
        super(containerView);
    }

    public NotificationErrorPresenter(ContainerView containerView, List<MessageError> messageErrorList, String titleMessage, NotificationErrorAdapter.OnClickItemSuggestSearch onClickItemSuggestSearch) {
        super(containerView);
        this.messageErrorList = messageErrorList;
        this.titleMessage = titleMessage;
        this.onClickItemSuggestSearch = onClickItemSuggestSearch;
    }

    @Override
    public NotificationErrorContract.View onCreateView() {
        return NotificationErrorFragment.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public NotificationErrorContract.Interactor onCreateInteractor() {
        return new NotificationErrorInteractor(this);
    }

    @Override
    public NotificationErrorAdapter getAdapter() {

        // Builds a new adapter on each call and replaces the field. It shares the rows list, which
        // initData fills before calling onInitDataDone.
        adapter = new NotificationErrorAdapter(messageErrorConverts, onClickItemSuggestSearch, this);
        return adapter;
    }

    @Override
    public void initData() {
        // Rows supplied in advance skip both the conversion and the progress dialog.
        if (messageErrorConverts != null) {
            mView.onInitDataDone();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    // Runs on the main thread before the background work, so the dialog is visible
                    // during the conversion.
                    DialogUtils.showProgressDialog(mContainerView.getViewContext());
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Runs off the main thread; onPostExecute reads the result on the main thread
                    // after this finishes.
                    messageErrorConverts = ErrorMessageMapper.convert(messageErrorList);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The dialog is closed before the view builds its list.
                    DialogUtils.dismissProgressDialog();
                    mView.onInitDataDone();
                }
            }.execute();
        }

    }

    @Override
    public String getTitleText() {
        return titleMessage;
    }

    @Override
    public NotificationErrorPresenter setMessageErrorConverts(List<MessageErrorConvert> messageErrorConverts) {
        this.messageErrorConverts = messageErrorConverts;
        return this;
    }

    @Override
    public void dismiss() {
        // Closes the screen through the host's back press, using the view's context.
        mView.getViewContext().onBackPressed();
    }


    public NotificationErrorAdapter.OnClickItemSuggestSearch getOnClickItemSuggestSearch() {
        return onClickItemSuggestSearch;
    }

    /**
     * Returns this for chaining; only adapters built after this call receive the new callback.
     */
    public NotificationErrorPresenter setOnClickItemSuggestSearch(NotificationErrorAdapter.OnClickItemSuggestSearch onClickItemSuggestSearch) {
        this.onClickItemSuggestSearch = onClickItemSuggestSearch;
        return this;
    }

    @Override
    public void onClickItemToClosePopUp() {
        // Called first on a row tap, so the screen closes before the selection callback runs.
        getViewContext().onBackPressed();
    }
}
