/*
 * Shows a searchable list of targets whose data and actions are driven by a presenter. initLayout
 * applies the watermark, asks the presenter to load data, prepares the recycler and chooses the
 * toolbar buttons. The presenter later calls loadList with a ready adapter and setSearchText with
 * the active filters, which this class turns into a one-line summary. Clicks on toolbar buttons,
 * the search icon and list items are forwarded back to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ChiTieuFragment extends ViewFragment<ChiTieuContract.Presenter>
        implements ChiTieuContract.View, ChiTieuAdapter.OnItemAction {


    @Bind(R.id.search_tv)
    TextView mSearchTv;
    @Bind(R.id.recycler)
    SuperRecyclerView recyclerTarget;
    @Bind(R.id.tcsl_search_view)
    TraCuuSoLieuSearchView mSearchViewTarget;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWaterMark;
    @Bind(R.id.view_to_anotate)
    View mViewToAnotate;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.img_chi_tieu_back)
    ImageView imgBack;
    @Bind(R.id.chitieu_menu_img)
    ImageView imgMenu;

    /**
     * Returns a new, argument-free instance on every call.
     */
    public static ChiTieuFragment getInstance() {
        return new ChiTieuFragment();
    }

    @OnClick(R.id.img_chi_tieu_back)
    public void back(){
        mPresenter.back();
    }

    @OnClick(R.id.ic_anotate)
    void onClickAnotate() {
        // The capture runs on the main thread 100 ms after the click, so it runs after the click
        // itself has been handled. It then hands the bitmap of the annotation view to the
        // annotation screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWaterMark);

        // The presenter may still be unset here, so each use of it in this method is guarded.
        if (mPresenter != null)
            mPresenter.initData();

        RecyclerUtils.setupVerticalRecyclerView(getActivity(), recyclerTarget.getRecyclerView());
        // Keeps the existing left, top and right padding and sets an 80 dp bottom padding,
        // converted to pixels for the current screen density.
        recyclerTarget.getRecyclerView().setPadding(
                recyclerTarget.getRecyclerView().getPaddingLeft(), recyclerTarget.getRecyclerView().getPaddingTop(),
                recyclerTarget.getRecyclerView().getPaddingRight(), DeviceUtils.dpToPx(getViewContext(), 80));

        clearSearch();

        if (mPresenter != null && mPresenter.getToolbarText() != null && !mPresenter.getToolbarText().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarText());
        }

        // Back takes precedence over close. When neither applies, the menu icon is made INVISIBLE
        // rather than GONE, so it still keeps its space in the toolbar.
        if (mPresenter != null && mPresenter.isBackEnable()) {
            imgBack.setImageResource(R.drawable.ic_back);
            imgBack.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);

        } else if (mPresenter != null && mPresenter.isCloseEnable()) {
            imgBack.setImageResource(R.drawable.ic_cancel);
            imgBack.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);

        } else {
            imgBack.setVisibility(View.GONE);
            imgMenu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chi_tieu;
    }

    @Override
    protected void onReloadData() {
        // Unlike initLayout, this call does not guard against a null presenter.
        mPresenter.initData();
    }

    @OnClick(R.id.chitieu_menu_img)
    void openMenu() {
        mPresenter.openMenu();
    }

    @Override
    public void clearSearch() {
        mSearchViewTarget.setHasSearch(false);
    }

    @OnClick(R.id.search_iv)
    void searchClicked() {
        mPresenter.onSearchClicked();
    }


    @Override
    public void loadList(ChiTieuAdapter adapter) {
        recyclerTarget.setAdapter(adapter);
        // The scroll listener is given the scroll-to-top button and the recycler.
        recyclerTarget.setOnScrollListener(new BaseScrollListener(imgScrollTop, recyclerTarget));
        // Registers this fragment as the adapter's item listener, so item taps arrive in
        // onItemClicked.
        adapter.setOnItemAction(this);
    }

    @Override
    public void setSearchText(CommonSearch search, boolean isSearched) {
        mSearchViewTarget.setHasSearch(!isSearched);


        List<TargetInTreeRoomModel> targetInTree = search.getTargetInTrees();
        // A null or empty target selection shows the "all targets" title. Otherwise the title is
        // built from the selected tree.
        if (targetInTree == null || targetInTree.size() == 0) {
            mSearchViewTarget.setTitle(getString(R.string.all_targets));
        } else {
            mSearchViewTarget.setTitle(ViewUtils.getTargetStringTree(search.getTargetInTrees()));
        }

        Calendar yesterday = DateTimeUtils.getYesterday();

        // Short form used when there is no province, no district and the date falls on yesterday's
        // calendar day, for example "<toan_quoc> - <yesterday formatted>".
        if (search.getProvince() == null && search.getDistrict() == null && DateUtils.isSameDay(yesterday, search.getDate())) {
            mSearchViewTarget.setContentSearch(new StringBuilder().append(getString(R.string.toan_quoc))
                    .append(" - ").append(ViewUtils.getDateFormated(search.getDate())));
        } else {
            StringBuilder b = new StringBuilder();
            // Builds the location from the most general level down. Province A, district B and
            // station C give "A, B, C - date". Province A alone gives "A - date". A station is
            // appended only when a district is present.
            if (search.getProvince() != null && !StringUtils.isEmpty(search.getProvince().getContent())) {
                b.append(search.getProvince().getContent());

                if (search.getDistrict() != null && !StringUtils.isEmpty(search.getDistrict().getContent())) {
                    b.append(", ");
                    b.append(search.getDistrict().getContent());

                    if (search.getStation() != null && !StringUtils.isEmpty(search.getStation().getContent())) {
                        b.append(", ");
                        b.append(search.getStation().getContent());
                    }
                    mSearchViewTarget.setContentSearch(b.toString());
                }
                b.append(" - ").append(ViewUtils.getDateFormated(search.getDate()));

                // This later call sets the final content, which always ends with the date suffix.
                mSearchViewTarget.setContentSearch(b.toString());

            } else {
                // Reached when the province is missing or its content is empty, even if a district
                // is set. For example, district B alone still shows "<toan_quoc> - date".
                b.append(getString(R.string.toan_quoc));
                b.append(" - ").append(ViewUtils.getDateFormated(search.getDate()));
                mSearchViewTarget.setContentSearch(b);
            }
        }
    }

    @Override
    public void showDataNotFound(boolean showDataNotFound) {
    }


    @Override
    public void hideProgressSuperRecycler() {
        recyclerTarget.hideProgress();
    }

    @Override
    public void clearEmptyRefresh() {
        recyclerTarget.setRefreshing(false);
    }

    @Override
    public void setSearchText(ChiTieuSearchData searchData, boolean isCanShowAll) {

    }

    @Override
    public void onItemClicked(Target target) {
        // Hands the tapped target to the presenter, which opens its chart.
        mPresenter.onLoadTargetChartTab(target);
    }
}
