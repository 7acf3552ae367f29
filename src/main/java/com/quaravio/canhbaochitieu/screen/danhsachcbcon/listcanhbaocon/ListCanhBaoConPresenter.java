/*
 * Presenter for the list of child alarms under one parent alarm, showing them in a paged
 * RecyclerView and routing item actions to other screens. Callers chain the setters (parent alarm,
 * kind, status, layer, parent presenter) before refresh runs, because requests and callbacks read
 * those fields. start builds a CanhBaoAdapter over mCanhBaoList. refresh reloads the first 50
 * items and loadMore appends further pages of 50, both updating that same list. Item clicks open
 * the detail, assignment, status update, chart and work order screens. After a status update,
 * onUpdated refreshes four list tabs of the parent presenter.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

import android.os.Bundle;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.ChiTietCanhBaoActivity;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao.CapNhatCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh.CanhBaoConDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach.CanhBaoConKeHoachPresenter;
import com.quaravio.canhbaochitieu.screen.giaoviec.GiaoVIecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.ActivityUtils;
import com.quaravio.utils.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ListCanhBaoConPresenter extends Presenter<ListCanhBaoConContract.View, ListCanhBaoConContract.Interactor>
        implements ListCanhBaoConContract.Presenter, CanhBaoAdapter.OnItemClickInterface, CapNhatCanhBaoPresenter.UpdatedTrangThai {
    /**
     * Parent alarm whose children are listed; refresh and loadMore read its id, and onOpenChart
     * its group id and name, so setCanhBaoCha must run before any of them.
     */
    private CanhBao mCanhBao;
    private List<CanhBao> mCanhBaoList;
    private CanhBaoAdapter mCanhBaoAdapter;
    /**
     * Alarm kind sent with each request; onUpdated compares it with "BUSINESS_ALARM" to decide how
     * to cast the parent presenter.
     */
    private String mKieu;
    /**
     * Status filter sent with each request; refresh's error path calls equals on it, so it must be
     * set before refresh.
     */
    private String mTrangThai;
    /**
     * Nesting depth of this list; onItemClick gives the detail screen one more than this value.
     */
    private int mLayer;
    /**
     * Must be a CanhBaoConDieuHanhPresenter when the kind is "BUSINESS_ALARM" and a
     * CanhBaoConKeHoachPresenter otherwise, or the casts in onUpdated throw.
     */
    private Presenter mParentPresenter;

    // number of pages already loaded
    private int offset;
    /**
     * Position passed to onUpdateStatus, kept while the status update screen is open.
     */
    private int mSelectionItem;

    public ListCanhBaoConPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ListCanhBaoConContract.View onCreateView() {
        return ListCanhBaoConFragment.getInstance();
    }

    @Override
    public void start() {
        // The adapter keeps this same list object, so responses change it in place and call
        // notifyDataSetChanged instead of replacing it.
        mCanhBaoList = new ArrayList<>();
        mCanhBaoAdapter = new CanhBaoAdapter(getViewContext(), mCanhBaoList, this);

        mView.initRecyclerView(mCanhBaoAdapter);
        // The title shows zero until the first successful refresh supplies the count.
        mView.setTitle(0);
    }

    @Override
    public ListCanhBaoConContract.Interactor onCreateInteractor() {
        return new ListCanhBaoConInteractor(this);
    }

    @Override
    public ListCanhBaoConContract.Presenter setTrangThai(String trangThai) {
        this.mTrangThai = trangThai;
        return this;
    }

    @Override
    public ListCanhBaoConContract.Presenter setLoaiCanhBao(String kieu) {
        this.mKieu = kieu;
        return this;
    }

    @Override
    public ListCanhBaoConContract.Presenter setPostion(String kieu, String trangThai) {
        this.mKieu = kieu;
        this.mTrangThai = trangThai;
        return this;
    }

    @Override
    public ListCanhBaoConContract.Presenter setParentPresenter(Presenter presenter) {
        this.mParentPresenter = presenter;
        return this;
    }

    @Override
    public String getTrangThai() {
        return mTrangThai;
    }

    @Override
    public String getLoaiCanhBao() {
        return mKieu;
    }

    @Override
    public Presenter getParentPresenter() {
        return mParentPresenter;
    }

    @Override
    public ListCanhBaoConContract.Presenter setCanhBaoCha(CanhBao canhBao) {
        this.mCanhBao = canhBao;
        return this;
    }

    @Override
    public void refresh() {
        mView.showProgress();
        // Resetting to zero restarts paging; a successful response raises it to 1, so the next
        // loadMore starts at item 50.
        offset = 0;
        mInteractor.getListCanhBao(offset, 50, mKieu, mTrangThai, mCanhBao.getId(), new BaseCallback<AlarmListResponse>() {
            @Override
            public void onSuccess(AlarmListResponse data) {
                DialogUtils.dismissProgressDialog();
                // A null response leaves the list, title, refreshing indicator and load-more state
                // as they were.
                if (data != null) {
                    offset++;
                    mCanhBaoList.clear();
                    if (data.getListCanhBao() != null)
                        mCanhBaoList.addAll(data.getListCanhBao());
                    mCanhBaoAdapter.notifyDataSetChanged();
                    mView.setTitle(data.getAllNewCount());

                    if (mCanhBaoList.size() == 0) {
                        mView.showDataNotFound(true);
                    } else {
                        mView.showDataNotFound(false);
                    }
                    mView.showRefreshing(false);
                    // A first page shorter than 50 means nothing more exists, so load-more is
                    // turned off. A page of exactly 50 leaves it on, even if no more items remain.
                    if (mCanhBaoList.size() < 50) {
                        mView.enableLoadmore(false);
                    } else {
                        mView.enableLoadmore(true);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                DialogUtils.dismissProgressDialog();
                mView.showRefreshing(false);
                mView.enableLoadmore(false);

                // On failure the list is emptied, so stale rows from an earlier load are not
                // shown.
                mCanhBaoList.clear();
                mCanhBaoAdapter.notifyDataSetChanged();
                // Only a list filtered to "NEW" shows an error alert; other statuses just end up
                // with the cleared list.
                if (mTrangThai.equals("NEW"))
                    com.quaravio.utils.DialogUtils.showErrorAlert(getViewContext(), errorMessage);
            }
        });
    }

    @Override
    public void loadMore() {
        // Starts at offset*50. After refresh offset is 1, so this asks from item 50, then from 100
        // once that page arrives; offset advances only when a page has items.
        mInteractor.getListCanhBao(offset * 50, 50, mKieu, mTrangThai, mCanhBao.getId(), new BaseCallback<AlarmListResponse>() {
            @Override
            public void onSuccess(AlarmListResponse data) {
                if (data != null) {
                    if (!CollectionUtils.isEmpty(data.getListCanhBao())) {
                        offset++;
                        mCanhBaoList.addAll(data.getListCanhBao());
                        mCanhBaoAdapter.notifyDataSetChanged();
                        // Stops paging once the loaded count equals the response's getAllNewCount.
                        // For example, pages of 50, 50 and 20 against a count of 120 disable it
                        // after the third page.
                        if (mCanhBaoList.size() == data.getAllNewCount().intValue())
                            mView.enableLoadmore(false);
                    } else {
                        mView.enableLoadmore(false);
                    }
                } else {
                    mView.enableLoadmore(false);
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public ListCanhBaoConContract.Presenter setLayer(int n) {
        this.mLayer = n;
        return this;
    }

    @Override
    public int getLayer() {
        return mLayer;
    }

    @Override
    public void onItemClick(CanhBao canhBao, int position) {
        Bundle b = new Bundle();
        // The detail screen gets the alarm as JSON under "data" and a depth one deeper than this
        // list under "layer".
        b.putString("data", new Gson().toJson(canhBao));
        b.putInt("layer", mLayer + 1);
        ActivityUtils.startActivity(getViewContext(), ChiTietCanhBaoActivity.class, b);
    }

    @Override
    public void onAssign(CanhBao canhBao, int position) {
        new GiaoVIecPresenter((ContainerActivity) getViewContext()).setCanhbao(canhBao).pushView();
    }

    @Override
    public void onUpdateStatus(CanhBao canhBao, int selectionItem) {
        mSelectionItem = selectionItem;
        // Passing this presenter as the callback lets CapNhatCanhBaoPresenter call onUpdated on
        // it.
        new CapNhatCanhBaoPresenter((ContainerActivity) getViewContext()).setCanhBao(canhBao).setmTrangThai(this).pushView();
    }

    @Override
    public void onOpenChart(CanhBao canhBao, int position) {
        TargetGroupTypeModelMapper mapper = new TargetGroupTypeModelMapper();
        // Group types come from the local DAO; if none are stored, the chart screen is not opened.
        List<TargetGroupType> targetGroupTypes = mapper.transform2(TargetGroupTypeDao.getInstance().getAllTargetGroupType());
        if (targetGroupTypes == null || targetGroupTypes.isEmpty())
            return;
        TargetGroup targetGroup = null;
        for (TargetGroupType groupType : targetGroupTypes) {
            if (groupType.getTargetGroups() == null || groupType.getTargetGroups().size() == 0)
                continue;

            for (TargetGroup group : groupType.getTargetGroups()) {
                // This matches on the parent alarm's group id, not the clicked item's. break
                // leaves only the inner loop, so a match in a later type replaces an earlier one.
                if (group.getId() == mCanhBao.getGroupId()) {
                    targetGroup = group;
                    break;
                }
            }
        }

        if (targetGroup != null) {
            // The pushed group combines the parent's group id and name with the matched group's
            // items. The area filter uses the clicked alarm's province and district codes. With no
            // match, nothing opens.
            new SoLieuChiTieuPresenter((ContainerActivity) getViewContext())
                    .setTargetGroup(new TargetGroup(mCanhBao.getGroupId(), mCanhBao.getGroupName(), targetGroup.getItems()))
                    .setAreasFromCanhbaoCon(new UnitCorpRoomModel(canhBao.getProvinceCode()), new UnitCorpRoomModel(canhBao.getDistrictCode()))
                    .pushView();
        }
    }

    @Override
    public void onCreateWO(CanhBao canhBao, int position) {
        CongViecModel model = new CongViecModel();
        // The new work order starts from the clicked alarm and is pushed on mContainerView, not on
        // the cast view context used by the other actions.
        model.setAlarm(canhBao);
        new TaoViecPresenter(mContainerView).setCongViecModel(model).pushView();
    }

    // refresh every status tab of the parent screen
    @Override
    public void onUpdated(CanhBao canhBao) {
        // Tabs 0 to 3 are refreshed through the parent presenter, cast according to mKieu:
        // "BUSINESS_ALARM" means the operations parent, and any other kind the plan parent.
        if (mKieu.equals("BUSINESS_ALARM")) {
            ((CanhBaoConDieuHanhPresenter) mParentPresenter).getListFragment(0).performRefresh();
            ((CanhBaoConDieuHanhPresenter) mParentPresenter).getListFragment(1).performRefresh();
            ((CanhBaoConDieuHanhPresenter) mParentPresenter).getListFragment(2).performRefresh();
            ((CanhBaoConDieuHanhPresenter) mParentPresenter).getListFragment(3).performRefresh();
        } else {
            ((CanhBaoConKeHoachPresenter) mParentPresenter).getListFragment(0).performRefresh();
            ((CanhBaoConKeHoachPresenter) mParentPresenter).getListFragment(1).performRefresh();
            ((CanhBaoConKeHoachPresenter) mParentPresenter).getListFragment(2).performRefresh();
            ((CanhBaoConKeHoachPresenter) mParentPresenter).getListFragment(3).performRefresh();
        }

    }
}
