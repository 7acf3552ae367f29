/*
 * Drives the job search filter screen. Callers configure it through chained setters with the
 * calling tab's ScreenState, a status key and a job assign type, and start then hands the type and
 * state to the view to fill the form. Date fields go through a picker that moves the chosen day to
 * a from- or to-boundary. Target groups and responsible users are chosen on pushed picker screens
 * that call back into this presenter, which stores the selection and sends display text to the
 * view. Saving or clearing the filter writes the tab's ScreenState, notifies the OnSearchRequest
 * listener and pops this screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.SearchState;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.giaoviec.canhan.CaNhanPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu.ChonNhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CongViecSearchPresenter extends Presenter<CongViecSearchContract.View, CongViecSearchContract.Interactor>
        implements CongViecSearchContract.Presenter, CaNhanPresenter.OnChonCaNhanListener, ChonNhomChiTieuPresenter.OnChonNhomChiTieuListener {

    /**
     * State of the tab that opened this screen. It starts null, so setScreenState must run before
     * start, saveSearchState or searchWithNoFilter read it.
     */
    private ScreenState mTabScreenState;
    private String mKey;
    private Constants.AssignType mKieuCongViec;
    private OnSearchRequest mOnSearchRequest;
    /**
     * Selected target groups keyed by Long id. The map is passed to the group picker as the
     * current selection and is replaced as a whole by onChonNhomChiTieu.
     */
    private HashMap<Long, TargetGroup> mNhomChiTieuArrayList = new HashMap<>();
    /**
     * Selected responsible users keyed by String. They make the same round trip as the group map,
     * through the user picker and onChonCaNhan.
     */
    private HashMap<String, UserDTO> mUserDTOHashMap = new HashMap<>();

    public CongViecSearchPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CongViecSearchContract.View onCreateView() {
        return CongViecSearchFragment.getInstance();
    }

    @Override
    public void start() {
        mView.initSearchState(getKieuCongViec(), getTabScreenState());
    }

    @Override
    public CongViecSearchContract.Interactor onCreateInteractor() {
        return new CongViecSearchInteractor(this);
    }

    @Override
    public void showDatePickerDialog(Calendar date, final int kieuThoiGian) {
        // Used as the picker's first shown day only when date is null, so a to-date type with a
        // null date opens on today.
        Calendar minDate = Calendar.getInstance();

        // "From" date types (1, 3, 5) default to yesterday
        if (kieuThoiGian == 1 || kieuThoiGian == 3 || kieuThoiGian == 5) {
            minDate.add(Calendar.DATE, -1);
        }
        final Calendar currentCalendar = date == null ? minDate : date;
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // A fresh Calendar keeps the current time of day after set(year, month, day). The
                // reset call below then moves it to the from- or to-boundary of that day, using
                // the same 1/3/5 test as above.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                if (kieuThoiGian == 1 || kieuThoiGian == 3
                        || kieuThoiGian == 5) {
                    DateTimeUtils.resetFromDate(calendar);
                } else {
                    DateTimeUtils.resetToDate(calendar);
                }
                String selectDate = ViewUtils.getDateFormated(calendar);
                mView.setSelectionDate(selectDate, calendar, kieuThoiGian);
            }
        };
        ViewUtils.showDatePicker(getViewContext(), currentCalendar, onDateSetListener);
    }

    private ScreenState getTabScreenState() {
        return mTabScreenState;
    }

    /**
     * A null state is replaced by an empty ScreenState, so once this setter has run, reads through
     * getTabScreenState never return null.
     */
    private void setTabScreenState(ScreenState screenState) {
        if (screenState == null) mTabScreenState = new ScreenState();
        else mTabScreenState = screenState;
    }

    private String getKey() {
        return mKey;
    }

    private void setKey(String key) {
        mKey = key;
    }

    private Constants.AssignType getKieuCongViec() {
        return mKieuCongViec;
    }

    private void setKieuCongViec(Constants.AssignType kieuCongViec) {
        mKieuCongViec = kieuCongViec;
    }

    @Override
    public CongViecSearchPresenter setTrangThaiCongViec(String key) {
        setKey(key);
        return this;
    }

    @Override
    public CongViecSearchPresenter setKieuCV(Constants.AssignType kieuCongViec) {
        setKieuCongViec(kieuCongViec);
        return this;
    }

    @Override
    public void saveSearchState(HashMap<Long, TargetGroup> listNhomChiTieu, Calendar ngayTaoTu, Calendar ngayTaoDen, Calendar ngayHoanThanhTu, Calendar ngayHoanThanhDen, Calendar ngayKetThucTu, Calendar ngayKetThucDen, String loaiCanhBao, HashMap<String, UserDTO> nguoiChiuTrachnhiemDTOHashMap) {
        // Every filter field goes into a new SearchState that replaces any earlier one on the tab
        // instead of merging with it. The listener is called before mContainerView.back().
        SearchState searchState = new SearchState();
        searchState.setNhomChiTieu(listNhomChiTieu);
        searchState.setNgayTaoTuNgay(ngayTaoTu);
        searchState.setNgayTaoDenNgay(ngayTaoDen);
        searchState.setNgayHoanThanhTuNgay(ngayHoanThanhTu);
        searchState.setNgayHoanThanhDenNgay(ngayHoanThanhDen);
        searchState.setNgayKetThucTuNgay(ngayKetThucTu);
        searchState.setNgayKetThucDenNgay(ngayKetThucDen);
        searchState.setNguoiChiuTrachNhiem(nguoiChiuTrachnhiemDTOHashMap);
        searchState.setLoaiCanhBaos(loaiCanhBao);

        getTabScreenState().setSearchState(searchState);

        if (mOnSearchRequest != null) {
            mOnSearchRequest.onSearchRequest(getTabScreenState());
        }

        mContainerView.back();
    }

    @Override
    public void searchWithNoFilter() {
        // A null SearchState stands for no filtering. The listener still receives the same
        // ScreenState object, and the screen closes as in saveSearchState.
        getTabScreenState().setSearchState(null);
        if (mOnSearchRequest != null) {
            mOnSearchRequest.onSearchRequest(getTabScreenState());
        }

        mContainerView.back();
    }

    @Override
    public String getTrangThaiCongViec() {
        return getKey();
    }

    @Override
    public HashMap<String, UserDTO> getUserDTOHashMap() {
        return mUserDTOHashMap;
    }

    @Override
    public void setUserDTOHashMap(HashMap<String, UserDTO> userDTOHashMap) {
        this.mUserDTOHashMap = userDTOHashMap;
    }

    @Override
    public void searchNguoiNhan() {
        // Opens the user picker seeded with the current selection; its result comes back through
        // onChonCaNhan.
        new CaNhanPresenter(mContainerView)
                .setListUserDtos(mUserDTOHashMap)
                .setOnChonUserListener(this).pushView();
    }

    @Override
    public void onChonCaNhan(HashMap<String, UserDTO> listUser) {
        setUserDTOHashMap(listUser);
        // Names are joined with a bare comma in HashMap iteration order, not pick order: users
        // named A and B give "A,B" or "B,A", and an empty map gives an empty string.
        List users = new ArrayList();
        for (UserDTO userDTO : listUser.values()) {
            users.add(userDTO.getmUserFullName());
        }
        mView.updateListSelectedUser(StringUtils.join(users.toArray(), ","));
    }

    @Override
    public CongViecSearchPresenter setOnSearchLister(OnSearchRequest onSearchRequest) {
        this.mOnSearchRequest = onSearchRequest;
        return this;
    }

    @Override
    public void setBack() {
        mContainerView.back();
    }

    @Override
    public CongViecSearchPresenter setScreenState(ScreenState screenState) {
        setTabScreenState(screenState);
        return this;
    }

    @Override
    public void huyTrangThaiTimKiem() {
        // Only the view's form is reset. The group and user maps held here keep their contents
        // until a picker callback or setter replaces them.
        mView.resetSearchForm();
    }

    @Override
    public void doChonNhomChiTieu(int kieu) {
        // Opens the target group picker with the current selection; the result arrives in
        // onChonNhomChiTieu.
        new ChonNhomChiTieuPresenter(mContainerView)
                .setNhomChiTieu(mNhomChiTieuArrayList)
                .setOnChonNhomChiTieuListener(this)
                .pushView();
    }

    @Override
    public HashMap<Long, TargetGroup> getNhomChiTieuArrayList() {
        return mNhomChiTieuArrayList;
    }

    @Override
    public void setNhomChiTieuArrayList(HashMap<Long, TargetGroup> nhomChiTieuArrayList) {
        this.mNhomChiTieuArrayList = nhomChiTieuArrayList;
    }

    @Override
    public void onChonNhomChiTieu(HashMap<Long, TargetGroup> oldArray) {
        setNhomChiTieuArrayList(oldArray);
        // Each name is followed by ", ", so groups A and B build "A, B, ". The check below finds
        // the comma at length-2 and cuts the last two characters, giving "A, B". An empty map
        // skips all of this and sends an empty string.
        StringBuilder tenNhomChiTieu = new StringBuilder();
        if(oldArray.size() != 0){
            Set set = oldArray.entrySet();
            Iterator iterator = set.iterator();
            while(iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry)iterator.next();
                TargetGroup entity = (TargetGroup) mentry.getValue();
                tenNhomChiTieu.append(entity.getName()).append(", ");
            }
            if(",".equalsIgnoreCase(tenNhomChiTieu.substring(tenNhomChiTieu.length() -2, tenNhomChiTieu.length() - 1))){
                tenNhomChiTieu = new StringBuilder(tenNhomChiTieu.substring(0, tenNhomChiTieu.length() - 2));
            }
        }
        mView.updateNhomChiTieu(tenNhomChiTieu.toString());
    }

    /**
     * Callback to the screen that opened the search. onSearchRequest receives the tab's
     * ScreenState after saveSearchState or searchWithNoFilter.
     */
    public interface OnSearchRequest {
        void onSearchRequest(ScreenState userRequest);
        void onRemoveSearchState(ScreenState screenState);
    }

}
