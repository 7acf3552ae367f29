/*
 * Shows a two-level, expandable list of SearchDonVi parents and their children, lets the user
 * narrow it by keyword, and passes row taps back through OnItemClickStationInterface. The filter
 * searches the snapshot listDonViAll and builds a new result list. publishResults then clears and
 * refills listDonVi, the same list object given to the base adapter, before asking it to rebuild
 * its rows. Parent rows toggle expansion on tap, and in multi-choice mode their check area reports
 * a parent selection, while child rows report a child selection. Positions handed to the callbacks
 * index the shown, filtered list, not listDonViAll.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDistrictAdapter extends ExpandableRecyclerAdapter<SearchDonVi,
    SearchDonVi, SearchDistrictAdapter.ProvinceParentViewHolder, SearchDistrictAdapter.StationChildViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickStationInterface onItemClickStationInterface;
    /**
     * Read at bind time, so a change only reaches rows bound afterwards; true by default.
     */
    private boolean multiChoice = true;
    /**
     * The caller's own list, also handed to super; the filter empties and refills it in place, so
     * the caller's list changes along with the shown rows.
     */
    private List<SearchDonVi> listDonVi;
    /**
     * Copy of the starting entries that every filter pass searches; resetListArea replaces its
     * contents and getListDonViAll hands it out as is.
     */
    private List<SearchDonVi> listDonViAll;
    private List<SearchDonVi> listDonViSuggestion;

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults on the UI thread.
     */
    private Filter districtFilter = new Filter() {
        // Text form of a result item: its area name.
        @Override public String convertResultToString(Object resultValue) {
            return ((SearchDonVi) resultValue).getArea().getName();
        }

        // Every pass builds its own suggestion list, so results.values is never changed by a
        // later pass; publishResults copies it before use.
        @Override protected FilterResults performFiltering(CharSequence charSequence) {
            // A parent with any matching child is kept with only those children, without testing
            // its own name; otherwise it is kept with an empty child list when its own name
            // matches. For example, a parent with two children where only the first child's name
            // contains the keyword is shown as a new parent holding just that one child.
            List<SearchDonVi> listDonViSuggestion = new ArrayList<>();
            // A null or empty keyword skips matching and returns every entry of listDonViAll, the
            // same objects with their full child lists.
            if (charSequence != null && !"".equals(charSequence)) {

                for (SearchDonVi donVi : listDonViAll) {
                    // Collects the matching children of this one parent; starts empty for each
                    // parent.
                    List<SearchDonVi> list = new ArrayList<>();
                    if (donVi.getAreaChild() != null){
                        for (SearchDonVi donViChild : donVi.getAreaChild()){
                            // The keyword goes through StringUtils.stripAccent and then
                            // toLowerCase, the same steps as each name, so both sides of contains
                            // are in one form.
                            String sChild = StringUtils.stripAccent(charSequence.toString())
                                .toLowerCase();
                            // Children with a null area, a null name or an empty name never match
                            // and are skipped.
                            if (donViChild.getArea() != null &&
                                donViChild.getArea().getName() != null &&
                                !donViChild.getArea().getName().isEmpty()){
                                if (StringUtils.stripAccent(donViChild.getArea().getName())
                                    .toLowerCase()
                                    .contains(sChild)) {
                                    list.add(donViChild);
                                }
                            }
                        }
                    }

                    if (list.size() != 0) {
                        // A new parent object takes the area and the selected flag as they are
                        // now, plus just the matching children. Those children are the same
                        // objects as in listDonViAll, so changes to them are shared, while the
                        // original parent keeps its full child list.
                        SearchDonVi obj = new SearchDonVi(donVi.getArea(), donVi.isSelected(), list);
                        listDonViSuggestion.add(obj);
                    } else {
                        String s = StringUtils.stripAccent(charSequence.toString()).toLowerCase();
                        // A parent with a null area or a null or empty name is dropped here,
                        // though it can still appear above through a matching child.
                        if (donVi.getArea() != null &&
                            donVi.getArea().getName() != null &&
                            !donVi.getArea().getName().isEmpty()){
                            if (StringUtils.stripAccent(donVi.getArea().getName())
                                .toLowerCase()
                                .contains(s)) {
                                // Kept with an empty child list, so expanding this parent shows no
                                // children even when the original has some.
                                SearchDonVi obj = new SearchDonVi(donVi.getArea(), donVi.isSelected(), new ArrayList<SearchDonVi>());
                                listDonViSuggestion.add(obj);
                            }
                        }
                    }

                }
            } else {
                listDonViSuggestion.addAll(listDonViAll);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = listDonViSuggestion;
            filterResults.count = listDonViSuggestion.size();
            return filterResults;
        }

        @Override protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A pass with no match clears the shown list instead of keeping the last rows, so the
            // list goes empty.
            if (filterResults != null && filterResults.count > 0) {
                // The copy keeps the shown rows apart from the list built by the filter pass.
                List<SearchDonVi> filteredList = (ArrayList<SearchDonVi>) ((ArrayList<SearchDonVi>) filterResults.values).clone();
                listDonVi.clear();
                List<SearchDonVi> list = new ArrayList<>();
                for (SearchDonVi donVi : filteredList) {
                    list.add(donVi);
                }
                listDonVi.addAll(list);
                // The true argument asks the base adapter to keep expansion states while it
                // rebuilds its rows from the refilled listDonVi.
                notifyParentDataSetChanged(true);
            } else {
                listDonVi.clear();
                notifyParentDataSetChanged(true);
            }
        }
    };

    /**
     * parentItemList is kept as listDonVi and changed by the filter. listDonViAll copies its
     * entries at this moment, so later changes to the caller's list don't reach the filter unless
     * resetListArea is called.
     */
    public SearchDistrictAdapter(Context context, @NonNull List<SearchDonVi> parentItemList,
        OnItemClickStationInterface onItemClickStationInterface) {
        super(parentItemList);
        this.listDonVi = parentItemList;
        this.listDonViAll = new ArrayList<>(parentItemList);
        this.listDonViSuggestion = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.onItemClickStationInterface = onItemClickStationInterface;
        // Each expand or collapse rebuilds every parent row, so onBindParentViewHolder redraws the
        // expand or collapse icon from the new isExpanded state.
        this.setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                notifyParentDataSetChanged(true);
            }
            @Override
            public void onParentCollapsed(int parentPosition) {
                notifyParentDataSetChanged(true);
            }
        });
    }

    @Override @NonNull public ProvinceParentViewHolder onCreateParentViewHolder(
        @NonNull ViewGroup parentViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_don_vi_parent, parentViewGroup, false);
        return new ProvinceParentViewHolder(view);
    }

    @Override @NonNull public StationChildViewHolder onCreateChildViewHolder(
        @NonNull ViewGroup childViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_don_vi_child, childViewGroup, false);
        return new StationChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(@NonNull ProvinceParentViewHolder parentViewHolder,
        final int parentPosition, @NonNull SearchDonVi parent) {
        parentViewHolder.targetSelectView.setLineDecoration(false, true);
        if (parent.isSelected()) {
            parentViewHolder.targetSelectView.setChecked(true);
        } else {
            parentViewHolder.targetSelectView.setChecked(false);
        }
        parentViewHolder.targetSelectView.setText(parent.getArea().getName());
        // In multi-choice mode the check area reports a parent selection by position. A tap
        // elsewhere on the row expands or collapses it through the listener set in
        // ProvinceParentViewHolder.
        if (multiChoice){
            parentViewHolder.targetSelectView.layoutChecked.setVisibility(View.VISIBLE);
            parentViewHolder.targetSelectView.layoutChecked.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // parentPosition is fixed at bind time as an index into the shown, filtered
                    // list; the full rebinds after each filter pass and each expand or collapse
                    // keep it current.
                    onItemClickStationInterface.onItemParentSelect(parentPosition);

                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the space of the check area, so the row layout
            // stays the same in single-choice mode.
            parentViewHolder.targetSelectView.layoutChecked.setVisibility(View.INVISIBLE);
        }

        if (parentViewHolder.isExpanded()) {
            parentViewHolder.targetSelectView.getIconTv().setBackground(parentViewHolder.itemView.getResources()
                .getDrawable(R.drawable.ic_expande));
        } else {
            parentViewHolder.targetSelectView.getIconTv().setBackground(parentViewHolder.itemView.getResources()
                .getDrawable(R.drawable.ic_collapse));
        }
    }

    /**
     * Copies the given entries into the filter's source list; later changes to the passed list are
     * not seen, and the shown rows stay as they are until the next filter pass.
     */
    public void resetListArea(List<SearchDonVi> list){
        listDonViAll.clear();
        listDonViAll.addAll(list);
    }

    @Override public void onBindChildViewHolder(@NonNull StationChildViewHolder childViewHolder,
        final int parentPosition, final int childPosition,
        @NonNull final SearchDonVi child) {
        childViewHolder.targetSelectView.setLineDecoration(false, true);
        if (child.isSelected()) {
            childViewHolder.targetSelectView.setChecked(true);
        } else {
            childViewHolder.targetSelectView.setChecked(false);
        }

        childViewHolder.targetSelectView.setText(child.getArea().getName());
        // A tap reports the parent index, the child's index within the shown parent's possibly
        // filtered child list, and the child object itself.
        childViewHolder.targetSelectView.setMultiSelect(multiChoice);
        childViewHolder.targetSelectView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onItemClickStationInterface.onItemChildSelect(parentPosition,childPosition, child);
            }
        });
    }

    class StationChildViewHolder extends ChildViewHolder {
        @Bind(R.id.target_selected_view) TargetSelectView targetSelectView;

        StationChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ProvinceParentViewHolder extends ParentViewHolder {
        @Bind(R.id.target_selected_view) TargetSelectView targetSelectView;

        ProvinceParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // A tap anywhere on the row toggles expansion. The base ParentViewHolder tracks the
            // state, and the adapter's expand and collapse listener then rebuilds the rows.
            targetSelectView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (isExpanded()){
                        collapseView();
                    }else {
                        expandView();
                    }
                }
            });

        }
    }

    /**
     * Positions passed here index listDonVi as currently filtered, so they must be read against
     * the shown list, not listDonViAll.
     */
    public interface OnItemClickStationInterface {
        void onItemParentSelect( int pos);
        void onItemChildSelect(int pos1,int pos2,SearchDonVi donVi);
    }

    /**
     * Returns the single Filter held by this adapter, the same object on each call.
     */
    @NonNull public Filter getFilter() {
        return districtFilter;
    }

    /**
     * Returns this so it can be chained after the constructor; rows already bound keep the old
     * mode until they are bound again.
     */
    public SearchDistrictAdapter setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        return this;
    }

    /**
     * Returns the live source list, not a copy, so changes to it alter what the next filter pass
     * searches.
     */
    public List<SearchDonVi> getListDonViAll(){
        return this.listDonViAll;
    }
}
