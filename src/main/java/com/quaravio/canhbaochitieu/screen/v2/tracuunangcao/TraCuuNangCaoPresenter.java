/*
 * Drives the advanced search screen, which shows two suggestion lists: server suggestions from a
 * keyword search, and the last five searches stored locally. start and onBackTraCuuNguCanh reload
 * the local list from FilterSuggestDao and rebuild each entry's target and unit titles.
 * searchNguCanh sends the trimmed keyword through the interactor, shows the returned suggestion
 * group and opens the first result at once. Both kinds of suggestion click go through onClick. It
 * copies the search data, fills in defaults, makes one copy for the request and one for local
 * storage with different date formats, and pushes the result screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.FilterSuggestDao;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.FilterSuggestModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.RateResponseBody;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Suggest;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SuggestResponseDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TraCuuNguCanhDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.TCNCResultPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class TraCuuNangCaoPresenter extends Presenter<TraCuuNangCaoContract.View, TraCuuNangCaoContract.Interactor>
        implements TraCuuNangCaoContract.Presenter, SuggestAdapter.OnItemSuggestClick, TraCuuNangCaoFilterPresenter.OnBackTraCuuNguCanh {
    /**
     * Last trimmed keyword that got a usable response. It is set only in searchNguCanh's success
     * branch and becomes the input text of the rate body for NLP results.
     */
    private String stringSearch = "";
    private DrawerToggleListener mDrawerToggleListener;
    /**
     * The adapters below wrap these list objects, so the lists are only ever cleared and refilled,
     * never reassigned. Each change must be followed by notifyDataSetChanged.
     */
    private List<SuggestResponseDTO> mSuggestServerDataList = new ArrayList<>();
    private List<Suggest> mSuggestLocalDataList = new ArrayList<>();
    /**
     * Field initializers run in order, so both lists exist before their adapters are built, and
     * each adapter reports clicks back to onClick.
     */
    private SuggestGroupAdapter mSuggestServerAdapter = new SuggestGroupAdapter(mSuggestServerDataList).setOnItemSuggestClick(this);
    private SuggestAdapter mSuggestLocalAdapter = new SuggestAdapter(mSuggestLocalDataList, 1).setOnItemSuggestClick(this);
    private String mToolbarTitle;
    private boolean showBackButton;

    public TraCuuNangCaoPresenter(ContainerView view) {
        super(view);
    }

    public TraCuuNangCaoPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        mDrawerToggleListener = listener;
        return this;
    }

    @Override
    public void onMenuClicked() {
        // setDrawerToggleListener must be called before the menu can be clicked, or this call hits
        // a null listener.
        mDrawerToggleListener.onToggleDrawer();
    }

    @Override
    public void start() {
        getDataLocal();
    }

    /**
     * get suggest local
     */
    private void getDataLocal() {
        // Clears and refills the list the local adapter holds, so the adapter sees the new entries
        // without being rebuilt.
        mSuggestLocalDataList.clear();
        mSuggestLocalDataList.addAll(new FilterSuggestModelMapper().transform2(FilterSuggestDao.getInstance().getFiveLastSuggest()));
        if (mSuggestLocalDataList.size() != 0) {
            for (Suggest suggest : mSuggestLocalDataList) {
                // Only entries that have a stored title are rebuilt: their title is cleared and
                // replaced by target and unit titles. Entries with a null title keep what they
                // had.
                if (suggest != null && suggest.getTitle() != null) {
                    changeSuggestLocalTitle(suggest);
                }
            }
        }
        mSuggestLocalAdapter.notifyDataSetChanged();
    }

    /**
     * builds the target and unit titles of a local suggestion from its search data
     */
    private void changeSuggestLocalTitle(Suggest suggest) {
        // Clearing the title leaves the target and unit titles set below as the ones this
        // suggestion carries.
        suggest.setTitle(null);
        AdvanceSearchData advanceSearchData = suggest.getAdvanceSearchData();
        List<TargetInTreeRoomModel> list = MapUtils.serviceIdsToFilteredListTarget(advanceSearchData);
        String mTarGet = "";
        // Joins target names with ", " and puts no separator after the last one. For names A, B, C
        // this gives "A, B, C"; an empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            mTarGet += list.get(i).getName();
            if (i < list.size() - 1) {
                mTarGet = mTarGet +", ";
            }
        }
        suggest.setTargetTitle(mTarGet);
        suggest.setUnitTitle(ViewUtils.getUnitName(advanceSearchData));
    }

    @Override
    public TraCuuNangCaoContract.Interactor onCreateInteractor() {
        return new TraCuuNangCaoInteractor(this);
    }

    @Override
    public TraCuuNangCaoContract.View onCreateView() {
        return TraCuuNangCaoFragment.getInstance();
    }

    @Override
    public SuggestGroupAdapter getSuggestServerAdapter() {
        return mSuggestServerAdapter;
    }

    @Override
    public SuggestAdapter getSuggestLocalAdapter() {
        return mSuggestLocalAdapter;
    }

    @Override
    public void openFilterSetting(AdvanceSearchData dataFilter) {
        ViewUtils.hideKeyBoard(getViewContext());
        new TraCuuNangCaoFilterPresenter(mContainerView)
                .setOnBackTraCuuNguCanh(this)
                .setAdvancedSearchData(dataFilter.copy()) // truyền vào một model mới tránh việc dataFilter bị thay đổi
                .pushView();
    }

    @Override
    public void onClick(Suggest suggest, int currentPosition, boolean isNLPApi, boolean isClickOfficialTitle) {
        // Works on a copy, so the defaults and format changes below never touch the suggestion
        // held by the adapter.
        AdvanceSearchData mADS = suggest.getAdvanceSearchData().copy();

        RateResponseBody mRateResponseBody = null;
        // Only results from the keyword (NLP) search get a rate body. It holds an unmodified copy
        // of the search data and the keyword that produced it.
        if(isNLPApi) {
            mRateResponseBody = new RateResponseBody();
            mRateResponseBody.setSearchResult(suggest.getAdvanceSearchData().copy());
            mRateResponseBody.setInputText(stringSearch);
        }

        List<SuggestResponseDTO> mListSuggest = new ArrayList<>();
        // The server suggestions are passed on to the result screen, as a new list holding the
        // same items, unless the click came from an official title.
        if(!isClickOfficialTitle && mSuggestServerDataList.size() > 0) {
            mListSuggest.addAll(mSuggestServerDataList);
        }

        // khởi tạo giá trị mặc định nếu tuyến dữ liệu trả về không chuẩn
        if(mADS.getBusinessUnit() == null || mADS.getBusinessUnit().getData() == null){
            // A missing business unit, or one without data, is filled in from the logged-in user's
            // level; see initLevelUserWithBusinessUnit.
            initLevelUserWithBusinessUnit(mADS);
        }
        if (mADS.getChanelId() == null || mADS.getChanelId().isEmpty()){
            // A null or empty channel id becomes "-1".
            mADS.setChanelId("-1");
        }

        // lưu vết dữ liệu gửi lên API
        if (mADS.getBusinessUnit() != null) {
            // Done before the two copies below, so both the request copy and the local copy carry
            // the refreshed code list and the cleared object type.
            mADS.getBusinessUnit().updateListCodes();
            mADS.getBusinessUnit().setObjectType(null);
        }

        // Two independent copies: searchRequestData is sent to the server, and searchLocalData is
        // stored locally with its dates converted to display form.
        AdvanceSearchData searchRequestData = mADS.copy();
        AdvanceSearchData searchLocalData = mADS.copy();

        // lưu vết dữ liệu lưu local
        if(searchLocalData.getTimeAbsolute() != null) {
            TimeAbsolute timeAbsolute = searchLocalData.getTimeAbsolute();
            searchRequestData.getTimeAbsolute().setEnd(timeAbsolute.getEnd());
            if (timeAbsolute.getSelected() != null && !timeAbsolute.getSelected().isEmpty()) {
                // A non-empty selected value is converted using the cycle. When selected is null
                // or empty, the end value converted with the cycle stands in for it.
                timeAbsolute.setSelected(DateTimeUtils.convertDateFormatRequestToDate(timeAbsolute.getSelected(), timeAbsolute.getCycle()));
            } else{
                timeAbsolute.setSelected(DateTimeUtils.convertDateFormatRequestToDate(timeAbsolute.getEnd(), timeAbsolute.getCycle()));
            }
            // The request copy receives the selected value already converted, so both copies share
            // it.
            searchRequestData.getTimeAbsolute().setSelected(timeAbsolute.getSelected());
            timeAbsolute.setEnd(DateTimeUtils.convertDateFormatRequestToDate(timeAbsolute.getEnd()));
            searchLocalData.setTimeAbsolute(timeAbsolute);
        }

        // chuẩn hóa format khi gửi lên server
        TimeAbsolute timeAbsolute = searchRequestData.getTimeAbsolute();
        // Runs only when start or end is present. Each bound is converted to request format on its
        // own, so a null bound stays null.
        if (searchRequestData.getTimeAbsolute() != null && (searchRequestData.getTimeAbsolute().getStart() != null || searchRequestData.getTimeAbsolute().getEnd() != null)) {
            if(timeAbsolute.getStart() != null)
                timeAbsolute.setStart(DateTimeUtils.convertDateFormatToRequestFormat(timeAbsolute.getStart()));

            if(timeAbsolute.getEnd() != null)
                timeAbsolute.setEnd(DateTimeUtils.convertDateFormatToRequestFormat(timeAbsolute.getEnd()));
            searchRequestData.setTimeAbsolute(timeAbsolute);
        }

        // Only a click reported at position 0 asks the result screen to save the search locally.
        // The first result that searchNguCanh opens automatically always passes 0.
        boolean isAddSuggestionToLocal = currentPosition == 0;

        // A non-empty suggestion title is carried into the locally saved data; otherwise the local
        // copy keeps its own title.
        if (suggest.getTitle() != null && !suggest.getTitle().isEmpty()) {
            searchLocalData.setTitle(suggest.getTitle());
        }

        new TCNCResultPresenter(mContainerView)
                .setAdvanceSearchData(searchRequestData)
                .setGroupEditting(null)
                .setOpenFromTCNC(true)
                .setShouldSaveLocal(isAddSuggestionToLocal)
                .setmAdvanceSearchDataToSaveLocal(searchLocalData)
                .setShouldShowRateResponse(isNLPApi)
                .setSuggestServerDataList(mListSuggest)
                .setRateResponseResult(mRateResponseBody)
                .pushView();
        ViewUtils.hideKeyBoard(getViewContext());
    }

    @Override
    public void searchNguCanh(String keyword) {
        // Old server suggestions are cleared before the request, so they are gone even if the
        // request fails.
        clearSuggestedServer();
        mView.showProgress();
        mInteractor.getSuggestTCNC(keyword.trim(), new BaseCallback<TraCuuNguCanhDTO>() {
            @Override
            public void onError(String code, String message) {
                DialogUtils.showAlert(getViewContext(), message);
                mView.hideProgress();
            }

            @Override
            public void onSuccess(TraCuuNguCanhDTO data) {
                // A response counts as data if it has a result or a suggestion. Otherwise the
                // no_data message goes through onError, which shows an alert and hides the
                // progress.
                if (data.getResult() != null || data.getSuggestion() != null) {
                    stringSearch = keyword.trim();
                    mSuggestServerDataList.clear();
                    if (data.getSuggestion() != null) {
                        // The server list holds at most one suggestion group per search.
                        mSuggestServerDataList.add(data.getSuggestion());
                    }
                    mSuggestServerAdapter.notifyDataSetChanged();

                    // The first result is opened only if the result has a non-empty data list
                    // whose first item is not null. It is opened as an NLP result (isNLPApi true)
                    // that is not an official-title click, so the group just loaded is forwarded.
                    if (data.getResult() != null && data.getResult().getData() != null &&
                            data.getResult().getData().size() >= 1 && data.getResult().getData().get(0)!= null){
                        onClick(data.getResult().getData().get(0), 0, true, false);
                    }
                } else {
                    onError("", getViewContext().getString(R.string.no_data));
                }
                mView.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // On a network failure this runs the network check with its flag set to true, then
                // closes the progress dialog through DialogUtils instead of the view.
                NetworkUtils.checkNetwork(getViewContext(), true);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackTraCuuNguCanh() {
        // Coming back from the filter screen reloads the local suggestions, because the filter
        // screen may have changed the stored searches.
        updateSuggesttion();
    }

    @Override
    public void updateSuggesttion() {
        // Follows the same steps as getDataLocal: refill in place, rebuild the titles of entries
        // that have a title, then notify the adapter.
        mSuggestLocalDataList.clear();
        mSuggestLocalDataList.addAll(new FilterSuggestModelMapper().transform2(FilterSuggestDao.getInstance().getFiveLastSuggest()));
        if (mSuggestLocalDataList.size() != 0) {
            for (Suggest sugges : mSuggestLocalDataList) {
                if (sugges != null && sugges.getTitle() != null) {
                    changeSuggestLocalTitle(sugges);
                }
            }
        }
        mSuggestLocalAdapter.notifyDataSetChanged();
    }

    @Override
    public String getToolbarTitle() {
        // Falls back to the tra_cuu_nang_cao string while no title has been set.
        return mToolbarTitle == null ? getViewContext().getString(R.string.tra_cuu_nang_cao) : mToolbarTitle;
    }

    public TraCuuNangCaoPresenter setToolbarTitle(String toolbarTitle) {
        this.mToolbarTitle = toolbarTitle;
        return this;
    }

    /**
     * khởi tạo giá trị mặc định nếu tuyến dữ liệu trả về không chuẩn
     */
    public static void initLevelUserWithBusinessUnit(AdvanceSearchData advanceSearchData){
        // Reads the user from preferences. Nothing changes for users where isVTT is true, or for
        // users at neither province nor district level.
        UserDTO userDTO = PrefWrapper.getUser(App.getInstance().getApplicationContext());
        if (!userDTO.isVTT()){
            if (userDTO.isProvinceLevel()){
                // For a province-level user, the filter holds a single entry whose two codes are
                // both the province code. A missing business unit is created with type PROVINCE;
                // an existing one keeps its type but gets object type PROVINCE.
                UnitCorpRoomModel unit = ProviderUtils.findProvinceByCode(userDTO.getProvinceCode());
                if (advanceSearchData.getBusinessUnit() == null){
                    advanceSearchData.setBusinessUnit(new BusinessUnit());
                    advanceSearchData.getBusinessUnit().setType("PROVINCE");
                }
                advanceSearchData.getBusinessUnit().setObjectType("PROVINCE");
                List<BusinessUnitDataFilter> data = new ArrayList<>();
                data.add(new BusinessUnitDataFilter(unit.getName(), unit.getCode(), unit.getCode()));
                advanceSearchData.getBusinessUnit().setData(data);
            } else if (userDTO.isDistrictLevel()) {
                UnitCorpRoomModel unit = ProviderUtils.findDistrictByCode(userDTO.getDistrictCode());
                UnitCorpRoomModel unitProvince = ProviderUtils.getProvinceOfDistrict(App.getInstance().getApplicationContext(), unit);
                // The district branch changes nothing unless both the district and its province
                // are found.
                if (unitProvince != null && unit != null) {
                    if (advanceSearchData.getBusinessUnit() == null) {
                        advanceSearchData.setBusinessUnit(new BusinessUnit());
                        advanceSearchData.getBusinessUnit().setType("DISTRICT");
                    } else if (advanceSearchData.getBusinessUnit().getType() == null) {
                        advanceSearchData.getBusinessUnit().setType("DISTRICT");
                    }
                    advanceSearchData.getBusinessUnit().setObjectType("DISTRICT");
                    List<BusinessUnitDataFilter> data = new ArrayList<>();
                    // For a district-level user, the single entry takes the province code as its
                    // second argument and the district code as its third, with level DISTRICT.
                    BusinessUnitDataFilter item = new BusinessUnitDataFilter(unit.getName(), unitProvince.getCode(), unit.getCode());
                    item.setLevel("DISTRICT");
                    data.add(item);
                    advanceSearchData.getBusinessUnit().setData(data);
                }
            }
        }
    }

    @Override
    public void clearSuggestedServer() {
        // Clears the same list object the server adapter holds, then refreshes the adapter.
        mSuggestServerDataList.clear();
        mSuggestServerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isShowBackButton() {
        // false unless setShowBackButton(true) was called.
        return showBackButton;
    }

    public TraCuuNangCaoPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }
}
