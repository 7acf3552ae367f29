/*
 * Drives the accumulated-results screen by keeping a committed search (what the charts show) and a
 * pending search (what the next fetch sends). Entry points such as start, a row click, the search
 * screen's result or data from a sibling tab edit the pending search and set isNew. getData
 * fetches through the interactor only while isNew is true, and promotes the pending search to
 * committed only on success. A failed fetch discards the pending edits by copying the committed
 * search back.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.TopBottomProvince;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.ThucHienLuyKeSearchPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ThucHienLuyKePresenter extends Presenter<ThucHienLuyKeContract.View, ThucHienLuyKeContract.Interactor> implements ThucHienLuyKeContract.Presenter, ThucHienLuyKeSearchPresenter.OnSearchRequest {

    private THLKSearchData mSearchData = THLKSearchData.newInstance();
    /**
     * Pending search sent by the next getData; rebuilt as a fresh copy of the committed search
     * after each success or failure.
     */
    private THLKSearchData mTempSeachData = THLKSearchData.newInstance();
    /**
     * Set when the pending search came from a row click or the search screen; only then does a
     * successful fetch push the result to the parent presenter, after which the flag is cleared.
     */
    private boolean isFilter;

    /**
     * Default target handed to the search screen; null until updateDefaultTarget runs.
     */
    private TargetInTreeRoomModel mDefaultTarget;

    private TraCuuSoLieuPresenter mTraCuuSoLieuPresenter;

    public ThucHienLuyKePresenter(ContainerView container) {
        super(container);
    }

    @Override
    public ThucHienLuyKeContract.View onCreateView() {
        return ThucHienLuyKeFragment.getInstance();
    }

    /**
     * Gate for getData: true means the pending search changed since the last successful fetch.
     * Errors leave it true, so the same search can be retried.
     */
    boolean isNew = true;

    @Override
    public void start() {
        // The first stored target, if any, becomes the starting target; a missing or empty list
        // leaves it unset.
        List<TargetInTreeRoomModel> inTreeRoomModels = PrefWrapper.getTargetInTrees(getViewContext());
        if (inTreeRoomModels != null && inTreeRoomModels.size() > 0) {
            TargetInTreeRoomModel targetInTreeRoomModel = inTreeRoomModels.get(0);
            if (targetInTreeRoomModel != null) {
                mSearchData.setTargetInTree(targetInTreeRoomModel);
            }
        }
        UserDTO userDTO = PrefWrapper.getUser(getViewContext());

        // Province and district are set only when the user record has a non-empty code, so a user
        // with no district code starts without a district filter.
        UnitCorpRoomModel province = new UnitCorpRoomModel();
        UnitCorpRoomModel district = new UnitCorpRoomModel();
        if (!StringUtils.isEmpty(userDTO.getProvinceCode())) {
            province.setCode(userDTO.getProvinceCode());
            province.setName(userDTO.getProvinceName());
            mSearchData.setProvince(province);
        }
        if (!StringUtils.isEmpty(userDTO.getDistrictCode())) {
            district.setCode(userDTO.getDistrictCode());
            district.setName(userDTO.getDistrictName());
            mSearchData.setDistrict(district);
        }
        // From here the pending search starts as a separate copy of the committed one, so a change
        // made to the pending search does not reach the committed search.
        mTempSeachData = new THLKSearchData(mSearchData);
        mView.setSearchText(mSearchData, true);
    }

    @Override
    public void getData(final boolean isRefresh) {
        ViewUtils.hideKeyBoard(getViewContext());

        if (!isNew) {
            return;
        }

        if (!isRefresh) {
            mView.showProgress();
        }

        // Old charts are cleared before the request, so a failed fetch leaves the chart area empty
        // rather than showing the previous search's data.
        mView.clearChartData();

        mInteractor.getData(mTempSeachData, new CommonCallback<AccMonth>(getViewContext()) {
            @Override
            public void onSuccess(AccMonth accMonth) {
                super.onSuccess(accMonth);

                if (accMonth == null) {
                    return;
                }

                mView.loadCharts(accMonth);
                mView.hideDialog();

                // Success commits the pending search; the parent update and search text below read
                // the committed value.
                mSearchData = mTempSeachData;

                if (mTraCuuSoLieuPresenter != null && isFilter) {
                    mTraCuuSoLieuPresenter.updateThucHienNgayTab(mSearchData);
                    isFilter = false;
                }

                mView.setSearchText(mSearchData, true);
                isNew = false;
                // mSearchData is now the same object as the pending search, so a new copy is
                // needed or later pending edits would change the committed search.
                mTempSeachData = new THLKSearchData(mSearchData);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                mView.hideDialog();
                // Restarts the pending search from the committed one; isNew stays true.
                mTempSeachData = new THLKSearchData(mSearchData);
            }
        });
    }

    @Override
    public void onItemClicked(TopBottomProvince topBottomProvince) {
        if (topBottomProvince == null)
            return;

        isFilter = true;
        isNew = true;

        // Level 3 narrows to a province and drops any district; level 4 sets a district and keeps
        // the province. Any other level changes nothing but still refetches, since isNew was set.
        if (topBottomProvince.getLevel() == 3) {
            UnitCorpRoomModel roomModel = new UnitCorpRoomModel(topBottomProvince.getCode(), topBottomProvince.getName());
            mTempSeachData.setProvince(roomModel);
            mTempSeachData.setDistrict(null);
        } else if (topBottomProvince.getLevel() == 4) {
            UnitCorpRoomModel roomModel = new UnitCorpRoomModel(topBottomProvince.getCode(), topBottomProvince.getName());
            mTempSeachData.setDistrict(roomModel);
        }

        getData(false);
    }

    @Override
    public ThucHienLuyKeContract.Interactor onCreateInteractor() {
        return new ThucHienLuyKeInteractor(this);
    }

    @Override
    public void onSearchClicked() {
        // Opens the search screen seeded with the committed search; its result comes back through
        // onSearchRequest. The view context must be a MainActivity for this cast.
        new ThucHienLuyKeSearchPresenter((MainActivity) getViewContext()).setSearchData(mSearchData)
                .setDefaultTarget(mDefaultTarget)
                .setOnSearchRequest(this)
                .pushView();
    }

    @Override
    public void onSearchRequest(THLKSearchData data, boolean isRefresh) {
        isFilter = true;
        isNew = true;
        // The returned object itself becomes the pending search, and getData fetches it because
        // isNew was just set.
        mTempSeachData = data;
        getData(false);
    }

    @Override
    public void loadData(Target data, ChiTieuSearchData searchData) {
        // Copies area, period and target from the other tab's search into the pending search and
        // marks it new without fetching; the next getData does that. A null target only switches
        // the view to its empty state.
        if (data == null) {
            mView.empty();
        } else {
            mView.hasData();
            mTempSeachData.setDistrict(searchData.getDistrict());
            mTempSeachData.setProvince(searchData.getProvince());
            mTempSeachData.setCalendar(searchData.getCalendar());
            TargetInTreeRoomModel model = new TargetInTreeRoomModel();
            model.setId(data.getTargetId());
            model.setName(data.getTargetName());
            mTempSeachData.setTargetInTree(model);

            isNew = true;
        }
    }

    @Override
    public void setSearchData(THLKSearchData searchData) {

        mTempSeachData = searchData;

        mTempSeachData.setDistrict(searchData.getDistrict());
        mTempSeachData.setProvince(searchData.getProvince());
        mTempSeachData.setCalendar(searchData.getCalendar());
        mTempSeachData.setTargetInTree(searchData.getTargetInTree());


        isNew = true;
    }

    @Override
    public THLKSearchData getSearchData() {
        return mSearchData;
    }

    public ThucHienLuyKePresenter setParentPresenter(TraCuuSoLieuPresenter presenter) {
        mTraCuuSoLieuPresenter = presenter;
        return this;
    }

    @Override
    public void openThucHienNgayTab() {
        // Passes the committed search, so the other tab opens with what the charts show;
        // setParentPresenter must have been called first.
        mTraCuuSoLieuPresenter.openThucHienNgayTab(mSearchData);
    }

    public void updateDefaultTarget(Target itemTarget) {
        mDefaultTarget = new TargetInTreeRoomModel();
        mDefaultTarget.setId(itemTarget.getTargetId());
        mDefaultTarget.setName(itemTarget.getTargetName());
    }
}
