/*
 * Shows release notes as expandable rows. Each row gets the version name, a "current" marker when
 * the row's version code equals the app's build version code, an optional labelled release day,
 * and a description shown only while the row is expanded. The expanded flag lives on each
 * ReleaseNoteDTO, so a tap flips that flag and asks the RecyclerView to rebind only that position,
 * which redraws the arrow and the description. The list is held by reference, so its owner fills
 * it and then notifies the adapter.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ReleaseNoteDTO;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class ReleaseNoteAdapter extends RecyclerView.Adapter<ReleaseNoteAdapter.ReleaseNoteVH> {

    /**
     * Kept as the same list the constructor received; changes its owner makes to that list show up
     * after the next notify call.
     */
    private List<ReleaseNoteDTO> mReleaseNoteDTOS;

    public ReleaseNoteAdapter(List<ReleaseNoteDTO> mReleaseNoteDTOS) {
        this.mReleaseNoteDTOS = mReleaseNoteDTOS;
    }

    @Override
    public ReleaseNoteVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ReleaseNoteVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_note, parent, false));
    }

    @Override
    public void onBindViewHolder(ReleaseNoteVH holder, int position) {
        final ReleaseNoteVH vh = holder;
        final ReleaseNoteDTO dto = mReleaseNoteDTOS.get(position);
        // Starting from an empty string means a null or empty name clears any text left over from
        // a recycled row.
        String versionName = "";
        if (!StringUtils.isEmpty(dto.getVersionName())) {
            versionName += dto.getVersionName();
        }
        vh.versionTv.setText(versionName);
        //THIS IS CURRENT VERSION CODE
        if (dto.getVersionCode() != null && String.valueOf(BuildConfig.VERSION_CODE).equals(dto.getVersionCode().trim())) {
            vh.txtCurrentVersion.setVisibility(View.VISIBLE);
        } else {
            vh.txtCurrentVersion.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(dto.getReleaseDay())) {
            // If the conversion gives an empty result, the row is hidden rather than showing the
            // label with no date after it.
            String org = DateTimeUtils.convertDateFormatRequestToDate(dto.getReleaseDay());
            if (!StringUtils.isEmpty(org)) {
                String dateReleaseTxt = "";
                dateReleaseTxt += App.getInstance().getString(R.string.ngay_cap_nhat) + " " + org;
                vh.releaseDayTv.setText(dateReleaseTxt);
                vh.releaseDayTv.setVisibility(View.VISIBLE);
            } else {
                vh.releaseDayTv.setVisibility(View.GONE);
            }
        } else {
            vh.releaseDayTv.setVisibility(View.GONE);
        }
        // Every branch sets the arrow, the description and the divider, so a recycled view never
        // keeps the previous row's expanded state. An expanded note with no description shows only
        // the up arrow.
        if (dto.isExpanse()) {
            vh.imgCollapse.setImageResource(R.drawable.ic_up_arrow_grey);
            if (!StringUtils.isEmpty(dto.getDescription())) {
                vh.htmlDescTv.setText(dto.getDescription());
                vh.htmlDescTv.setVisibility(View.VISIBLE);
                vh.lineView.setVisibility(View.VISIBLE);
            } else {
                vh.htmlDescTv.setVisibility(View.GONE);
                vh.lineView.setVisibility(View.GONE);
            }
        } else {
            vh.imgCollapse.setImageResource(R.drawable.ic_down_arrow_grey);
            vh.htmlDescTv.setVisibility(View.GONE);
            vh.lineView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this row's dto. The position is read
        // with getAdapterPosition when the tap happens, not taken from the bind argument, so the
        // correct row is refreshed even if items have moved since binding.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dto.isExpanse()) {
                    dto.setExpanse(false);
                    notifyItemChanged(vh.getAdapterPosition());
                } else {
                    dto.setExpanse(true);
                    notifyItemChanged(vh.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mReleaseNoteDTOS.size();
    }

    /**
     * The fields are not private so that the view binder can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    public class ReleaseNoteVH extends RecyclerView.ViewHolder {
        @Bind(R.id.version_tv) TextView versionTv;
        @Bind(R.id.release_day_tv) TextView releaseDayTv;
        @Bind(R.id.img_collapse) ImageView imgCollapse;
        @Bind(R.id.item_release_note_line) View lineView;
        @Bind(R.id.html_desc_tv) TextView htmlDescTv;
        @Bind(R.id.txt_current_version) TextView txtCurrentVersion;

        public ReleaseNoteVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
