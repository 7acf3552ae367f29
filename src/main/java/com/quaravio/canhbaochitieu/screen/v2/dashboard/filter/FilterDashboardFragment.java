/*
 * Shows the dashboard filter screen: a search-history list, a spinner choosing day or month as the
 * time unit, and from/to date fields, with every action sent to the presenter. initLayout builds
 * the list, then the spinner adapter around a TimeRank list, then asks the presenter to initialise
 * the filter. The presenter then updates the screen through setSelectedDate and setSelectedType.
 * Picking a spinner row turns its position into a TimeRank id through the shared time list.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each logic processes will complete in Presenter and UI processes will complete in Fragment(View).
 */
public class FilterDashboardFragment extends ViewFragment<FilterDashboardContract.Presenter> implements FilterDashboardContract.View {

    @Bind(R.id.search_date_from_tv)
    TextView mDateFromTv;
    @Bind(R.id.search_date_to_tv)
    TextView mDateToTv;
    @Bind(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @Bind(R.id.filter_time_sp)
    Spinner mFilterTimeSp;
    /**
     * Built in initLayout, so setSelectedType must not be called before initLayout has run.
     */
    CSpinnerAdapter<TimeRank> adapter;

    public static FilterDashboardFragment getInstance() {
        return new FilterDashboardFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Needs mPresenter to be set already, because the list's adapter comes from
        // getSearchHistoryAdapter.
        initRecyclerView();
        time = new ArrayList<>();
        time.add(new TimeRank(0, getViewContext().getString(R.string.unit_date)));
        time.add(new TimeRank(1, getViewContext().getString(R.string.month)));
        // The adapter appends a hint slot to time, so time ends up with three entries: day at 0,
        // month at 1 and the hint at 2. The spinner starts on the hint.
        adapter = new CSpinnerAdapter<TimeRank>(time, getViewContext().getString(R.string.user_spinner_hint)) {
            @Override
            public View getViewCustom(int position, TextView convertView, ViewGroup parent) {
                if (getItem(position) != null) {
                    // Guarded because getItem returns null for positions outside the list.
                    convertView.setText(getItem(position).getTime());
                }
                return convertView;
            }

            @Override
            public View getDropDownViewCustom(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on each call and the recycled convertView is ignored. The
                // checkmark shows only on the stored selection.
                convertView = LayoutInflater.from(getViewContext()).inflate(R.layout.item_filter_spiner, parent, false);
                ((TextView) convertView.findViewById(R.id.name_time_tv)).setText(getItem(position).getTime());
                ImageView checkedImg = (ImageView) convertView.findViewById(R.id.ic_checked_img);
                if (position == getSelectedItem()) {
                    checkedImg.setVisibility(View.VISIBLE);
                } else {
                    checkedImg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        };
        adapter.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions reaching here are 0 or 1, because the hint row has no click handler,
                // so the id sent is 0 for day or 1 for month.
                mPresenter.setTimeType(time.get(position).getId());
            }
        });
        mFilterTimeSp.setAdapter(adapter);

        // Clears any item-selected listener; row picks reach the presenter only through the
        // adapter's click listener above.
        mFilterTimeSp.setOnItemSelectedListener(null);
        // Runs last so that anything the presenter sets on the spinner adapter or the date fields
        // already exists.
        mPresenter.initFilter();
    }

    private void initRecyclerView() {
        RecyclerUtils.setupVerticalRecyclerView(getContext(), searchHistoryRv);
        searchHistoryRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        searchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
    }

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
    }

    @OnClick(R.id.layoutFromDate)
    void showTimePickerFrom() {
        mPresenter.showTimePicker(0);
    }

    @OnClick(R.id.layoutToDate)
    void showTimePickerTo() {
        mPresenter.showTimePicker(1);
    }

    @OnClick(R.id.search_filter_tv)
    void searchByFilter() {
        mPresenter.searchByFilter();
    }

    @OnClick(R.id.clear_filter_tv)
    void clearFilter() {
        mPresenter.resetFilter();
        mPresenter.resetFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_dashboard;
    }

    @Override
    public void setSelectedDate(int type, String formatter) {
        // Type 0 fills the start date field and any other value fills the end date field, matching
        // the 0 and 1 passed to showTimePicker.
        if (type == 0) {
            mDateFromTv.setText(formatter);
        } else {
            mDateToTv.setText(formatter);
        }
    }

    /**
     * The list shared with the spinner adapter, which also holds the adapter's trailing hint slot.
     */
    private List<TimeRank> time;

    @Override
    public void setSelectedType(int position) {
        // Position indexes the adapter's list, so passing size - 1 (2 here) puts the hint back.
        adapter.setSelectedItem(position);
    }
}
