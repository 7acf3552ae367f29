/*
 * Drives the search form. It keeps its own copy of the criteria, lets the user change the date and
 * the chosen child target groups, and hands the criteria to an OnSearchRequest callback when
 * search is pressed. setSearchData must be called before start or any action, because every method
 * reads mSearchData. Choosing groups pushes a ChonNhomChiTieuPresenter with the current selection,
 * and the result comes back through onChonNhomChiTieu. Search and back both close the screen
 * through the container view.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu.ChonNhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SoLieuChiTieuSearchPresenter extends Presenter<SoLieuChiTieuSearchContract.View, SoLieuChiTieuSearchContract.Interactor> implements SoLieuChiTieuSearchContract.Presenter, ChonNhomChiTieuPresenter.OnChonNhomChiTieuListener {
    private OnSearchRequest mOnSearchRequest;
    private SoLieuChiTieuSearchData mSearchData;
    private Constants.GroupTargetType mGroupTargetType;


    public SoLieuChiTieuSearchPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SoLieuChiTieuSearchContract.View onCreateView() {
        return SoLieuChiTieuSearchFragment.getInstance();
    }

    @Override
    public void start() {
        // Passing true lets the view show the all-targets label when every child group is chosen.
        mView.bindTargetList(mSearchData, true);
        String stringDate = ViewUtils.getDateFormated(mSearchData.getCalendar());
        mView.setSelectedDate(stringDate);
    }

    @Override
    public SoLieuChiTieuSearchContract.Interactor onCreateInteractor() {
        return new SoLieuChiTieuSearchInteractor(this);
    }
    public SoLieuChiTieuSearchPresenter setOnSearchRequest(OnSearchRequest onSearchRequest){
        mOnSearchRequest = onSearchRequest;
        return this;
    }
    @Override
    public void onSearch() {
        // The selectedAll flag sent here is always false, whatever the selection is.
        if(mOnSearchRequest != null){
            mOnSearchRequest.onSearchRequest(mSearchData, false);
        }
        // Closes the search screen whether or not a listener is set.
        mContainerView.back();
    }

    @Override
    public Calendar getCalendarSearch() {
        return mSearchData.getCalendar();
    }

    @Override
    public void removeSearch() {
        resetSearchData();
        mView.bindTargetList(mSearchData, true);
        String stringDate = ViewUtils.getDateFormated(mSearchData.getCalendar());
        mView.setSelectedDate(stringDate);
    }

    /**
     * Keeps the parent target group and both units, but resets the date to the default and empties
     * the child groups. The second target group is not carried over, so it becomes null.
     */
    private void resetSearchData() {
        TargetGroup targetGroup = mSearchData.getTargetGroup();
        UnitCorpRoomModel province = mSearchData.getProvince();
        UnitCorpRoomModel district = mSearchData.getDistrict();
        mSearchData = new SoLieuChiTieuSearchData();
        mSearchData.setTargetGroup(targetGroup);
        mSearchData.setChildTargetGroups(new ArrayList<TargetGroup>());
        mSearchData.setDistrict(district);
        mSearchData.setProvince(province);
    }

    @Override
    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                // The picker's month is zero-based like Calendar.MONTH, so it is passed on
                // unchanged.
                selectedDate.set(year, month, dayOfMonth);
                DateTimeUtils.resetToDate(selectedDate);
                mSearchData.setCalendar(selectedDate);
                String stringDate = ViewUtils.getDateFormated(selectedDate);
                mView.setSelectedDate(stringDate);
            }
        };
        int sdk = Build.VERSION.SDK_INT;
        DatePickerDialog dialog;
        Calendar dateToShow = mSearchData.getCalendar();
        // API 22 and later get one dialog style and older releases another; both open on the
        // stored date.
        if(sdk >= Build.VERSION_CODES.LOLLIPOP_MR1){
            dialog = new DatePickerDialog(getViewContext(), R.style.AppCompatAlertDialogStyle, dateSetListener, dateToShow.get(Calendar.YEAR),
                    dateToShow.get(Calendar.MONTH), dateToShow.get(Calendar.DAY_OF_MONTH));
        }
        else{
            dialog = new DatePickerDialog(getViewContext(), R.style.ThemeDatePickerAndroidL, dateSetListener, dateToShow.get(Calendar.YEAR),
                    dateToShow.get(Calendar.MONTH), dateToShow.get(Calendar.DAY_OF_MONTH));
        }
        // Caps the selection at 24 hours before now. For example, at noon on day 10 the latest day
        // that can be picked is day 9.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis()-24*60*60*1000);
        DialogUtils.setupDatePicker(dialog);
        dialog.show();
    }

    @Override
    public void onChonNhomChiTieu(HashMap<Long, TargetGroup> selectedGroups) {
        // Rebuilds the child list by walking the parent's items in order and keeping those whose
        // id is a key in selectedGroups. The result follows the parent's order, and ids that are
        // not among the parent's items are ignored. A new list is set first so the previous list
        // object is not modified.
        mSearchData.setChildTargetGroups(new ArrayList<TargetGroup>());
        for (TargetGroup originGroup : mSearchData.getTargetGroup().getItems()) {
            if(selectedGroups.containsKey(originGroup.getId())){
                mSearchData.getChildTargetGroups().add(originGroup);
            }
        }
        // Passing false makes the view list the names even if every group was picked.
        mView.bindTargetList(mSearchData, false);
    }
    public SoLieuChiTieuSearchPresenter setSearchData(SoLieuChiTieuSearchData searchData){
        // A new object is built so edits here leave the caller's criteria unchanged until search
        // sends them back; the child list itself is shared, not copied.
        mSearchData = new SoLieuChiTieuSearchData();
        mSearchData.setTargetGroup(searchData.getTargetGroup());
        mSearchData.setAccChartTargetGroup(searchData.getAccChartTargetGroup());
        mSearchData.setCalendar(searchData.getCalendar());
        // A child list as long as the parent's item list counts as all chosen and is not copied,
        // so the copy keeps its empty list. Example: with 4 parent items, 4 chosen leaves the list
        // empty, while 2 chosen are copied.
        if(searchData.getChildTargetGroups() != null && searchData.getChildTargetGroups().size() != searchData.getTargetGroup().getItems().size()) {
            mSearchData.setChildTargetGroups(searchData.getChildTargetGroups());
        }
        mSearchData.setDistrict(searchData.getDistrict());
        mSearchData.setProvince(searchData.getProvince());
        return this;
    }
    /**
     * The type is only passed on to the group picker as its filter.
     */
    public SoLieuChiTieuSearchPresenter setGroupTargetType(Constants.GroupTargetType groupTargetType){
        mGroupTargetType = groupTargetType;
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void searchTargetClicked() {
        // Keys the current choice by id so the picker can mark it; an empty map means nothing is
        // preselected.
        HashMap<Long, TargetGroup> selectedGroups = new HashMap<>();
        for (TargetGroup item : mSearchData.getChildTargetGroups()) {
            selectedGroups.put(item.getId(), item);
        }
        new ChonNhomChiTieuPresenter(mContainerView)
                .setSelectedGroups(selectedGroups)
                .setTargetGroups(mSearchData.getTargetGroup().getItems())
                .setTargetGroupFilterType(mGroupTargetType)
                .setOnChonNhomChiTieuListener(this)
                .pushView();
    }

    public interface OnSearchRequest{
        void onSearchRequest(SoLieuChiTieuSearchData data, boolean selectedAll);
    }
}
