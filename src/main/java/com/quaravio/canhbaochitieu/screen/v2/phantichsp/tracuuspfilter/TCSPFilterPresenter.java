/*
 * Drives a product lookup filter screen. It keeps a ProductSearchData holding the chosen product,
 * province, district, station and from/to period, and hands it to an OnSearchListener. The callers
 * chain setProductSearchData, setCycleTime and setOnSearchListener onto the presenter. mSearchData
 * must be non-null before start, openSelectDateForm or search run, since they read it without
 * checks. Station lists come from the local database when its first row was created today;
 * otherwise the interactor fetches them and stores the result. Saved search history fills a list
 * shared with SearchHistoryAdapter, and tapping an entry replays it with the current date range.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.mapper.StationModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.DialogTime;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.ChonSanPhamPresenter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TCSPFilterPresenter extends Presenter<TCSPFilterContract.View, TCSPFilterContract.Interactor>
        implements TCSPFilterContract.Presenter, ChonSanPhamPresenter.OnProductDTOSelected, SearchHistoryAdapter.Callback {

    /**
     * mProvinces comes from preferences in initData. mDistricts is derived from it for the
     * selected province and passed to the view with it.
     */
    private List<UnitCorpRoomModel> mProvinces, mDistricts, mStations;

    private ProductSearchData mSearchData;
    private OnSearchListener onSearchListener;
    /**
     * The cycle string picks the date picker in openSelectDateForm. The shown branches handle
     * "NGAY", "NAM", "QUY" and "THANG". A switch on a null String throws NullPointerException, so
     * setCycleTime must run before a date is picked.
     */
    private String cycleTime;
    /**
     * The adapter holds this same list object. initSearchHistory refills it in place and then
     * notifies, so the field must not be reassigned.
     */
    private ArrayList<SearchHistory> searchHistoryList;
    private SearchHistoryAdapter searchHistoryAdapter;


    /**
     * The adapter is built once here with this presenter as its callback, so taps arrive in
     * onItemClick.
     */
    public TCSPFilterPresenter(ContainerView containerView) {
        super(containerView);
        searchHistoryList = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList, this);
    }

    @Override
    public TCSPFilterContract.View onCreateView() {
        return TCSPFilterFragment.getInstance();
    }

    @Override
    public void start() {
        // The product label is refreshed only when both the product and its name are present.
        if (mSearchData.getProductDTO() != null && mSearchData.getProductDTO().getName() != null) {
            mView.updateProductView(mSearchData.getProductDTO().getName());
        }
        initSearchHistory();
    }

    @Override
    public TCSPFilterContract.Interactor onCreateInteractor() {
        return new TCSPFilterInteractor(this);
    }

    private void initSearchHistory() {
        searchHistoryList.clear();
        // The history entries stored under the deep product search type are mapped back into
        // ProductSearchData objects.
        List<ProductSearchData> list = new SearchHistoryMapper().transform5(SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_SAN_PHAM_CHUYEN_SAU));
        // An empty or null result hides the history section and leaves the cleared list empty.
        if (list == null || list.isEmpty()) {
            mView.showViewHistorySearch(false);
        } else {
            mView.showViewHistorySearch(true);
            for (SearchHistory historySearch : list) {
                if (historySearch == null) {
                    continue;
                }
                // Each entry's station is set to null, so a replayed entry never carries a station
                // filter.
                ProductSearchData searchData = (ProductSearchData) historySearch;
                searchData.setStation(null);
                searchHistoryList.add(searchData);
            }
            // One notify after the whole loop redraws the adapter from the refilled shared list.
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openSelectDateForm(final boolean isFromDate) {
        // The current from or to date seeds the picker, so it opens on the value already chosen.
        Calendar calendar = isFromDate ? mSearchData.getFromDate() : mSearchData.getToDate();
        // Mo dialog tuong ung voi cycle

        int type = -1;
        // The cycle is mapped to a Calendar field. QUY and THANG both become MONTH and are split
        // again below. Any other cycle leaves type at -1, and no dialog opens.
        switch (cycleTime) {
            case "NGAY":
                type = Calendar.DATE;
                break;
            case "NAM":
                type = Calendar.YEAR;
                break;
            case "QUY":
                type = Calendar.MONTH;
                break;
            case "THANG":
                type = Calendar.MONTH;
                break;
        }

        switch (type) {
            case Calendar.DATE:
                DialogTime.showPickerDate(getViewContext(), calendar, new DialogTime.OnSelectedClick() {
                    @Override
                    public void onSelectedClick(Calendar calendar) {
                        // A picked from date goes through resetFromDate and a to date through
                        // resetToDate before storing. Index 0 in setSelectedDate labels the from
                        // field and 1 the to field.
                        if (isFromDate) {
                            DateTimeUtils.resetFromDate(calendar);
                            mSearchData.setFromDate(calendar);
                        } else {
                            DateTimeUtils.resetToDate(calendar);
                            mSearchData.setToDate(calendar);
                        }

                        String date = ViewUtils.getDateFormated(calendar);
                        mView.setSelectedDate(isFromDate ? 0 : 1, date);
                    }
                });
                break;
            case Calendar.MONTH:
                // The quarter picker shares the MONTH case, so cycleTime is checked again to
                // choose between the quarter and month dialogs.
                if (cycleTime.equals("QUY")) {
                    DialogTime.showPickerQuarterYear(getViewContext(), calendar, !isFromDate, false, false, new DialogTime.OnSelectedClick() {
                        @Override
                        public void onSelectedClick(Calendar calendar) {

                            // Tinh toan cho quy
                            int month = calendar.get(Calendar.MONTH) / 3 + 1;

                            if (isFromDate) {
                                DateTimeUtils.resetFromDate(calendar);
                                mSearchData.setFromDate(calendar);
                            } else {
                                DateTimeUtils.resetToDate(calendar);
                                mSearchData.setToDate(calendar);
                            }

                            // The quarter number is the zero-based month divided by 3, plus 1. For
                            // example, month index 7 gives 7/3+1 = 3, shown as the quarter text
                            // followed by "3/" and the year.
                            String date = getViewContext().getString(R.string.quater) + " " + month + "/" + calendar.get(Calendar.YEAR);
                            mView.setSelectedDate(isFromDate ? 0 : 1, date);
                        }
                    });
                } else {
                    DialogTime.showPickerMonthYear(getViewContext(), calendar, false, false, false, !isFromDate, new DialogTime.OnSelectedClick() {
                        @Override
                        public void onSelectedClick(Calendar calendar) {
                            if (isFromDate) {
                                DateTimeUtils.resetFromDate(calendar);
                                mSearchData.setFromDate(calendar);
                            } else {
                                DateTimeUtils.resetToDate(calendar);
                                mSearchData.setToDate(calendar);
                            }

                            // Calendar.MONTH is zero-based, so 1 is added. Index 0 is shown as
                            // month 1.
                            String date = getViewContext().getString(R.string.month) + " " + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
                            mView.setSelectedDate(isFromDate ? 0 : 1, date);
                        }
                    });
                }

                break;
            case Calendar.YEAR:
                DialogTime.showPickerYear(getViewContext(), calendar, !isFromDate, new DialogTime.OnSelectedClick() {
                    @Override
                    public void onSelectedClick(Calendar calendar) {
                        if (isFromDate) {
                            DateTimeUtils.resetFromDate(calendar);
                            mSearchData.setFromDate(calendar);
                        } else {
                            DateTimeUtils.resetToDate(calendar);
                            mSearchData.setToDate(calendar);
                        }
                        // Year cycles show only the year after the localized year word.
                        String year = getViewContext().getString(R.string.year) + " " + calendar.get(Calendar.YEAR);
                        mView.setSelectedDate(isFromDate ? 0 : 1, year);
                    }
                });
                break;
        }
    }

    /**
     * The lists and labels the view shows come from either a fresh default search or the search
     * data already supplied.
     */
    @Override
    public void initData() {

        // Tuy cap nguoi dung ma hien thi tinh, huyen tuong ung
        Context context = mContainerView.getViewContext();
        // Provinces are read from preferences each time this runs, so later district lookups use
        // the current list.
        mProvinces = PrefWrapper.getAreas(context);

        // With no search data supplied, a default one is built from the cycle. The user's level
        // then decides what the view may change.
        if (mSearchData == null) {
            mSearchData = ProductSearchData.getChitietChiTieuSearchInstance(context, cycleTime);

            UserDTO userDTO = PrefWrapper.getUser(mContainerView.getViewContext());

            // VTT users pick freely. Districts are loaded only if the default already names a
            // province.
            if (userDTO.isVTT()) {
                if (mSearchData.getProvince() != null) {
                    mDistricts = ProviderUtils.getDistricts(mProvinces, mSearchData.getProvince());
                }
            } else if (userDTO.isProvinceLevel()) {
                mView.updateProvince(mSearchData.getProvince());
                mDistricts = ProviderUtils.getDistricts(mProvinces, mSearchData.getProvince());
            } else {
                // All remaining users get province, district and station fixed from the default
                // data.
                mView.updateUserDistrictLevel(mSearchData.getProvince(), mSearchData.getDistrict(), mSearchData.getAreaStation());
            }
        } else {
            // With search data supplied, districts are rebuilt from its province and stations are
            // loaded for its district, so the view can show the earlier choices.
            if (mSearchData.getProvince() != null) {
                mDistricts = ProviderUtils.getDistricts(mProvinces, mSearchData.getProvince());
            }
            if (mSearchData.getDistrict() != null) {
                checkStation(mSearchData.getDistrict().getCode());
            }
        }

        // The view is always given the province and district lists, then the whole search data,
        // after either branch.
        mView.initProvinceAndDistricts(mProvinces, mDistricts);
        mView.updateSearchDataView(mSearchData, cycleTime);
    }

    /**
     * Lay danh sach tram trong db, neu khong co thi lay tu server
     *
     * @param codeDistrict ma huyen
     */

    @Override
    public void checkStation(String codeDistrict) {

        // Progress is shown first and hidden on every exit path: a database hit, a server error,
        // or a server success even with an empty list.
        mView.showProgress();

        if (useStationDataFromDb(codeDistrict)) {
            mView.hideProgress();
            return;
        }

        mInteractor.getStationList(codeDistrict, new BaseCallback<List<BroadcastStationDTO>>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress();
                mView.onRequestError(code, message);
            }

            @Override
            public void onSuccess(List<BroadcastStationDTO> data) {

                // Only a non-empty server list is stored through the interactor and shown with the
                // flag true. An empty reply leaves the station list unchanged.
                if (data != null && !data.isEmpty()) {
                    mInteractor.insert(new StationModelMapper().transform(data));
                    mView.initStations(new StationModelMapper().transform3(data), true);
                }
                mView.hideProgress();
            }
        });

    }

    /**
     * doInBackground does nothing, so all work runs in onPostExecute on the main thread after the
     * task completes. The station list is read from preferences instead of the server.
     */
    private void loadFakeStationData(final String districtId) {

        mView.showProgress();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (useStationDataFromDb(districtId)) {
                    mView.hideProgress();
                    return;
                }

                List<BroadcastStationDTO> list = PrefWrapper.getFakeStationList(getViewContext());

                if (list != null && !list.isEmpty()) {
                    mInteractor.insert(new StationModelMapper().transform(list));
                    mView.initStations(new StationModelMapper().transform3(list), true);
                }

                mView.hideProgress();
            }

        }.execute();
    }

    private boolean useStationDataFromDb(String codeDistrict) {
        // Check station trong db
        List<StationEntity> list = mInteractor.getByDistrictId(codeDistrict);
        // The database list counts only when it is non-empty and its first row's created time, in
        // milliseconds, falls on today. Otherwise false sends the caller to another source. Only
        // the first row's timestamp is checked.
        if (list == null || list.isEmpty() || !DateUtils.isToday(list.get(0).getCreated())) {
            return false;
        } else {
            // Cached stations are shown with the flag false, while server or preference data is
            // shown with true.
            mView.initStations(new StationModelMapper().transform4(list), false);
            return true;
        }
    }

    @Override
    public void pushPickProduct() {
        // The product chooser opens preselected with the current product and cycle, and reports
        // back through onProductSelected.
        new ChonSanPhamPresenter(mContainerView).setProductSelected(mSearchData.getProductDTO()).setOnSelectedProductDTO(this).setCycle(mSearchData.getCycle()).pushView();
    }

    @Override
    public ProductSearchData getmSearchData() {
        return mSearchData;
    }

    /**
     * The field stores what copy() returns instead of the argument itself. It returns this so the
     * call can be chained.
     */
    public TCSPFilterPresenter setProductSearchData(ProductSearchData productSearchData) {
        this.mSearchData = productSearchData.copy();
        return this;
    }

    @Override
    public void selectProvince(UnitCorpRoomModel province) {
        mSearchData.setProvince(province);
        // Clearing the province also clears the district, but picking another province keeps the
        // old district.
        if (province == null)
            mSearchData.setDistrict(null);
    }

    @Override
    public void selectDistrict(UnitCorpRoomModel district) {
        mSearchData.setDistrict(district);
    }

    @Override
    public void selectStation(UnitCorpRoomModel areaStation) {
        // A chosen station is stored as a BroadcastStationDTO built from its code and parent.
        if (areaStation == null) mSearchData.setStation(null);
        else
            mSearchData.setStation(new BroadcastStationDTO(areaStation.getCode(), areaStation.getParent()));
    }

    @Override
    public void onProductSelected(ProductDTO productDTO) {

        mSearchData.setProductDTO(productDTO);
        // productDTO is dereferenced, so the chooser must not report a null product.
        mView.updateProductView(productDTO.getName());
    }

    @Override
    public void search() {

        // A to date earlier than the from date is rejected with a toast. Equal dates pass.
        if (mSearchData.getToDate().before(mSearchData.getFromDate())) {
            Toast.makeText(getViewContext(), getViewContext().getResources().getString(R.string.validate_fail_2), Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a listener nothing happens, not even leaving the screen. With one, the screen is
        // closed, the not-allow-save flag is set false, and the criteria are sent.
        if (onSearchListener != null) {
            getViewContext().onBackPressed();
            mSearchData.setNotAllowSave(false);
            onSearchListener.onSearchRequest(mSearchData);
        }
    }

    @Override
    public void searchDefault() {
        if (onSearchListener != null) {
            getViewContext().onBackPressed();
            // Any choices made on this screen are discarded. A fresh default for the cycle
            // replaces mSearchData and is sent with the not-allow-save flag set true.
            mSearchData = ProductSearchData.getChitietChiTieuSearchInstance(getViewContext(), cycleTime);
            mSearchData.setNotAllowSave(true);
            onSearchListener.onSearchRequest(mSearchData);
        }
    }

    @Override
    public SearchHistoryAdapter getSearchHistoryAdapter() {
        return searchHistoryAdapter;
    }

    public TCSPFilterPresenter setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
        return this;
    }

    @Override
    public void onItemClick(SearchHistory item) {
        if (onSearchListener != null) {
            // The tapped history entry is the same object held in the adapter's list. Its dates
            // and cycle are overwritten with the current ones, so it replays in the current
            // period.
            ProductSearchData searchData = (ProductSearchData) item;

            // Truyen scope thoi gian tu mSearchData sang
            searchData.setFromDate(mSearchData.getFromDate());
            searchData.setToDate(mSearchData.getToDate());
            searchData.setCycle(cycleTime);

            // Here the listener runs before the screen closes, which is the reverse of the order
            // in search and searchDefault.
            onSearchListener.onSearchRequest(searchData);
            getViewContext().onBackPressed();
        }
    }

    /**
     * This is the callback that receives finished criteria from search, searchDefault and history
     * taps.
     */
    public interface OnSearchListener {
        void onSearchRequest(ProductSearchData searchData);
    }

    /**
     * This returns this so it chains with the other setters before the screen starts.
     */
    public TCSPFilterPresenter setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
        return this;
    }
}
