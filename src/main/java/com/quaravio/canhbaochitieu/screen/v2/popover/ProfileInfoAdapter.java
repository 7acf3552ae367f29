/*
 * Shows one row per ProfileInfo in a RecyclerView. Each row has an optional icon and its own
 * nested vertical RecyclerView of text lines. On every bind, the row's strings and permission tag
 * are handed to a fresh ProfileSubInfoAdapter, together with the fragment this adapter was built
 * with. The sub-adapter uses that fragment to launch intents.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

import java.util.List;

public class ProfileInfoAdapter extends RecyclerView.Adapter<ProfileInfoAdapter.ProfileInfoVH> {
    public ProfileInfoAdapter(List<ProfileInfo> listProfile, Fragment fragment) {
        this.listProfile = listProfile;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ProfileInfoAdapter setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Passed unchanged to each nested adapter. ProfileSubInfoAdapter calls startActivity on it
     * when a dial is confirmed.
     */
    Fragment fragment;

    List<ProfileInfo> listProfile;

    @Override
    public ProfileInfoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_profile_info, parent, false);
        return new ProfileInfoVH(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileInfoVH holder, int position) {
        ProfileInfo profileInfo = listProfile.get(position);
        // -1 is the no-icon marker that ProfileManager uses for extra-info rows. Because holders
        // are recycled, visibility is set in both branches.
        if (profileInfo.getIconResourceId() != -1) {
            holder.mIconInfoProfileIv.setImageResource(profileInfo.getIconResourceId());
            holder.mIconInfoProfileIv.setVisibility(View.VISIBLE);
        } else {
            holder.mIconInfoProfileIv.setVisibility(View.GONE);
        }

        // Layout setup runs again on every bind because a recycled holder may already carry a
        // different adapter. Fixed size is off since each row's list length varies.
        RecyclerUtils.setupVerticalRecyclerView(holder.itemView.getContext(), holder.mListInfoProfileRv);
        holder.mListInfoProfileRv.setHasFixedSize(false);

        // The permission goes onto the new adapter before it is attached, so onBindViewHolder
        // already sees it on the first layout pass.
        ProfileSubInfoAdapter profileSubInfoAdapter = new ProfileSubInfoAdapter(profileInfo.getListInfoProfile(), fragment);
        holder.mListInfoProfileRv.setAdapter(profileSubInfoAdapter.setPermission(profileInfo.getPermission()));
    }

    @Override
    public int getItemCount() {
        return listProfile.size();
    }

    class ProfileInfoVH extends RecyclerView.ViewHolder {

        @Bind(R.id_2.icon_info_profile)
        ImageView mIconInfoProfileIv;

        @Bind(R.id_2.list_info_profile)
        RecyclerView mListInfoProfileRv;

        public ProfileInfoVH(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder, which must happen before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
