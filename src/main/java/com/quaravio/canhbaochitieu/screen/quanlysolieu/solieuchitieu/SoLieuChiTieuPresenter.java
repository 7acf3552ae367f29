/*
 * Drives a screen of indicator figures for one target group, narrowed by an optional province and
 * district. The builder-style setters fill mSearchData before start() runs, and setTargetGroup
 * must come first because getChildrenTarget reads the group's items. start() resolves the user's
 * own area, builds the area list and loads data. Every later change (area tap, nationwide, a new
 * search, stepping up a level) edits mSearchData and calls getData, which runs three interactor
 * requests: plan by day, plan by month and the chart. mFilteredList is the list the
 * TinhHuyenAdapter was built on, so filtering edits it in place and then notifies the adapter.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanDay;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanMonth;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.SoLieuChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.SoLieuChiTieuSearchPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SoLieuChiTieuPresenter extends Presenter<SoLieuChiTieuContract.View, SoLieuChiTieuContract.Interactor>
        implements SoLieuChiTieuContract.Presenter, TinhHuyenAdapter.OnItemClickInterface,
        SoLieuChiTieuSearchPresenter.OnSearchRequest {
    /**
     * Holds the target group, province, district and chart target. onSearchRequest swaps the whole
     * object for the one returned by the search screen.
     */
    private SoLieuChiTieuSearchData mSearchData = new SoLieuChiTieuSearchData();

    /**
     * Not used here except to pass on to the search screen in onSearchClicked.
     */
    private Constants.GroupTargetType mGroupTargetType;

    /**
     * Set by onSearchRequest and cleared on the next chart success, which then resets
     * currentLineChartTarget to the first child target.
     */
    boolean isChangeSearch;
    /**
     * Every area entry at the current level. mFilteredList is the subset the adapter shows after
     * filterArea.
     */
    private List<UnitCorpRoomModel> mParentAreaList;
    private List<UnitCorpRoomModel> mFilteredList;
    private TinhHuyenAdapter mTinhHuyenAdapter;

    /**
     * Set to true only by setIsParentAlarm.
     */
    boolean isParentAlarm;

    private TargetGroup currentLineChartTarget;

    public SoLieuChiTieuPresenter(ContainerView view) {
        super(view);
    }

    @Override
    public SoLieuChiTieuContract.View onCreateView() {
        return SoLieuChiTieuFragment.getInstance();
    }

    /**
     * The adapter must exist before initData, because initData calls setSelectedPosition on it.
     * The two lists must also exist first, since the adapter is built on mFilteredList.
     */
    @Override
    public void start() {
        List<UnitCorpRoomModel> areas = PrefWrapper.getAreas(mContainerView.getViewContext());
        UserDTO currentUser = PrefWrapper.getUser(mContainerView.getViewContext());

        // A province code is resolved against the area tree first, and a district code only among
        // that province's children.
        if (!StringUtils.isEmpty(currentUser.getProvinceCode())) {
            UnitCorpRoomModel currentProvinceModel = findProvinceFromAreaCode(areas, currentUser.getProvinceCode());
            mSearchData.setProvince(currentProvinceModel);

            if (!StringUtils.isEmpty(currentUser.getDistrictCode())) {
                if (currentProvinceModel != null)
                    mSearchData.setDistrict(findDistrictByCode(
                            currentProvinceModel.getChilds(), currentUser.getDistrictCode()));
            }
        }

        if (mSearchData.getTargetGroup() != null)
            mView.setTitle(mSearchData.getTargetGroup().getName());
        mView.setSearchText(mSearchData, true);

        currentLineChartTarget = mSearchData.getAccChartTargetGroup();

        mParentAreaList = new ArrayList<>();
        mFilteredList = new ArrayList<>();
        mTinhHuyenAdapter = new TinhHuyenAdapter(getViewContext(), mFilteredList, this);

        initData();
        mView.initAdapter(mTinhHuyenAdapter);

        // Never null: getChildrenTarget returns an empty list when there are no targets, so the
        // chart selection gets null.
        final List<TargetGroup> listData = getChildrenTarget();

        mView.bindChartSelection(listData, listData.isEmpty() ? null : listData.get(0));

        if (mSearchData.getDistrict() != null)
            mView.updateCurrentTinh(mSearchData.getProvince().getName());
        else if (mSearchData.getProvince() != null)
            mView.updateCurrentTinh(mSearchData.getProvince().getName());

        getData();
    }

    /**
     * Breadth-first search over the area tree, one level per call. Children are loaded from the
     * database when missing and stored on each model, so later callers see them. The search gives
     * up (returns null) on a null or empty queue, or once the queue starts with a level-2 unit.
     * For example, a province code matches in the first pass, while a district code sends the
     * search into the children's level, where the level-2 check ends it with null.
     */
    private UnitCorpRoomModel findProvinceFromAreaCode(List<UnitCorpRoomModel> queue, String code) {
        if (queue == null || queue.size() == 0 || queue.get(0).getBuLevel() == 2) {
            return null;
        }

        List<UnitCorpRoomModel> nextQueue = new ArrayList<>();

        for (UnitCorpRoomModel province : queue) {
            // the unit table keeps no child lists: read them from it
            if (province.getChilds() == null) province.setChilds(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(province.getCode(), province.getGroupId()));
            if (province.getCode().equals(code)) {
                return province;
            } else {
                nextQueue.addAll(province.getChilds());
            }
        }

        return findProvinceFromAreaCode(nextQueue, code);
    }

    /**
     * Linear scan by exact code. Returns null when nothing matches, and fails if districts is
     * null.
     */
    private UnitCorpRoomModel findDistrictByCode(List<UnitCorpRoomModel> districts, String code) {
        for (UnitCorpRoomModel district : districts) {
            if (district.getCode().equals(code)) {
                return district;
            }
        }

        return null;
    }

    /**
     * Preselects the user's own province and district from their profile codes.
     */
    public SoLieuChiTieuPresenter setIsParentAlarm() {
        List<UnitCorpRoomModel> areas = PrefWrapper.getAreas(mContainerView.getViewContext());
        UserDTO currentUser = PrefWrapper.getUser(mContainerView.getViewContext());
        this.isParentAlarm = true;
        this.mSearchData.setProvince(findProvinceFromAreaCode(areas, currentUser.getProvinceCode()));
        if (mSearchData.getProvince() != null) {
            this.mSearchData.setDistrict(findDistrictByCode(mSearchData.getProvince().getChilds(), currentUser.getDistrictCode()));
        }

        return this;
    }

    /**
     * Rebuilds both lists for the current selection. With no province, the top-level areas are
     * shown and nothing is selected. With a province, VTT and province-level users see its
     * children with the district highlighted, and other users get an empty list.
     */
    private void initData() {
        mParentAreaList.clear();
        mFilteredList.clear();

        List<UnitCorpRoomModel> parentList = new ArrayList<>();
        if (mSearchData.getProvince() == null) {
            parentList.addAll(PrefWrapper.getAreas(getViewContext()));
            mTinhHuyenAdapter.setSelectedPosition("");
        } else {
            UserDTO currentUser = PrefWrapper.getUser(getViewContext());
            if (currentUser.isVTT() || currentUser.isProvinceLevel()) {
                if (mSearchData.getProvince().getChilds() == null || mSearchData.getProvince().getChilds().size() == 0) {
                    parentList.addAll(new ArrayList<UnitCorpRoomModel>());
                } else {
                    parentList.addAll(mSearchData.getProvince().getChilds());
                    if (mSearchData.getDistrict() != null)
                        mTinhHuyenAdapter.setSelectedPosition(mSearchData.getDistrict().getCode());
                }
            }
        }

        /**   SORT DATA AS NAME   **/
        Collections.sort(parentList, new NameComparator());
        // A lone level-1 entry is chosen automatically as the province, with the district cleared
        // and the search text refreshed.
        if (parentList.size() == 1 && parentList.get(0).getBuLevel() == 1) {
            mSearchData.setProvince(parentList.get(0));
            mSearchData.setDistrict(null);
            mView.setSearchText(mSearchData, true);
        }

        mParentAreaList.addAll(parentList);
        mFilteredList.addAll(mParentAreaList);
    }

    /**
     * Strips accents before comparing, so accented and plain spellings of a name sort next to each
     * other.
     */
    private class NameComparator implements Comparator<UnitCorpRoomModel> {

        @Override
        public int compare(UnitCorpRoomModel unitCorpRoomModel, UnitCorpRoomModel t1) {
            return StringUtils.stripAccent(unitCorpRoomModel.getName()).toLowerCase().compareToIgnoreCase(
                    (StringUtils.stripAccent(t1.getName()).toLowerCase()));
        }
    }

    @Override
    public SoLieuChiTieuContract.Interactor onCreateInteractor() {
        return new SoLieuChiTieuInteractor(this);
    }

    @Override
    public void onBackClicked() {
        mContainerView.back();
    }

    /**
     * Tapping a level-1 unit drills into it. Its child list is sorted in place and becomes the new
     * list, with the province set and the district cleared. Tapping a level-2 unit only selects it
     * as the district, which assumes a province is already set. Units of any other level change
     * nothing, but the data is still reloaded.
     */
    @Override
    public void onItemClick(UnitCorpRoomModel model, int position) {
        mView.clearSearch();
        if (model.getBuLevel() == 1) {

            mView.updateCurrentTinh(model.getName());

            List<UnitCorpRoomModel> listFilter = new ArrayList<>();
            List<UnitCorpRoomModel> childList = model.getChilds();

            /**   SORT DATA AS NAME   **/
            Collections.sort(childList, new NameComparator());
            listFilter.addAll(childList);

            mParentAreaList.clear();
            mFilteredList.clear();
            mParentAreaList.addAll(listFilter);
            mFilteredList.addAll(mParentAreaList);

            mTinhHuyenAdapter.setSelectedPosition("");

            mSearchData.setProvince(model);
            mSearchData.setDistrict(null);
        } else if (model.getBuLevel() == 2) {
            mView.updateCurrentTinh(mSearchData.getProvince().getName());
            mSearchData.setDistrict(model);
            mTinhHuyenAdapter.setSelectedPosition(model.getCode());
        }

        mView.setSearchText(mSearchData, false);
        mView.searchProvince();

        getData();
    }

    /**
     * Clears the area and goes back to the top-level list before reloading.
     */
    @Override
    public void searchToanQuoc() {
        mTinhHuyenAdapter.setSelectedPosition("");
        mSearchData.setProvince(null);
        mSearchData.setDistrict(null);
        initData();
        mView.setSearchText(mSearchData, false);

        getData();
    }

    /**
     * The first item becomes the default chart target; with no items the chart target stays as
     * before.
     */
    public SoLieuChiTieuPresenter setTargetGroup(TargetGroup targetGroup) {
        mSearchData.setTargetGroup(targetGroup);
        if (targetGroup.getItems() != null && targetGroup.getItems().size() > 0) {
            mSearchData.setAccChartTargetGroup(targetGroup.getItems().get(0));
        }

        return this;
    }

    /**
     * Looks up the given codes in the area tree, so the stored province is the tree's own instance
     * with its children loaded. The district is looked up only when both a province was found and
     * a district code is given.
     */
    public SoLieuChiTieuPresenter setAreasFromCanhbaoCon(UnitCorpRoomModel province, UnitCorpRoomModel district) {
        List<UnitCorpRoomModel> areas = PrefWrapper.getAreas(mContainerView.getViewContext());
        if (province.getCode() == null) {
            mSearchData.setProvince(null);
            mSearchData.setDistrict(null);
        }
        mSearchData.setProvince(findProvinceFromAreaCode(areas, province.getCode()));
        if (mSearchData.getProvince() != null && district.getCode() != null) {
            this.mSearchData.setDistrict(findDistrictByCode(mSearchData.getProvince().getChilds(), district.getCode()));
        }
        return this;
    }

    /**
     * With isResetProvince, the area list is rebuilt and the selection cleared. The chart target
     * always moves to the first child target when there is one.
     */
    @Override
    public void onSearchRequest(SoLieuChiTieuSearchData searchData, boolean isResetProvince) {
        isChangeSearch = true;
        mSearchData = searchData;

        if (isResetProvince) {
            initData();
            mTinhHuyenAdapter.refresh(mParentAreaList);
            mTinhHuyenAdapter.setSelectedPosition("");
        }

        /**   CHANGE TEXT SEARCH AND BIND VIEW FIRST   **/
        mView.setSearchText(mSearchData, isResetProvince);
        // Choose the first child target to show chart
        if (getChildrenTarget().size() > 0)
            mSearchData.setAccChartTargetGroup(getChildrenTarget().get(0));

        mView.bindChartSelection(getChildrenTarget(), mSearchData.getAccChartTargetGroup());

        /**   THEN, GET DATA FROM SERVER   **/
        getData();
    }

    /**
     * Prefers the search data's child groups and falls back to the target group's items, so a
     * target group must be set when there are no child groups.
     */
    private List<TargetGroup> getChildrenTarget() {
        List<TargetGroup> listData = mSearchData.getChildTargetGroups();
        if (listData == null || listData.size() == 0)
            listData = mSearchData.getTargetGroup().getItems();
        if (listData == null)
            listData = new ArrayList<>();

        return listData;
    }

    /**
     * The progress dialog is shown once for all three requests. The day and month requests bind an
     * empty list on error, so old rows are cleared rather than left on screen.
     */
    private void getData() {
        /**   GET ACC VALUE PLAN BY DAY   **/
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.getAccValueAccPlan(mSearchData, false, new BaseCallback<List<AccValuePlanDay>>() {
            @Override
            public void onSuccess(List<AccValuePlanDay> data) {
                bindAccValuePlanDay(data);
            }

            @Override
            public void onError(String code, String msg) {
                bindAccValuePlanDay(new ArrayList<AccValuePlanDay>());
            }
        }, null);

        /**   GET ACC VALUE PLAN BY MONTH   **/
        mInteractor.getAccValueAccPlan(mSearchData, true, null, new CommonCallback<List<AccValuePlanMonth>>(
                getViewContext()) {
            @Override
            public void onSuccess(List<AccValuePlanMonth> data) {
                bindAccValuePlanMonth(data);
            }

            @Override
            public void onError(String code, String msg) {
                bindAccValuePlanMonth(new ArrayList<AccValuePlanMonth>());
            }
        });

        /**   GET CHART DATA   **/
        mInteractor.getChartAccValue(mSearchData.getAccChartTargetGroup(), mSearchData,
                new CommonCallback<LChart>(getViewContext()) {
                    @Override
                    public void onSuccess(LChart data) {
                        bindChartAccValue(data);
                        mView.updateChuThicSoLieu(true);
                        if (isChangeSearch) {
                            isChangeSearch = false;
                            if (mSearchData.getChildTargetGroups() != null && mSearchData.getChildTargetGroups().size() > 0)
                                currentLineChartTarget = mSearchData.getChildTargetGroups().get(0);
                            else if (mSearchData.getTargetGroup().getItems() != null && mSearchData.getTargetGroup().getItems().size() > 0)
                                currentLineChartTarget = mSearchData.getTargetGroup().getItems().get(0);
                        }
                        super.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Only the chart callback dismisses the dialog on error.
                        DialogUtils.dismissProgressDialog();
                        mView.resetChartLine();
                        mView.updateChuThicSoLieu(false);
                    }
                });
    }

    /**
     * A null chart clears the line chart instead of binding it.
     */
    private void bindChartAccValue(LChart data) {
        if (data == null) {
            mView.resetChartLine();
        } else
            mView.bindAccDayChart(data);
    }

    /**
     * Each result builds a new adapter instead of updating the old one.
     */
    private void bindAccValuePlanMonth(List<AccValuePlanMonth> data) {
        THKHThangAdapter mAdapter = new THKHThangAdapter(getViewContext(), data);

        mView.bindAccValuePlanMonth(mAdapter);
    }

    private void bindAccValuePlanDay(List<AccValuePlanDay> data) {
        THKHNgayAdapter mAdapter = new THKHNgayAdapter(getViewContext(), data);

        mView.bindAccValuePlanDay(mAdapter);
    }

    /**
     * Marks the chosen target in the selector first, then loads the chart for it alone.
     */
    @Override
    public void getChartLineData(TargetGroup targetGroup) {
        /**   SET TARGET GROUP FOR CHART   **/
        mSearchData.setAccChartTargetGroup(targetGroup);
        mView.bindChartSelection(getChildrenTarget(), mSearchData.getAccChartTargetGroup());

        /**   THEN, GET DATA CHART   **/
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.getChartAccValue(mSearchData.getAccChartTargetGroup(), mSearchData, new CommonCallback<LChart>(getViewContext()) {
            @Override
            public void onSuccess(LChart data) {
                super.onSuccess(data);

                bindChartAccValue(data);
            }

            @Override
            public void onError(String code, String msg) {
                DialogUtils.dismissProgressDialog();

                mView.resetChartLine();
            }
        });
    }

    @Override
    public void onSearchClicked() {
        new SoLieuChiTieuSearchPresenter(mContainerView).setOnSearchRequest(this).setGroupTargetType(mGroupTargetType)
                .setSearchData(mSearchData).pushView();
    }

    public SoLieuChiTieuPresenter setGroupTargetType(Constants.GroupTargetType groupTargetType) {
        this.mGroupTargetType = groupTargetType;

        return this;
    }

    /**
     * Works on the shared mFilteredList, so the adapter needs only notifyDataSetChanged. An empty
     * or null keyword restores the full level. Otherwise a case-sensitive substring match on
     * trimmed names is used, and any entry named "toan quoc" (case ignored) is always kept.
     */
    @Override
    public void filterArea(String keyword) {
        mFilteredList.clear();

        if (keyword == null || "".equalsIgnoreCase(keyword)) {
            mFilteredList.addAll(mParentAreaList);
        } else {
            for (UnitCorpRoomModel parent : mParentAreaList) {
                if (("toan quoc".equalsIgnoreCase(StringUtils.trimFull(parent.getName())))
                        || (StringUtils.trimFull(parent.getName()).contains(StringUtils.trimFull(keyword)))) {
                    mFilteredList.add(parent);
                }
            }
        }

        mTinhHuyenAdapter.notifyDataSetChanged();
    }

    /**
     * Steps one level up. A province-level user can only drop the district, and nothing reloads if
     * no district was set. A VTT user drops the district, or else the province, and then always
     * reloads. Other users see no change.
     */
    @Override
    public void getCurrentProvinceData() {
        UserDTO currentUser = PrefWrapper.getUser(mContainerView.getViewContext());
        if (currentUser.isProvinceLevel()) {
            if (mSearchData.getDistrict() != null) {
                mSearchData.setDistrict(null);
                mView.setSearchText(mSearchData, false);
                mTinhHuyenAdapter.setSelectedPosition("");
                getData();
            }
        } else if (currentUser.isVTT()) {
            if (mSearchData.getDistrict() != null)
                mSearchData.setDistrict(null);
            else if (mSearchData.getProvince() != null)
                mSearchData.setProvince(null);
            mView.setSearchText(mSearchData, false);
            mTinhHuyenAdapter.setSelectedPosition("");

            getData();
        }
    }

    @Override
    public void updateCurrentLineChartTarget(TargetGroup targetGroup) {
        currentLineChartTarget = targetGroup;
    }

    /**
     * Fails when no chart target has been set.
     */
    @Override
    public long getCurrentTargetChartLine() {
        return currentLineChartTarget.getId();
    }

    @Override
    public void setCurrentTargetChartLine(TargetGroup mCurrentLineChartTarget) {
        currentLineChartTarget = mCurrentLineChartTarget;
    }
}
