/*
 * Drives the grouped unusual-warning list screen: it seeds search criteria from the stored user's
 * province and district, requests warnings through the interactor, and refills the list shown by
 * its adapter. Two CommonSearch objects are kept: mTemSearch holds the criteria sent with the next
 * request, and searchData holds the criteria last rendered. A successful render makes them the
 * same object. New criteria come back from the search screen through onSearchRequest, and tapping
 * a row opens the detail screen with the current criteria. The builder-style setters return this
 * so they can be chained before the view is pushed.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.CanhBaoBatThuongPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter.CanhBaoBatThuongAdapter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search.SearchCanhBaoBatThuongPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CBBTGroupPresenter
        extends Presenter<CBBTGroupContract.View, CBBTGroupContract.Interactor>
        implements CBBTGroupContract.Presenter, CanhBaoBatThuongAdapter.OnItemCbbtClick, SearchCanhBaoBatThuongPresenter.OnSearchRequest{

    /**
     * Built once in the constructor over mWarningList, which is why that list is later refilled in
     * place instead of replaced.
     */
    private CanhBaoBatThuongAdapter canhBaoBatThuongAdapter;
    private List<CanhBaoBatThuong> mWarningList;
    /**
     * Tells the view whether to clear its search text; starts true and afterwards follows isClear
     * of each applied search.
     */
    private boolean mClearSearch = true;
    private CommonSearch searchData = new CommonSearch();

    /**
     * Criteria for the pending request; onSearchRequest replaces it and getWarningList reads it.
     */
    private CommonSearch mTemSearch = new CommonSearch();
    private String toolbarText;
    private DrawerToggleListener drawerToggleListener;
    private boolean showBackButton;
    private boolean showCloseButton;

    public CBBTGroupPresenter(ContainerView containerView) {
        super(containerView);
        mWarningList = new ArrayList<>();
        canhBaoBatThuongAdapter = new CanhBaoBatThuongAdapter(getViewContext(), mWarningList).setOnItemCbbtClick(this);
    }

    @Override
    public CBBTGroupContract.View onCreateView() {
        return CBBTGroupFragment.getInstance();
    }

    @Override
    public CBBTGroupContract.Interactor onCreateInteractor() {
        return new CBBTGroupInteractor(this);
    }

    @Override
    public void start() {
        initData();
    }

    @Override
    public void initData() {
        // Without a stored user, no criteria are seeded and no request is made.
        UserDTO user = PrefWrapper.getUser(getViewContext());
        if (user == null) {
            return;
        }
        Area province = new Area(), district = new Area();
        if (user.getProvinceCode() != null && !StringUtils.isEmpty(user.getProvinceCode())) {
            province.setAreaCode(user.getProvinceCode());
            province.setAreaName(user.getProvinceName());
            searchData.setProvince(new AutoCompleteModel(user.getProvinceCode(), user.getProvinceName()));
        }
        if (!StringUtils.isEmpty(user.getDistrictCode())) {
            district.setAreaCode(user.getDistrictCode());
            district.setAreaName(user.getDistrictName());
            searchData.setDistrict(new AutoCompleteModel(user.getDistrictCode(), user.getDistrictName()));
        }
        // A copy, so edits to searchData do not reach the request criteria until a render links
        // the two again.
        mTemSearch = searchData.copy();
        mView.setSearchText(searchData, true);
        getWarningList();
    }

    @Override
    public void refresh() {
        getWarningList();
    }

    @Override
    public void getWarningList() {
        mView.showProgress();
        String provinceCode = null, districtCode = null;
        if (mTemSearch != null) {
            provinceCode = mTemSearch.getProvince() != null ? mTemSearch.getProvince().getId() : null;
            districtCode = mTemSearch.getDistrict() != null ? mTemSearch.getDistrict().getId() : null;
        }
        if (mTemSearch != null) {
            DateTimeUtils.resetFromDate(mTemSearch.getDate());
        }
        // The date argument is null when there are no criteria, an empty string when no date is
        // set, and otherwise the date's epoch milliseconds as decimal text; for example, 86400000
        // ms is sent as "86400000".
        mInteractor.getWarningList(provinceCode, districtCode,
                mTemSearch == null ? null :
                        (mTemSearch.getDate() == null) ? "" : (mTemSearch.getDate().getTimeInMillis() + ""),
                new CommonCallback<ListWarning>(getViewContext()) {
                    @Override
                    public void onSuccess(ListWarning warning) {
                        mView.hideProgress();
                        if (warning == null) return;
                        renderWarningList(warning.getListWarnings());
                    }

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        mView.hideProgress();
                        // On a server error the view still receives onRequestSuccess once the
                        // progress is hidden.
                        mView.onRequestSuccess();
                    }

                    @Override
                    public void onNetworkError() {
                        mView.hideProgress();
                        // If rows are already on screen they stay and only a dialog appears; with
                        // an empty list the view shows its own network-error state instead.
                        if (mWarningList != null && !mWarningList.isEmpty()) {
                            DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                        } else {
                            mView.onNetworkError(false);
                        }
                    }
                });
    }

    @Override
    public void renderWarningList(List<CanhBaoBatThuong> data) {
        // Null or empty data shows the empty state and writes no history; non-empty results store
        // the criteria in search history unless the no-save flag is set.
        if (data == null || data.size() == 0) {
            mView.showKhongCoDuLieu(true);
        } else {
            mView.showKhongCoDuLieu(false);
            if (!mTemSearch.isNotAllowSave()) {
                SearchHistoryDao.getInstance().insert(mTemSearch.getSearchHistoryEntity(SearchHistoryEntity.TYPE_CANH_BAO_THUE_BAO_NHOM));
            }
        }
        // The flag resets here, so only one render is skipped: after onItemClick sets it, the next
        // refresh saves nothing and later ones save again.
        mTemSearch.setNotAllowSave(false);
        // From here searchData and mTemSearch are the same object until onSearchRequest replaces
        // mTemSearch.
        searchData = this.mTemSearch;

        // Refilled in place, keeping the instance handed to the adapter in the constructor, before
        // the adapter is notified.
        if (mWarningList == null) {
            mWarningList = new ArrayList<>();
        } else {
            mWarningList.clear();
        }
        if (data != null) {
            mWarningList.addAll(data);
        }
        canhBaoBatThuongAdapter.notifyDataSetChanged();
        mView.setSearchText(searchData, mClearSearch);
    }

    @Override
    public void onSearchClicked() {
        // The search screen gets a copy with clear set to false, so edits there leave searchData
        // untouched; results return through onSearchRequest.
        new SearchCanhBaoBatThuongPresenter(mContainerView)
                .setmChitieuSearch(searchData.copy().setClear(false))
                .setOnSearchRequest(this, true)
                .pushView();
    }

    @Override
    public boolean isClearSearch() {
        return mClearSearch;
    }

    @Override
    public CanhBaoBatThuongAdapter getAdapter() {
        return canhBaoBatThuongAdapter;
    }

    @Override
    public void onSearchRequest(CommonSearch search, boolean showToastError, boolean isApply) {
        // Ignores the result when there are no current criteria, when checkChanged returns false
        // for the new search, or when isApply is false; only otherwise is a new request made.
        if (mTemSearch == null || !mTemSearch.checkChanged(search) || !isApply) {
            return;
        }

        this.mTemSearch = search;
        this.mClearSearch = mTemSearch.isClear();

        getWarningList();
    }


    @Override
    public void onItemClick(CanhBaoBatThuong item) {
        // Marks the shared criteria so the next render, such as a refresh after returning from the
        // detail screen, adds no history entry.
        searchData.setNotAllowSave(true);
        new CanhBaoBatThuongPresenter(mContainerView)
                .setSearchData(searchData)
                .setCBBTGroup(item)
                .setToolbarText(getToolbarText())
                .pushView();

    }

    @Override
    public String getToolbarText() {
        return toolbarText;
    }

    @Override
    public void openMenu() {
        // Does nothing when no listener was set.
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    public CBBTGroupPresenter setToolbarText(String text) {
        this.toolbarText = text;
        return this;
    }

    public CBBTGroupPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        this.drawerToggleListener = listener;
        return this;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public CBBTGroupPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public CBBTGroupPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
}
