/*
 * Renders the search filter form and forwards every choice to the presenter, which holds the
 * filter state. On layout it hides the location rows already fixed by the user's level, asks the
 * presenter to initialize, then builds one spinner per list from the presenter's getters. Each
 * spinner's click listener turns the tapped position back into a code through the same presenter
 * list. The presenter drives redraws through the on...Update and update...Index callbacks. The
 * fragment only normalizes and shows the date and keeps the picker at least a day back.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTChannel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTCluster;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTSearchKpi;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.Calendar;
import java.util.List;

public class CBBTSearchFragment extends ViewFragment<CBBTSearchContract.Presenter> implements CBBTSearchContract.View {

    @Bind(R.id.search_date_value_tv)
    TextView mDateTv;

    @Bind(R.id.channelSpinner)
    Spinner channelSpinner;

    @Bind(R.id.clusterSpinner)
    Spinner clusterSpinner;

    @Bind(R.id.groupSpinner)
    Spinner groupSpinner;

    @Bind(R.id.kpiSpinner)
    Spinner kpiSpinner;

    @Bind(R.id.provinceContainer)
    LinearLayout provinceContainer;

    @Bind(R.id.districtContainer)
    LinearLayout districtContainer;

    @Bind(R.id.provinceSpinner)
    Spinner provinceSpinner;

    @Bind(R.id.districtSpinner)
    Spinner districtSpinner;

    @Bind(R.id.clusterContainer)
    LinearLayout clusterContainer;

    private UserDTO userDTO;

    /**
     * Each setup method replaces these adapters, so any reference to an earlier adapter goes stale
     * after an on...Update callback.
     */
    CSpinnerAdapter<CBBTCluster> clusterAdapter;

    CSpinnerAdapter<CBBTSearchKpi> kpiAdapter;

    CSpinnerAdapter<AutoCompleteModel> districtAdapter;

    CSpinnerAdapter<AutoCompleteModel> provinceAdapter;

    CSpinnerAdapter<CBBTGroup> groupAdapter;

    CSpinnerAdapter<CBBTChannel> channelAdapter;

    public static CBBTSearchFragment getInstance() {
        return new CBBTSearchFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        userDTO = PrefWrapper.getUser(getViewContext());
        // A province-level user has a fixed province, so only the province row is hidden. A
        // district-level user also loses the district and cluster rows. Other users see every row.
        if (userDTO.isProvinceLevel()) {
            provinceContainer.setVisibility(View.GONE);
        } else if (userDTO.isDistrictLevel()) {
            provinceContainer.setVisibility(View.GONE);
            districtContainer.setVisibility(View.GONE);
            clusterContainer.setVisibility(View.GONE);
        }
        // initData must run before the spinner setups, because each setup reads its items from the
        // presenter's lists when it builds the adapter.
        mPresenter.initData();
        setupChannelSpinner();
        setupClusterSpinner();
        setUpAlarmGroupSpinner();
        setupProvinceSpinner();
        setupDistrictSpinner();
        setupKpiSpinner();
        // Sends the presenter's own date back through updateDate so it is normalized by
        // DateTimeUtils.resetToDate and written to the date label.
        updateDate(mPresenter.getDate());
    }

    @OnClick(R.id.back_img)
    void close() {
        // Hides the keyboard first so it does not stay open over the screen being returned to.
        ViewUtils.hideKeyBoard(getContext());
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.date_iv)
    void dateClicked() {
        showDatePicker();
    }

    private void setDefaultItem() {
        // Resets the presenter's filter, then redraws the date label; spinner positions are not
        // touched here.
        mPresenter.resetData();
        updateDate(mPresenter.getDate());
    }

    @Override
    public void onClusterUpdate() {
        setupClusterSpinner();
    }

    @Override
    public void onChannelDataUpdate() {
        setupChannelSpinner();
    }

    @Override
    public void onAlarmGroupUpdate() {
        setUpAlarmGroupSpinner();
    }

    private void setupClusterSpinner() {
        clusterAdapter = new SimpleSpinnerAdapter<CBBTCluster>(mPresenter.getClusterData(), "") {
            @Override String getItemString(CBBTCluster item) {
                return item.getClusterName();
            }
        };
        // Every rebuild starts at position 0, so refreshing a list drops the earlier selection
        // until updateClusterIndex is called.
        clusterAdapter.setSelectedItem(0);
        clusterSpinner.setAdapter(clusterAdapter);
        // The position indexes the presenter's list at click time, not the list this adapter was
        // built from, so the two must stay in step. With clusters [A, B], tapping position 1 sends
        // B's cluster code.
        clusterAdapter.setOnItemClickListener(position -> {
            mPresenter.updateCluster(mPresenter.getClusterData().get(position).getClusterCode());
        });
    }

    private void setupChannelSpinner() {
        channelAdapter = new SimpleSpinnerAdapter<CBBTChannel>(mPresenter.getChannelData(), "") {
            @Override String getItemString(CBBTChannel item) {
                return item.getChannelName();
            }
        };
        channelAdapter.setSelectedItem(0);
        channelSpinner.setAdapter(channelAdapter);
        // Same pattern as the cluster spinner: position 0 is preselected and a tap sends the
        // chosen channel code.
        channelAdapter.setOnItemClickListener(position -> {
            mPresenter.updateChannel(mPresenter.getChannelData().get(position).getChannelCode());
        });
    }

    private void setupKpiSpinner() {
        kpiAdapter = new SimpleSpinnerAdapter<CBBTSearchKpi>(mPresenter.getKpiData(), "") {
            @Override String getItemString(CBBTSearchKpi item) {
                return item.getKpiName();
            }
        };
        kpiAdapter.setSelectedItem(0);
        kpiSpinner.setAdapter(kpiAdapter);
        kpiAdapter.setOnItemClickListener(position -> {
            mPresenter.updateKpi(mPresenter.getKpiData().get(position).getKpiCode());
        });
    }

    private void setUpAlarmGroupSpinner() {
        groupAdapter = new SimpleSpinnerAdapter<CBBTGroup>(mPresenter.getGroupData(), "") {
            @Override String getItemString(CBBTGroup item) {
                return item.getGroupName();
            }
        };
        groupAdapter.setSelectedItem(0);
        groupSpinner.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(position -> {
            mPresenter.updateGroup(mPresenter.getGroupData().get(position).getGroupId());
        });
    }

    private void setupProvinceSpinner() {
        provinceAdapter = new SimpleSpinnerAdapter<AutoCompleteModel>(mPresenter.getProvinceData(), "") {
            @Override String getItemString(AutoCompleteModel item) {
                return item.getContent();
            }
        };
        provinceAdapter.setSelectedItem(0);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(position -> {
            mPresenter.updateProvince(mPresenter.getProvinceData().get(position).getId());
        });
    }

    private void setupDistrictSpinner() {
        districtAdapter = new SimpleSpinnerAdapter<AutoCompleteModel>(mPresenter.getDistrictData(), "") {
            @Override String getItemString(AutoCompleteModel item) {
                return item.getContent();
            }
        };
        districtAdapter.setSelectedItem(0);
        districtSpinner.setAdapter(districtAdapter);
        // Districts use AutoCompleteModel, so the id sent to the presenter comes from getId and
        // the shown text from getContent.
        districtAdapter.setOnItemClickListener(position -> {
            mPresenter.updateDistrict(mPresenter.getDistrictData().get(position).getId());
        });
    }

    @Override
    public void onKpiListUpdate() {
        setupKpiSpinner();
    }

    @Override
    public void onProvincesUpdate() {
        setupProvinceSpinner();
    }

    @Override
    public void onDistrictUpdate() {
        setupDistrictSpinner();
    }

    @Override
    public void updateChannelIndex(int index) {
        // notifyDataSetChanged makes the drop-down redraw so the check mark moves to the new
        // index.
        channelAdapter.setSelectedItem(index);
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateGroupIndex(int index) {
        groupAdapter.setSelectedItem(index);
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateClusterIndex(int index) {
        clusterAdapter.setSelectedItem(index);
        clusterAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateKpiIndex(int index) {
        kpiAdapter.setSelectedItem(index);
        kpiAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateProvinceIndex(int index) {
        provinceAdapter.setSelectedItem(index);
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDistrictIndex(int index) {
        districtAdapter.setSelectedItem(index);
        districtAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The activity can be null when a callback arrives after the fragment is detached; in that
        // case no dialog is shown.
        if (getViewContext() != null) {
            // Posting to the UI thread lets this be called from any thread. The isShowing check
            // keeps a second call from stacking another dialog.
            getViewContext().runOnUiThread(() -> {
                if (!DialogUtils.isShowingProcessDialog()) {
                    DialogUtils.showProgressDialog(getViewContext());
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (getViewContext() != null) {
            getViewContext().runOnUiThread(() -> {
                // Dismissing only when a dialog is showing means extra hide calls do nothing.
                if (DialogUtils.isShowingProcessDialog()) {
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    private void updateDate(Calendar calendar) {
        // Normalizes the calendar in place, then hands that same object to the presenter, so the
        // presenter and the label show one value.
        DateTimeUtils.resetToDate(calendar);
        mPresenter.updateDate(calendar);
        String dateFormated = ViewUtils.getDateFormated(calendar);
        mDateTv.setText(dateFormated);
    }

    public void showDatePicker() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // DatePicker months are zero-based like Calendar.MONTH, so the picked values go straight
        // into Calendar.set. A new Calendar is built rather than mutating the presenter's date.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            updateDate(calendar);
        };
        DatePickerDialog dialog;
        Calendar calendar = mPresenter.getDate();
        // LOLLIPOP_MR1 is API level 22; earlier versions get the ThemeDatePickerAndroidL style
        // instead.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //build your dialog with AppCompat
            dialog = new DatePickerDialog(getViewContext(), R.style.AppCompatAlertDialogStyle, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        } else {
            dialog = new DatePickerDialog(getViewContext(), R.style.ThemeDatePickerAndroidL, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
        // 86400000 ms is 24 hours, so the latest selectable moment is this time yesterday. At
        // 10:00 on the 15th the picker stops at the 14th.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() - 86400000L);
        DialogUtils.setupDatePicker(dialog);
        dialog.show();
    }

    @OnClick(R.id.searchBtn)
    void onSearchClick() {
        mPresenter.startSearch();
    }

    @OnClick(R.id.resetToDefaultBtn)
    void onResetClick() {
        // The reset runs before the search so that the search uses the default filter.
        setDefaultItem();
        mPresenter.startSearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cbbt_search;
    }

    /**
     * Subclasses supply only getItemString. This adapter uses it for the closed spinner text and
     * for each drop-down row.
     */
    private abstract class SimpleSpinnerAdapter<T> extends CSpinnerAdapter<T> {

        private SimpleSpinnerAdapter(List<T> items, String empty) {
            super(items, empty);
        }

        @Override
        public View getViewCustom(int position, TextView view, ViewGroup parent) {

            // A null item leaves the TextView's text unchanged.
            if (getItem(position) != null) {
                view.setText(getItemString(getItem(position)));
            }
            return view;
        }

        @Override
        public View getDropDownViewCustom(int position, View convertView, ViewGroup parent) {

            // Each drop-down row is inflated fresh; convertView is not reused.
            View view = LayoutInflater.from(CBBTSearchFragment.this.getViewContext()).inflate(R.layout.item_filter_spiner, parent, false);

            TextView nameTt = (TextView) view.findViewById(R.id.name_time_tv);

            nameTt.setText(getItemString(getItem(position)));

            ImageView checkImg = (ImageView) view.findViewById(R.id.ic_checked_img);

            // INVISIBLE rather than GONE keeps the check icon's space, so names line up in every
            // row.
            if (position == getSelectedItem()) {
                checkImg.setVisibility(View.VISIBLE);
            } else {
                checkImg.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        abstract String getItemString(T item);

    }

}
