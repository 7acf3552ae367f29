/*
 * Runs a two-tab detail screen: a chart-list tab at index 0 and a ranking tab at index 1, each
 * driven by its own child presenter. setupContainerAdapter creates both children and must run
 * before any method that uses them, including page selection, search responses and the staff
 * popover. The presenter keeps the shared SearchData and hands copies to the children when a
 * search changes. It then reloads whichever tab the view reports as current. The children call
 * back here to toggle the avatar-search indicator, update titles and report fetch results. A
 * static counter shared by all instances counts opened detail screens so goHome can pop back that
 * many times.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ListChartServicesPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.ListSelectRankingAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;
import com.quaravio.canhbaochitieu.screen.v2.notification.NotificationErrorAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.screen.v2.popover.ProfileManager;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.RecyclerUtils;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TargetDetailPresenter extends Presenter<TargetDetailContract.View, TargetDetailContract.Interactor> implements TargetDetailContract.Presenter, ListChartServicesPresenter.OnSelectTargetListener, ListChartServicesPresenter.UpdateRankingTabListener, ListChartServicesPresenter.OnResultSearch, RankingPresenter.OnResultSearch, ListChartServicesPresenter.OnResultSearchStaff, RankingPresenter.OnResultSearchStaffXH, NotificationErrorAdapter.OnClickItemSuggestSearch, ListChartServicesPresenter.UpdateVTMapTabListener, RankingPresenter.OnRankingTypeSelectListener, ListChartServicesPresenter.OnUpdateTitle {
    public static final int TAB_CHI_TIEU = 0;
    public static final int TAB_XEP_HANG = 1;
    /**
     * Set true by the constructor and changeable through setDetailScreen; start() uses it to
     * decide whether this screen adds to the shared screen counter or resets it to zero.
     */
    boolean isDetailScreen = false;
    SearchData mSearchData;
    ListChartServicesPresenter listChartServicesPresenter;
    ContainerPagerAdapter mContainerAdapter;
    RankingPresenter xephangPresenter;
    private DrawerToggleListener drawerToggleListener;
    private String emailOrigin;
    private PersonalInfo personalInfo;
    private int currentPage;
    private boolean horizontal;
    private String toolbarTitle;
    private boolean isShowClose;
    /**
     * Static, so every instance shares one count: each detail screen increments it on start, and
     * goHome presses back once per counted screen before resetting it.
     */
    private static int countScreen;

    private boolean clearSearch;
    private int mTargetType = 1;
    /**
     * Cleared by setCurrentPage; while false, switching to the ranking tab in onPageSelected does
     * not request ranking data.
     */
    boolean userSetCurrentPage = true;

    /**
     * Registers a back-press handler that restores orientation: full sensor when the screen was
     * opened from landscape, portrait otherwise. horizontal is read when back is pressed, so
     * setFromHorizontal called after construction still takes effect. If the activity is not a
     * MainActivity the cast throws, and the catch registers the same handler on a
     * ChartDetailActivity when the activity is one, then logs the exception.
     */
    public TargetDetailPresenter(ContainerView containerView) {
        super(containerView);
        isDetailScreen = true;
        try {
            ((MainActivity)containerView.getBaseActivity()).setOnBackPressListener(
                    new MainActivity.onBackPressListener() {
                        @Override
                        public void onBackPress() {
                            if(horizontal){
                                mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                            }else{
                                mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                    });
        }catch (Exception e){
            if(containerView.getBaseActivity() instanceof  ChartDetailActivity) {
                ((ChartDetailActivity) containerView.getBaseActivity()).setOnBackPressListener(
                        new ChartDetailActivity.onBackPressListener() {
                            @Override
                            public void onBackPress() {
                                if (horizontal) {
                                    mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                                } else {
                                    mContainerView.getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                            }
                        });
            }
            Logger.e(e);
        }
    }

    public TargetDetailPresenter setTargetType(int type) {
        mTargetType = type;
        return this;
    }

    @Override
    public void showServiceDefine() {
        // Falls back to an empty service id when there is no search data or it carries no service
        // id.
        String serviceId = "";
        if (mSearchData != null && mSearchData.getServiceId() != null) {
            serviceId = mSearchData.getServiceId();
        }
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, LookupAvaiable.DASHBOARD.toString());
    }

    @Override
    public boolean hasServiceDefine() {
        if (mSearchData != null && mSearchData.getServiceId() != null) {
            String serviceId = mSearchData.getServiceId();
            if (ProviderUtil.checkServiceHasDefine(serviceId, 1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TargetDetailContract.View onCreateView() {
        return TargetDetailFragment.getInstance();
    }

    @Override
    public void start() {
        if (isDetailScreen) {
            setCountScreen();
        }else{
            resetCountScreen();
        }
    }


    /**
     * Builds the initial search state when none was supplied: context defaults, the first stored
     * target as the selected target, and a date range from the first day of the current month to
     * yesterday. For example, on the 15th the range is the 1st to the 14th.
     */
    private void getDefaultSearchData(){
        mSearchData = SearchData.setSearchData(getViewContext());
        List<TargetInTreeRoomModel> targetList = PrefWrapper.getTargetInTrees(getViewContext());
        if(targetList != null && !targetList.isEmpty()) {
            mSearchData.setmTarget(targetList.get(0));
            // The service id is the selected target's numeric id converted to a string.
            mSearchData.setServiceId(String.valueOf(mSearchData.getmTarget().getId()));
        }
        Calendar start = DateTimeUtils.convertToFirstDayOfMonth(Calendar.getInstance());
        Calendar end = DateTimeUtils.getYesterday();
        mSearchData.setFilterSearchData(new FilterSearchData(0, start, end));
        mSearchData.updateRankingDate();
    }

    @Override
    public SearchData getmSearchData() {
        return mSearchData;
    }

    @Override
    public TargetDetailContract.Interactor onCreateInteractor() {
        return new TargetDetailInteractor(this);
    }

    @Override
    public void onTargetItemSelected(BaseItemService targetItemSelected) {

    }

    @Override
    public void searchQuanHuyen() {
        // Works on a copy so edits made on the filter screen do not touch mSearchData until a
        // result comes back.
        AdvanceSearchData advanceSearchData = mSearchData.copy().convertToAdvanceSearchData();
        new TraCuuNangCaoFilterPresenter(mContainerView).setToolbarTitle(getViewContext().getString(R.string.tim_kiem)).setDisableGroupServiceChoosing(true).setAdvancedSearchData(advanceSearchData).setOnSearchResultListener(new TraCuuNangCaoFilterPresenter.OnSearchResultListener() {
            @Override
            public void onSearchResultListener(SearchData searchData) {
                // A result is applied only when the search differs from the current one or its
                // filter data differs; otherwise no reload happens.
                if (mSearchData.checkChanged(searchData) || !mSearchData.getFilterSearchData().equalObject(searchData.getFilterSearchData())) {
                    onSearchResponse(searchData, searchData.isClear());
                }
            }
        }).pushView();
    }

    /**
     * Order matters here: the view is updated first, then the ranking date and filter times are
     * normalized before copying, so the stored copy and the chart tab's copy both carry the
     * normalized values. The chart tab receives a separate copy with its current service id
     * cleared, while mSearchData keeps its own.
     */
    private void onSearchResponse(SearchData searchData, boolean isClear) {
        mView.updateSearchData(searchData, true);
        searchData.updateRankingDate();
        searchData.getFilterSearchData().updateTimeToStartAndEndDay();
        clearSearch = isClear;
        mSearchData = searchData.copy();
        SearchData sdTmp = searchData.copy();
        sdTmp.setCurServiceId(null);
        listChartServicesPresenter.setSearchData(sdTmp);
        if (mSearchData == null) {
            mSearchData = searchData;
            if (mView.getCurrentPage() == TAB_CHI_TIEU) {
                listChartServicesPresenter.getChartData(false, false);
            } else {
                xephangPresenter.getRankingData(false);
            }
        } else {
            reloadPage();
        }
    }

    /**
     * Registers this presenter as the result listener before fetching, so onResult runs when the
     * visible tab's data arrives. The tab is chosen from the view's current page, not from
     * currentPage.
     */
    private void reloadPage() {
        if (mView.getCurrentPage() == TAB_CHI_TIEU) {
            listChartServicesPresenter.setOnResultSearch(this).getChartData(false, false);
        } else {
            xephangPresenter.setOnResultSearch(this).getRankingData(false);
        }

    }

    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public void setupContainerAdapter() {
        // The chart-tab presenter gets the initial page and this presenter as its
        // suggestion-click, staff-result and title listener; the ranking presenter is marked as
        // not opened from the side menu.
        listChartServicesPresenter = new ListChartServicesPresenter(mContainerView).setCurrentChitietPage(currentPage).setOnClickItemSuggestSearch(this).setOnResultSearchStaff(this).setOnUpdateSearchTitle(this);
        xephangPresenter = new RankingPresenter(mContainerView).setIsFromLeftMenu(false).setOnResultSearchStaff(this).setOnRankingTypeListener(this);
        // Default search data is built only when setSearchData was not called before setup;
        // otherwise the view is shown the supplied data without a reload flag.
        if (mSearchData == null) {
            getDefaultSearchData();
        }else{
            mView.updateSearchData(mSearchData, false);
        }
        listChartServicesPresenter.setOnSelectTargetListener(this).setUpdateRankingTabListener(this).setUpdateVTMapTabListener(this);
        // Uses the child fragment manager so both tab fragments are nested inside this presenter's
        // fragment.
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        // Fragments are added in the order that matches TAB_CHI_TIEU (0) and TAB_XEP_HANG (1).
        // Both children receive mSearchData itself at setup rather than a copy.
        mContainerAdapter.addFragment(listChartServicesPresenter.setSearchData(mSearchData).getFragment(), mContainerView.getViewContext().getString(R.string.ct_chi_tieu));
        mContainerAdapter.addFragment(xephangPresenter.setCurrentChitietPage(currentPage).setSearchData(mSearchData).getFragment(), mContainerView.getViewContext().getString(R.string.xep_hang));

    }

    public TargetDetailPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        this.drawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void showNavigationMenu() {
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == TAB_CHI_TIEU) {
            if (listChartServicesPresenter.getEmail() != null) {
                mView.setHasAvatarSearch(true);
            } else {
                mView.setHasAvatarSearch(false);
            }
            listChartServicesPresenter.getChartData(false, true);
        } else if (position == TAB_XEP_HANG) {
            xephangPresenter.setCurrentChitietPage(TAB_XEP_HANG);
            if (xephangPresenter.getRanking() != null && xephangPresenter.getRanking().getEmail() != null) {
                mView.setHasAvatarSearch(true);
            } else {
                mView.setHasAvatarSearch(false);
            }
            if(userSetCurrentPage) {
                xephangPresenter.getRankingData(true);
            }
        } else {
            mView.setHasAvatarSearch(false);
        }
    }

    @Override
    public boolean isDetailScreen() {
        return isDetailScreen;
    }

    @Override
    public void goHome() {
        for (int i = 0 ; i < getCountScreen() ; i++){
            getViewContext().onBackPressed();
        }
        resetCountScreen();
    }

    public TargetDetailPresenter setDetailScreen(boolean detailScreen) {
        isDetailScreen = detailScreen;
        return this;
    }

    /**
     * Also updates the ranking object on the given data, so a null argument fails here.
     */
    public TargetDetailPresenter setSearchData(SearchData searchData) {
        this.mSearchData = searchData;
        this.mSearchData.updateRankingObject();
        return this;
    }

    public static int getCountScreen() {
        return countScreen;
    }

    public static void setCountScreen() {
        countScreen++;
    }

    /**
     * Decrements the shared count when a detail screen is left with back, keeping goHome's number
     * of back presses in step.
     */
    public static void setCountScreenWhenBack() {
        countScreen--;
    }

    public static void resetCountScreen() {
        countScreen = 0;
    }

    @Override
    public void onUpdateRankingTab(boolean isInRankingTab) {
        mView.updateRankingTab(isInRankingTab);
    }

    @Override
    public void onResult(boolean success, boolean isShowError) {
        if (success) {
            mView.updateSearchData(mSearchData, true);
            xephangPresenter.setSearchData(mSearchData.copy());
            reloadVTMap(mSearchData.copy());
        } else {
            if (isShowError) {
                mView.onRequestError("999", getViewContext().getString(R.string.khong_co_du_lieu));
            }
            if (listChartServicesPresenter != null) {
                listChartServicesPresenter.setSearchData(mSearchData.copy());
            }
            if (xephangPresenter != null) {
                xephangPresenter.setSearchData(mSearchData.copy());
            }
        }
    }

    /**
     * Setting a start page explicitly also stops the first ranking-tab selection from fetching
     * data, since setupContainerAdapter has already passed the page to the ranking presenter.
     */
    public TargetDetailPresenter setCurrentPage(int currentPage) {
        userSetCurrentPage = false;
        this.currentPage = currentPage;
        return this;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void getStaffInfo(final View view, int currentPage, final Fragment fragment) {
        // On page 0, reuses the cached profile when the chart tab's email matches the one last
        // requested (ignoring case). Otherwise the profile is fetched again.
        if (currentPage == TAB_CHI_TIEU && listChartServicesPresenter.getEmail() != null && emailOrigin != null && emailOrigin.equalsIgnoreCase(listChartServicesPresenter.getEmail()) && personalInfo != null) {
            final View mView = ProfileManager.setProfileView(getViewContext(), fragment, personalInfo);
            ChartPopOver.showEasyDialogWithPadding(getViewContext(), mView, view, 20);
        } else {
            // Returns without showing progress when no network is available.
            if (NetworkUtils.isNoNetworkAvailable(getViewContext(), true)) {
                return;
            }
            mView.showProgress();
            String email = "";
            // On the ranking tab the email comes from the current ranking entry, and the cached
            // profile is never reused there; if no ranking exists the email stays empty.
            if (currentPage == TAB_CHI_TIEU) {
                email = listChartServicesPresenter.getEmail();
            } else {
                if (xephangPresenter != null && xephangPresenter.getRanking() != null) {
                    email = xephangPresenter.getRanking().getEmail();
                }
            }
            // The requested email is recorded and the cached profile cleared before the request,
            // so a failed request leaves nothing stale for the cache check above.
            emailOrigin = email;
            personalInfo = null;
            // A null or empty email ends here with progress hidden and no request sent.
            if (emailOrigin == null || "".equalsIgnoreCase(emailOrigin)) {
                mView.hideProgress();
                return;
            }
            mInteractor.getStaffInfo(email, new BaseCallback<PersonalInfo>() {
                @Override
                public void onError(String code, String message) {
                    mView.hideProgress();
                    DialogUtils.showAlert(getViewContext(), getViewContext().getResources().getString(R.string.khong_co_du_lieu));
                }

                @Override
                public void onSuccess(PersonalInfo data) {
                    mView.hideProgress();
                    // Caching the profile lets a later tap on the chart tab with the same email
                    // skip the network call.
                    personalInfo = data;
                    final View mView = ProfileManager.setProfileView(getViewContext(), fragment, data);
                    ChartPopOver.showEasyDialogWithPadding(getViewContext(), mView, view, 20);
                }
            });
        }
    }

    @Override
    public void onTypeSelect(RankingTypeMenu mRankingTypeMenu) {

    }

    @Override
    public void onResultStaff() {
        if (listChartServicesPresenter != null && listChartServicesPresenter.getEmail() != null) {
            mView.setHasAvatarSearch(true);
        } else {
            mView.setHasAvatarSearch(false);
        }
    }

    @Override
    public void initFirstPage() {
    }


    @Override
    public void onResultStaffXH() {
        if (xephangPresenter != null && xephangPresenter.getRanking() != null && xephangPresenter.getRanking().getEmail() != null) {
            mView.setHasAvatarSearch(true);
        } else {
            mView.setHasAvatarSearch(false);
        }
    }

    @Override
    public void onUpdateVTMapTab(boolean isInVTTab) {

    }

    public void reloadVTMap(final SearchData searchData) {

    }

    @Override
    public void onSelectedItemSuggest(MessageErrorConvert messageErrorConvert) {
        MessageOptions messageOptions = messageErrorConvert.getMessageOptions();
        Activity activity = getViewContext();
        SearchData searchData = new SearchData();
        if (messageOptions.getProvince() != null && !StringUtils.isEmpty(messageOptions.getProvince())) {
            searchData.setProvice(ProviderUtils.findAreaByCode(activity, messageOptions.getProvince()));
            if (messageOptions.getDistrict() != null && !StringUtils.isEmpty(messageOptions.getDistrict())) {
                searchData.setDistrict(ProviderUtils.findAreaByCode(activity, messageOptions.getDistrict()));
                if (messageOptions.getStationCode() != null && !StringUtils.isEmpty(messageOptions.getStationCode())) {
                    BroadcastStationDTO firstStationData = new BroadcastStationDTO(messageOptions.getStationCode(), messageOptions.getDistrict());
                    searchData.setStation(firstStationData);
                }
            }
        }
        // Ranking goes one level below the deepest area set: no province ranks provinces, a
        // province alone ranks districts, and a province with a district ranks staff.
        if (searchData.getProvice() == null) {
            searchData.setRankingObject(RankingObject.PROVINCE.toString());
        } else if (searchData.getDistrict() == null) {
            searchData.setRankingObject(RankingObject.DISTRICT.toString());
        } else {
            searchData.setRankingObject(RankingObject.STAFF.toString());
        }
        List<TargetInTreeRoomModel> targetTreeList = PrefWrapper.getTargetInTrees(getViewContext());
        // The target is looked up by the message's service id with type 1 only when a stored
        // target tree exists; otherwise the search has no target or service id.
        if (targetTreeList != null && !targetTreeList.isEmpty()) {
            TargetInTreeRoomModel targetinTree = ProviderUtils.findTargetByIdAndType(messageOptions.getServiceId(), 1);
            searchData.setmTarget(targetinTree);
            searchData.setServiceId(messageOptions.getServiceId());
        }
        // The message date is in epoch milliseconds. The filter runs from the first day of that
        // date's month to the date itself; a date on the 20th gives the 1st to the 20th.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(messageOptions.getDate());
        searchData.setDate(calendar);
        Calendar start = DateTimeUtils.convertToFirstDayOfMonth(calendar);
        searchData.setFilterSearchData(new FilterSearchData(0, start, calendar));
        searchData.updateRankingDate();
        // mSearchData is replaced before onSearchResponse, which then replaces it again with a
        // normalized copy and reloads the current tab.
        mSearchData = searchData;
        onSearchResponse(mSearchData, false);
    }

    @Override
    public void adjustScreenOrientation() {
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public TargetDetailPresenter setFromHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    @Override
    public void showDialogFilter(View anchor) {
        if (xephangPresenter == null || xephangPresenter.getRanking() == null) {
            return;
        }
        final Ranking mRanking = xephangPresenter.getRanking();
        RankingTypeMenu rankingTypeMenu = null;
        // The ranking types come from metadata stored for the area code of the current position.
        List<RankingTypeMenu> lstRanking = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getmRankingTypeMenus();
        if (lstRanking == null) {
            return;
        }
        for (RankingTypeMenu type: lstRanking) {
            if (mRanking.getCurrentFilter() != null && type.getKey().equalsIgnoreCase(mRanking.getCurrentFilter().getKey())) {
                rankingTypeMenu = type;
                break;
            }
        }
        if (rankingTypeMenu == null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(getViewContext());
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerView);
        ListSelectRankingAdapter adapterPopOver = new ListSelectRankingAdapter(lstRanking, rankingTypeMenu);
        // Choosing a different type stores it as a temporary filter, marks the search as changed
        // and refetches ranking data; choosing the current type only closes the popover.
        adapterPopOver.setListener(new ListSelectRankingAdapter.OnClickListenerRanking() {
            @Override
            public void onClickListenerRanking(RankingTypeMenu type) {
                if (mRanking.getCurrentFilter() != null && !type.getKey().equalsIgnoreCase(mRanking.getCurrentFilter().getKey())) {
                    xephangPresenter.setFilterTemp(type);
                    xephangPresenter.setChangeSearch(true);
                    xephangPresenter.getRankingData(false);
                }
                ChartPopOver.dissmiss();
            }
        });
        recyclerView.setAdapter(adapterPopOver);
        ChartPopOver.showEasyDialogWithPadding(getViewContext(), recyclerView, anchor, 20);
    }

    @Override
    public RankingPresenter getXephangPresenter() {
        return xephangPresenter;
    }

    @Override
    public void notifyAdapter() {
        if (listChartServicesPresenter != null) {
            listChartServicesPresenter.notifyAdapter();
        }
    }

    @Override
    public boolean isShowCloseButton() {
        return isShowClose;
    }

    public TargetDetailPresenter setShowCloseButton(boolean showClose) {
        isShowClose = showClose;
        return this;
    }

    @Override
    public void onUpdateSearchTitle(String mainTitle, String subTitle) {
        mView.updateSearchView(mainTitle, subTitle);
    }
}
