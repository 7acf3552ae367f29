/*
 * Drives a zoomed pie chart screen that is set up through chained setters (setData, setSearchData,
 * setAspectScreen) before start() snapshots the slices, builds one filter entry per slice and sets
 * the title. Taps on slices or legend items open a deeper screen, either a corporate dashboard or
 * a target detail, with search data set for the tapped object. The filter popover reports checkbox
 * changes to onClickDatasetSelected, which edits the visible slice list, recomputes percents,
 * reorders the slices and redraws the chart and legend. back() and goHome() pop screens, restore
 * the original slices and update the static screen counter kept by TargetDetailPresenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import android.view.View;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.EnumUtils;

public class PieChartZoomPresenter extends Presenter<PieChartZoomContract.View, PieChartZoomContract.Interactor>
        implements PieChartZoomContract.Presenter, FilterDataSetAdapter.OnDatasetSelectedListener {

    /**
     * Chart model read by start(), the click handlers and filtering, so setData must be called
     * before the screen starts; filtering replaces its pieces list.
     */
    private ItemPieChartService data;
    private SearchData mSearchData;

    /**
     * One entry per slice, built in start() in slice order and checked; the popover adapter and
     * the selection callback share this list, so indexOf here gives the adapter position.
     */
    private List<DataSetFilter> dataSetFilters = new ArrayList<>();
    private FilterDataSetAdapter mFilterDataSetAdapter;

    private boolean enableCommentFeature = true;
    /**
     * When true, slice and legend taps open a corporate dashboard with the chart's own filter
     * search data instead of branching on object type.
     */
    boolean aspectScreen;

    public PieChartZoomPresenter(ContainerView containerView) {
        super(containerView);
        // Registers this screen with the counter that goHome reads to know how many back presses
        // to make.
        TargetDetailPresenter.setCountScreen();
    }

    @Override
    public PieChartZoomContract.View onCreateView() {
        return PieChartZoomFragment.getInstance();
    }

    @Override
    public void start() {
        mView.setTitle(data.getChartName());
        List<ItemOnePie> listData = data.getPieces();

        for (ItemOnePie item : listData) {
            // Deep copies let resetDataPieChart restore the original percents, because filtering
            // overwrites percents on the live items in place.
            allOriginalItem.add(item.deepCopy(item));
        }
        // The live list holds the same item objects as the chart, so the filter callbacks can find
        // slices through the objects stored in dataSetFilters.
        currentOnePieceAll.addAll(listData);
        List<ItemLegend> legends = data.getLegendsModel().getItemLegends();
        for (int i = 0; i < listData.size(); i++) {
            // Legends are paired with slices by index, so the legend list must be at least as long
            // as the pieces list or get(i) throws.
            dataSetFilters.add(new DataSetFilter(listData.get(i), true, legends.get(i)));
        }
    }

    @Override
    public PieChartZoomContract.Interactor onCreateInteractor() {
        return new PieChartZoomInteractor(this);
    }

    @Override
    public void back() {
        mContainerView.getBaseActivity().onBackPressed();
        // Puts the unfiltered slices back into the chart model after the screen is popped.
        resetDataPieChart();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @Override
    public ItemPieChartService getData() {
        return data;
    }

    public PieChartZoomPresenter setData(ItemPieChartService data) {
        this.data = data;
        return this;
    }

    @Override
    public SearchData getmSearchData() {
        return mSearchData;
    }

    public PieChartZoomPresenter setSearchData(SearchData mSearchData) {
        this.mSearchData = mSearchData;
        return this;
    }

    @Override
    public void onPieClicked(int index) {
        if (aspectScreen) {
            // index is a position in the current pieces list, which after filtering is the sorted
            // visible list.
            String objectId = data.getPieces().get(index).getObjectID();
            if (objectId == null) {
                return;
            }
            SearchData searchData = data.getFilterMetadata().getmSearchData();
            new DashboardCorpPresenter(mContainerView)
                    .setSearchData(searchData)
                    .setObjectId(objectId)
                    .pushView();
            return;
        }

        // Copied so the changes made for the tapped slice stay out of this screen's own search
        // state.
        SearchData searchData = mSearchData.copy();
        if (data.getObjectType() == null) {
            return;
        }

        // objectType must be the name of an ObjectType constant, since valueOf throws otherwise.
        switch (ObjectType.valueOf(data.getObjectType())) {
            case SERVICE:
                TargetInTreeRoomModel targetInTreeRoomModel = ProviderUtils.findTargetById(data.getPieces().get(index).getObjectID());
                if (targetInTreeRoomModel == null) return;
                searchData.setmTarget(targetInTreeRoomModel);
                searchData.setServiceId(data.getPieces().get(index).getObjectID());
                break;
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), data.getPieces().get(index).getObjectID()));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), data.getPieces().get(index).getObjectID()));
                break;
            case GROUP:
                new DashboardCorpPresenter(mContainerView)
                        .setSearchData(searchData)
                        .setObjectId(data.getPieces().get(index).getObjectID())
                        .setShowingInfoIcon(true)
                        .pushView();
                return;
            default:
                break;
        }
        // Province and district taps only go on if the copied search data already carries a
        // target; SERVICE sets one and returns early when the lookup finds none.
        if (searchData.getmTarget() == null) {
            return;
        }
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData)
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void onItemLegendClicked(ItemLegend item) {
        if ("0%".equalsIgnoreCase(item.getPercent())) {
            return;
        }
        if (aspectScreen) {

            String objectId = item.getObjectId();
            if (objectId == null) {
                return;
            }
            SearchData searchData = data.getFilterMetadata().getmSearchData();
            new DashboardCorpPresenter(mContainerView)
                    .setSearchData(searchData)
                    .setObjectId(objectId)
                    .pushView();
            return;
        }

        if (item.getObjectId() == null) {
            return;
        }

        if (!EnumUtils.isValidEnum(ObjectType.class, item.getObjectType())) {
            return;
        }

        SearchData searchData = mSearchData.copy();
        // Composite ids carry the actual code in their eighth "_"-separated part
        String id;
        if (item.getObjectId().contains("_")) {
            // Example: "a_b_c_d_e_f_g_123" gives "123"; an id that contains "_" but has fewer than
            // eight parts throws ArrayIndexOutOfBoundsException.
            id = item.getObjectId().split("_")[7];
        } else {
            id = item.getObjectId();
        }
        switch (ObjectType.valueOf(item.getObjectType())) {
            case SERVICE:
                TargetInTreeRoomModel targetInTreeRoomModel = ProviderUtils.findTargetById(id);
                if (targetInTreeRoomModel == null) return;
                searchData.setmTarget(targetInTreeRoomModel);
                break;
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), id));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), id));
                break;
            case GROUP:
                // Unlike the other branches, GROUP passes the full id, not the extracted part.
                new DashboardCorpPresenter(mContainerView)
                        .setSearchData(searchData)
                        .setObjectId(item.getObjectId())
                        .setShowingInfoIcon(true)
                        .pushView();
                return;
            default:
                break;
        }

        if (searchData.getmTarget() == null) {
            return;
        }
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData)
                .setDetailScreen(true)
                .pushView();
    }

    @Override
    public void goHome() {
        // Presses back once per counted screen, then resets the counter so the next drill-down
        // counts from zero.
        for (int i = 0; i < TargetDetailPresenter.getCountScreen(); i++) {
            getViewContext().onBackPressed();
        }
        resetDataPieChart();
        TargetDetailPresenter.resetCountScreen();
    }

    @Override
    public void pushServiceDefine() {
        String serviceId;
        if (hasServiceDefine()) {
            serviceId = data.getFilterMetadata().getServiceId();
        } else {
            // Empty id when the chart has no service definition; the service type is still passed
            // on.
            serviceId = "";
        }
        String mObjectType = data.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, mObjectType);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(data);
    }

    @Override
    public void showFilterDialog(View anchor) {
        // Kept in a field so onClickDatasetSelected can re-select an entry whose uncheck is
        // refused.
        mFilterDataSetAdapter = new FilterDataSetAdapter(dataSetFilters);
        ChartPopOver.showFilterDialog(ViewUtils.getFilterChartDialog(dataSetFilters, mFilterDataSetAdapter, this), anchor);
    }

    /**
     * Visible slices in drawing order; holds the same objects as the dataSetFilters items, so
     * contains and remove match them.
     */
    List<ItemOnePie> currentOnePieceAll = new ArrayList<>();
    /**
     * Deep copies taken in start(); not edited here and read only by resetDataPieChart.
     */
    List<ItemOnePie> allOriginalItem = new ArrayList<>();

    @Override
    public void onClickDatasetSelected(DataSetFilter dataSet, boolean isCheck) {
        if (isCheck) {
            // Guards against adding a slice twice when it is checked again.
            if (!currentOnePieceAll.contains(dataSet.getItemOnePie())) {
                currentOnePieceAll.add(dataSet.getItemOnePie());
            }
        } else {
            // Unchecking the slice that holds 100% would leave only zero-valued slices, so the
            // adapter re-selects it and the method exits without redrawing.
            if (Float.compare(dataSet.getItemOnePie().getPercent(), 100) == 0) {
                if (mFilterDataSetAdapter != null) {
                    int position = dataSetFilters.indexOf(dataSet);
                    if (position > -1) {
                        mFilterDataSetAdapter.setSelected(position);
                    }
                }
                return;
            } else {
                if (currentOnePieceAll.contains(dataSet.getItemOnePie())) {
                    currentOnePieceAll.remove(dataSet.getItemOnePie());
                }
            }
        }

        if (currentOnePieceAll.isEmpty()) {
            mView.setVisibleChart(false);
        } else {
            mView.setVisibleChart(true);
        }
        // Null realValue strings count as zero; Double.parseDouble throws on a non-numeric string.
        double total = 0;
        for (ItemOnePie item : currentOnePieceAll) {
            if (item.getRealValue() != null)
                total += Double.parseDouble(item.getRealValue());
        }
        // The last slice takes what is left so the percents add up to 100
        float remaining = 100;
        for (int i = 0; i < currentOnePieceAll.size(); i++) {
            ItemOnePie item = currentOnePieceAll.get(i);
            if (i == currentOnePieceAll.size() - 1) {
                item.setPercent(remaining);
                break;
            }
            // Example: values 1, 1, 1 give a total of 3, the first two slices get 33.33 each and
            // the last gets 100 − 66.66 = 33.34; when total is 0 every slice but the last gets 0
            // and the last gets 100.
            Double percent = item.getRealValue() == null ? 0 : (total > 0 ? Double.parseDouble(item.getRealValue()) / total * 100 : 0);
            // Decimal separator is forced to '.' so Float.parseFloat can read the formatted text
            // in locales that use a comma.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator('.');
            DecimalFormat formatter = new DecimalFormat("#.##", symbols);
            String roundOff = formatter.format(percent);
            float rounded = Float.parseFloat(roundOff);
            item.setPercent(rounded);
            remaining -= rounded;
        }

        // Sorts in place from largest to smallest percent by comparing each position with every
        // later one and swapping when the later one is bigger.
        for (int i = 0; i < currentOnePieceAll.size() - 1; i++) {
            for (int k = i + 1; k < currentOnePieceAll.size(); k++) {
                ItemOnePie temp = currentOnePieceAll.get(i);
                ItemOnePie temp1 = currentOnePieceAll.get(k);
                if (temp.getPercent() < temp1.getPercent()) {
                    currentOnePieceAll.set(i, temp1);
                    currentOnePieceAll.set(k, temp);
                }
            }
        }
        // The chart model now points at the live list, so later filter changes alter what the
        // chart holds until resetDataPieChart puts the copies back.
        data.setPieces(currentOnePieceAll);
        LegendsAdapter legendsAdapter;
        if (mView.getLegendRv().getAdapter() != null) {
            legendsAdapter = (LegendsAdapter) mView.getLegendRv().getAdapter();
            legendsAdapter.getItemLegends().clear();
            // Legend rows are refilled from the chart's legend model in the adapter's own list.
            legendsAdapter.getItemLegends().addAll(data.getLegendsModel().getItemLegends());
            // Only legends that have both a title and a type are tracked in the adapter's
            // hidden-title set: checking removes the legend from it, unchecking adds it.
            if (dataSet.getItemLegend().getmTitle() != null && dataSet.getItemLegend().getLegendType() != null) {
                if (isCheck) {
                    if (legendsAdapter.getItemsTitleHiden().contains(dataSet.getItemLegend())) {
                        legendsAdapter.getItemsTitleHiden().remove(dataSet.getItemLegend());
                    }
                } else {
                    legendsAdapter.getItemsTitleHiden().add(dataSet.getItemLegend());
                }
            }
            legendsAdapter.notifyDataSetChanged();
        }
        mView.invalidateChart(data);
        ChartPopOver.setUpRecyclerHeight(mView.getLegendRv(),6);


    }

    public PieChartZoomPresenter setAspectScreen(boolean aspectScreen) {
        this.aspectScreen = aspectScreen;
        return this;
    }

    @Override
    public void resetDataPieChart() {
        // Restores the deep copies taken in start(), undoing percents changed by filtering; the
        // live list and dataSetFilters still refer to the edited items.
        data.setPieces(allOriginalItem);

    }

    public PieChartZoomPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }

}
