/*
 * Screen fragment that shows the detail list with a search summary and forwards user actions to
 * the presenter. ButterKnife fills the view fields from the layout named by getLayoutId.
 * initLayout then attaches the presenter's adapter to a vertical list, and the presenter drives
 * the fragment through showViewHasData and setSearchText. The annotate button captures a bitmap of
 * one view and opens annotation with it.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

public class CbbtDetailFragment extends ViewFragment<CbbtDetailContract.Presenter> implements CbbtDetailContract.View {

    @Bind(R.id.cbbt_detail_rv)
    RecyclerView mCbbtDetailRv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.content_view)
    View mContentView;
    @Bind(R.id.no_data)
    View mNoData;
    @Bind(R.id.txt_group_title)
    TextView txtGroupTitle;
    @Bind(R.id.txt_search_text)
    TextView txtSearchText;
    @Bind(R.id.view_to_anotate)
    View mViewToAnotate;

    /**
     * Reload, back and notifyAdapter hold no logic of their own; each only forwards to the
     * presenter.
     */
    @OnClick(R.id.reload)
    public void refresh() {
        mPresenter.refresh();
    }

    @OnClick(R.id.ic_anotate)
    public void gotoAnotate() {

        // The bitmap is taken from mViewToAnotate as it is drawn at the moment of the tap.
        Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
        WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
    }

    @OnClick(R.id.cbbt_back_iv)
    public void back() {
        mPresenter.back();
    }

    public static CbbtDetailFragment getInstance() {
        return new CbbtDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cbbt_detail;
    }

    /**
     * mPresenter must already be set here because the adapter is read from it; the base initLayout
     * runs first.
     */
    @Override
    public void initLayout() {
        super.initLayout();

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mCbbtDetailRv);
        mCbbtDetailRv.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void showViewHasData(boolean hasData) {

        // Content and the no-data placeholder are always switched in opposite directions.
        if (hasData) {
            mContentView.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSearchText(CommonSearch result, boolean first) {

        // Title examples: no province and no district gives the toan_quoc string. Province P with
        // no district gives "P", and P with district D and station S gives "P, D, S". A station is
        // read only after a non-empty district. A district whose province is missing or empty
        // still yields only the toan_quoc string.
        if (result.getProvince() == null && result.getDistrict() == null) {
            txtGroupTitle.setText(getString(R.string.toan_quoc));
        } else {
            StringBuilder searchContent = new StringBuilder();

            AutoCompleteModel province = result.getProvince();
            if (province == null || StringUtils.isEmpty(province.getContent())) {
                searchContent.append(getString(R.string.toan_quoc));

            } else {
                searchContent.append(province.getContent());

                AutoCompleteModel district = result.getDistrict();
                if (district != null && !StringUtils.isEmpty(district.getContent())) {
                    searchContent.append(", ")
                            .append(district.getContent());

                    AutoCompleteModel station = result.getStation();
                    if (station != null && !StringUtils.isEmpty(station.getContent())) {
                        searchContent.append(", ")
                                .append(station.getContent());
                    }
                }
            }

            txtGroupTitle.setText(searchContent.toString());
        }

        // result.getDate() must not be null; only the day part of its time is shown.
        txtSearchText.setText(DateTimeUtils.getDateNoHour(result.getDate().getTimeInMillis()));
    }

    public void notifyAdapter() {
        mPresenter.notifyAdapter();
    }

}
