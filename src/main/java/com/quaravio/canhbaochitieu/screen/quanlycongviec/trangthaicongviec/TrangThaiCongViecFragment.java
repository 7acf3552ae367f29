/*
 * Shows one tab of the job list as a SuperRecyclerView with pull-to-refresh, load-more paging, a
 * scroll-to-top button and an error view. State, data and paging live in the presenter. The
 * fragment forwards gestures to refreshData or loadMore and redraws when onDataLoad or updateEmpty
 * is called. A refresh turns paging off, and paging stays off until enableLoadmore(true) is
 * called. Phone actions open a confirm dialog that leads to the messaging app or the dialer.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Fragment: Trạng thái công việc
 */
public class TrangThaiCongViecFragment extends ViewFragment<TrangThaiCongViecContract.Presenter> implements TrangThaiCongViecContract.View {
    /**
     * Screen key used to look up this screen's error actions and default error message.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.JOB_SCR.name();

    @Bind(R.id.recycler)
    SuperRecyclerView mSuperRecyclerView;
    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mKhongCoDuLieu;

    /**
     * Last number passed to sendMessage or callPhone.
     */
    private String mPhone;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    public static TrangThaiCongViecFragment getInstance() {
        return new TrangThaiCongViecFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trang_thai_cong_viec;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Metadata is read from preferences for the area code of the stored current position. Its
        // error actions for KEYSCREEN configure the error view, whose callback is routed to
        // mainViewErrorAction.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, metadataDTO.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction mainAction) {
                TrangThaiCongViecFragment.this.mainViewErrorAction(mainAction);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        ViewUtils.setupRefreshColors(mSuperRecyclerView.getSwipeToRefresh());
        mSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });

        ViewUtils.setupLoadImageScrolling(getActivity(), mSuperRecyclerView.getRecyclerView());

        // Paging starts off, so no load-more request fires until enableLoadmore(true) is called.
        enableLoadmore(false);
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuperRecyclerView.getRecyclerView());

        int verticalSpace = getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        mSuperRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpace));
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(mSuperRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // Keeps the existing left, top and right padding and sets the bottom padding to 80 dp,
        // converted to pixels.
        mSuperRecyclerView.getRecyclerView().setPadding(
                mSuperRecyclerView.getRecyclerView().getPaddingLeft(),
                mSuperRecyclerView.getRecyclerView().getPaddingTop(),
                mSuperRecyclerView.getRecyclerView().getPaddingRight(),
                DeviceUtils.dpToPx(getViewContext(), 80f));
    }

    @Override
    public void enableLoadmore(boolean isEnable) {
        if (isEnable) {
            // When paging is enabled, reaching the list end asks the presenter for the next page
            // through onLoadMoreAsked.
            mSuperRecyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int i, int i1, int i2) {
                    onLoadMoreAsked();
                }
            }, 1);
        } else {
            // Disabling hides the footer progress and detaches the listener by passing null.
            mSuperRecyclerView.hideMoreProgress();
            mSuperRecyclerView.setupMoreListener(null, 0);
        }
        // Clears the loading flag in both branches, so no earlier load-more state is left set.
        mSuperRecyclerView.setLoadingMore(false);
    }

    @Override
    protected void onReloadData() {
        performRefresh();
    }

    /**
     * The order matters: the spinner shows, paging is switched off so a load-more cannot start
     * during the refresh, and only then is the presenter asked to reload.
     */
    private void performRefresh() {
        showRefreshing();
        enableLoadmore(false);
        onRefreshAsked();
    }

    public void onRefreshAsked() {
        mSuperRecyclerView.setRefreshing(true);
        mPresenter.refreshData();
    }

    protected void onLoadMoreAsked() {
        mPresenter.loadMore();
    }

    public void showRefreshing() {
        mSuperRecyclerView.setRefreshing(true);
    }

    @Override
    public ScreenState getScreenState() {
        return mPresenter.getScreenState();
    }

    @Override
    public void setScreenState(ScreenState screenState) {
        mPresenter.setScreenState(screenState);
    }

    @Override
    public void onDataLoad(int prevLength) {
        // The presenter's adapter is set again on every load, and a new BaseScrollListener ties
        // the scroll-top button to this list.
        mSuperRecyclerView.setAdapter(mPresenter.getTrangThaiCongViecAdapter());

        mSuperRecyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSuperRecyclerView));

        // Both indicators are cleared here, which ends either a refresh or a page load.
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshing(false);
    }

    @Override
    public void setShowRefresh(boolean canRefresh) {
        mSuperRecyclerView.setRefreshing(canRefresh);
    }

    @Override
    public void refresh() {
        mPresenter.refreshData();
    }

    @Override
    public TrangThaiCongViecPresenter getPresenter() {
        return (TrangThaiCongViecPresenter) mPresenter;
    }

    public void checkLoadData() {
        mPresenter.checkLoadData();
    }

    @Override
    public void updateEmpty(boolean isHaveData) {
        // A false argument means no data: the error view is shown with a null message, and true
        // hides it.
        if (!isHaveData) {
            showErrorView(null);
        } else {
            hideErrorView();
        }
    }

    @Override
    public void sendMessage(final String phone) {
        mPhone = phone;
        DialogUtils.showAlertAction(getContext(),
                getContext().getResources().getString(R.string.message_title),
                String.format(getContext().getResources().getString(R.string.message_dialog_message), phone),
                R.string.ok, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mPhone is read when OK is tapped, so the message goes to the number from
                        // the latest sendMessage or callPhone call. The smsto: URI with
                        // ACTION_SENDTO opens a messaging app for it.
                        Uri uri = Uri.parse("smsto:" + mPhone);
                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(it);
                    }
                });
    }

    @Override
    public void callPhone(final String phone) {
        mPhone = phone;
        DialogUtils.showAlertAction(getContext(),
                getContext().getResources().getString(R.string.call_title),
                String.format(getContext().getResources().getString(R.string.call_dialog_message), phone),
                R.string.ok, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // Unlike sendMessage, this uses the captured phone argument. ACTION_DIAL
                        // only fills in the dialer and places no call.
                        callIntent.setData(Uri.parse("tel:" + phone));
                        startActivity(callIntent);
                    }
                });
    }

    /**
     * Returns true below Android M or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted, and true when all are granted or the list is
     * empty.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setSearchText(String searchText) {
        mPresenter.setSearchText(searchText);
    }

    public void setFirstLoad(boolean firstLoad) {
        mPresenter.setFirstLoad(firstLoad);
    }

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction mainAction) {
        // Only REFRESH_ACTION is handled; any other main action from the error view does nothing.
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == mainAction) {
            mPresenter.refreshData();
        }
    }

    @Override
    public boolean checkHasAdditionAction(String additionAction) {
        // Both helpers look up screen-specific settings by KEYSCREEN.
        return ViewUtils.checkHasAdditionAction(additionAction, getViewContext(), KEYSCREEN);
    }

    @Override
    public String getErrorMessageDefault() {
        return ViewUtils.getErrorMessageDefault(getViewContext(), KEYSCREEN);
    }
}
