/*
 * Drives the language screen: it creates the fragment and the interactor, and it owns its own list
 * and adapter, with itself registered as the listener. The adapter exists from construction but
 * shows nothing until start clears and refills the list from list_language and notifies it. A
 * chosen name is mapped to "EN" or "VI", saved, applied and followed by recreating the activity,
 * the same steps as the fragment's own handler.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectLanguagePresenter extends Presenter<SelectLanguageContract.View,
        SelectLanguageContract.Interactor> implements SelectLanguageContract.Presenter, SelectLanguageAdapter.OnChangeLanguageListener {

    private static final String TAG = "SelectLanguagePresenter";

    List<String> mList;
    SelectLanguageAdapter mAdapter;

    public SelectLanguagePresenter(ContainerView view) {
        super(view);

        mList = new ArrayList<>();
        mAdapter = new SelectLanguageAdapter(mList);
        mAdapter.setOnChangeLanguageListener(this);
    }

    @Override
    public SelectLanguageContract.View onCreateView() {
        return SelectLanguageFragment.getInstance();
    }

    @Override
    public void start() {
        // Clearing first keeps entries from doubling if start runs more than once.
        mList.clear();
        mList.addAll(Arrays.asList(getViewContext().getResources().getStringArray(R.array.list_language)));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public SelectLanguageContract.Interactor onCreateInteractor() {
        return new SelectLanguageInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onChangeLanguage(String language) {

        String languageCode;
        // Only a case-insensitive match with the txt_en label gives "EN"; every other name gives
        // "VI".
        if (language.equalsIgnoreCase(getViewContext().getString(R.string.txt_en))) {
            languageCode = "EN";
        } else {
            languageCode = "VI";
        }

        PrefWrapper.saveLanguage(getViewContext(), languageCode);
        LanguageUtils.setLanguage(getViewContext(), languageCode);

        getViewContext().recreate();
    }
}
