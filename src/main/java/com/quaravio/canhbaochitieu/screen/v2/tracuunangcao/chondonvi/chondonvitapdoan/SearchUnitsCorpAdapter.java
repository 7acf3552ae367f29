/*
 * Shows one level of a unit hierarchy as a list whose rows can expand into a nested list run by
 * another instance of this adapter. Children are read from the local Room database when a row is
 * first expanded, either by a tap or during bind for a row already marked expanded. The child
 * adapter is then cached by unit code in a map that every adapter in the tree shares. The
 * selection map is shared the same way: each bind reads it to set the checkbox, and taps only
 * report to the listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.AreaModelMapper;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.List;

public class SearchUnitsCorpAdapter extends RecyclerView.Adapter<SearchUnitsCorpAdapter.VH> {
    private List<UnitCorpRoomModel> mAreaList;

    /**
     * Selected units keyed by unit code. The same instance is passed to every child adapter, so a
     * selection made at any level shows at every level on its next bind.
     */
    private HashMap<String, UnitCorpRoomModel> mListAreaSelected;

    private boolean multiChoice;

    private boolean enableVTTChild;

    private boolean vttUnit;

    private boolean isProvinceLevel;

    private int groupId;

    /**
     * Child adapters created in this class never get this flag set, so they keep the default
     * false.
     */
    private Boolean searchState = false;

    //cache childs view of current level adapter
    private HashMap<String, SearchUnitsCorpAdapter> mCorpAdapterHashMap;

    /**
     * Expanded (true) or collapsed (false) per unit code, for this level only. A code with no
     * entry is treated as first seen and starts collapsed.
     */
    private HashMap<String, Boolean> mExpandCollapseState;

    private boolean callFromAdvanceFilter;

    private OnAreaItemSelectLisenter mOnAreaItemSelectLisenter;

    public interface OnAreaItemSelectLisenter {
        void onAreaItemSelect(UnitCorpRoomModel area, boolean selected);
    }

    /**
     * Null maps are replaced with empty ones so later lookups need no null checks. Passing a
     * parent's maps here shares selection and cached child adapters across the tree.
     */
    public SearchUnitsCorpAdapter(List<UnitCorpRoomModel> areaList,
                                  HashMap<String, UnitCorpRoomModel> listAreaSelected,
                                  HashMap<String, SearchUnitsCorpAdapter> corpAdapterHashMap,
                                  boolean callFromAdvanceFilter) {
        this.mAreaList = areaList;
        this.mExpandCollapseState = new HashMap<>();

        if (listAreaSelected == null) {
            listAreaSelected = new HashMap<>();
        }
        mListAreaSelected = listAreaSelected;

        // Expand every ancestor of the already selected units
        for (HashMap.Entry<String, UnitCorpRoomModel> entry : listAreaSelected.entrySet()) {
            UnitCorpRoomModel area = entry.getValue();
            // Walks up the parent chain. For a selected unit C with parent B and grandparent A,
            // both B and A are stored as expanded, so their rows at this level open on first bind.
            while (area != null && area.getParentUnit() != null) {
                mExpandCollapseState.put(area.getParentUnit().getCode(), true);
                area = area.getParentUnit();
            }
        }

        if (corpAdapterHashMap == null) {
            corpAdapterHashMap = new HashMap<>();
        }
        mCorpAdapterHashMap = corpAdapterHashMap;

        this.callFromAdvanceFilter = callFromAdvanceFilter;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unitcorp, parent, false));
    }

    /**
     * Loads a unit's children for the current group id. At province level, when the first child
     * has bu level 1, every child loses its children and gets a child count of 0, so those rows
     * bind as leaves.
     */
    private List<UnitCorpRoomModel> getListArea(UnitCorpRoomModel areaModel) {
        List<UnitCorpRoomModel> listArea = App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(areaModel.getCode(), String.valueOf(groupId));
        if (isProvinceLevel && !listArea.isEmpty() && listArea.get(0).getBuLevel() == 1) {
            for (UnitCorpRoomModel model : listArea) {
                model.setChilds(null);
                model.setNumChild(0);
            }
        }
        return listArea;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final UnitCorpRoomModel area = mAreaList.get(position);
        final String key = area.getCode();

        holder.mUnitCorpView.setMultiSelect(multiChoice);

        // In search state, a unit named "North" with code "N01" that has a parent shows as "North
        // - N01". A unit with no parent shows only its name.
        if (!searchState) holder.mUnitCorpView.setText(area.getName());
        else {
            String name = area.getName();
            if (area.getParentUnit() != null) {
                name += " - " + area.getCode();
            }
            holder.mUnitCorpView.setText(name);
        }

        if (area.getNumChild() > 0) {
            Boolean exp = mExpandCollapseState.get(key);
            // First bind of this code: it is stored as collapsed and the child list is hidden. The
            // expand control receives true for the collapsed look and false for the expanded one.
            if (exp == null) {
                mExpandCollapseState.put(key, false);
                holder.mUnitCorpView.setExpandCollapseState(true);
                holder.mChildUnitCorpRv.setVisibility(View.GONE);
            } else {
                holder.mUnitCorpView.setExpandCollapseState(!exp);
                if (exp) {
                    // A row marked expanded before any child adapter exists, such as an ancestor
                    // of a selected unit, loads its children here during bind.
                    if (mCorpAdapterHashMap.get(key) == null) {
                        // Build and cache the child for Parent RC
                        List<UnitCorpRoomModel> listArea;
                        if (vttUnit) {
                            listArea = getListArea(area);
                        } else {
                            listArea = App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(area.getCode(), String.valueOf(groupId));
                        }
                        AreaModelMapper.setParentForChilds(area, listArea);
                        area.setChilds(listArea);

                        RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mChildUnitCorpRv);

                        // The child adapter copies this level's flags and listener and gets the
                        // same selection and cache maps. Its expand state map is new, seeded from
                        // the selected units.
                        SearchUnitsCorpAdapter adapter = new SearchUnitsCorpAdapter(listArea,
                                mListAreaSelected, mCorpAdapterHashMap, callFromAdvanceFilter)
                                .setMultiChoice(multiChoice)
                                .setEnableVTTChild(enableVTTChild)
                                .setGroupId(groupId)
                                .setVttUnit(vttUnit)
                                .setProvinceLevel(isProvinceLevel)
                                .setOnAreaItemSelectLisenter(mOnAreaItemSelectLisenter);
                        // Keyed by unit code, so later binds and taps reuse this adapter without
                        // querying again. A code that appears twice in the tree would map to one
                        // cached adapter.
                        mCorpAdapterHashMap.put(area.getCode(), adapter);

                        holder.mChildUnitCorpRv.setAdapter(adapter);
                    } else {
                        // A holder last bound as a leaf had its layout manager removed, so one is
                        // set up again before the cached adapter is attached.
                        if (holder.mChildUnitCorpRv.getLayoutManager() == null) {
                            RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mChildUnitCorpRv);
                            holder.mChildUnitCorpRv.setAdapter(mCorpAdapterHashMap.get(key));
                        } else {
                            holder.mChildUnitCorpRv.setAdapter(mCorpAdapterHashMap.get(key));
                        }
                    }
                    holder.mChildUnitCorpRv.setVisibility(View.VISIBLE);
                } else {
                    holder.mChildUnitCorpRv.setVisibility(View.GONE);
                }
            }
        } else {
            // Clearing the nested list keeps a recycled holder from showing another unit's
            // children.
            holder.mChildUnitCorpRv.setLayoutManager(null);
            holder.mChildUnitCorpRv.setAdapter(null);
            holder.mUnitCorpView.setHasExpand(false);
        }

        // Read on every bind, so a rebind reflects selections made at any level.
        if (mListAreaSelected.get(area.getCode()) == null) {
            holder.mUnitCorpView.setChecked(false);
        } else {
            holder.mUnitCorpView.setChecked(true);
        }

        // A tap selects an unselected unit. An already selected unit is deselected only in
        // multi-choice mode; in single-choice mode the tap does nothing. The selection map itself
        // is not changed here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAreaItemSelectLisenter == null) return;
                if (mListAreaSelected.get(area.getCode()) == null) {
                    mOnAreaItemSelectLisenter.onAreaItemSelect(area, true);
                } else if (multiChoice) {
                    mOnAreaItemSelectLisenter.onAreaItemSelect(area, false);
                }
            }
        });

        // The first tap loads and caches the children, then expands. Later taps check whether the
        // child list is hidden and either reattach the cached adapter and expand, or collapse.
        // Every path saves the new state so a rebind shows the same thing.
        holder.mUnitCorpView.getExpandCollapseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCorpAdapterHashMap.get(key) == null) {
                    // Build and cache the childlist
                    List<UnitCorpRoomModel> listArea;
                    if (vttUnit) {
                        listArea = getListArea(area);
                    } else {
                        listArea = App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(area.getCode(), String.valueOf(groupId));
                    }
                    AreaModelMapper.setParentForChilds(area, listArea);
                    area.setChilds(listArea);

                    RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mChildUnitCorpRv);

                    SearchUnitsCorpAdapter adapter = new SearchUnitsCorpAdapter(
                            listArea, mListAreaSelected, mCorpAdapterHashMap, callFromAdvanceFilter)
                            .setMultiChoice(multiChoice)
                            .setEnableVTTChild(enableVTTChild)
                            .setVttUnit(vttUnit)
                            .setProvinceLevel(isProvinceLevel)
                            .setGroupId(groupId)
                            .setOnAreaItemSelectLisenter(mOnAreaItemSelectLisenter);
                    mCorpAdapterHashMap.put(area.getCode(), adapter);
                    holder.mChildUnitCorpRv.setAdapter(adapter);

                    ViewUtils.expand(holder.mChildUnitCorpRv);
                    mExpandCollapseState.put(area.getCode(), true);
                    holder.mUnitCorpView.setExpandCollapseState(false);
                } else {
                    if (holder.mChildUnitCorpRv.getVisibility() == View.GONE) {
                        if (holder.mChildUnitCorpRv.getLayoutManager() == null) {
                            RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mChildUnitCorpRv);
                            holder.mChildUnitCorpRv.setAdapter(mCorpAdapterHashMap.get(key));
                        } else {
                            holder.mChildUnitCorpRv.setAdapter(mCorpAdapterHashMap.get(key));
                        }
                        ViewUtils.expand(holder.mChildUnitCorpRv);
                        mExpandCollapseState.put(area.getCode(), true);
                        holder.mUnitCorpView.setExpandCollapseState(false);
                    } else {
                        ViewUtils.collapse(holder.mChildUnitCorpRv);
                        mExpandCollapseState.put(area.getCode(), false);
                        holder.mUnitCorpView.setExpandCollapseState(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAreaList.size();
    }

    /**
     * ButterKnife fills the select view and the nested child list in the constructor.
     */
    class VH extends RecyclerView.ViewHolder {
        @Bind(R.id_2.unit_corp_view)
        TargetSelectView mUnitCorpView;

        @Bind(R.id_2.child_unit_corp_rv)
        RecyclerView mChildUnitCorpRv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SearchUnitsCorpAdapter setEnableVTTChild(boolean enableVTTChild) {
        this.enableVTTChild = enableVTTChild;
        return this;
    }

    public SearchUnitsCorpAdapter setProvinceLevel(boolean provinceLevel) {
        isProvinceLevel = provinceLevel;
        return this;
    }

    public SearchUnitsCorpAdapter setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * The boxed value is unboxed in onBindViewHolder, so it must not be null.
     */
    public SearchUnitsCorpAdapter setSearchState(Boolean searchState) {
        this.searchState = searchState;
        return this;
    }

    /**
     * Setters return this for chaining. They do not rebind rows already shown, so new values take
     * effect on the next bind.
     */
    public SearchUnitsCorpAdapter setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        return this;
    }

    public SearchUnitsCorpAdapter setVttUnit(boolean vttUnit) {
        this.vttUnit = vttUnit;
        return this;
    }

    public SearchUnitsCorpAdapter setCallFromAdvanceFilter(boolean callFromAdvanceFilter) {
        this.callFromAdvanceFilter = callFromAdvanceFilter;
        return this;
    }

    public SearchUnitsCorpAdapter setOnAreaItemSelectLisenter(OnAreaItemSelectLisenter onAreaItemSelectLisenter) {
        this.mOnAreaItemSelectLisenter = onAreaItemSelectLisenter;
        return this;
    }

    /**
     * Returns the displayed list itself, not a copy.
     */
    public List<UnitCorpRoomModel> getmAreaList() {
        return mAreaList;
    }
}
