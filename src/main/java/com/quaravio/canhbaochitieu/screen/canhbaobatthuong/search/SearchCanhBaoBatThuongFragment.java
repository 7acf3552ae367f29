/*
 * Search form for the unusual-warning screen, made of a province field, a district field that
 * depends on it, a date row and a search history list. The fragment only reads and displays state;
 * each selection, date pick, clear and search is forwarded to the presenter, which calls back
 * through the View methods. Before a search goes out, any typed text must match the chosen item.
 * Which fields can be edited depends on the stored user's level.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class SearchCanhBaoBatThuongFragment extends ViewFragment<SearchCanhBaoBatThuongContract.Presenter> implements SearchCanhBaoBatThuongContract.View {

    @Bind(R.id.search_date_value_tv)
    TextView mDateTv;
    @Bind(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @Bind(R.id.district_auto_text_layout)
    CAutoCompleteLayout districtEt;
    @Bind(R.id.province_auto_text_layout)
    CAutoCompleteLayout provinceEtSearch;
    @Bind(R.id.container)
    View containerSearch;

    /**
     * Order matters: the history list needs the presenter's adapter, and the fields are filled
     * from the presenter's search data and locked by role before the presenter's initData runs.
     */
    @Override
    public void initLayout() {
        initRecyclerView();
        initViewWithSearchData();

        setupFocusSearch();

        mPresenter.initData();

    }

    private void initRecyclerView() {
        RecyclerUtils.setupVerticalRecyclerView(getContext(), searchHistoryRv);
        searchHistoryRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        searchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
    }

    @Override
    public void initControl() {
        provinceEtSearch.setHint(R.string.province);
        districtEt.setHint(R.string.district);
        provinceEtSearch.resetAdapter(mPresenter.getProvinces());
        districtEt.resetAdapter(mPresenter.getDistricts());
        // Selecting a province enables the district field. Clearing it clears both choices in the
        // presenter and empties and disables the district field, so a district never remains
        // without its province.
        provinceEtSearch.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel model) {
                mPresenter.selectProvinceWarning(model);
                districtEt.setEnableText(true);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onCleared() {
                mPresenter.selectProvinceWarning(null);
                mPresenter.selectDistrictWarning(null);
                districtEt.onSelectedModel(null);
                districtEt.setEnableText(false);

                // The keyboard is hidden only when the province text is blank after trimming.
                if (provinceEtSearch.getText() == null || provinceEtSearch.getText().trim().isEmpty()) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }

            @Override
            public void onTextNotMatch() {

            }
        });

        districtEt.setOnAutoTextListener(new CAutoCompleteLayout.OnAutoTextListener() {
            @Override
            public void onSelected(AutoCompleteModel model) {
                mPresenter.selectDistrictWarning(model);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onCleared() {
                mPresenter.selectDistrictWarning(null);
                // Hides the keyboard only when the district text is blank and the presenter's data
                // still holds a province.
                if ((districtEt.getText() == null || districtEt.getText().trim().isEmpty()) && mPresenter.getSearchData().getProvince() != null) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }

            @Override
            public void onTextNotMatch() {

            }
        });
    }

    @OnClick(R.id.layoutFromDate)
    void dateClicked() {
        mPresenter.showDatePicker();
    }

    private void initViewWithSearchData() {
        updateDataSearchView();
        updateFieldByUserRole();
        CommonSearch model = mPresenter.getSearchData();
        if (model == null) return;
        // Without a date the row keeps whatever text the layout gives it.
        if (model.getDate() != null) {
            mDateTv.setText(ViewUtils.getDateFormated(model.getDate()));
        }
    }

    @Override
    public void setSelectedDate(String dateValue) {
        mDateTv.setText(dateValue);
    }

    void updateFieldByUserRole() {
        UserDTO user = PrefWrapper.getUser(getViewContext());
        CommonSearch commonSearch = mPresenter.getSearchData();
        // Users for whom isVTT or isTapDoanLv is true can choose the province, and the district
        // only once a province is set. Province-level users have the province locked, and
        // district-level users have both fields locked. Users of any other level keep the fields
        // as they are.
        if (user.isVTT() || user.isTapDoanLv()) {
            updateFieldVTT(commonSearch);
        } else if (user.isProvinceLevel()) {
            updateFieldProvinceLv(commonSearch);
        } else if (user.isDistrictLevel()) {
            updateFieldDistrictLv();
        }
    }

    private void updateFieldDistrictLv() {
        provinceEtSearch.setEnableText(false);
        districtEt.setEnableText(false);
    }

    private void updateFieldVTT(CommonSearch commonSearch) {
        provinceEtSearch.setEnableText(true);
        if (commonSearch.getProvince() != null) {
            districtEt.setEnableText(true);
        } else {
            districtEt.setEnableText(false);
        }
    }

    private void updateFieldProvinceLv(CommonSearch commonSearch) {
        provinceEtSearch.setEnableText(false);
        districtEt.setEnableText(true);
    }

    @Override
    public void updateDistrictList(List<AutoCompleteModel> districts) {
        districtEt.resetAdapter(districts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_canh_bao_bat_thuong;
    }

    public static SearchCanhBaoBatThuongFragment getInstance() {
        return new SearchCanhBaoBatThuongFragment();
    }

    @OnClick(R.id.imv_back_search)
    void back() {
        // The keyboard is hidden first because the fragment is leaving.
        ViewUtils.hideKeyBoard(getViewContext());
        getViewContext().onBackPressed();
    }

    private void setupFocusSearch() {
        containerSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewUtils.hideKeyBoard(getContext());
                }
            }
        });
    }

    /**
     * Same locking as updateFieldDistrictLv, exposed for the presenter to call.
     */
    @Override
    public void districtLevel() {
        provinceEtSearch.setEnableText(false);
        districtEt.setEnableText(false);
    }

    @Override
    public void provinceLevel() {
        provinceEtSearch.setEnableText(false);
        districtEt.setEnableText(true);
    }

    @Override
    public void clearProvince() {
        // Clearing the province also clears and disables the district field, matching the province
        // field's clear listener.
        provinceEtSearch.setSelectedArea(null);
        districtEt.setSelectedArea(null);
        districtEt.setEnableText(false);
    }

    @Override
    public void clearDistrict() {
        districtEt.setSelectedArea(null);
    }

    public void updateDataSearchView() {
        CommonSearch model = mPresenter.getSearchData();
        provinceEtSearch.setSelectedArea(model.getProvince());
        districtEt.setSelectedArea(model.getDistrict());
    }

    @OnClick(R.id.search_ct)
    void onSearchClicked() {
        // Free text passes only if it is empty or exactly equal to the selected item's content;
        // typing "abc" while the selected item reads "abcd" shows the alert and returns before the
        // presenter is called.
        String provinceName = provinceEtSearch.getAreaAutoTv().getText().toString();
        if (!StringUtils.isEmpty(provinceName)
                && (provinceEtSearch.getmSelectedArea() == null ||
                !provinceEtSearch.getmSelectedArea().getContent().equals(provinceName))) {
            DialogUtils.showAlert(getActivity(), R.string.msg_province_not_found);
            return;
        }
        String district = districtEt.getAreaAutoTv().getText().toString();
        if (!StringUtils.isEmpty(district)
                && (districtEt.getmSelectedArea() == null ||
                !districtEt.getmSelectedArea().getContent().equals(district))) {
            DialogUtils.showAlert(getActivity(), R.string.msg_district_not_found);
            return;
        }
        ViewUtils.hideKeyBoard(getContext());
        mPresenter.onSearchClicked();
    }

    @OnClick(R.id.clear_search_tv)
    void clearSearchClicked() {
        // Focusing the container fires its focus listener, which hides the keyboard, before the
        // presenter clears the criteria.
        containerSearch.requestFocus();
        mPresenter.clearSearch();
    }
}
