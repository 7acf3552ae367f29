/*
 * Runs the search form for daily performance figures, keeping every choice in one THDNSearchData
 * object, mSearchData. start() fills the view from that object, building defaults only when
 * setSearchData was not called first, and loads the province list from preferences. Province and
 * district setters, the two date pickers and the target-search callback then change mSearchData.
 * onSearchClicked passes mSearchData to the registered OnSearchRequest listener and closes the
 * screen. setSearchData, setOnSearchRequest and setDefaultTarget return this for chaining and must
 * run before start() for their values to be used.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ThucHienNgaySearchPresenter extends Presenter<ThucHienNgaySearchContract.View, ThucHienNgaySearchContract.Interactor>
        implements ThucHienNgaySearchContract.Presenter, SearchTargetPresenter.SearchTargetCallBack {

    private OnSearchRequest mOnSearchRequest;
    /**
     * Working search state; setSearchData stores a new instance built from the caller's object, so
     * the listener receives this presenter's instance, not the one that was passed in.
     */
    private THDNSearchData mSearchData;
    /**
     * Province list read from preferences in start(); getProvinces returns null until then.
     */
    private List<UnitCorpRoomModel> mProvinces;
    /**
     * Fallback target for clearSearch when preferences hold no stored targets; it stays null if
     * setDefaultTarget was never called.
     */
    private TargetInTreeRoomModel defaultTarget;

    public ThucHienNgaySearchPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ThucHienNgaySearchContract.View onCreateView() {
        return ThucHienNgaySearchFragment.getInstance();
    }

    @Override
    public void start() {
        // Only create defaults when nothing was set, so data from setSearchData is shown as given.
        if (mSearchData == null) {
            mSearchData = THDNSearchData.newInstance(getViewContext());
        }
        mView.bindTargetView(mSearchData.getTargetInTree());
        mProvinces = PrefWrapper.getAreas(getViewContext());
        mView.prepareProvinceView(mProvinces);
        mView.initProvinceView(mSearchData.getProvince());
        // District
        if (mSearchData.getProvince() != null) {
            // Districts come from the full province list filtered by the selected province; with
            // no province the district control is disabled, but initDistrictView still runs with
            // the stored district, which may be null.
            List<UnitCorpRoomModel> adapterData = ProviderUtils.getDistricts(mProvinces, mSearchData.getProvince());
            mView.prepareDistrict(adapterData);
        } else {
            mView.disableDistrict();
        }
        mView.initDistrictView(mSearchData.getDistrict());
        mView.setFromDate(mSearchData.getFromDate());
        mView.setToDate(mSearchData.getToDate());
    }

    @Override
    public ThucHienNgaySearchContract.Interactor onCreateInteractor() {
        return new ThucHienNgaySearchInteractor(this);
    }

    public ThucHienNgaySearchPresenter setOnSearchRequest(OnSearchRequest onSearchRequest) {
        mOnSearchRequest = onSearchRequest;
        return this;
    }

    @Override
    public List<UnitCorpRoomModel> getProvinces() {
        return mProvinces;
    }

    @Override
    public void setProvince(UnitCorpRoomModel province) {
        mSearchData.setProvince(province);
    }

    @Override
    public void setDistrict(UnitCorpRoomModel district) {
        mSearchData.setDistrict(district);
    }

    @Override
    public void onSearchClicked() {
        if (mOnSearchRequest != null) {
            // The second argument is the guest-mode flag, always false from this form.
            mOnSearchRequest.onSearchRequest(mSearchData, false);
        }
        // The screen closes even when no listener was set, in which case the search is dropped.
        mContainerView.back();
    }

    @Override
    public void showDateFromPicker() {
        // If the picked start date is after the current end date, the end date is moved to the
        // same day, so the range never inverts. For example, with an end date of 10 March, picking
        // 15 March sets both dates to 15 March.
        DatePickerDialog.OnDateSetListener dateFrom = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // set() keeps the current time of day, so the reset helpers below normalise it; the
            // month is zero-based, as DatePicker supplies it.
            calendar.set(year, monthOfYear, dayOfMonth);
            if (calendar.after(mSearchData.getToDate())) {
                DateTimeUtils.resetToDate(calendar);
                mSearchData.setToDate(calendar);
                mView.setToDate(calendar);
            }
            DateTimeUtils.resetFromDate(calendar);
            mSearchData.setFromDate(calendar);
            mView.setFromDate(calendar);
        };

        int currentVersion = Build.VERSION.SDK_INT;

        DatePickerDialog datePickerDialog;
        // The dialog opens on the current start date.
        Calendar calendar = mSearchData.getFromDate();
        // The theme depends on the API level: AppCompatAlertDialogStyle from API 22 (LOLLIPOP_MR1)
        // up, ThemeDatePickerAndroidL below.
        if (currentVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            datePickerDialog = new DatePickerDialog(getViewContext(),
                    R.style.AppCompatAlertDialogStyle, dateFrom, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(getViewContext(),
                    R.style.ThemeDatePickerAndroidL, dateFrom, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        DialogUtils.setupDatePicker(datePickerDialog);
        DateTimeUtils.collectMaxMinDate(Calendar.getInstance(), Calendar.getInstance());

        // Latest selectable date is yesterday
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DATE, -1);
        DateTimeUtils.resetToDate(maxCalendar);
        // Setting the limit from the normalised yesterday means that when the dialog opens on the
        // 20th, the 19th is the last day that can be picked.
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        DialogUtils.setupDatePicker(datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public THDNSearchData getDenNgaySearchData() {
        return mSearchData;
    }

    @Override
    public void showDateToPicker() {
        // Mirrors the start-date listener: an end date earlier than the start date pulls the start
        // date back to the same day.
        DatePickerDialog.OnDateSetListener dateTo = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            if (calendar.before(mSearchData.getFromDate())) {
                DateTimeUtils.resetFromDate(calendar);
                mSearchData.setFromDate(calendar);
                mView.setFromDate(calendar);
            }
            DateTimeUtils.resetToDate(calendar);
            mSearchData.setToDate(calendar);
            mView.setToDate(calendar);
        };

        int currentVersion = Build.VERSION.SDK_INT;
        DatePickerDialog datePickerDialog;
        // The dialog opens on the current end date.
        Calendar calendar = mSearchData.getToDate();
        if (currentVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            datePickerDialog = new DatePickerDialog(getViewContext(),
                    R.style.AppCompatAlertDialogStyle, dateTo, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(getViewContext(),
                    R.style.ThemeDatePickerAndroidL, dateTo, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        // Latest selectable date is yesterday
        DateTimeUtils.collectMaxMinDate(Calendar.getInstance(), Calendar.getInstance());
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DATE, -1);
        DateTimeUtils.resetToDate(maxCalendar);
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        DialogUtils.setupDatePicker(datePickerDialog);
        datePickerDialog.show();
    }

    @Override
    public void onResponse(HashMap<Long, TargetInTreeRoomModel> selectedData) {
        // Target search runs in single-choice mode, so one entry is expected; if there are
        // several, the last one iterated wins, and an empty map leaves the target unchanged.
        for (TargetInTreeRoomModel value : selectedData.values()) {
            mSearchData.setTargetInTree(value);
            mView.bindTargetView(mSearchData.getTargetInTree());
        }
    }

    public ThucHienNgaySearchPresenter setSearchData(THDNSearchData searchData) {
        mSearchData = new THDNSearchData(searchData);
        return this;
    }

    public ThucHienNgaySearchPresenter setDefaultTarget(TargetInTreeRoomModel target) {
        this.defaultTarget = target;
        return this;
    }

    @Override
    public void clearSearch() {
        // Province and district are cleared only when the user has no assigned code, so a user
        // restricted to an area keeps that scope after a reset.
        UserDTO user = PrefWrapper.getUser(getViewContext());
        if (StringUtils.isEmpty(user.getProvinceCode())) {
            mSearchData.setProvince(null);
            mView.clearProvince();
        }

        if (StringUtils.isEmpty(user.getDistrictCode())) {
            mSearchData.setDistrict(null);
            mView.clearDistrict();
        }

        List<TargetInTreeRoomModel> targetInTreeRoomModels =
                PrefWrapper.getTargetInTrees(mContainerView.getViewContext());
        // The target resets to the first stored target, or to defaultTarget when the list is null
        // or empty.
        if (targetInTreeRoomModels != null && targetInTreeRoomModels.size() > 0) {
            mSearchData.setTargetInTree(targetInTreeRoomModels.get(0));
        } else {
            mSearchData.setTargetInTree(defaultTarget);
        }

        // setDefaultDate rewrites the dates inside mSearchData, so the view is updated from it
        // afterwards.
        THDNSearchData.setDefaultDate(mSearchData);
        mView.setFromDate(mSearchData.getFromDate());
        mView.setToDate(mSearchData.getToDate());
        mView.bindTargetView(mSearchData.getTargetInTree());
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void searchTargetClicked() {
        // Opens a single-choice target search with the current target preselected; the result
        // returns through onResponse.
        new SearchTargetPresenter(mContainerView)
                .setSearchTargetCallBack(this)
                .setSearchData(mSearchData.getTargetInTree())
                .setMultiChoice(false)
                .pushView();
    }

    /**
     * Receiver for the finished search; it gets the form's THDNSearchData when Search is pressed.
     */
    public interface OnSearchRequest {
        void onSearchRequest(THDNSearchData searchData, boolean isGuestMode);
    }
}
