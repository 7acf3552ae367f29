/*
 * Shows a title and a vertical list for the error notification screen. After the base layout setup
 * it asks the presenter to prepare the data; when the presenter reports back, it sets the title
 * and attaches the presenter's adapter. The accept button closes the screen through the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

public class NotificationErrorFragment extends ViewFragment<NotificationErrorContract.Presenter> implements NotificationErrorContract.View {

    @Bind(R.id.title_message_tv)
    TextView mTitleMessageTv;
    @Bind(R.id.suggest_message_rv)
    RecyclerView mSuggestMessageRv;

    public static NotificationErrorFragment getInstance() {
        return new NotificationErrorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_error;
    }

    @OnClick(R.id.accept_tv)
    public void dismissDialog() {
        mPresenter.dismiss();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // initData may report back at once or later on the main thread after a background
        // conversion; either way onInitDataDone follows.
        mPresenter.initData();
    }

    @Override
    public void onInitDataDone() {
        mTitleMessageTv.setText(mPresenter.getTitleText());
        RecyclerUtils.setupVerticalRecyclerView(this.getViewContext(), mSuggestMessageRv);
        // The presenter builds a new adapter on each getAdapter call.
        mSuggestMessageRv.setAdapter(mPresenter.getAdapter());
    }
}
