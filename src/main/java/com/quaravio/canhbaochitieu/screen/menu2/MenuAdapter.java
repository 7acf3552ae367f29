/*
 * RecyclerView adapter for the side menu. Each MenuItem becomes a row whose text carries its
 * type's normal or selected icon, depending on whether the MenuType name equals the selected
 * string. A row shows a badge when the item asks for one and a newer app version is stored for the
 * user, and a divider appears under the SETTING row. Row taps go to an optional
 * OnSelectMenuListener together with the adapter's current selected value.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Chainable; changing the selection does not rebind rows, so on-screen rows reflect it only
     * after the caller refreshes the adapter.
     */
    public MenuAdapter setSelected(String selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Holds a MenuType name compared with name(); null or an unknown name leaves every row
     * unselected.
     */
    private String selected;

    private List<MenuItem> menuItems;

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public MenuAdapter(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuItem menuItem = menuItems.get(position);
        holder.mItemMenuTv.setText(menuItem.getText());
        Drawable drawable;
        // Selection is decided by enum name, e.g. selected "WORK" gives the WORK row its
        // selectIcon and marks its text view selected.
        if (menuItem.getMenuType().name().equals(selected)) {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), menuItem.getMenuType().selectIcon);
            holder.mItemMenuTv.setSelected(true);
        } else {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), menuItem.getMenuType().icon);
            holder.mItemMenuTv.setSelected(false);
        }
        // Only the left drawable is set, which replaces any icon left over from the row this
        // holder showed before.
        holder.mItemMenuTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // show new version badge
        if (menuItem.isBadge() && checkNewVersion(holder.itemView.getContext())) {
            holder.mBadgeTv.setVisibility(View.VISIBLE);
        } else {
            holder.mBadgeTv.setVisibility(View.GONE);
        }

        // forward clicks to the listener
        holder.mItemMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the selected field at click time, so it receives the previous
                // selection rather than the tapped item; with no listener set, taps do nothing.
                if (onSelectMenuListener != null) {
                    onSelectMenuListener.onMenuSelected(menuItem, selected);
                }
            }
        });

        // The divider is set on both paths because recycled holders keep the visibility of the row
        // they showed before.
        if (MenuType.SETTING.name().equals(menuItem.menuType.name())) {
            holder.lineDecorator.setVisibility(View.VISIBLE);
        } else {
            holder.lineDecorator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * A non-static inner class, so each holder holds a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_menu_tv)
        TextView mItemMenuTv;

        @Bind(R.id.item_menu_badge_tv)
        TextView mBadgeTv;

        @Bind(R.id.view_line_decorator)
        View lineDecorator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnSelectMenuListener onSelectMenuListener;

    public MenuAdapter setOnSelectMenuListener(OnSelectMenuListener onSelectMenuListener) {
        this.onSelectMenuListener = onSelectMenuListener;
        return this;
    }

    /**
     * Implemented by whoever reacts to a menu tap; it gets the tapped item and the adapter's
     * selection at that moment.
     */
    public interface OnSelectMenuListener {
        void onMenuSelected(MenuItem menuItem, String selected);
    }

    /**
     * check whether a newer app version than 295 is available for the user
     */
    private boolean checkNewVersion(Context context) {
        // Reads the user from preferences twice. It returns false for a missing user, a missing
        // VersionDTO or a null version code; otherwise it compares the codes, e.g. stored 12
        // against build 11 gives true, and equal codes give false.
        if (PrefWrapper.getUser(context) == null) return false;
        VersionDTO versionDTO = PrefWrapper.getUser(context).getVersionDTO();
        if (versionDTO == null) return false;
        return versionDTO.getVersionCode() != null && versionDTO.getVersionCode() > BuildConfig.VERSION_CODE;
    }
}
