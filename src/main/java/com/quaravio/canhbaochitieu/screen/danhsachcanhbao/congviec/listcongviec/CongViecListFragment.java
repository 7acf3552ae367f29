/*
 * Displays one group of jobs in a SuperRecyclerView whose adapter belongs to the presenter, with
 * an empty-state text and a scroll-to-top button. The presenter's start calls onDataLoad, which
 * attaches the adapter and scroll listener. Refresh, search, group updates and screen-state access
 * are all forwarded to the presenter. The call and SMS actions come back from the presenter and
 * open a dialog, then a dialer or messaging intent.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.adapter.CongViecListAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CongViecListFragment extends ViewFragment<CongViecListContract.Presenter> implements CongViecListContract.View {
    @Bind(R.id.recycler)
    SuperRecyclerView rcvWork;

    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mKhongCoDuLieu;
    /**
     * Last phone number passed to the call or SMS actions; the SMS dialog's click handler reads it
     * when tapped, not when the dialog is built.
     */
    private String mPhone;

    @Bind(R.id.btn_scroll_top)
    ImageView scrollTop;

    public static CongViecListFragment getInstance() {
        return new CongViecListFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Runs after the base layout setup because it uses the bound recycler view.
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), rcvWork.getRecyclerView());
        ViewUtils.setupRefreshColors(rcvWork.getSwipeToRefresh());
        rcvWork.setRefreshing(false);

        // Load image from network when scrolling
        ViewUtils.setupLoadImageScrolling(getActivity(), rcvWork.getRecyclerView());
        // Load-more starts disabled and is turned off again on each refresh.
        enableLoadmoreWork(false);
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), rcvWork
                .getRecyclerView());
        int spaceVertical = getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        rcvWork.addItemDecoration(new VerticalSpaceItemDecoration(spaceVertical));

    }

    @Override
    public void enableLoadmoreWork(boolean enabled) {
        if (enabled) {
            // Threshold 1 is the number of items left before the end at which onMoreAsked fires;
            // the callback body is empty.
            rcvWork.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                }
            }, 1);
        } else {
            // Disable more
            rcvWork.hideMoreProgress();
            // A null listener with threshold 0 turns load-more off after its progress view is
            // hidden.
            rcvWork.setupMoreListener(null, 0);
        }
        // Resets the loading-more flag in both branches so no stale footer stays visible.
        rcvWork.setLoadingMore(false);
    }

    /**
     * Order matters: spinner first, then load-more off so no page request overlaps the refresh,
     * then the presenter refresh.
     */
    private void performRefresh() {
        showRefreshing();
        enableLoadmoreWork(false);
        onRefreshAsked();
    }

    @Override
    protected void onReloadData() {
        performRefresh();
    }


    public void onRefreshAsked() {
        mPresenter.refresh();
    }


    public void showRefreshing() {
        rcvWork.setRefreshing(true);
    }


    @Override
    public ScreenState getScreenState() {
        // Screen state lives in the presenter; the fragment keeps no copy.
        return mPresenter.getScreenState();
    }

    @Override
    public void setScreenState(ScreenState mScreenState) {
        // The presenter shows progress, swaps the state object and calls its refresh.
        mPresenter.setScreenState(mScreenState);
    }

    @Override
    public void onDataLoad() {
        // Called from the presenter's start, so the adapter is attached only once the presenter is
        // running.
        rcvWork.setAdapter(mPresenter.getTrangThaiCongViecAdapter());
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(rcvWork.getContext(),
                        DividerItemDecoration.VERTICAL);
        rcvWork.addItemDecoration(dividerItemDecoration);
        // The scroll listener receives the scroll-to-top button so it can control it from the
        // list's scroll position.
        rcvWork.setOnScrollListener(new BaseScrollListener(scrollTop, rcvWork));
        rcvWork.setLoadingMore(false);
        // Clears both indicators once data is attached.
        rcvWork.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cong_viec_list;
    }

    @Override
    public void updateEmpty(boolean isEmpty) {
        if (isEmpty) {
            mKhongCoDuLieu.setVisibility(View.VISIBLE);
        } else {
            mKhongCoDuLieu.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateList(CongViecListAdapter congViecListAdapter) {

    }

    @Override
    public void setShowRefresh(boolean b) {
        rcvWork.setRefreshing(b);
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    public CongViecListPresenter getPresenter() {
        // Cast assumes the attached presenter is a CongViecListPresenter.
        return (CongViecListPresenter) mPresenter;
    }

    public void checkLoadData() {
        mPresenter.checkLoadData();
    }


    @Override
    public void sendMessageWork(String mPhone) {
        // Saved to the field because the dialog's click handler runs later and reads the field.
        this.mPhone = mPhone;
        // The message text is a format string with the phone number inserted; the confirm listener
        // runs only for the OK button.
        DialogUtils.showAlertAction(getContext(),
                ViewUtils.getStringFromXml(R.string.message_title, App.getInstance()),
                String.format(ViewUtils.getStringFromXml(R.string.message_dialog_message, App.getInstance()), mPhone),
                R.string.ok,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                        // number without sending anything itself.
                        Uri smsToUri = Uri.parse("smsto:" + CongViecListFragment.this.mPhone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void callPhoneWork(String mPhone) {
        this.mPhone = mPhone;
        ViewUtils.showDialogCall(getViewContext(), mPhone);
    }

    public void searchJob(String s) {
        // The presenter delays the search and cancels earlier pending ones.
        mPresenter.search(s);
    }

    public void notifyData(CongViecGroup congViecGroup) {
        // Used by the pager adapter to push a group's new jobs into this existing page.
        mPresenter.notifyData(congViecGroup);
    }

}
