/*
 * Shows one list of alerts in a pull-to-refresh, paged recycler view and hands all data work to
 * its presenter. The presenter reaches back through initRecyclerView, showRefreshing,
 * showKhongCoDuLieu, enableLoadmore and setTitle, while refresh, load-more and error-view actions
 * flow from here into it. Error-view setup and the default error text come from metadata stored
 * per current area under one screen key. While resumed, the fragment listens on the default
 * EventBus and asks the presenter to update all tabs when a message matches its layer.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.UpdateMessage;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.dto.ActionErrorDTO;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.quaravio.utils.ViewErrorUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.apache.commons.lang3.EnumUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CanhBaoListFragment
        extends ViewFragment<CanhBaoListContract.Presenter>
        implements CanhBaoListContract.View {

    @Bind(R.id.recycler)
    SuperRecyclerView mSuperRecyclerView;

    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mKhongCoDuLieu;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    public static CanhBaoListFragment getInstance() {
        return new CanhBaoListFragment();
    }

    public CanhBaoListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao_list;
    }

    /**
     * Key under which this screen's error settings are looked up in the metadata, taken from the
     * enum constant's name.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.WARNING_SCR.name();

    @Override
    public void initLayout() {
        super.initLayout();
        // Metadata is read for the area code of the stored current position; the error callbacks
        // below repeat the same lookup.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(),PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, metadataDTO.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction action) {
                mainViewErrorAction(action);
            }
        });

        // Called last, after the error view is configured, leaving it to the presenter to decide
        // whether an initial load is needed.
        mPresenter.checkInitData();
    }

    @Override
    protected void onReloadData() {
        performRefresh();
    }

    @Override
    public void initRecyclerView(CanhBaoAdapter adapter) {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuperRecyclerView.getRecyclerView());
        mSuperRecyclerView.setAdapter(adapter);

        mSuperRecyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSuperRecyclerView));

        // Pull-to-refresh goes through performRefresh so load-more is re-armed as well.
        mSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });

        // Extra bottom padding so the last item is not hidden behind the scroll-to-top button
        mSuperRecyclerView.getRecyclerView().setPadding(
                mSuperRecyclerView.getRecyclerView().getPaddingLeft(),
                mSuperRecyclerView.getRecyclerView().getPaddingTop(),
                mSuperRecyclerView.getRecyclerView().getPaddingRight(),
                DeviceUtils.dpToPx(getViewContext(), 80f));

        // Paging starts enabled; it can be switched off later through enableLoadmore(false).
        enableLoadmore(true);
    }

    /**
     * Re-installs the load-more listener before refreshing, because enableLoadmore(false) removes
     * it and a refreshed list would otherwise never ask for its next page.
     */
    public void performRefresh() {
        enableLoadmore(true);
        mPresenter.refresh();
    }

    /**
     * Stores the new search filters on the presenter first so the refresh that follows uses them.
     */
    public void performRefresh(SearchCanhBaoState searchCanhBaoState) {
        mPresenter.setSearchCanhBaoState(searchCanhBaoState);
        enableLoadmore(true);
        mPresenter.refresh();
    }

    /**
     * Called by the more listener when the list nears its end; the presenter fetches the next
     * page.
     */
    protected void onLoadMoreAsked() {
        mPresenter.loadMore();
    }

    @Override
    public void enableLoadmore(boolean isEnable) {
        // The view field is null after unbind, so calls arriving once the view is gone are
        // ignored.
        if (mSuperRecyclerView == null) return;

        if (isEnable) {
            mSuperRecyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    onLoadMoreAsked();
                }
            }, 1);
        } else {
            // Disabling hides any load-more spinner, clears the listener and removes it, so no
            // further page requests can fire.
            mSuperRecyclerView.hideMoreProgress();
            mSuperRecyclerView.setupMoreListener(null, 0);
            mSuperRecyclerView.removeMoreListener();
        }

        // The loading flag is reset in both branches so the next end-of-list scroll can trigger
        // again.
        mSuperRecyclerView.setLoadingMore(false);
    }

    @Override
    public void showRefreshing(boolean isRefreshing) {
        if (mSuperRecyclerView == null) return;
        mSuperRecyclerView.setRefreshing(isRefreshing);
    }

    @Override
    public void showKhongCoDuLieu(boolean isShow) {
        if (mKhongCoDuLieu == null) return;
        if (isShow) {
            mKhongCoDuLieu.setVisibility(View.VISIBLE);
        } else {
            mKhongCoDuLieu.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(Integer numberUnchecked) {
        // Skips the update when the fragment is detached or its activity is closing.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        // The presenter's state string must name an AlarmLv constant; anything else, or null,
        // leaves the tab title unchanged.
        String alarmLevel = getPresenter().getTrangThai();
        if (alarmLevel == null) return;
        if (!EnumUtils.isValidEnum(AlarmLv.class, alarmLevel)) return;

        // The constant's ordinal is the tab index and its text is the title, e.g. a hypothetical
        // text "Level (%d)" gives "Level (3)" for a count of 3 and "Level " for a null count,
        // since only the part before the first "(" is kept.
        AlarmLv enumValue = AlarmLv.valueOf(alarmLevel);

        // Any parent presenter other than a CanhBaoDieuHanhPresenter is cast to
        // CanhBaoKeHoachPresenter.
        if (mPresenter.getParentPresenter() instanceof CanhBaoDieuHanhPresenter) {
            if(numberUnchecked != null) {
                ((CanhBaoDieuHanhPresenter) mPresenter.getParentPresenter()).setTitleTab(
                        enumValue.ordinal(),
                        String.format(enumValue.toString(), numberUnchecked));
            } else {
                String newname = enumValue.toString().split("\\(")[0];
                ((CanhBaoDieuHanhPresenter) mPresenter.getParentPresenter()).setTitleTab(
                        enumValue.ordinal(),
                        newname);
            }
        } else {
            if (numberUnchecked != null) {
                ((CanhBaoKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(
                        enumValue.ordinal(),
                        String.format(enumValue.toString(), numberUnchecked));
            } else {
                String newname = enumValue.toString().split("\\(")[0];
                ((CanhBaoKeHoachPresenter) mPresenter.getParentPresenter()).setTitleTab(
                        enumValue.ordinal(),
                        newname);
            }
        }
    }

    public CanhBaoListPresenter getPresenter() {
        return (CanhBaoListPresenter) mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus rejects registering the same
        // subscriber twice, so the check is needed.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onUpdateFromCbChiTiet(UpdateMessage message){
        // Messages for other layers are ignored.
        if(message.getLayer() == mPresenter.getLayer()){
            mPresenter.updateDataAllTab();
        }
    }

    public void checkLoadData() {
        mPresenter.checkLoadData();
    }

    //////////////////////ERROR//////////////////////////////////////

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction action) {

        if (ActionErrorEnum.MainAction.REFRESH_ACTION == action) {
            // Only REFRESH_ACTION is handled. Like a pull-to-refresh, load-more is re-armed.
            performRefresh();
        }
    }

    @Override
    public boolean checkHasAdditionAction(String action) {
        MetadataDTO metadataDTO =
                PrefWrapper.getMetadata(getViewContext(),
                        PrefWrapper.getCurrentPosition(getViewContext())
                                .getAreaCode());
        ActionErrorDTO actionErrorDTO = metadataDTO.getActionErrorOfScreen(KEYSCREEN);
        // The test is a plain substring match on the stored text, so with a stored value "AB,CD"
        // both "CD" and "B,C" return true; no entry, or text StringUtils.isEmpty reports empty,
        // gives false.
        if (actionErrorDTO != null && !StringUtils.isEmpty(actionErrorDTO.getAdditionAction())) {
            return actionErrorDTO.getAdditionAction().contains(action);
        }
        return false;
    }

    @Override
    public String getErrorMessageDefault() {
        MetadataDTO metadataDTO =
                PrefWrapper.getMetadata(getViewContext(),
                        PrefWrapper.getCurrentPosition(getViewContext())
                                .getAreaCode());
        ActionErrorDTO actionErrorDTO = metadataDTO.getActionErrorOfScreen(KEYSCREEN);
        // Null is returned when the metadata has no entry for this screen.
        if (actionErrorDTO == null) {
            return null;
        }
        return actionErrorDTO.getTitle();
    }
}
