/*
 * Shows a department tree as nested lists. Each row displays one department and, when it has
 * children, an inner list backed by a new adapter of this class over those children. Every nested
 * adapter shares the one chosen-department map passed in at the top, so a choice made at any depth
 * is seen by all levels. Tapping a row selects or deselects that department together with its
 * whole subtree, then redraws the nested list to match.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {
    List<Department> mDepartments;
    /**
     * Keyed by department id and mutated in place by row clicks, so the caller that supplied it
     * sees every change.
     */
    HashMap<Long, Department> mChosenDepartments;

    public DepartmentAdapter(List<Department> departments, HashMap<Long, Department> chosenDepartments) {
        mDepartments = departments;
        mChosenDepartments = chosenDepartments;
    }

    @Override
    public DepartmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chon_don_vi, parent, false));
    }

    @Override
    public void onBindViewHolder(final DepartmentAdapter.ViewHolder holder, int position) {
        final Department department = mDepartments.get(position);
        holder.mNameTv.setText(department.getName());
        if (mChosenDepartments.containsKey(department.getId())) {
            holder.mChonImg.setVisibility(View.VISIBLE);
        } else {
            holder.mChonImg.setVisibility(View.GONE);
        }
        // Leaf rows get a disabled, unchecked collapse box and a detached child list, since a
        // recycled holder may have shown children before.
        if (department.getItems() == null || department.getItems().size() == 0) {
            holder.mCollapseCb.setVisibility(View.INVISIBLE);
            holder.mCollapseCb.setEnabled(false);
            holder.mCollapseCb.setChecked(false);
            holder.mChildRv.setAdapter(null);
            holder.mChildRv.setVisibility(View.GONE);
        } else {
            // Removing the divider first stops rebinding from stacking dividers. A divider is
            // added only when the first child has no children of its own; the other children are
            // not checked.
            holder.mChildRv.removeItemDecoration(holder.mItemDecoration);
            if (department.getItems().get(0).getItems() == null || department.getItems().get(0).getItems().size() == 0) {
                holder.mChildRv.addItemDecoration(holder.mItemDecoration);
            }
            RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mChildRv);
            holder.mChildRv.setAdapter(new DepartmentAdapter(department.getItems(), mChosenDepartments));
            holder.mCollapseCb.setVisibility(View.VISIBLE);
            holder.mCollapseCb.setEnabled(true);
            // The listener is set before the box is checked, so the check shows the child list and
            // every bind starts expanded.
            holder.mCollapseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        holder.mChildRv.setVisibility(View.VISIBLE);
                    } else {
                        holder.mChildRv.setVisibility(View.GONE);
                    }
                }
            });
            holder.mCollapseCb.setChecked(true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this department's own membership decides the action. If it is chosen, it
                // and all its descendants are removed; otherwise all of them are added.
                if (mChosenDepartments.containsKey(department.getId())) {
                    removeAllChildren(department);
                    holder.mChonImg.setVisibility(View.GONE);
                } else {
                    chooseAllChildren(department);
                    holder.mChonImg.setVisibility(View.VISIBLE);
                }
                // Redraws nested rows so their check marks follow the subtree change; leaf rows
                // have no inner adapter.
                if (holder.mChildRv.getAdapter() !=  null) {
                    holder.mChildRv.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Depth-first, adding children before the department itself, so a whole subtree is added in
     * one call. Ids already present are simply overwritten.
     */
    private void chooseAllChildren(Department department) {
        if (department.getItems() != null && department.getItems().size() > 0) {
            for (Department child : department.getItems()) {
                chooseAllChildren(child);
            }
        }
        mChosenDepartments.put(department.getId(), department);
    }

    private void removeAllChildren(Department department) {
        if (department.getItems() != null && department.getItems().size() > 0) {
            for (Department child : department.getItems()) {
                removeAllChildren(child);
            }
        }
        mChosenDepartments.remove(department.getId());
    }

    @Override
    public int getItemCount() {
        return mDepartments.size();
    }

    private boolean checkChosenDepartments(Department department) {
        if (mChosenDepartments.containsKey(department.getId())) {
            return true;
        }
        if (department.getItems() == null || department.getItems().size() == 0) {
            return false;
        }
        for (Department temp : department.getItems()) {
            if (checkChosenDepartments(temp)) {
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_don_vi_ten_tv)
        TextView mNameTv;
        @Bind(R.id.item_chon_don_vi_collapse_cb)
        CheckBox mCollapseCb;
        @Bind(R.id.item_chon_don_vi_con_rv)
        RecyclerView mChildRv;
        @Bind(R.id.item_chon_don_vi_chon_img)
        ImageView mChonImg;
        /**
         * Made once per holder so that the same instance can be removed on rebind.
         */
        private RecyclerView.ItemDecoration mItemDecoration;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL);
        }
    }
}
