/*
 * Shows the language list through its own adapter and turns a tapped language name into a stored
 * code. initLayout must run after the views are bound, because it attaches the adapter to
 * mAccountsRv before it fills the shared list from the list_language array and notifies. A choice
 * is saved, applied and followed by recreating the hosting activity. The Done button just finishes
 * that activity.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectLanguageFragment extends ViewFragment<SelectLanguageContract.Presenter>
        implements SelectLanguageContract.View, SelectLanguageAdapter.OnChangeLanguageListener {

    @Bind(R.id.languages_rv)
    RecyclerView mAccountsRv;

    SelectLanguageAdapter mAdapter;
    List<String> mList;

    @Override
    public void initLayout() {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mAccountsRv);
        mList = new ArrayList<>();
        mAdapter = new SelectLanguageAdapter(mList);
        mAdapter.setOnChangeLanguageListener(this);

        mAccountsRv.setAdapter(mAdapter);

        mList.clear();
        mList.addAll(Arrays.asList(getViewContext().getResources().getStringArray(R.array.list_language)));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangeLanguage(String language) {
        String languageCode;
        // Any label other than txt_en, compared ignoring case, maps to "VI"; e.g. the txt_vi label
        // and an unexpected third entry both store "VI".
        if (language.equalsIgnoreCase(getViewContext().getString(R.string.txt_en))) {
            languageCode = "EN";
        } else {
            languageCode = "VI";
        }
        PrefWrapper.saveLanguage(getViewContext(), languageCode);
        LanguageUtils.setLanguage(getViewContext(), languageCode);

        // Recreating rebuilds the activity, so its new base context goes through
        // LanguageUtils.onAttach again.
        getViewContext().recreate();
    }

    public static SelectLanguageFragment getInstance() {
        return new SelectLanguageFragment();
    }

    @OnClick(R.id.btn_done)
    void onDone() {
        getViewContext().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_language;
    }
}
