/*
 * Hosts the staff-share screen: a search box, a staff list, a share button and a back icon. Typing
 * restarts a one-second timer on a handler, and only when it fires does the presenter search with
 * the current text, so one search runs per pause in typing. The list uses the presenter's adapter,
 * and the presenter shows or hides the share button through showButtonConfirm. Pending searches
 * are cancelled when the view is destroyed.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class UserShareFragment extends ViewFragment<UserShareContract.Presenter> implements UserShareContract.View {
    @Bind(R.id.share_tv)
    TextView mShareTv;
    @Bind(R.id.user_search_et)
    CEditText edUserSeach;
    @Bind(R.id.user_rv)
    SuperRecyclerView mUserRv;

    @OnClick(R.id.share_user_back_iv)
    public void back(){
        // Going back is delegated to the hosting container's back press.
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.share_tv)
    public void submit(){
        // The presenter hands the selection to its listener and then leaves the screen.
        mPresenter.submitToShare();
    }

    public static UserShareFragment getInstance() {
        return new UserShareFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        edUserSeach.setupSearchBar();
        edUserSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce the search while the user is typing
                mHandlerShare.removeCallbacksAndMessages(null);
                // Passing null cancels every pending runnable on this handler, so only the last
                // keystroke's search survives; typing "an" quickly leaves one search for "an", run
                // 1000 ms after the "n".
                mHandlerShare.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is read when the runnable fires, so the search uses the
                        // text as it is then.
                        mPresenter.findStaff(s.toString());
                    }
                }, 1000);
            }
        });
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mUserRv.getRecyclerView());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        mUserRv.getRecyclerView().addItemDecoration(dividerItemDecoration);
        // The adapter and its lists belong to the presenter, so the fragment holds no staff data
        // of its own.
        mUserRv.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void showButtonConfirm(boolean show) {
        // GONE takes the button out of the layout while nothing is selected.
        if (show)
            mShareTv.setVisibility(View.VISIBLE);
        else
            mShareTv.setVisibility(View.GONE);
    }

    /**
     * Handler() with no Looper uses the looper of the thread that constructs the fragment.
     */
    Handler mHandlerShare = new Handler();

    @Override
    public void onDestroyView() {
        // Pending searches are dropped before the view goes away, so none fire against a destroyed
        // view.
        mHandlerShare.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_share;
    }
}
