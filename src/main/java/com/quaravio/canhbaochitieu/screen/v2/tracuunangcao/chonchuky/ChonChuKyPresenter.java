/*
 * Drives the cycle picker: start builds the list of cycle codes from stored metadata and the
 * options set on this presenter, and a tap on a code edits a copy of the search data and pushes a
 * ChonThoiGian2Presenter with it. Setters must run before start or a tap, since both read their
 * fields; setAdvanceSearchData is required because start and onClick dereference it. The adapter
 * is built once in the constructor over mChukyList, which start fills and then notifies.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.ChonThoiGianPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew.ChonThoiGian2Presenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ChonChuKyPresenter extends Presenter<ChonChuKyContract.View, ChonChuKyContract.Interactor>
        implements ChonChuKyContract.Presenter, ChonChuKyAdapter.OnItemChuKyClick {
    private AdvanceSearchData mAdvanceSearchData;
    /**
     * Backing list shared with mAdapter; it must be changed in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private List<String> mChukyList = new ArrayList<>();
    private ChonChuKyAdapter mAdapter;
    /**
     * Passed unchanged to the next screen's presenter.
     */
    private ChonThoiGianPresenter.OnSubmitTimeSelected onSubmitTimeSelected;
    private boolean openFromChiTietChiTieu;
    //when user want to get Data of type Year
    private boolean mOpenFromDashboardFilter;
    /**
     * Forwarded to the next screen only; it plays no part in building the list.
     */
    private boolean mOpenFromDashboardKiThuat;
    /**
     * Loaded in start and handed on in onClick, so a tap before start passes null.
     */
    private UserDTO userDTO;
    /**
     * When equal to USER_ANALYSTIC, start offers only NGAY regardless of metadata.
     */
    private String mCycleTypeByGroup;
    /**
     * When non-empty, replaces the list start built, except in the USER_ANALYSTIC case.
     */
    private List<String> mCycleAvaiables;
    private String groupType;
    /**
     * When false, start appends QUY and NAM if they are absent.
     */
    private boolean multiChoice=true;
    public ChonChuKyPresenter(ContainerView containerView) {
        super(containerView);
        // The adapter is created over the still-empty list, so the view can attach it before start
        // fills it.
        mAdapter = new ChonChuKyAdapter(mChukyList)
                .setOnItemChuKyClick(this);
    }

    @Override
    public ChonChuKyContract.View onCreateView() {
        return ChonChuKyFragment.getInstance();
    }

    @Override
    public void start() {
        userDTO= PrefWrapper.getUser(getViewContext());
        // Metadata is looked up by the area code of the current position stored in preferences.
        MetadataDTO dto = PrefWrapper.getMetadata(getViewContext(),  PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        // Without metadata or its addition filter, the list stays empty and nothing is notified.
        if (dto != null && dto.getmAdditionFilterDTO() != null) {
            String cycle=null;
           cycle= dto.getmAdditionFilterDTO().getCycleAvailable();
            // A null or blank cycle string also leaves the list untouched.
            if(cycle!=null && !cycle.trim().isEmpty()){
                // Comma-separated codes, e.g. "NGAY,THANG,NAM" gives three codes; trim only strips
                // the ends of the whole string.
                String[] cycles=cycle.trim().split(",");
                // Product and channel targets are limited to daily cycles; the comparison ignores
                // case.
                if("PRODUCT".equalsIgnoreCase(mAdvanceSearchData.getTargetType()) ||
                        "CHANNEL".equalsIgnoreCase(mAdvanceSearchData.getTargetType()) ) {
                    String[] pos = {"NGAY"};
                    cycles=pos;
                }
                // Runs after the target check, so this flag wins: a PRODUCT search opened with it
                // offers only NAM.
                if(mOpenFromDashboardFilter){
                    String[] pos = {"NAM"};
                    cycles=pos;
                }
                // This cycle type skips the computed cycles and every later override, giving just
                // NGAY.
                if( "USER_ANALYSTIC".equals(mCycleTypeByGroup) ){
                    String[] pos = {"NGAY"};
                    mChukyList.addAll(Arrays.asList(pos));
                }else{
                    mChukyList.addAll(Arrays.asList(cycles));
                    // E.g. [NGAY] becomes [NGAY, QUY, NAM], while [NAM] becomes [NAM, QUY].
                    if(!multiChoice){
                        if(!mChukyList.contains("QUY")){
                            mChukyList.add("QUY");
                        }
                        if(!mChukyList.contains("NAM")){
                            mChukyList.add("NAM");
                        }
                    }
                    // When isTapDoanLv() is true, everything above is replaced by THANG alone.
                    if (userDTO.isTapDoanLv()){
                        mChukyList.clear();
                        mChukyList.add("THANG");
                    }
                    // Both branches act alike: a non-empty mCycleAvaiables replaces the list last,
                    // overriding even the THANG-only rule.
                    if(groupType!=null){
                        if(mCycleAvaiables!=null && mCycleAvaiables.size()>0){
                            mChukyList.clear();
                            mChukyList.addAll(mCycleAvaiables);
                        }
                    }else {
                        if (mCycleAvaiables != null && mCycleAvaiables.size() > 0) {
                            mChukyList.clear();
                            mChukyList.addAll(mCycleAvaiables);
                        } }

                }
                // Notifies once after all rules have run, so the adapter redraws the final list.
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public ChonChuKyContract.Interactor onCreateInteractor() {
        return new ChonChuKyInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onClick(String loaiChuKy) {
        // Edits the object returned by copy(), not mAdvanceSearchData, and hands that to the next
        // screen.
        AdvanceSearchData newAdvanceSearchData = mAdvanceSearchData.copy();
        String cycleOrigin = null;
        // Absolute and equivalent time modes exclude each other, so the unused one is nulled on
        // the copy.
        if(newAdvanceSearchData.isAbsolute()){
            newAdvanceSearchData.setTimeEquivalent(null);
            // cycleOrigin is the cycle in effect before this tap and is passed to the next screen.
            cycleOrigin = newAdvanceSearchData.getTimeAbsolute().getCycle();
            // Tapping the current cycle, in any case, keeps its time settings; a different one
            // resets them through setDefaultTimeUnit.
            if(!loaiChuKy.equalsIgnoreCase(cycleOrigin)){
                newAdvanceSearchData.getTimeAbsolute().setmOpenFromDashboardFilter(mOpenFromDashboardFilter).setDefaultTimeUnit(loaiChuKy);
                // For a daily cycle in the KD service group, the end and selected dates move to
                // two days before today, e.g. a tap on the 10th gives the 8th.
                if(loaiChuKy.equalsIgnoreCase("NGAY")  && (newAdvanceSearchData.getGroupServiceSelected()!= null && newAdvanceSearchData.getGroupServiceSelected().getGroupCode().equalsIgnoreCase("KD"))) {
                    Calendar calendar= Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, -2);
                    newAdvanceSearchData.getTimeAbsolute().setEnd(ViewUtils.getDateFormated(calendar));
                    newAdvanceSearchData.getTimeAbsolute().setSelected(ViewUtils.getDateFormated(calendar));
                }
            }
        }else {
            newAdvanceSearchData.setTimeAbsolute(null);
            cycleOrigin = newAdvanceSearchData.getTimeEquivalent().getCycle();
            if(!loaiChuKy.equalsIgnoreCase(cycleOrigin)){
                // Unlike the absolute branch, this reset takes a context.
                newAdvanceSearchData.getTimeEquivalent().setDefaultTimeUnit(loaiChuKy,getViewContext());
            }
        }
        // Each tap builds and pushes a fresh ChonThoiGian2Presenter carrying the edited copy, the
        // original cycle, the user and every forwarded flag.
        new ChonThoiGian2Presenter(mContainerView)
                .setParent(this)
                .setAdvanceSearchData(newAdvanceSearchData)
                .setOpenFromChiTietChiTieu(openFromChiTietChiTieu)
                .setCycleOrigin(cycleOrigin)
                .setOnSubmitTimeSelected(onSubmitTimeSelected)
                .setOpenFromDashboardFilterCorp(mOpenFromDashboardFilter)
                .setOpenFromDashboardKiThuat(mOpenFromDashboardKiThuat)
                .setUserDTO(userDTO)
                .pushView();
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        // Returns the stored copy, not the object given to setAdvanceSearchData.
        return mAdvanceSearchData;
    }

    public ChonChuKyPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        // Keeps advanceSearchData.copy() rather than the caller's object; a null argument throws a
        // NullPointerException here.
        mAdvanceSearchData = advanceSearchData.copy();
        return this;
    }

    public ChonChuKyPresenter setOnSubmitTimeSelected(ChonThoiGianPresenter.OnSubmitTimeSelected onSubmitTimeSelected) {
        this.onSubmitTimeSelected = onSubmitTimeSelected;
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public ChonChuKyPresenter setOpenFromChiTietChiTieu(boolean openFromChiTietChiTieu) {
        this.openFromChiTietChiTieu = openFromChiTietChiTieu;
        return this;
    }

    /**
     * Both flags are set together; only the first affects the list built in start.
     */
    public ChonChuKyPresenter setOpenFromDashboardFilter(boolean openFromDashboardFilter, boolean openFromDashboardKiThuat) {
        mOpenFromDashboardFilter = openFromDashboardFilter;
        mOpenFromDashboardKiThuat = openFromDashboardKiThuat;
        return this;
    }

    public String getCycleTypeByGroup() {
        return mCycleTypeByGroup;
    }

    /**
     * Compared with USER_ANALYSTIC in start.
     */
    public ChonChuKyPresenter setCycleTypeByGroup(String mChuKy) {
        this.mCycleTypeByGroup = mChuKy;
        return this;
    }

    public ChonChuKyPresenter setGroupType(String groupType) {
        this.groupType = groupType;
        return this;
    }

    public ChonChuKyPresenter setCycleAvaiables(List<String> cycleAvaiables) {
        // Kept by reference and copied into mChukyList only when start runs.
        this.mCycleAvaiables = cycleAvaiables;
        return this;
    }
}
