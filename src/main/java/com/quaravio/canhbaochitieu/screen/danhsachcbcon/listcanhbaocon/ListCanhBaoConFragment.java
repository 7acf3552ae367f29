/*
 * Shows one status-filtered list of child alarms with pull-to-refresh, load-more and a
 * scroll-to-top button, and reports its total into the parent screen's tab title. The presenter
 * calls initRecyclerView, which starts the first refresh. The presenter then answers through
 * showRefreshing, showDataNotFound, enableLoadmore and setTitle. setTitle maps the status to a tab
 * index and casts the parent presenter according to the alarm type. onUpdate reloads the list when
 * a change is posted for the layer just below it.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh.CanhBaoConDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach.CanhBaoConKeHoachPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class ListCanhBaoConFragment extends ViewFragment<ListCanhBaoConContract.Presenter> implements ListCanhBaoConContract.View {

    @Bind(R.id.recycler)
    SuperRecyclerView rcvWarning;
    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mNoDataTv;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    public static ListCanhBaoConFragment getInstance() {
        return new ListCanhBaoConFragment();
    }

    @Override
    public void initRecyclerView(CanhBaoAdapter adapter) {
        // config recycler

        RecyclerUtils.setupVerticalRecyclerView(
                getViewContext(),
                rcvWarning.getRecyclerView());
        rcvWarning.setAdapter(adapter);
        rcvWarning.setOnScrollListener(new BaseScrollListener(imgScrollTop, rcvWarning));
        // The first load starts here, before the pull listener is set, so the list fills without
        // any user action.
        performRefresh();
        rcvWarning.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });
        enableLoadmore(true);
    }

    @Override
    public void performRefresh() {
        // Load-more is re-armed first so that a list which had it switched off can page again
        // after the reload.
        enableLoadmore(true);
        rcvWarning.setRefreshing(true);
        mPresenter.refresh();
    }

    @Override
    public void showDataNotFound(boolean show) {
        if (show) {
            mNoDataTv.setVisibility(View.VISIBLE);
        } else {
            mNoDataTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRefreshing(boolean show) {
        rcvWarning.setRefreshing(show);
    }

    @Override
    public void setTitle(int tong) {
       // Business alarms belong to the CanhBaoConDieuHanhPresenter screen and all other types to
       // CanhBaoConKeHoachPresenter. The parent given through setParentPresenter must be of the
       // matching type, or the cast fails.
       if (mPresenter.getLoaiCanhBao().equals("BUSINESS_ALARM")) {
           // The position comes from getPostionFromTrangThai. For example, "CLOSED" gives 2, so
           // the third tab's string is formatted with tong. A status outside the four gives -1,
           // which no case matches, so every title is left unchanged.
           int position = getPostionFromTrangThai(mPresenter.getTrangThai());
           switch (position) {
               case 0:
                   ((CanhBaoConDieuHanhPresenter)mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.chua_thuc_hien, getContext()), tong));
                   break;
               case 1:
                   ((CanhBaoConDieuHanhPresenter)mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.dang_thuc_hien, getContext()), tong));
                   break;

               case 2:
                   ((CanhBaoConDieuHanhPresenter)mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.hoan_thanh, getContext()), tong));
                   break;

               case 3:
                   ((CanhBaoConDieuHanhPresenter)mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.tat_ca, getContext()), tong));
                   break;
           }
       } else {
           // Same status-to-tab mapping as above, applied to the tabs the plan presenter added in
           // NEW, IN_PROGRESS, CLOSED, ALL order.
           int position = getPostionFromTrangThai(mPresenter.getTrangThai());
           switch (position) {
               case 0:
                   ((CanhBaoConKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.chua_thuc_hien, getContext()), tong));
                   break;
               case 1:
                   ((CanhBaoConKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.dang_thuc_hien, getContext()), tong));
                   break;

               case 2:
                   ((CanhBaoConKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.hoan_thanh, getContext()), tong));
                   break;

               case 3:
                   ((CanhBaoConKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(position, String.format(ViewUtils.getStringFromXml(R.string.tat_ca, getContext()), tong));
                   break;
           }
       }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_canh_bao_con;
    }

    @Override
    public void enableLoadmore(boolean isEnable) {
        if (isEnable) {
            // Passing a listener arms paging, while the other branch disarms it with a null
            // listener and 0.
            rcvWarning.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    onLoadMoreAsked();
                }
            }, 1);
        } else {
            rcvWarning.hideMoreProgress();
            rcvWarning.setupMoreListener(null, 0);
        }
        // Clearing the loading flag in both branches lets the next scroll to the end trigger
        // onMoreAsked again.
        rcvWarning.setLoadingMore(false);
    }

    protected void onLoadMoreAsked() {
        mPresenter.loadMore();
    }

    /**
     * This is the inverse of the order in which CanhBaoConKeHoachPresenter adds its pages. Any
     * other status returns -1.
     */
    int getPostionFromTrangThai(String trangThai) {
        int position = -1;
        switch (trangThai) {
            case "NEW":
                position = 0;
                break;

            case "IN_PROGRESS":
                position = 1;
                break;

            case "CLOSED":
                position = 2;
                break;

            case "ALL":
                position = 3;
                break;
        }
        return position;
    }

    /**
     * Event-bus handler. A list at layer n reloads only for messages whose layer is n+1. For
     * example, a list at layer 2 reacts to a message with layer 3 and ignores layers 2 and 4.
     */
    @Subscribe
    public void onUpdate(UpdateMessage msg) {
        if (msg.getLayer() == mPresenter.getLayer() + 1) {
            performRefresh();
        }
    }
}
