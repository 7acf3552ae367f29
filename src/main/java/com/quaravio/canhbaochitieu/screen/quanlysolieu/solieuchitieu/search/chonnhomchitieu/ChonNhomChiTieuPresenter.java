/*
 * Holds the state of a group-picking screen and turns view events into results. Callers chain
 * setTargetGroups, setSelectedGroups and setOnChonNhomChiTieuListener before start, because start
 * copies both the list and the selection into a new adapter. Search rebuilds the shown rows from
 * the full list. Done reports the adapter's selection to the listener and closes the screen; back
 * closes it without reporting.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of Chon Nhom Chi Tieu Screen
 */

public class ChonNhomChiTieuPresenter extends Presenter<ChonNhomChiTieuContract.View, ChonNhomChiTieuContract.Interactor>
        implements ChonNhomChiTieuContract.Presenter {

    private List<TargetGroupType> targetGroupTypes;
    private NhomChiTieuAdapter mNhomChiTieuAdapter;
    private List<TargetGroup> searchedTargetGroups = new ArrayList<>();
    private OnChonNhomChiTieuListener mOnChonNhomChiTieuListener;
    /**
     * Full, unfiltered list; each search filters from here, not from the rows currently shown.
     */
    private ArrayList<TargetGroup> mTargetGroups = new ArrayList<>();
    /**
     * Starting selection keyed by group id. The adapter works on its own copy, so clicks never
     * change this map.
     */
    private HashMap<Long, TargetGroup> selectedGroups = new HashMap<>();
    private Constants.GroupTargetType targetGroupFilterType;

    public ChonNhomChiTieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public void start() {
        targetGroupTypes = new ArrayList<>();

        mNhomChiTieuAdapter = new NhomChiTieuAdapter(mTargetGroups);
        mView.bindList(mNhomChiTieuAdapter);

        mNhomChiTieuAdapter.setSelectedNhomChiTieu(selectedGroups);
    }

    @Override
    public ChonNhomChiTieuContract.Interactor onCreateInteractor() {
        return new ChonNhomChiTieuInteractor(this);
    }

    @Override
    public ChonNhomChiTieuContract.View onCreateView() {
        return ChonNhomChiTieuFragment.getInstance();
    }

    public ChonNhomChiTieuPresenter setTargetGroupFilterType(Constants.GroupTargetType targetGroupFilterType) {
        this.targetGroupFilterType = targetGroupFilterType;
        return this;
    }

    public ChonNhomChiTieuPresenter setSelectedGroups(HashMap<Long, TargetGroup> selectedGroups) {
        this.selectedGroups = selectedGroups;
        return this;
    }

    @Override
    public void searchNhomChiTieu(String text) {
        // Matching is a case-insensitive substring test after StringUtils.stripAccent on both
        // sides. Text "AN" keeps "Ban" and drops "Bo", and empty text keeps every row. Header rows
        // are filtered by their own name like any other row.
        searchedTargetGroups.clear();
        for (TargetGroup nhomChiTieu : mTargetGroups) {
            if (StringUtils.stripAccent(nhomChiTieu.getName()).toLowerCase().contains(StringUtils.stripAccent(text).toLowerCase())) {
                searchedTargetGroups.add(nhomChiTieu);
            }
        }
        // refresh copies the matches, so clearing this reused list on the next search does not
        // empty the adapter.
        mNhomChiTieuAdapter.refresh(searchedTargetGroups);
    }

    public ChonNhomChiTieuPresenter setTargetGroups(List<TargetGroup> targetGroups) {
        // The list must actually be an ArrayList, or the cast throws ClassCastException.
        mTargetGroups = (ArrayList<TargetGroup>) targetGroups;
        return this;
    }

    @Override
    public ChonNhomChiTieuPresenter setOnChonNhomChiTieuListener(OnChonNhomChiTieuListener onChonNhomChiTieuListener) {
        this.mOnChonNhomChiTieuListener = onChonNhomChiTieuListener;
        return this;
    }

    @Override
    public void doChonNhomChiTieu() {
        if (mOnChonNhomChiTieuListener != null) {
            // The listener receives the adapter's live selection map, not the map given to
            // setSelectedGroups.
            mOnChonNhomChiTieuListener.onChonNhomChiTieu(mNhomChiTieuAdapter.getSelectedNhomChiTieu());
        }
        mContainerView.back();
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public interface OnChonNhomChiTieuListener {
        void onChonNhomChiTieu(HashMap<Long, TargetGroup> selectedNhomChiTieu);
    }
}
