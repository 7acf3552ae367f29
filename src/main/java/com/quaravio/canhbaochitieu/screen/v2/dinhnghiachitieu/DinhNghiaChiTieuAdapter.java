/*
 * Shows a tree of targets in a RecyclerView: each row displays the name, the service description
 * when one exists, a colored alias icon and, when the target has children, a nested list driven by
 * a new instance of this same adapter. The search string set through setStringSearch is handed
 * down to every nested adapter, and searchFor uses it to trim each text around the first match and
 * highlight all matches regardless of accents. Tapping a row opens the service definition, looked
 * up first by id and then by name, and tapping the icon shows the style's full name in a pop-over.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class DinhNghiaChiTieuAdapter extends RecyclerView.Adapter<DinhNghiaChiTieuAdapter.TargetVH> {

    private List<TargetInTreeRoomModel> mTargetInTrees;
    /**
     * Search text used for highlighting; null or empty shows plain text. It is read during
     * binding, so a change only affects rows bound afterwards.
     */
    private String stringSearch;

    public DinhNghiaChiTieuAdapter(List<TargetInTreeRoomModel> mTargetInTrees) {
        this.mTargetInTrees = mTargetInTrees;
    }

    @Override
    public TargetVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TargetVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_define, parent, false));
    }

    @Override
    public void onBindViewHolder(TargetVH holder, int position) {
        final Context context = holder.itemView.getContext();
        // A position past the end of the list returns early and leaves the holder showing whatever
        // it last held.
        final TargetInTreeRoomModel targetInTree = position < mTargetInTrees.size() ? mTargetInTrees.get(position) : null;
        if (targetInTree == null) return;
        searchFor(holder.mNameTargetTv, targetInTree.getName(), targetInTree.getNameAcent(), stringSearch);
        final ServiceDefineModel serviceDefine = targetInTree.getmDefineEntity();
        if (serviceDefine != null && !StringUtils.isEmpty(serviceDefine.getServiceDesc())) {
            holder.mTargetDefineTv.setVisibility(View.VISIBLE);
            searchFor(holder.mTargetDefineTv, serviceDefine.getServiceDesc(), serviceDefine.getServiceDescStripAcent(), stringSearch);
        } else {
            holder.mTargetDefineTv.setVisibility(View.GONE);
        }
        // type and the target are captured by the click listener, so each row's listener uses the
        // values of the row it was last bound to.
        final String type = ViewUtils.getTypeStr(targetInTree.getType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id lookup wins; the name lookup runs only when no definition exists for the
                // id, and when neither has one the tap does nothing.
                if (ChartDetailUtils.checkServiceIdHasDefine(targetInTree.getId() + "", type)) {
                    ChartDetailUtils.showServiceDefine(context, targetInTree.getId() + "", type);
                } else if (ChartDetailUtils.checkServiceHasDefineByName(targetInTree.getName() + "", type)) {
                    ChartDetailUtils.showServiceDefineByNAme(context, targetInTree.getName() + "", type);
                }
            }
        });
        // A null style id, a missing style or an unparsable color all end with a white icon
        // background. On a parse failure the pop-over listener is cleared.
        if (targetInTree.getStyleId() != null) {
            final TargetStyleDTO target = targetInTree.getmTargetStyleDTO();
            if (target != null) {
                holder.mIconTv.setText(StringUtils.checkNullString(target.getAliasName()));
                try {
                    GradientDrawable colorBackground = ViewUtils.getGradientDrawable(ViewUtils.parseColor(target.getColor()), DeviceUtils.dpToPx(context, 8f));
                    holder.mIconTv.setBackground(colorBackground);
                    holder.mIconTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tv = new TextView(context);
                            tv.setText(target.getFullName());
                            ChartPopOver.showItemInfoDashboard(tv, v);
                        }
                    });

                } catch (Exception e) {
                    Logger.e("@@@@", e.getMessage(), e);
                    holder.mIconTv.setBackgroundColor(Color.WHITE);
                    holder.mIconTv.setOnClickListener(null);
                }
            } else {
                holder.mIconTv.setText("");
                holder.mIconTv.setBackgroundColor(Color.WHITE);
                holder.mIconTv.setOnClickListener(null);
            }
        } else {
            holder.mIconTv.setText("");
            holder.mIconTv.setBackgroundColor(Color.WHITE);
            holder.mIconTv.setOnClickListener(null);
        }
        if (targetInTree.getItems() != null && !targetInTree.getItems().isEmpty()) {
            holder.mChildTargetRv.setVisibility(View.VISIBLE);
            RecyclerUtils.setupVerticalRecyclerView(context, holder.mChildTargetRv);
            // Each bind builds a new child adapter over the target's own items and passes the
            // current search string, so highlighting reaches every depth of the tree.
            holder.mChildTargetRv.setAdapter(new DinhNghiaChiTieuAdapter(targetInTree.getItems()).setStringSearch(stringSearch));
        } else {
            holder.mChildTargetRv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTargetInTrees.size();
    }

    public DinhNghiaChiTieuAdapter setStringSearch(String stringSearch) {
        this.stringSearch = stringSearch;
        return this;
    }

    // Shows the text with every accent-insensitive match of the search string highlighted.
    private void searchFor(TextView targetTv, String targetNameStr, String targetNameAcent, String stringSearch) {
        // The same normalization is applied to the shown text and to its accent-free form, so
        // positions found in one stay comparable with the other.
        targetNameStr = targetNameStr == null ? "" : targetNameStr.replaceAll("\n", "").replace("\u00A0", " ");
        targetNameAcent = targetNameAcent == null ? "" : targetNameAcent.replaceAll("\n", "").replace("\u00A0", " ");
        if (StringUtils.isEmpty(stringSearch)) {
            targetTv.setText(targetNameStr);
            targetTv.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }
        // The keyword is the search text with accents stripped and lowercased, so a search typed
        // with or without diacritics matches the accent-free form.
        String keyword = StringUtils.stripAccent(stringSearch) == null ? "" : StringUtils.stripAccent(stringSearch).toLowerCase();
        int start = targetNameAcent.indexOf(keyword);
        // center is the number of characters kept before a match. Example: a 100-character name
        // with a match at 50 is cut to the 70 characters from index 30, then wrapped as "..." +
        // text + "...", 76 characters. A match before index 20 keeps the start and ellipsizes the
        // end; a match within the last 20 characters ellipsizes the start instead; no match leaves
        // the text uncut.
        int center = 20;
        if (start > -1) {
            if (start < center) {
                targetTv.setEllipsize(TextUtils.TruncateAt.END);
            } else if (targetNameStr.length() - start < center) {
                targetTv.setEllipsize(TextUtils.TruncateAt.START);
            } else {
                targetNameStr = targetNameStr.substring(start - center, targetNameStr.length());
                targetTv.setEllipsize(TextUtils.TruncateAt.END);
                targetNameStr = "..." + targetNameStr + "...";
            }
        }
        targetNameAcent = "";
        // The accent-free form is rebuilt from the text as it will now be shown, possibly trimmed
        // and with a leading "...", so match offsets refer to the displayed string.
        if (StringUtils.stripAccent(stringSearch) != null) {
            targetNameAcent = StringUtils.stripAccent(targetNameStr).toLowerCase();
        }
        Spannable WordToSpan = new SpannableString(targetNameStr);
        BackgroundColorSpan[] spans = WordToSpan.getSpans(0, WordToSpan.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) {
            WordToSpan.removeSpan(span);
        }
        // Each match gets a highlight spanning stringSearch.length() characters, and the next
        // search starts right after it, so overlapping matches are skipped; for "aa" in "aaa" only
        // index 0 is marked. The offsets come from the accent-free copy and are applied to the
        // shown text, which lines up only while stripping accents keeps the length unchanged.
        for (int ofe = TextUtils.indexOf(targetNameAcent, keyword), ofs = 0; ofe >= 0; ofs = ofe + stringSearch.length(), ofe = TextUtils.indexOf(targetNameAcent, keyword, ofs))
            WordToSpan.setSpan(new BackgroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary)), ofe, ofe + stringSearch.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetTv.setText(WordToSpan);
    }

    /**
     * Holds the views of one row; ButterKnife fills its fields through the matching view binder
     * when the holder is built, so every bound id must exist in item_target_define.
     */
    class TargetVH extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutIcon)
        View mLayoutIcon;
        @Bind(R.id.icon_tv)
        TextView mIconTv;
        @Bind(R.id.name_target_tv)
        TextView mNameTargetTv;
        @Bind(R.id.target_define_tv)
        TextView mTargetDefineTv;
        @Bind(R.id.chon_chi_tieu_con_rv)
        RecyclerView mChildTargetRv;

        public TargetVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
