/*
 * RecyclerView adapter that lists time suggestions for a relative period and tracks which one is
 * selected. A row whose code is CUSTOM also shows a two-character number field whose text goes
 * into the adapter-wide mCustomValue. selectedCode decides which row shows the check mark and has
 * its field enabled. A row click records the code, copies the typed number into a CUSTOM item's
 * title, calls the listener and rebinds every row. getCustomValue turns the typed text into a
 * number, kept within bounds by the cycle given to setCycle.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.TimeSuggestionDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class TimeRelativelyApdater extends RecyclerView.Adapter<TimeRelativelyApdater.TimeRelativeVH> {
    /**
     * Compared case-insensitively with each item's code during binding; the matching row gets the
     * check mark and an enabled number field.
     */
    private String selectedCode = "None";
    private List<TimeSuggestionDTO> mSuggestList;
    private OnItemTimeEquivalentClick onItemTimeEquivalentClick;
    private String cycleOrigin;
    /**
     * Shared by all rows: written by each row's TextWatcher and by setCustomValue, read when
     * binding a CUSTOM row and by getCustomValue. It stays null until one of those writes it.
     */
    private String mCustomValue;


    public TimeRelativelyApdater(List<TimeSuggestionDTO> timeSuggestionDTOs) {
        this.mSuggestList = timeSuggestionDTOs;
    }

    @Override
    public TimeRelativeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chon_time_advance, parent, false);
        return new TimeRelativeVH(view);
    }

    @Override
    public void onBindViewHolder(final TimeRelativeVH holder, int position) {
        final TimeSuggestionDTO time = mSuggestList.get(position);
        if (time != null) {
            // The old watcher is detached before setText, otherwise setting the title on a
            // recycled holder would fire it and overwrite mCustomValue with that title.
            holder.mNumberEt.removeTextChangedListener(holder.mWatcher);
            if (time.getCode().equalsIgnoreCase("CUSTOM")) {
                holder.mNumberEt.setVisibility(View.VISIBLE);
                holder.mNumberEt.setText(mCustomValue);

                // With no stored custom value, the field shows the item's title instead.
                if (mCustomValue == null) {
                    holder.mNumberEt.setText(time.getTitle());
                }

                holder.mTimeTv.setText(TimeEquivalent.getCycleText(time.getCycle()));

                switch (time.getCycle()) {
                    case "NGAY":

                        break;
                    case "THANG":
                        break;
                    case "NAM":
                        break;
                    case "QUY":
                        break;
                    default:
                        break;
                }
                // Limits input to two characters, so a typed value is at most 99 before
                // getCustomValue clamps it.
                InputFilter[] inputFilters = new InputFilter[1];
                inputFilters[0] = new InputFilter.LengthFilter(2);
                holder.mNumberEt.setFilters(inputFilters);

            } else {
                holder.mNumberEt.setVisibility(View.GONE);
                holder.mTimeTv.setText(time.getTitle());
            }

            if (time.getCode().equalsIgnoreCase(selectedCode)) {
                holder.mCheckedImg.setVisibility(View.VISIBLE);
                holder.mNumberEt.setEnabled(true);
            } else {
                holder.mCheckedImg.setVisibility(View.INVISIBLE);
                holder.mNumberEt.setEnabled(false);
            }
            // A fresh watcher is made on each bind and kept on the holder so the next bind of that
            // holder can remove it.
            holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mCustomValue = s.toString();
                }
            };
            holder.mNumberEt.addTextChangedListener(holder.mWatcher);
        }


        // Set even when the item is null; the click then does nothing because of the null checks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (time != null && time.getCode() != null) {
                    selectedCode = time.getCode();
                    if (selectedCode.equalsIgnoreCase("CUSTOM")) {
                        // Copies the typed text into the title before notifying, so the listener
                        // receives the current number on the item.
                        time.setTitle(holder.mNumberEt.getText().toString());
                        ViewUtils.showKeyboardFoucusView(holder.mNumberEt);
                    }

                    // The listener must be set before any row is clicked; it is called without a
                    // null check.
                    onItemTimeEquivalentClick.onItemClick(time);
                    // Rebinding every row moves the check mark and leaves only the newly selected
                    // row's field enabled.
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSuggestList.size();
    }

    /**
     * Parses mCustomValue, raises anything below 1 to 1, then caps it by cycle: 99 for NGAY, 36
     * for THANG, 10 for NAM, 12 for QUY. For example "40" with THANG gives "36" and "0" gives "1".
     * A null or non-numeric value makes parseInt throw; the exception is logged and "1" is
     * returned. With a null or other cycle, only the lower bound applies.
     */
    public String getCustomValue() {
        try {
            int val = Integer.parseInt(mCustomValue);
            val = val < 1 ? 1 : val;
            String cycle = cycleOrigin;
            // Upper limit of the custom value depends on the cycle
            if (cycle != null) {
                switch (cycle) {
                    case "NGAY":
                        if (val >= 99) {
                            val = 99;
                        }
                        break;
                    case "THANG":
                        if (val >= 36) {
                            val = 36;
                        }
                        break;
                    case "NAM":
                        if (val >= 10) {
                            val = 10;
                        }
                        break;
                    case "QUY":
                        if (val >= 12) {
                            val = 12;
                        }
                        break;
                    default:
                        break;
                }
            }
            return val + "";

        } catch (Exception ex) {
            Logger.e(ex);
            return "1";
        }
    }

    /**
     * The cycle is used only by getCustomValue to choose the upper bound.
     */
    public void setCycle(String cycle) {
        this.cycleOrigin = cycle;
    }


    class TimeRelativeVH extends RecyclerView.ViewHolder {
        @Bind(R.id.name_time_tv)
        TextView mTimeTv;

        @Bind(R.id.number_et)
        CEditText mNumberEt;

        @Bind(R.id.checked_img)
        ImageView mCheckedImg;

        /**
         * The watcher now attached to mNumberEt, kept so a rebind can detach it before changing
         * the text.
         */
        TextWatcher mWatcher;

        public TimeRelativeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns this for chaining; call notifyDataSetChanged afterwards if rows are already shown.
     */
    public TimeRelativelyApdater setSelectedCode(String code) {
        this.selectedCode = code;
        return this;
    }

    public interface OnItemTimeEquivalentClick {
        void onItemClick(TimeSuggestionDTO time);
    }

    public TimeRelativelyApdater setOnItemTimeEquivalentClick(OnItemTimeEquivalentClick onItemTimeEquivalentClick) {
        this.onItemTimeEquivalentClick = onItemTimeEquivalentClick;
        return this;
    }

    public TimeRelativelyApdater setCustomValue(String value) {
        this.mCustomValue = value;
        return this;
    }

}
