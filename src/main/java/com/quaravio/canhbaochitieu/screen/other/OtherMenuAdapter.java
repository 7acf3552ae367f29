/*
 * Renders menu entries in a RecyclerView, choosing one of three view types per entry from its key.
 * Keys that are not MenuType names become empty padding rows, and other keys get an icon row with
 * a right arrow, except LOGOUT, which has none. onBindViewHolder fills in the icon, an optional
 * colored background, the tint, the name and click handling. Clicks go to the listener set through
 * setOnItemOtherMenuClick, which is read at click time, so it can be set after construction.
 */
package com.quaravio.canhbaochitieu.screen.other;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class OtherMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MenuItem69DTO> mMenuItem69DTOList;
    private OnItemOtherMenuClick mOnItemOtherMenuClick;

    public OtherMenuAdapter(List<MenuItem69DTO> menuItem69DTOList) {
        mMenuItem69DTOList = menuItem69DTOList;
    }

    /**
     * Type 0 is a padding row, 1 a menu row with an arrow, and 2 a menu row without one. For
     * example, the key "LOGOUT" gives 2, and a key that is not in MenuType gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        MenuItem69DTO menuItem69DTO = mMenuItem69DTOList.get(position);
        if (!EnumUtils.isValidEnum(MenuType.class, menuItem69DTO.getKey())) {
            return 0;
        } else {
            if (checkCanViewMore(menuItem69DTO.getKey())) {
                return 1; // next
            } else {
                return 2;
            }
        }
    }

    private boolean checkCanViewMore(String key) {
        // LOGOUT is the only excluded key, so this returns false just for that key; the set is
        // rebuilt on every call.
        String[] viewMoreMenu = new String[]{MenuType.LOGOUT.name()};
        HashSet<String> hashSet = new HashSet<>(Arrays.asList(viewMoreMenu));
        return !hashSet.contains(key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share one layout and holder; only the arrow drawable differs, and it is
        // set during binding.
        if (viewType == 0) {
            return new PaddingOtherMenuVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_menu_padding, parent, false));
        }
        return new OtherMenuVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionL) {
        // Padding rows (type 0) get no binding.
        if (getItemViewType(positionL) == 1 || getItemViewType(positionL) == 2) {
            final MenuItem69DTO menuItem69DTO = mMenuItem69DTOList.get(positionL);
            OtherMenuVH vh = (OtherMenuVH) holder;
            vh.mMenuIv.setImageResource(menuItem69DTO.getLocalDrawableId());
            // A non-null background color is a color resource applied as a filter over a fixed
            // background drawable; otherwise the background image is hidden, which also resets a
            // recycled holder.
            if (menuItem69DTO.getBackgroundColor() != null) {
                vh.mMenuBackgroundIv.setVisibility(View.VISIBLE);
                vh.mMenuBackgroundIv.setImageResource(R.drawable.ic_other_phantichsanpham);
                vh.mMenuBackgroundIv.setColorFilter(vh.mMenuIv.getContext().getResources().getColor(menuItem69DTO.getBackgroundColor()));
            } else {
                vh.mMenuBackgroundIv.setVisibility(View.GONE);
            }
            if (menuItem69DTO.getTintColor() != null) {
                vh.mMenuIv.setColorFilter(vh.mMenuIv.getContext().getResources().getColor(menuItem69DTO.getTintColor()));
            } else {
                // Without a tint the filter is set to transparent rather than left as it was, so a
                // tint from a previously bound item does not carry over.
                vh.mMenuIv.setColorFilter(vh.mMenuIv.getContext().getResources().getColor(android.R.color.transparent));
            }
            vh.mMenuNameTv.setText(menuItem69DTO.getName());
            // Each bind replaces the row's listener, and the listener captures the item that sits
            // at this position at bind time.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, clicks are ignored.
                    if (mOnItemOtherMenuClick != null && EnumUtils.isValidEnum(MenuType.class, menuItem69DTO.getKey())) {
                        mOnItemOtherMenuClick.onItemOtherMenuClick(menuItem69DTO);
                    }
                }
            });
            // Both branches set the end drawable, so a recycled holder never keeps the arrow state
            // from a row of the other type.
            if (getItemViewType(positionL) == 2) {
                vh.mMenuNameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                vh.mMenuNameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_item, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMenuItem69DTOList.size();
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public OtherMenuAdapter setOnItemOtherMenuClick(OnItemOtherMenuClick listener) {
        mOnItemOtherMenuClick = listener;
        return this;
    }

    public class OtherMenuVH extends RecyclerView.ViewHolder {
        @Bind(R.id.menu_iv) ImageView mMenuIv;
        @Bind(R.id.menuBackground_iv) ImageView mMenuBackgroundIv;
        @Bind(R.id.menu_name_tv) TextView mMenuNameTv;

        public OtherMenuVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for padding rows; it holds no views and is never bound.
     */
    public class PaddingOtherMenuVH extends RecyclerView.ViewHolder {

        public PaddingOtherMenuVH(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemOtherMenuClick {
        void onItemOtherMenuClick(MenuItem69DTO item);
    }
}
