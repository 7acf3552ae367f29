/*
 * Shows the search form for one query, with target, date, area, ranking type and ranking level
 * plus a recent-search list, and forwards clicks to the presenter, which answers through the View
 * methods here to refresh the labels. initLayout attaches three lists to adapters obtained from
 * the presenter and starts a Timer that OfflineManager uses with the toolbar; onDestroyView
 * cancels it. Expanding and collapsing the ranking lists happens locally by toggling visibility
 * and the arrow icon, without the presenter.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class ThucHienLuyKeSearchFragment extends ViewFragment<ThucHienLuyKeSearchContract.Presenter>
        implements ThucHienLuyKeSearchContract.View {

    private Timer timer;
    @Bind(R.id.search_chi_tieu_value_tv)
    TextView mTargetGroupsTv;

    @Bind(R.id.search_date_value_tv)
    TextView mDateTv;

    @Bind(R.id.loai_xep_hang_group_ll)
    View mGroupLoaiXepHangll;

    @Bind(R.id.search_history_rv)
    RecyclerView searchHistoryRv;

    @Bind(R.id.recycler_type_ranking)
    RecyclerView recyclerTypeRanking;

    @Bind(R.id.img_arrow_type_ranking)
    TextView imgStateArrowRanking;

    @Bind(R.id.txt_type_ranking)
    TextView txtCurrentTypeRanking;

    @Bind(R.id.search_don_vi_value_tv)
    TextView txtDonViValue;

    @Bind(R.id.recycler_level_ranking)
    RecyclerView recyclerViewLevelRanking;

    @Bind(R.id.img_arrow_level_ranking)
    TextView imgLevelArrowRanking;

    @Bind(R.id.txt_level_ranking)
    TextView txtCurrentLevelRanking;

    @Bind(R.id.target_ll)
    View viewTargetChoose;

    @Bind(R.id.layoutLichSuSearchGanDay)
    View viewNearbyHistory;

    @Bind(R.id.layout_level_ranking)
    View viewLevelRanking;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Creates the fragment without arguments; the search criteria are read from the presenter, not
     * kept in the fragment.
     */
    public static ThucHienLuyKeSearchFragment getInstance() {
        return new ThucHienLuyKeSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thuc_hien_luy_ke_search;
    }

    /**
     * The presenter must already be attached, because initRecyclerView reads its adapters. A new
     * Timer replaces any previous one each time this runs.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        initRecyclerView();

        if (timer != null) {
            timer.cancel();
        }
        // A cancelled java.util.Timer rejects any new task, so a fresh instance is needed rather
        // than reusing the old one.
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super tears down the view stops further scheduled runs against the
        // toolbar, and nulling it lets a later initLayout start without cancelling twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.back_img)
    void backClicked() {
        ViewUtils.hideKeyBoard(getContext());
        mPresenter.back();
    }

    private void initRecyclerView() {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), searchHistoryRv);
        searchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
        // Nested scrolling is turned off for each list so scrolling passes to the enclosing
        // scrolling parent and the lists move with the rest of the form.
        searchHistoryRv.setNestedScrollingEnabled(false);
        //Loai xep hang
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerTypeRanking);
        recyclerTypeRanking.setAdapter(mPresenter.getRankingTypeAdapter());
        recyclerTypeRanking.setNestedScrollingEnabled(false);
        //Cap xep hang level
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerViewLevelRanking);
        recyclerViewLevelRanking.setAdapter(mPresenter.getRankingLevelAdapter());
        recyclerViewLevelRanking.setNestedScrollingEnabled(false);
    }

    @Override
    public void setUpAreaPicker(int position, boolean isAllowEdit) {

    }

    @Override
    public void prepareProvinceView(List<UnitCorpRoomModel> provinces) {

    }

    @Override
    public void updateViewFromXepHang() {

    }

    @Override
    public void prepareDistrict(List<UnitCorpRoomModel> districts) {

    }

    @Override
    public void initProvinceView(UnitCorpRoomModel firstCorp) {

    }

    @Override
    public void initDistrictView(UnitCorpRoomModel firstCorp) {

    }

    @Override
    public void clearProvince() {

    }

    @Override
    public void clearDistrict() {

    }

    @OnClick(R.id.layout_type_ranking)
    @Override
    public void onToggleTypeRanking() {
        // Visible means expanded, so a tap collapses and shows the down arrow; GONE or INVISIBLE
        // both count as collapsed and expand with the up arrow. The arrow sits in the end slot,
        // the third argument.
        if (recyclerTypeRanking.getVisibility() == View.VISIBLE) {
            imgStateArrowRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            recyclerTypeRanking.setVisibility(View.GONE);
        } else {
            imgStateArrowRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            recyclerTypeRanking.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCurrentTypeRanking(RankingTypeMenu rankingTypeMenu) {
        // A null menu clears the label instead of keeping the previous type.
        if (rankingTypeMenu != null) {
            txtCurrentTypeRanking.setText(rankingTypeMenu.getName());
        } else {
            txtCurrentTypeRanking.setText("");
        }
    }

    @OnClick(R.id.layout_level_ranking)
    @Override
    public void onToggleLevelRanking() {
        if (recyclerViewLevelRanking.getVisibility() == View.VISIBLE) {
            imgLevelArrowRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapsed, 0);
            recyclerViewLevelRanking.setVisibility(View.GONE);
        } else {
            imgLevelArrowRanking.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_expanded, 0);
            recyclerViewLevelRanking.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCurrentLevelRanking(String level) {
        if (level != null) {
            // The level string is compared with the text of PROVINCE and DISTRICT; any other
            // non-null value, including an unexpected one, shows the staff label, and null clears
            // the label.
            if (level.equals(RankingObject.PROVINCE.toString())) {
                txtCurrentLevelRanking.setText(getString(R.string.tinh));
            } else if (level.equals(RankingObject.DISTRICT.toString())) {
                txtCurrentLevelRanking.setText(getString(R.string.huyen));
            } else {
                txtCurrentLevelRanking.setText(getString(R.string.staff));
            }
        } else {
            txtCurrentLevelRanking.setText("");
        }
    }

    @Override
    public void disableDistrict() {

    }

    @OnClick(R.id.search_timkiem_bt)
    void onSearchClicked() {
        ViewUtils.hideKeyBoard(getContext());
        mPresenter.onSearchClicked();
    }

    @OnClick(R.id.layoutDate)
    void dateClicked() {
        mPresenter.showDatePicker();
    }

    @OnClick(R.id.target_ll)
    void searchTargetClicked() {
        // The keyboard is hidden through both helpers and the window's soft-input mode is set to
        // always hidden, so it stays down while the target picker opens; that mode stays on the
        // activity's window after this screen is left.
        getBaseActivity().hideKeyboard();
        ViewUtils.hideKeyBoard(getViewContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mPresenter.searchTargetClicked();
    }

    @OnClick(R.id.view_donvi_pick)
    void searchDonViClicked() {

        mPresenter.openAddDonvi();
    }

    @OnClick(R.id.clear_search_tv)
    void clearSearchClicked() {
        // Clearing runs before the search so the search uses the reset criteria; calling
        // onSearchClicked also hides the keyboard.
        mPresenter.clearSearch();
        onSearchClicked();
    }

    @Override
    public void clearSelectedDate() {
        // Only the label is blanked; the date held in the search data is not touched here.
        mDateTv.setText("");
    }

    @Override
    public void bindTargetView(TargetInTreeRoomModel targetInTree) {
        // A null target or a target without a name leaves the previous label in place rather than
        // clearing it.
        if (targetInTree != null && targetInTree.getName() != null) {
            mTargetGroupsTv.setText(targetInTree.getName());
        }
    }

    @Override
    public void setSelectedDate(Calendar calendar) {
        String date = ViewUtils.getDateFormated(calendar);
        mDateTv.setText(date);
    }

    @Override
    public void updateAreaPick() {
        // Builds the label from the search data: province A with district B gives "A - B", only a
        // province gives "A", only a district gives "B", and neither gives the R.string.vtt text.
        String area = "";
        if (mPresenter.getmSearchData().getProvince() != null) {
            area += mPresenter.getmSearchData().getProvince().getName();

            if (mPresenter.getmSearchData().getDistrict() != null) {
                area += " - ";
            }
        }
        if (mPresenter.getmSearchData().getDistrict() != null) {
            area += mPresenter.getmSearchData().getDistrict().getName();
        }

        area = StringUtils.isEmpty(area) ? getString(R.string.vtt) : area;
        txtDonViValue.setText(area);
    }

    @Override
    public void hideChooseTarget() {
        // The target row, the recent-search block and the ranking-level row are hidden together;
        // the ranking-type row is left as it is.
        viewTargetChoose.setVisibility(View.GONE);
        viewNearbyHistory.setVisibility(View.GONE);
        viewLevelRanking.setVisibility(View.GONE);
    }
}
