/*
 * Hosts a ranking detail screen chosen by the type of the launching intent. initLayout adds the
 * fragment from createFragment into container_frame. createFragment turns the intent type into a
 * ServiceType, reads the serialized extras that type needs and builds a RankingDetailPresenter,
 * whose fragment is the one shown. addFragment locks the orientation before each later fragment is
 * added, and a back press notifies every registered listener before the normal back handling. The
 * static getXHDetailPresenter builds the same presenters from a map instead of intent extras.
 */
package com.quaravio.canhbaochitieu.screen.v2.chartdetail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.quaravio.base.BaseFragment;
import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail.RankingDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail.RankingDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class ChartDetailActivity extends ContainerActivity {

    @Bind(R.id.float_menu)
    FloatingActionMenu mFloatingActionMenu;

    /**
     * Created lazily on the first registration, so it stays null until then; onBackPressed checks
     * for that null.
     */
    private List<onBackPressListener> onBackPressListeners;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_detail;
    }

    @Override
    public ViewFragment onCreateFirstFragment() {
        // No first fragment is supplied here; initLayout adds the starting fragment itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.initFloatingButton(this,mFloatingActionMenu);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.container_frame, createFragment());
        fragmentTransaction.commit();

    }

    /**
     * Returns null when the intent type is null, is not a ServiceType name, or is a constant with
     * no case below.
     */
    public Fragment createFragment() {
        RankingDetailPresenter xhDetailPresenter = null;
        // Called before the type is checked, so it runs even when this method then returns null.
        TargetDetailPresenter.setCountScreen();

        String extraType = getIntent().getType();

        // isValidEnum is false for null and for names that do not match exactly (for example
        // "table_view" fails where "TABLE_VIEW" passes), so valueOf below cannot throw
        // IllegalArgumentException.
        if (!EnumUtils.isValidEnum(ServiceType.class, extraType)) {
            return null;
        }

        switch (ServiceType.valueOf(extraType)) {
            case TABLE_VIEW:
                TableRanking tableRankingAll = (TableRanking) getIntent().getSerializableExtra("DATA_KEY");

                // Starts from an empty SearchData, so the presenter gets a non-null value even
                // when the filter metadata or its search data is missing.
                SearchData searchData = new SearchData();

                if (tableRankingAll.getFilterMetadata() != null && tableRankingAll.getFilterMetadata().getmSearchData() != null) {
                    searchData = tableRankingAll.getFilterMetadata().getmSearchData();
                }

                xhDetailPresenter = new RankingDetailPresenter(this)
                        .setTableRanking(tableRankingAll)
                        .setTableType(extraType)
                        .setSearchData(searchData);

                break;
            case TABLE_VIEW_FROM_TCNC:
                TableRanking tableRankingTCNC = (TableRanking) getIntent().getSerializableExtra("DATA_KEY");
                // For this type the SEARCH_DATA extra holds an AdvanceSearchData, not a
                // SearchData.
                AdvanceSearchData advanceSearchData = (AdvanceSearchData) getIntent().getSerializableExtra("SEARCH_DATA");
                xhDetailPresenter = new RankingDetailPresenter(this)
                        .setTableRanking(tableRankingTCNC)
                        .setmAdvanceSearchData(advanceSearchData)
                        .setTableType(extraType);
                break;
            case TABLE_VIEW_FROM_PTSP_CHUYEN_SAU:
                TableRanking tableRanking1 = (TableRanking) getIntent().getSerializableExtra("DATA_KEY");
                xhDetailPresenter = new RankingDetailPresenter(this)
                        .setTableRanking(tableRanking1)
                        .setTableType(extraType);
                break;
            case TABLE_VIEW_FROM_DASH_BOARD:
            // Both dashboard types are built the same way; only the type string passed to
            // setTableType tells them apart.
            case TABLE_VIEW_TRENDS_FROM_DASHBOARD:
                TableRanking tableRankingDash = (TableRanking) getIntent().getSerializableExtra("DATA_KEY");
                xhDetailPresenter = new RankingDetailPresenter(this)
                        .setTableRanking(tableRankingDash)
                        .setFromDashboard(true)
                        .setTableType(extraType);
                break;
            default:
                return null;
        }
        // Every case that breaks out of the switch assigns the presenter, so it is non-null here.
        return xhDetailPresenter.getFragment();
    }

    @Override
    public void addFragment(BaseFragment fragment, boolean requireBack) {
        // Ranking detail fragments get landscape and every other fragment gets portrait. The
        // orientation is requested before super adds the fragment.
        if (fragment instanceof RankingDetailFragment) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.addFragment(fragment, requireBack);
    }

    public void back() {
        super.back();
    }

    /**
     * Returns this so calls can be chained. Duplicates are not filtered, so a listener added twice
     * is called twice per back press.
     */
    public ChartDetailActivity setOnBackPressListener(onBackPressListener onBackPressListener) {
        if (onBackPressListeners == null)
            onBackPressListeners = new ArrayList<>();
        onBackPressListeners.add(onBackPressListener);
        return this;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressListeners != null) {
            // Iterates over a copy, so a listener that registers another listener during the
            // callback causes no ConcurrentModificationException. The new listener first runs on
            // the next press.
            for (onBackPressListener listener : new ArrayList<>(onBackPressListeners)) {
                listener.onBackPress();
            }
        }
        // Always runs after the listeners, so a listener cannot stop the normal back handling.
        super.onBackPressed();
    }

    public interface onBackPressListener {
        void onBackPress();
    }

    /**
     * Mirrors createFragment but reads from data and binds the presenter to containerView. Unlike
     * createFragment, TABLE_VIEW takes its SearchData straight from "SEARCH_DATA" with no empty
     * default, so it may be null. Returns null for a null or unknown type.
     */
    public static RankingDetailPresenter getXHDetailPresenter(String tableType, ContainerView containerView, HashMap<String, Object> data) {
        String extraType = tableType;
        if (!EnumUtils.isValidEnum(ServiceType.class, extraType)) {
            return null;
        }

        switch (ServiceType.valueOf(extraType)) {
            case TABLE_VIEW:
                TableRanking tableRankingAll = (TableRanking) data.get("DATA_KEY");
                SearchData searchData = (SearchData) data.get("SEARCH_DATA");
                RankingDetailPresenter xhDetailPresenter = new RankingDetailPresenter(containerView)
                        .setTableRanking(tableRankingAll)
                        .setTableType(extraType)
                        .setSearchData(searchData);

                return xhDetailPresenter;
            case TABLE_VIEW_FROM_TCNC:
                TableRanking tableRankingTCNC = (TableRanking) data.get("DATA_KEY");
                AdvanceSearchData advanceSearchData = (AdvanceSearchData) data.get("SEARCH_DATA");
                RankingDetailPresenter xhTCNCDetailPresenter = new RankingDetailPresenter(containerView)
                        .setTableRanking(tableRankingTCNC)
                        .setmAdvanceSearchData(advanceSearchData)
                        .setTableType(extraType);
                return xhTCNCDetailPresenter;
            case TABLE_VIEW_FROM_PTSP_CHUYEN_SAU:
                TableRanking tableRanking1 = (TableRanking) data.get("DATA_KEY");
                xhDetailPresenter = new RankingDetailPresenter(containerView)
                        .setTableRanking(tableRanking1)
                        .setTableType(extraType);
                return xhDetailPresenter;
            case TABLE_VIEW_FROM_DASH_BOARD:
            case TABLE_VIEW_TRENDS_FROM_DASHBOARD:
                TableRanking tableRankingDash = (TableRanking) data.get("DATA_KEY");
                xhDetailPresenter = new RankingDetailPresenter(containerView)
                        .setTableRanking(tableRankingDash)
                        .setFromDashboard(true)
                        .setTableType(extraType);
                return xhDetailPresenter;
        }
        // Reached for any ServiceType constant without a case in the switch.
        return null;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity is attached to the context returned by LanguageUtils.onAttach instead of
        // newBase.
        final Context context = LanguageUtils.onAttach(newBase);
        super.attachBaseContext(context);
    }
}
