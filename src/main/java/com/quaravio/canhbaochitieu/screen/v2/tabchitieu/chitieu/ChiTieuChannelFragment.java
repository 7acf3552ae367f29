/*
 * Shows the indicator channel list and a summary of the active search, acting as the view the
 * presenter drives. initLayout sets up a vertical recycler and clears the search flag. loadList
 * installs the adapter. setSearchText builds a title from the chosen targets and channel, and a
 * content line from the region and date. The channel name found there is kept for
 * getChanelNameText, and reload requests and search-icon taps are forwarded to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ChiTieuChannelFragment extends ViewFragment<ChiTieuChannelContract.Presenter> implements ChiTieuChannelContract.View {
    @Bind(R.id.search_tv)
    TextView mSearchTv;

    @Bind(R.id.recycler)
    SuperRecyclerView mSuperRecyclerView;

    @Bind(R.id.tcsl_search_view)
    TraCuuSoLieuSearchView mSearchView;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    /**
     * Reset to "" on each setSearchText call, then set to the looked-up channel's name when a
     * matching channel is found.
     */
    private String channelName;

    public static ChiTieuChannelFragment getInstance() {
        return new ChiTieuChannelFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_chi_tieu_item;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), mSuperRecyclerView.getRecyclerView());
        // Starts with no active search until setSearchText receives criteria.
        clearSearch();
    }

    @Override
    protected void onReloadData() {
        mPresenter.reloadData();
    }

    @Override
    public void clearSearch() {
        mSearchView.setHasSearch(false);
    }

    @OnClick({R.id.search_iv})
    void searchClicked() {
        mPresenter.onSearchClicked();
    }

    @Override
    public void loadList(ChiTieuChannelAdapter chiTieuChannelAdapter) {
        mSuperRecyclerView.setAdapter(chiTieuChannelAdapter);
        // Each new adapter also gets a fresh scroll listener, which is given the scroll-to-top
        // image.
        mSuperRecyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSuperRecyclerView));
    }

    @Override
    public void setSearchText(ChiTieuSearchData searchData, boolean clearSearch) {

    }

    @Override
    public void setSearchText(CommonSearch searchData, boolean clearSearch) {
        if (searchData == null) return;
        // When clearSearch is true the view is marked as having no active filter, but the title
        // and content below are still rebuilt.
        mSearchView.setHasSearch(!clearSearch);
        // Target type 3 shows the channel name in the title
        boolean isChanelType = mPresenter.getTargetType() == 3;
        channelName = "";

        // A null or empty channel id skips the lookup; a non-numeric one still makes Long.parseLong
        // throw. The local database lookup runs synchronously here.
        if (!StringUtils.isEmpty(searchData.getChannelId())) {
            ChannelEntity chanel = App.dashboardDatabase.chanelDao().getChannelById(Long.parseLong(searchData.getChannelId()));
            if (chanel != null) {
                channelName = chanel.getName();
            }
        }
        List<TargetInTreeRoomModel> targets = searchData.getTargetInTrees();
        // With no targets the title is the all_targets string; otherwise it is the target tree
        // text. For type 3 with a non-blank channel name, that name and " - " go in front, so
        // channel "X" with no targets gives "X - " followed by the all_targets text.
        if (null == targets || targets.size() == 0) {
            if (isChanelType && !(channelName == null || channelName.trim().isEmpty())){
                mSearchView.setTitle(channelName + " - " +getString(R.string.all_targets));
            }else {
                mSearchView.setTitle(getString(R.string.all_targets));
            }
        } else {
            if (isChanelType && !(channelName == null || channelName.trim().isEmpty())){
                mSearchView.setTitle(channelName + " - " +ViewUtils.getTargetStringTree(searchData.getTargetInTrees()));
            }else {
                mSearchView.setTitle(ViewUtils.getTargetStringTree(searchData.getTargetInTrees()));
            }
        }



        // No province, no district and yesterday's date give the nationwide label followed by the
        // date. The commons-lang isSameDay call throws when the search date is null.
        Calendar yesterday = DateTimeUtils.getYesterday();
        if(searchData.getProvince() == null && searchData.getDistrict() == null && DateUtils.isSameDay(yesterday, searchData.getDate())){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.toan_quoc))
                    .append(" - ")
                    .append(ViewUtils.getDateFormated(searchData.getDate()));
            mSearchView.setContentSearch(stringBuilder);
        }
        else {

        StringBuilder stringBuilder = new StringBuilder();
        // Any other search without a province name, such as a district-only search or one for
        // another date, also shows the nationwide label with the date, then returns early.
        if (searchData.getProvince() == null || StringUtils.isEmpty(searchData.getProvince().getContent())) {
            stringBuilder.append(getString(R.string.toan_quoc))
                    .append(" - ")
                    .append(ViewUtils.getDateFormated(searchData.getDate()));
            mSearchView.setContentSearch(stringBuilder);
            return;
        }


            // From here the text lists the province, then the district, then the station, each
            // separated by a comma. The station is added only when a district is present.
            stringBuilder.append(searchData.getProvince().getContent());
            if (searchData.getDistrict() != null && !StringUtils.isEmpty(searchData.getDistrict().getContent())) {
                stringBuilder.append(", ").append(searchData.getDistrict().getContent());
                if (searchData.getStation() != null && !StringUtils.isEmpty(searchData.getStation().getContent())){
                    stringBuilder.append(", ").append(searchData.getStation().getContent());
                }
                // This undated text is replaced by the call after the block, which adds the date.
                // For example, province "A" and district "B" with no station ends as "A, B - "
                // followed by the formatted date.
                mSearchView.setContentSearch(stringBuilder.toString());
        }
         stringBuilder.append(" - ")
                    .append(ViewUtils.getDateFormated(searchData.getDate()));
             mSearchView.setContentSearch(stringBuilder.toString());

        }

    }

    @Override
    public String getChanelNameText() {
        return channelName;
    }

    @Override
    public void clearEmptyRefresh() {
        mSuperRecyclerView.setRefreshing(false);
    }

    @Override
    public void hideProgressSuperRecycler() {
        mSuperRecyclerView.hideProgress();
    }

    @Override
    public void showDataNotFound(boolean success) {

    }

}
