/*
 * Shows each language name from a caller-owned list as a row with a radio button, checking the row
 * whose name equals the current selection. The adapter keeps the list by reference, so the owner
 * fills it and then calls notifyDataSetChanged. The selection is seeded from the saved language on
 * the first bind and afterwards follows clicks. Each click re-binds every row before it reports
 * the chosen name to the registered listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

import java.util.List;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.AccountVH> {

    /**
     * Not copied: this is the caller's list, which the caller refills and then notifies.
     */
    private List<String> listLanguage;
    private OnChangeLanguageListener onChangeUserPositionListener;
    /**
     * Holds the display name of the checked row, not a language code, and stays null until the
     * first bind.
     */
    private String selectedLanguage;

    public SelectLanguageAdapter(List<String> mList) {
        this.listLanguage = mList;
    }

    /**
     * Returns this for chaining; without a listener, clicks leave the selection unchanged.
     */
    public SelectLanguageAdapter setOnChangeLanguageListener(OnChangeLanguageListener
                                                                 onChangeUserPositionListener) {
        this.onChangeUserPositionListener = onChangeUserPositionListener;
        return this;
    }

    @Override
    public AccountVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountVH holder, int position) {
        holder.tvLangName.setText(listLanguage.get(position));
        final String lang = listLanguage.get(position);
        // Seeded only once, from whichever row is bound first; e.g. a saved code of "en" or "EN"
        // selects the txt_en label, and any other saved code selects txt_vi.
        if (selectedLanguage == null) {
            // The saved code maps back to its name as onChangeLanguage maps a name to a code.
            Context context = holder.itemView.getContext();
            selectedLanguage = context.getString(LanguageUtils.EN.equalsIgnoreCase(LanguageUtils.getLanguage(context))
                    ? R.string.txt_en : R.string.txt_vi);
        }
        // Compared with equals, so the label must match the list entry exactly, case included.
        holder.rbCheck.setChecked(selectedLanguage.equals(lang));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChangeUserPositionListener != null) {
                    // The selection is updated and all rows are re-bound before the listener runs,
                    // so the previous radio button is unchecked even if the listener restarts the
                    // screen.
                    selectedLanguage = lang;
                    notifyDataSetChanged();
                    onChangeUserPositionListener.onChangeLanguage(lang);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listLanguage.size();
    }

    class AccountVH extends RecyclerView.ViewHolder {
        @Bind(R.id.rb_check)
        RadioButton rbCheck;
        @Bind(R.id.tv_lang)
        TextView tvLangName;

        public AccountVH(View ItemView) {
            super(ItemView);
            ButterKnife.bind(this, ItemView);
        }
    }

    public interface OnChangeLanguageListener {
        void onChangeLanguage(String language);
    }
}
