/*
 * Lets the user pick target groups from a list grouped by type, with accent-insensitive search.
 * getNhomChiTieuAdapter loads every group type from the DAO through the mapper, keeps only types
 * equal to targetGroupFilterType when one is set, and flattens them into one list where each
 * non-empty type is preceded by a header entry. searchNhomChiTieu rebuilds that same list object
 * in place from the kept types and refreshes the adapter, so it needs the adapter to exist first.
 * doChonNhomChiTieu hands the adapter's selection to the listener and then closes the screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu.NhomChiTieuAdapter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChonNhomChiTieuPresenter extends Presenter<ChonNhomChiTieuContract.View, ChonNhomChiTieuContract.Interactor>
                                      implements ChonNhomChiTieuContract.Presenter {

    /**
     * Selection keyed by id; setNhomChiTieu replaces it, and it must be set before
     * getNhomChiTieuAdapter for the adapter to receive it.
     */
    private HashMap<Long, TargetGroup> selectedGroups;
    private NhomChiTieuAdapter mNhomChiTieuAdapter;
    /**
     * Types left after the filter; every search starts again from this list.
     */
    private List<TargetGroupType> targetGroupTypes;
    /**
     * Flattened rows given to the adapter; it is cleared and refilled rather than replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<TargetGroup> searchedTargetGroups;
    /**
     * Types currently displayed: either a copy of targetGroupTypes or the search result copies.
     */
    private List<TargetGroupType> mSearchGroupTypes;
    private OnChonNhomChiTieuListener mOnChonNhomChiTieuListener;
    private boolean fromCanhBao;
    /**
     * Null keeps every type; set it before getNhomChiTieuAdapter, which reads it.
     */
    private Constants.GroupTargetType targetGroupFilterType = null;

    public interface OnChonNhomChiTieuListener {
        void onChonNhomChiTieu(HashMap<Long, TargetGroup> selectedGroups);
    }

    public ChonNhomChiTieuPresenter(ContainerView containerView) {
        super(containerView);
        selectedGroups = new HashMap<>();
        searchedTargetGroups = new ArrayList<>();
        mSearchGroupTypes = new ArrayList<>();
    }

    public ChonNhomChiTieuPresenter setTargetGroupFilterType(Constants.GroupTargetType type){
        targetGroupFilterType = type;
        return this;
    }


    @Override public void start() {

    }

    @Override public ChonNhomChiTieuContract.View onCreateView() {
        return ChonNhomChiTieuFragment.getInstance();
    }  

    @Override public ChonNhomChiTieuContract.Interactor onCreateInteractor() {
        return new ChonNhomChiTieuInteractor(this);
    }

    @Override
    public NhomChiTieuAdapter getNhomChiTieuAdapter() {
        // Reloads from the DAO on each call, so each adapter is built from fresh data.
        initData();
        mNhomChiTieuAdapter = new NhomChiTieuAdapter((ArrayList<TargetGroup>) searchedTargetGroups);
        mNhomChiTieuAdapter.setSelectedNhomChiTieu(getSelectedGroups());
        return mNhomChiTieuAdapter;
    }

    private void initData() {
        targetGroupTypes = new ArrayList<>();
        // A null or empty result leaves targetGroupTypes empty, and the list shows no rows.
        List<TargetGroupType> allTargetGroupType = new TargetGroupTypeModelMapper().transform2(TargetGroupTypeDao.getInstance().getAllTargetGroupType());
        if(allTargetGroupType != null && !allTargetGroupType.isEmpty()){
            if(targetGroupFilterType == null) {
                targetGroupTypes.addAll(allTargetGroupType);
            }
            else {
                for (TargetGroupType temp:allTargetGroupType) {
                     if(temp.getType().equals(targetGroupFilterType)){
                            targetGroupTypes.add(temp);
                    }
                }
            }
        }
        mSearchGroupTypes.clear();
        mSearchGroupTypes.addAll(targetGroupTypes);
        // getListNhomChiTieu fills and returns the same list object, so this keeps the instance
        // the adapter will wrap.
        searchedTargetGroups = getListNhomChiTieu();
    }

    /**
     * Get list group target for UI
     */
    private List<TargetGroup> getListNhomChiTieu() {
        searchedTargetGroups.clear();
        for (TargetGroupType groupType : mSearchGroupTypes) {
            // Types with null or empty groups get no header, so empty sections never appear.
            if (groupType.getTargetGroups() != null && groupType.getTargetGroups().size() > 0) {               
                // Header entry with id -1 and the type title; for types A with groups a1 and a2
                // and B with none, the rows are A-header, a1, a2.
                searchedTargetGroups.add(new TargetGroup(-1L, groupType.getTitle(), null, true));   
                searchedTargetGroups.addAll(groupType.getTargetGroups());
            }
        }
        return searchedTargetGroups;
    }

    private HashMap<Long, TargetGroup> getSelectedGroups() {
        return selectedGroups;
    }

    private void setSelectedGroups(HashMap<Long, TargetGroup> selectedGroups) {
        this.selectedGroups = selectedGroups;
    }

    @Override
    public void searchNhomChiTieu(String key) {
        mSearchGroupTypes.clear();
        searchedTargetGroups.clear();
        for (TargetGroupType groupType: targetGroupTypes) {
            // A fresh copy with its own empty list, so the matches never change the original
            // type's groups.
            TargetGroupType targetGroupType = new TargetGroupType(groupType.getTitle(), groupType.getType(), new ArrayList<TargetGroup>());
            // Types whose groups are null are skipped and not added to the displayed types.
            if (groupType.getTargetGroups() == null) continue;
            for (TargetGroup group: groupType.getTargetGroups()) {
                // Both the name and the key are accent-stripped and lower-cased before the
                // substring test, so case alone never blocks a match.
                if (StringUtils.stripAccent(group.getName()).toLowerCase().contains(StringUtils.stripAccent(key).toLowerCase())) {
                    targetGroupType.getTargetGroups().add(group);
                }
            }
            // Types with no matches are still added; getListNhomChiTieu drops them because their
            // lists are empty.
            mSearchGroupTypes.add(targetGroupType);
        }
        getListNhomChiTieu();
        // Throws if getNhomChiTieuAdapter has not run yet, since the adapter is only created
        // there.
        mNhomChiTieuAdapter.notifyDataSetChanged();
    }

    @Override
    public ChonNhomChiTieuPresenter setNhomChiTieu(HashMap<Long, TargetGroup> selectedGroups) {
        setSelectedGroups(selectedGroups);
        return this;
    }

    @Override
    public ChonNhomChiTieuPresenter setOnChonNhomChiTieuListener(OnChonNhomChiTieuListener listener) {
        mOnChonNhomChiTieuListener = listener;
        return this;
    }

    @Override
    public void doChonNhomChiTieu() {
        if(mOnChonNhomChiTieuListener != null) {
            // Passes the adapter's selection map, not the selectedGroups field.
            mOnChonNhomChiTieuListener.onChonNhomChiTieu(mNhomChiTieuAdapter.getSelectedNhomChiTieu());
        }
        // The screen closes whether or not a listener is set.
        mContainerView.back();
    }

    @Override
    public void boChon() {
        // Empties the adapter's selection map in place, then redraws the rows.
        mNhomChiTieuAdapter.getSelectedNhomChiTieu().clear();
        mNhomChiTieuAdapter.notifyDataSetChanged();
    }

    public ChonNhomChiTieuPresenter setFromCanhBao(boolean fromCanhBao) {
        this.fromCanhBao = fromCanhBao;
        return this;
    }

    @Override
    public boolean isFromCanhBao() {
        return fromCanhBao;
    }

    @Override
    public void back() {
        mContainerView.back();
    }
}
