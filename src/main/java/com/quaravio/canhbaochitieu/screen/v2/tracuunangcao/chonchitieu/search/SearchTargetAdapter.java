/*
 * Shows a tree of targets as nested lists of selectable rows and keeps the selection in one map of
 * id to target that every nested adapter shares. onBindViewHolder fills a row with its name, style
 * badge and checked state, then builds a fresh child adapter over the row's sub-items so the same
 * rules repeat one level down. A tap goes through handleTargetSelection, which updates the shared
 * map under multi- or single-choice rules. It then either redraws the top level or asks the
 * ChildCallback to notify the parent, and finally reports to the listeners. Style list, area level
 * and listeners are read on every bind, so set them through the chained setters before the list is
 * shown.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SearchTargetAdapter extends RecyclerView.Adapter<SearchTargetAdapter.ViewHolder> implements Filterable {


    private static final String TAG = "SearchTargetAdapter";
    private List<TargetInTreeRoomModel> mTargetInTrees = new ArrayList<>();
    /**
     * Chosen targets keyed by id; the same map object is handed to every child adapter, so a
     * change made in any nested list is seen by all of them and by whoever supplied the map.
     */
    private HashMap<Long, TargetInTreeRoomModel> mChosenTargetInTree;
    private OnItemClickListener onItemClickListener;
    private boolean mMultiChoice;
    private boolean mIsParent;
    private Map<Integer, TargetInTreeRoomModel> mExpandedList = new HashMap<>();
    /**
     * Stays -1 until setAreaLevel is called; it is passed with isSearchTargetCorp to
     * SearchUtils.addTargetToList when child rows are built.
     */
    private int mAreaLevel = -1;
    private ChildCallback childCallback;
    boolean isSearchTargetCorp;
    /**
     * Query handed down to child adapters; an empty or blank value means a child adapter shows all
     * of its items.
     */
    private String mChildQuery = "";
    private List<TargetStyleDTO> mListTargetStyle;
    private OnSelectedChange mOnSelectedChange;

    /**
     * Copies the given items into its own list, so later changes to the caller's list don't show
     * until refresh; the chosen map is kept by reference.
     */
    public SearchTargetAdapter(List<TargetInTreeRoomModel> mListItem,
                               HashMap<Long, TargetInTreeRoomModel> chosenItem,
                               boolean multiChoice, boolean isParent,
                               ChildCallback callback) {
        mIsParent = isParent;
        this.mTargetInTrees.addAll(mListItem);
        setChoosenTarget(chosenItem);
        this.mMultiChoice = multiChoice;
        this.childCallback = callback;
    }

    /**
     * Same as the first constructor, except that a non-blank query keeps only the items for which
     * TargetFilter finds a matching pattern.
     */
    public SearchTargetAdapter(List<TargetInTreeRoomModel> mListItem,
                               HashMap<Long, TargetInTreeRoomModel> chosenItem,
                               boolean multiChoice,
                               boolean isParent,
                               String mQuery,
                               ChildCallback callback) {
        mIsParent = isParent;
        setChoosenTarget(chosenItem);
        this.mMultiChoice = multiChoice;
        this.mChildQuery = mQuery;
        this.childCallback = callback;
        // A null or all-whitespace query keeps every item; otherwise a filtered copy replaces the
        // initial empty list.
        if (mChildQuery == null || mChildQuery.trim().isEmpty()) {
            this.mTargetInTrees.addAll(mListItem);
        } else {
            this.mTargetInTrees = Lists.newArrayList(Collections2.filter(mListItem, new TargetFilter(this.mChildQuery)));
        }
    }

    public SearchTargetAdapter setAreaLevel(int areaLevel, boolean isSearchTargetCorp) {
        this.mAreaLevel = areaLevel;
        this.isSearchTargetCorp = isSearchTargetCorp;
        return this;
    }

    public SearchTargetAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setChildCallback(ChildCallback childCallback) {
        this.childCallback = childCallback;
    }

    /**
     * Stores the caller's map itself, not a copy, which is what lets parent and child adapters
     * share one selection.
     */
    private synchronized void setChoosenTarget(HashMap<Long, TargetInTreeRoomModel> chosenItems) {
        mChosenTargetInTree = chosenItems;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        };
    }

    public SearchTargetAdapter setOnSelectedChange(OnSelectedChange onSelectedChange) {
        this.mOnSelectedChange = onSelectedChange;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chon_chi_tieu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final TargetInTreeRoomModel targetInTree = mTargetInTrees.get(position);
        if (targetInTree == null) return;
        final Context context = holder.itemView.getContext();
        // Badge text and icon listener are reset first because holders are recycled; otherwise a
        // row without a matching style would keep the previous row's badge and popover.
        holder.mTargetTgv.setTextIcon("");
        holder.mTargetTgv.getLayoutIcon().setOnClickListener(null);
        if (targetInTree.getStyleId() != null) {
            // Finds the style whose id equals the row's styleId and stops at the first match. If
            // the last style is checked without a match, the icon turns white. For example, with
            // three styles and a match at index 1 the loop breaks there; with no match it sets
            // white at index 2.
            for (int i = 0; i < mListTargetStyle.size(); i++) {
                if (targetInTree.getStyleId().equals(mListTargetStyle.get(i).getStyleId())) {
                    final TargetStyleDTO target = mListTargetStyle.get(i);
                    holder.mTargetTgv.setTextIcon(StringUtils.checkNullString(target.getAliasName()));
                    // If ViewUtils.parseColor throws, the error is logged and the icon turns
                    // white; the alias text stays and no popover listener is attached.
                    try {
                        holder.mTargetTgv.setIconColor(ViewUtils.parseColor(target.getColor()));
                        holder.mTargetTgv.getLayoutIcon().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popover content is a new plain TextView, built on each tap
                                // from the row's context.
                                TextView textView = new TextView(context);
                                textView.setText(target.getFullName());
                                ChartPopOver.showItemInfoDashboard(textView, v);
                            }
                        });

                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                        holder.mTargetTgv.setIconColor(Color.WHITE);
                    }
                    break;
                } else if (i == mListTargetStyle.size() - 1) {
                    holder.mTargetTgv.setIconColor(Color.WHITE);
                }
            }
        } else {
            holder.mTargetTgv.setIconColor(Color.WHITE);
        }
        holder.mTargetTgv.setMultiSelect(mMultiChoice);
        holder.mTargetTgv.setText(StringUtils.checkNullString(targetInTree.getName()));
        // Rows of a top-level adapter are bold; rows of nested adapters use the default face.
        holder.mTargetTgv.getNameTargetTv().setTypeface(mIsParent ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        holder.mTargetTgv.setLineDecoration(false, true);
        // The checked state comes only from the shared map, so a row that is bound again after a
        // change elsewhere shows the current choice.
        if (mChosenTargetInTree.containsKey(targetInTree.getId())) { // check dòng đã chọn
            holder.mTargetTgv.setChecked(true);
        } else {
            holder.mTargetTgv.setChecked(false);
        }

        // set up danh sách đơn vị con
        RecyclerUtils.setupVerticalRecyclerView(context, holder.mChildRv);
        // Child rows come from the item's sub-items through SearchUtils.addTargetToList; a null
        // result hides the bottom line and gives an empty child list.
        List<TargetInTreeRoomModel> targetInTreeRoomModels = SearchUtils
                .addTargetToList(mAreaLevel, targetInTree.getItems(), isSearchTargetCorp);
        if (targetInTreeRoomModels == null) {
            holder.mBottomLine.setVisibility(View.GONE);
            targetInTreeRoomModels = new ArrayList<>();
        }
        // A fresh child adapter is built on every bind. It gets isParent false, the same chosen
        // map, query, area level, corp flag, styles, callback and listeners, so nested rows follow the same rules one
        // level down.
        SearchTargetAdapter searchTargetAdapter =
                new SearchTargetAdapter(targetInTreeRoomModels,
                        mChosenTargetInTree,
                        mMultiChoice,
                        false,
                        mChildQuery,
                        childCallback).setAreaLevel(mAreaLevel, isSearchTargetCorp)
                        .setListTargetStyle(mListTargetStyle)
                        .setOnItemClickListener(onItemClickListener)
                        .setOnSelectedChange(mOnSelectedChange);
        // Setting a new adapter on every bind drops the child adapter left from the holder's
        // previous item.
        holder.mChildRv.setAdapter(searchTargetAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a new listener that captures this item, replacing the one
                // left from the holder's previous item.
                handleTargetSelection(targetInTree, holder.mTargetTgv);
            }
        });

        // Nested rows are indented by 23 dp converted to pixels; top-level rows get no margin.
        int paddingLeft = 0;
        if (!mIsParent) { // child item is indented
            paddingLeft = (int) NumberUtils.pxFromDp(context, 23);
        }

        // New params are built each time, so the margin from an earlier bind is replaced, not
        // added to.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(paddingLeft, 0, 0, 0);
        holder.layoutRoot.setLayoutParams(layoutParams);
    }

    /**
     * Multi-choice toggles the tapped id. Single-choice clears the map and keeps only the tapped
     * target, and removes a chosen target only when more than one is chosen, so a tap can't empty
     * the selection. For example, in single-choice with {5} chosen, tapping 5 changes nothing and
     * tapping 7 gives {7}.
     */
    private void handleTargetSelection(TargetInTreeRoomModel target, TargetSelectView targetTgv) {
        if (target == null || targetTgv == null) return;
        long id = target.getId();
        // Recorded before the change so the selection listener hears only about real changes.
        boolean wasChosen = mChosenTargetInTree.containsKey(id);

        if (mMultiChoice) {
            if (mChosenTargetInTree.containsKey(id)) {
                targetTgv.setChecked(false);
                mChosenTargetInTree.remove(id);
            } else {
                targetTgv.setChecked(true);
                mChosenTargetInTree.put(id, target);
            }
        } else {
            if (mChosenTargetInTree.containsKey(id)) {
                if (mChosenTargetInTree.size() > 1) {
                    targetTgv.setChecked(false);
                    mChosenTargetInTree.remove(id);
                } else {
                    // keep at least one target selected
                }
            } else {
                targetTgv.setChecked(true);
                mChosenTargetInTree.clear();
                mChosenTargetInTree.put(id, target);
            }
        }

        // A nested adapter can't redraw its parent list, so it asks through ChildCallback; the
        // top-level adapter redraws everything, which rebuilds all child adapters and refreshes
        // their check marks.
        if (!mIsParent) { // notify parent item
            if (childCallback != null) {
                childCallback.onNotifyParent();
            }
        } else { // root item
            notifyDataSetChanged();
        }
        boolean isChosen = mChosenTargetInTree.containsKey(id);
        // onSelectedChange fires only when membership changed, while onItemClicked fires on every
        // tap, including a tap that changed nothing.
        if (mOnSelectedChange != null && wasChosen != isChosen) {
            mOnSelectedChange.onSelectedChange(target, isChosen);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(target);
        }
    }

    /**
     * Copies the new list without filtering it; the query only affects child adapters built on
     * later binds.
     */
    public void refresh(List<TargetInTreeRoomModel> list) {
        mTargetInTrees.clear();
        mTargetInTrees.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sets the query before refreshing, so the rebinds that follow pass the new query to child
     * adapters.
     */
    public void refresh(List<TargetInTreeRoomModel> list, String mQuery) {
        this.mChildQuery = mQuery;
        refresh(list);
    }

    /**
     * Removes the target and every descendant from the chosen map, children first.
     */
    private void removeAllChildren(TargetInTreeRoomModel target) {
        if (target.getItems() != null && target.getItems().size() > 0) {
            for (TargetInTreeRoomModel targetInTreeRoomModel : target.getItems()) {
                removeAllChildren(targetInTreeRoomModel);
            }
        }
        mChosenTargetInTree.remove(target.getId());
    }

    @Override
    public int getItemCount() {
        return mTargetInTrees.size();
    }

    /**
     * Depth-first check whether the target or any descendant is chosen; it stops at the first hit,
     * and a null or empty item list ends a branch.
     */
    private boolean checkChosenTargetInTree(TargetInTreeRoomModel rootItem) {
        if (mChosenTargetInTree.containsKey(rootItem.getId())) {
            return true;
        } else {
            if (rootItem.getItems() == null) return false;
            if (rootItem.getItems().size() == 0) return false;
            for (TargetInTreeRoomModel targetInTreeRoomModel : rootItem.getItems()) {
                if (checkChosenTargetInTree(targetInTreeRoomModel)) return true;
            }
        }
        return false;
    }

    public SearchTargetAdapter setListTargetStyle(List<TargetStyleDTO> mListTargetStyle) {
        this.mListTargetStyle = mListTargetStyle;
        return this;
    }

    /**
     * Its fields are filled through the generated binder when ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutRoot)
        View layoutRoot;
        @Bind(R.id.item_chon_don_vi_con_rv)
        RecyclerView mChildRv;
        @Bind(R.id.target_tgv)
        TargetSelectView mTargetTgv;
        @Bind(R.id.bottom_line)
        View mBottomLine;
        private RecyclerView.ItemDecoration mItemDecoration;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL);
        }
    }

    /**
     * Called by a nested adapter after a selection change, in place of notifyDataSetChanged.
     */
    public interface ChildCallback {
        void onNotifyParent();
    }

    public interface OnItemClickListener {
        void onItemClicked(TargetInTreeRoomModel item);
    }

    /**
     * Guava predicate used by the query constructor: an item passes when any pattern from
     * ViewUtils.getPatternList matches it through SearchUtils.isMatch.
     */
    public final class TargetFilter implements Predicate<TargetInTreeRoomModel> {

        private List<Pattern> patternList;

        public TargetFilter(String constraint) {
            patternList = ViewUtils.getPatternList(constraint);
        }

        @Override
        public boolean apply(TargetInTreeRoomModel target) {
            // A null or empty pattern list lets nothing pass, so such a constraint filters out
            // every item.
            if (patternList == null || patternList.isEmpty()) {
                return false;
            }
            for (Pattern p : patternList) {
                if (SearchUtils.isMatch(p, target)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Receives a target and its new selected state, only when that state actually changed.
     */
    public interface OnSelectedChange {
        void onSelectedChange(TargetInTreeRoomModel targetInTreeRoomModel, boolean isSelected);
    }
}
