/*
 * Holds the search state of the to-date results screen and decides when to fetch. mSearchData is
 * the committed search, the last one that loaded charts, while mTempSearchData holds a pending
 * search that replaces it only after a non-empty response. Other tabs, through loadData and
 * loadDataFromTHLK, and the search screen, through onSearchRequest, write the pending search and
 * set isNewData. getData then fetches once and clears that flag on success. A successful fetch
 * that came from the search screen is also forwarded to the cumulative tab through
 * TraCuuSoLieuPresenter.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.THDNSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.ThucHienNgaySearchPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ThucHienDenNgayPresenter extends Presenter<ThucHienDenNgayContract.View, ThucHienDenNgayContract.Interactor>
        implements ThucHienDenNgayContract.Presenter, ThucHienNgaySearchPresenter.OnSearchRequest {

    /**
     * Committed search; its values are what the header shows and what the search screen is seeded
     * with.
     */
    private THDNSearchData mSearchData = new THDNSearchData();
    /**
     * Pending search for the next fetch. It can be the same object as mSearchData, so the code
     * that edits it must first detach it, as loadData and loadDataFromTHLK do.
     */
    private THDNSearchData mTempSearchData = new THDNSearchData();

    /**
     * Gate for getData: true means the pending search has not been fetched yet. It is reset to
     * false only on a successful non-empty load.
     */
    private boolean isNewData = true;

    private TraCuuSoLieuPresenter mTracuuSoLieuPresenter;
    private TargetInTreeRoomModel mDefaultTarget;
    /**
     * Set when the pending search came from the search screen, so that a successful load also
     * updates the cumulative tab. It is cleared only on success.
     */
    boolean isFilter;
    public ThucHienDenNgayPresenter(ContainerView containerView) {
        super(containerView);
    }

    public ThucHienDenNgayPresenter setTargetDefault(TargetInTreeRoomModel target) {
        this.mDefaultTarget = target;
        return this;
    }

    public ThucHienDenNgayPresenter setTraCuuSoLieuPresenter(TraCuuSoLieuPresenter presenter) {
        this.mTracuuSoLieuPresenter = presenter;
        return this;
    }

    @Override
    public ThucHienDenNgayContract.View onCreateView() {
        return ThucHienDenNgayFragment.getInstance();
    }

    @Override
    public void start() {
        // Builds the initial search from the user's saved province and district, each applied only
        // when its code is non-empty, and from the first saved target.
        mSearchData = THDNSearchData.newInstance(getViewContext());
        UserDTO user = PrefWrapper.getUser(getViewContext());
        UnitCorpRoomModel province = new UnitCorpRoomModel();
        UnitCorpRoomModel district = new UnitCorpRoomModel();
        if (!StringUtils.isEmpty(user.getProvinceCode())) {
            province.setCode(user.getProvinceCode());
            province.setName(user.getProvinceName());
            mSearchData.setProvince(province);
        }

        if (!StringUtils.isEmpty(user.getDistrictCode())) {
            district.setCode(user.getDistrictCode());
            district.setName(user.getDistrictName());
            mSearchData.setDistrict(district);
        }

        List<TargetInTreeRoomModel> targetTrees = PrefWrapper.getTargetInTrees(getViewContext());
        if (targetTrees != null && targetTrees.size() > 0 && targetTrees.get(0) != null) {
            mSearchData.setTargetInTree(targetTrees.get(0));
        }

        // The committed and pending searches start as one object, and isNewData is still true, so
        // the first getData fetches this default search.
        mTempSearchData = mSearchData;

        mView.setSearchText(mSearchData, true);
    }

    @Override
    public void getData() {
        // The keyboard is hidden even when the call ends up fetching nothing.
        ViewUtils.hideKeyBoard(getViewContext());

        if (!isNewData) return;

        // Without a usable target no request is sent; the view gets the empty-result error
        // instead.
        if (mTempSearchData.getTargetInTree() == null || mTempSearchData.getTargetInTree().getId() == 0) {
            mView.onRequestError("Error", App.getInstance().getString(R.string.empty));
            return;
        }
        mView.clearData();
        mView.showProgress();

        mInteractor.getData(mTempSearchData, new CommonCallback<List<LChart>>(getViewContext()) {
            @Override
            public void onSuccess(List<LChart> data) {
                super.onSuccess(data);
                // An empty result goes through onError, so the loading panel is hidden and both
                // the flags and the committed search stay unchanged, and the same search can be
                // retried.
                if (data == null || data.size() == 0) {
                    onError("Error", App.getInstance().getString(R.string.empty));
                    return;
                }
                isNewData = false;
                // Commits the pending search only now, after the response proved non-empty.
                mSearchData = mTempSearchData;

                if (isFilter) {
                    THLKSearchData luyKeData = new THLKSearchData(mSearchData);
                    mTracuuSoLieuPresenter.updateLuyKeTab(luyKeData);
                }
                isFilter = false;
                // Only the first chart of the response is displayed.
                mView.loadCharts(data.get(0));
                mView.setSearchText(mSearchData, false);
                mView.hideLoadingDialog();
                // Re-aliases the pending search to the committed one, which is why the editing
                // methods check for identity before they write.
                mTempSearchData = mSearchData;
            }

            @Override
            public void onError(String error, String message) {
                super.onError(error, message);
                mView.hideLoadingDialog();
            }
        });
    }


    @Override
    public ThucHienDenNgayContract.Interactor onCreateInteractor() {
        return new ThucHienDenNgayInteractor(this);
    }

    @Override
    public void onSearchClicked() {
        // The view context is cast to MainActivity, so this screen must be hosted by MainActivity.
        // The search screen starts from the committed criteria and reports back through
        // onSearchRequest.
        new ThucHienNgaySearchPresenter((MainActivity) getViewContext())
                .setSearchData(mSearchData)
                .setDefaultTarget(mDefaultTarget)
                .setOnSearchRequest(this)
                .pushView();
    }

    @Override
    public void onSearchRequest(THDNSearchData data, boolean isNewSearch) {
        isFilter = true;
        isNewData = true;
        // A search without a usable target falls back to mDefaultTarget. If that is also unset,
        // getData reports the empty error.
        if (data.getTargetInTree() == null || data.getTargetInTree().getId() == 0)
            data.setTargetInTree(mDefaultTarget);
        mTempSearchData = data;
        // Both flags are set first, so this fetch always runs and its success also updates the
        // cumulative tab.
        getData();
    }


    public void loadData(Target target, ChiTieuSearchData data) {

        // A null target only switches to the empty panel and leaves the pending search untouched.
        if (target == null) {
            mView.empty();
            return;
        }
        mView.hasData();
        // Creates a fresh pending object when it still shares identity with the committed search,
        // so these writes never alter the committed search.
        if (mTempSearchData == mSearchData) mTempSearchData = THDNSearchData.newInstance(getViewContext());
        mTempSearchData.setDistrict(data.getDistrict());
        mTempSearchData.setProvince(data.getProvince());

        // The source calendar is cloned before day 1 is set, so the range runs from the start of
        // that month to the given day; a calendar on 15 March gives 1 March to 15 March.
        Calendar cal = (Calendar) data.getCalendar().clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);

        mTempSearchData.setFromDate(cal);
        mTempSearchData.setToDate(data.getCalendar());
        TargetInTreeRoomModel targetInTree = new TargetInTreeRoomModel();
        targetInTree.setId(target.getTargetId());
        targetInTree.setName(target.getTargetName());

        mTempSearchData.setTargetInTree(targetInTree);
        // The header still shows the committed search; the new values appear only after a
        // successful fetch.
        mView.setSearchText(mSearchData, false);
        // Marks the pending search as unfetched so that the next getData, for example through the
        // fragment's showData, loads it.
        isNewData = true;
    }

    /**
     * Same month-to-date rule as loadData, but the target comes from the cumulative tab's search
     * and no empty check is made, so a missing target surfaces later as the empty error in
     * getData.
     */
    public void loadDataFromTHLK(THLKSearchData data) {
        if (mTempSearchData == mSearchData) mTempSearchData = THDNSearchData.newInstance(getViewContext());
        mTempSearchData.setDistrict(data.getDistrict());
        mTempSearchData.setProvince(data.getProvince());

        mTempSearchData.setTargetInTree(data.getTargetInTree());

        Calendar cal = (Calendar) data.getCalendar().clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);

        mTempSearchData.setFromDate(cal);
        mTempSearchData.setToDate(data.getCalendar());
        mView.setSearchText(mSearchData, false);
        isNewData = true;
    }

    public void updateDefautTarget(Target target) {
        // Replaces the fallback target used by onSearchRequest and passed to the search screen,
        // keeping only the id and name from the given Target.
        mDefaultTarget = new TargetInTreeRoomModel();
        mDefaultTarget.setId(target.getTargetId());
        mDefaultTarget.setName(target.getTargetName());
    }
}
