/*
 * Renders the search form and forwards each button tap to the presenter, which holds all the
 * state. The presenter calls bindTargetList and setSelectedDate to refresh the two text fields.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class SoLieuChiTieuSearchFragment extends ViewFragment<SoLieuChiTieuSearchContract.Presenter> implements SoLieuChiTieuSearchContract.View {
    @Bind(R.id_2.search_chi_tieu_value_tv)
    TextView mTargetGroupsTv;
    @Bind(R.id_2.search_date_value_tv)
    TextView mDateTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_so_lieu_chi_tieu_search;
    }

    @Override
    public void bindTargetList(SoLieuChiTieuSearchData data, boolean isAll) {
        if(data.getChildTargetGroups() == null || data.getChildTargetGroups().isEmpty()) {
            mTargetGroupsTv.setText(R.string.all_targets);
            return;
        }
        if(data.getChildTargetGroups().size() == data.getTargetGroup().getItems().size()
                && isAll){
            mTargetGroupsTv.setText(R.string.all_targets);
            return;
        }
        mTargetGroupsTv.setText(ViewUtils.getTargetString(data.getChildTargetGroups()));
    }

    @Override
    public void setSelectedDate(String dateFormated) {
        mDateTv.setText(dateFormated);
    }


    /**
     * A plain constructor with no arguments; the presenter supplies all the data.
     */
    public static SoLieuChiTieuSearchFragment getInstance(){
        return new SoLieuChiTieuSearchFragment();
    }

    @OnClick(R.id_2.search_timkiem_bt)
    void onSearchClicked(){
        mPresenter.onSearch();
    }

    @OnClick(R.id_2.date_iv)
    void dateClicked(){
        mPresenter.showDatePicker();
    }

    @OnClick(R.id_2.back_img)
    void backClicked(){
        mPresenter.back();
    }
    @OnClick(R.id_2.target_ll)
    void searchTargetClicked(){
        mPresenter.searchTargetClicked();
    }

    @OnClick(R.id_2.clear_search_tv)
    void clearSearchClicked(){
        mPresenter.removeSearch();
    }

}
