/*
 * Drives the dashboard screen as the view half of a presenter contract. initLayout builds the
 * toolbar timer, error view, cycle list, table/info switch and draggable group list, handing
 * mPresenter's adapters to the recycler views. Clicks and error-view actions go back to
 * mPresenter, which calls the View methods below to toggle the search card, error state, switch
 * menu, refresh indicators and share count. An add-group button is added to or removed from the
 * host MainActivity's floating menu as the fragment is entered, covered or put into preview mode.
 * EventBus delivery starts in onResume and ends in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.ChartType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.ListTypesAvailabelAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.eventbus.EventBusWrapper;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardFragment extends ViewFragment<DashboardContract.Presenter>
        implements DashboardContract.View {
    @Bind(R.id.dashboard_rv)
    RecyclerView mDashboardRv;

    @Bind(R.id.search_report_tv)
    TextView mSearchReportTv;

    @Bind(R.id.search_card)
    View mSearchCard;

    @Bind(R.id.no_data)
    TextView mNodata;

    @Bind(R.id.filter_info_tv)
    TextView mFilterInfo;

    @Bind(R.id.filter_btn)
    ImageView mFilterBtn;

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefresh;

    @Bind(R.id.swipelayout_nodata)
    SwipeRefreshLayout mSwipeRefreshNoData;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.add_block_iv)
    ImageView mAddBlockIv;

    @Bind(R.id.view_to_anotate)
    View mViewToAnotate;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.notification_number)
    TextView mNotificationNumber;

    @Bind(R.id.dashboard_back_img)
    ImageView mDashboardBackIv;

    @Bind(R.id.dashboard_menu_img)
    ImageView mDashboardMenuIv;

    @Bind(R.id.data_view)
    View mContentView;

    @Bind(R.id.error_view)
    View mErrorView;



    @Bind(R.id.img_switch_group)
    ImageView imgSwitchGroup;

    @Bind(R.id.switch_menu_view)
    View mSwitchMenuView;

    @Bind(R.id.chart_switch_rv)
    RecyclerView mSwitchChartRv;

    @Bind(R.id.cycle_avaiable_rv)
    RecyclerView mCycleAvaiableRv;

    @Bind(R.id.guideline_btn)
    ImageView guideBtn;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Entry 0 is the table view and entry 1 the service report. Both the switch click handler and
     * setShowSwitch index by position, so this order must match the order of the adds in
     * initLayout.
     */
    List<ChartType> mSwitchList;
    /**
     * Written by showOrHiddenAddIcon and read by addMenuFloatButtonAddIcon. While false, no
     * floating add button is added, even on onFragmentEntered(true).
     */
    private boolean isAddDashBoardShown = false;
    private ListTypesAvailabelAdapter mSwitchChartAdapter;
    /**
     * Assigned in setupVerticalRecyclerView during initLayout, so setRecyclerViewScroll must not
     * be called before that.
     */
    private DisableScrollLayoutManager mLayoutManager;
    /**
     * Screen key used to look up this screen's error actions, default error message and additional
     * actions.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.DASHBOARD_SCR.name();


    @OnClick(R.id.filter_btn)
    void openFilterForm() {
        // In offline mode, only an alert is shown and the presenter is not asked to open the
        // filter form.
        if(Constants.staticObject.ismOfflineMode()){
            DialogUtils.showAlert(getViewContext(),getViewContext().getString(R.string.txt_offline));
        } else {
            mPresenter.openFormFilter();
        }
    }

    @OnClick(R.id.guideline_btn)
    void onGuidline(){
        mPresenter.openGuideline();
    }

    @OnClick(R.id.add_block_iv)
    void openFormCreatGroup() {
        // Shares openFormTCNCFilter with the floating add button, so both entry points open the
        // same add-group form.
        openFormTCNCFilter();
    }

    @OnClick(R.id.notification_number)
    public void openSharedScreen(){
        // Passes 1 to openFormSearch, while search() passes 0 for the same presenter call.
        mPresenter.openFormSearch(1);
    }

    @OnClick(R.id.dashboard_back_img)
    public void back() {
        getViewContext().onBackPressed();
    }

    private void openFormTCNCFilter() {
        mPresenter.openFormAddGroup();
    }


    @Override
    public void initToobar() {

    }

    @OnClick({R.id.dashboard_menu_img, R.id.txt_toolbar_title})
    void search() {
        // Bound to both the menu image and the toolbar title.
        mPresenter.openFormSearch(0);
    }

    /**
     * Returns a fresh fragment on every call; nothing is cached.
     */
    public static DashboardFragment getInstance() {
        return new DashboardFragment();
    }




    @OnClick(R.id.ic_anotate)
    void onClickAnotate() {
        // The Handler is created on the thread running the click, so the capture runs on that
        // looper 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Renders mViewToAnotate into a bitmap and hands it to the annotation screen. The
                // view must still be bound when the delayed task runs.
                Bitmap bitmapImg = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
                WaterMarkUtils.goToAnotate(getViewContext(),bitmapImg);
            }
        }, 100);

    }

    public DashboardPresenter getPresenter() {
        // The cast throws ClassCastException if mPresenter is any other Presenter implementation.
        return (DashboardPresenter) mPresenter;
    }

    /**
     * Replaced on each initLayout and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    public void initLayout() {
        if (timer != null) {
            // Cancels the previous timer so a repeated initLayout does not leave an older one
            // still updating the toolbar.
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        super.initLayout();



        // Metadata is keyed by the area code of the current position, and its error actions for
        // KEYSCREEN configure the error view.
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());


        // Buttons on the error view report back through mainViewErrorAction, which only acts on
        // REFRESH_ACTION.
        ViewErrorUtils.initViewError(mErrorView, metadata.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction action) {
                mainViewErrorAction(action);
            }
        });
        RecyclerUtils.setupHorizontalRecyclerView(getViewContext(), mCycleAvaiableRv);
        mCycleAvaiableRv.setAdapter(mPresenter.getCycleAvaiableAdapter());
        RecyclerUtils.setupHorizontalRecyclerView(getViewContext(), mSwitchChartRv);
        // The switch list is rebuilt on each initLayout, so selection state set earlier is not
        // carried over. setShowSwitch restores it from the presenter's group type.
        mSwitchList = new ArrayList<>();
        changeIconGuide();

        mSwitchList.add(new ChartType(R.drawable.ic_table,R.drawable.ic_table_white,ServiceType.TABLE_VIEW.name()));

        mSwitchList.add(new ChartType(R.drawable.ic_info_block,R.drawable.ic_info_block_white,ServiceType.SERVICE_REPORT.name()));




        mSwitchChartAdapter = new ListTypesAvailabelAdapter(mSwitchList);
        // A tap on the entry that is already selected returns early with no presenter call or
        // redraw. Otherwise the two flags flip and the presenter gets the matching group string.
        // For example, with the table selected, tapping the report entry sets 0 false and 1 true,
        // calls switchGroup("ASPECT_INFO"), then refreshes the adapter.
        mSwitchChartAdapter.setOnTypeItemClick(new ListTypesAvailabelAdapter.OnTypeItemClick() {
            @Override
            public void onTypeItemClick(ServiceType type) {
                if (type == ServiceType.SERVICE_REPORT) {
                    if (mSwitchList.get(1).isSelected()) {
                        return;
                    }
                    mSwitchList.get(0).setSelected(false);
                    mSwitchList.get(1).setSelected(true);
                    mPresenter.switchGroup("ASPECT_INFO");
                } else {
                    if (mSwitchList.get(0).isSelected()) {
                        return;
                    }
                    mSwitchList.get(0).setSelected(true);
                    mSwitchList.get(1).setSelected(false);
                    // These two strings must match the ones setShowSwitch compares against
                    // getGroupType.
                    mPresenter.switchGroup("TABLE_ASPECT_INFO");
                }
                mSwitchChartAdapter.notifyDataSetChanged();
            }
        });
        mSwitchChartRv.setAdapter(mSwitchChartAdapter);
        setupVerticalRecyclerView(getViewContext(), mDashboardRv);
        mDashboardRv.setAdapter(mPresenter.getAdapter());
        // Lets groups on the dashboard list be reordered by drag and drop through the presenter's
        // adapter.
        mPresenter.getAdapter().setDragAndDropEnable(true);
        // The listener is given imgScrollTop along with the list it watches.
        mDashboardRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mDashboardRv));
        // Turns off the pull gesture on both swipe layouts, so the refreshing state is driven
        // through setRefreshing.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefreshNoData.setEnabled(false);
    }

    @OnClick(R.id.img_switch_group)
    public void OnClickSwitchGroup() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume. Subscribers stay registered while paused and
        // only stop receiving events here.
        EventBusWrapper.unregister(this);
        Log.e("DashboardFragment","onDestroy");
        if(timer!=null) {
            timer.cancel();
            // cancel stops the timer thread and purge drops its cancelled tasks.
            timer.purge();
        }
    }

    @Override
    protected void onReloadData() {
        // Reload restarts the presenter's whole start sequence rather than a narrower refresh.
        mPresenter.start();
    }

    private void changeIconGuide(){
        int color = getViewContext().getResources().getColor(R.color.white);
        // SRC_ATOP tints the guide icon's opaque pixels white while keeping its shape.
        guideBtn.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }


    private void setupVerticalRecyclerView(Context context, RecyclerView recyclerView) {
        // Keeps the manager in mLayoutManager so setRecyclerViewScroll can toggle scrolling later.
        mLayoutManager = new DisableScrollLayoutManager(context);
        mLayoutManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Disabling clipToPadding lets items draw into the list's padding area.
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(false);
    }

    /**
     * Inner LinearLayoutManager whose scrolling can be switched off without detaching the adapter.
     */
    public class DisableScrollLayoutManager extends LinearLayoutManager {

        /**
         * Scrolling is permitted only while this flag is true and the base manager also allows
         * that direction.
         */
        private boolean isScrollEnabled = true;

        public DisableScrollLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }

        @Override
        public boolean canScrollHorizontally() {
            // A default-orientation LinearLayoutManager scrolls vertically, so this stays false
            // whatever the flag is.
            return isScrollEnabled && super.canScrollHorizontally();
        }
    }

    /*Interface Functions*/
    @Override
    public void setRecyclerViewScroll(boolean arg) {
        mLayoutManager.setScrollEnabled(arg);
    }

    @Override
    public void showViewMenu(boolean b) {
        if (b) {
            mSwitchMenuView.setVisibility(View.VISIBLE);
        } else {
            mSwitchMenuView.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideSearchButton(boolean b) {
        if (b) {
            mFilterBtn.setVisibility(View.GONE);
        } else {
            mFilterBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleSearch(String b) {
        mSearchReportTv.setText(b);
    }

    @Override
    public void setRefreshing(boolean b) {
        // Both swipe layouts share one refreshing state, so whichever of them is on screen shows
        // the indicator.
        mSwipeRefresh.setRefreshing(b);
        mSwipeRefreshNoData.setRefreshing(b);
    }

    @Override
    public void showViewNoData(String msg) {
        // With no data, the search card is hidden before the error view is shown.
        mSearchCard.setVisibility(View.GONE);
        showErrorView(msg);
    }

    @Override
    public void showViewHasData() {
        // In preview mode, the search card stays hidden even when data is present.
        if(!mPresenter.isPreviewMode()) {
            mSearchCard.setVisibility(View.VISIBLE);
        } else {
            mSearchCard.setVisibility(View.GONE);
        }
        hideErrorView();
    }

    @Override
    public void showViewNoDataHasSearch(String msg) {
        // Same search-card rule as showViewHasData, but the error view is shown instead of hidden,
        // so a search with no results keeps the search card available.
        if(!mPresenter.isPreviewMode()) {
            mSearchCard.setVisibility(View.VISIBLE);
        } else {
            mSearchCard.setVisibility(View.GONE);
        }
        showErrorView(msg);
    }



    @Override
    public void scrollToTop() {
        mDashboardRv.smoothScrollBy(0, 0);
        // scrollToPosition jumps straight to the first item without animation.
        mDashboardRv.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void setDefaultSearch() {
       // A white icon marks no active search; setHasSearch switches it to orange.
       mFilterBtn.setImageResource(R.drawable.ic_search_white);
    }

    @Override
    public void setHasSearch() {
        mFilterBtn.setImageResource(R.drawable.ic_search_orange);
    }

    @Override
    public void showOrHiddenAddIcon(boolean b) {
        // The flag is stored before any branching, so a later addMenuFloatButtonAddIcon call uses
        // it even in preview mode. In preview mode the button is removed whatever b is. Each
        // branch skips the menu call when the fragment has no context.
        isAddDashBoardShown = b;
        if(mPresenter.isPreviewMode()) {
            if (getViewContext() != null)
                removeFloatButtonAddIcon();
        } else {
            if (b) {
                if (getViewContext() != null)
                    addMenuFloatButtonAddIcon();
            } else {
                if (getViewContext() != null)
                    removeFloatButtonAddIcon();
            }
        }
    }

    @Override
    public void showNotificationHaveGroupShare(Integer o) {
        // Preview mode hides the count. Otherwise it is shown only for a positive number, for
        // example 3 is formatted into have_group_shared, while null, 0 or negatives hide it.
        if(mPresenter.isPreviewMode()) {
            mNotificationNumber.setVisibility(View.GONE);
        } else if (o != null && o > 0) {
            mNotificationNumber.setVisibility(View.VISIBLE);
            mNotificationNumber.setText(String.format(App.getInstance().getString(R.string.have_group_shared), o));
        } else {
            mNotificationNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShowSwitch(boolean b) {
        // The switch list stays visible only when the presenter's group type is one of the two
        // known strings, which also selects the matching entry. With a null type, the first check
        // hides it and the else branch hides it again.
        if (b) {
            mSwitchMenuView.setVisibility(View.VISIBLE);
            mSwitchChartRv.setVisibility(View.VISIBLE);
            if (mPresenter.getGroupType() == null) {
                mSwitchChartRv.setVisibility(View.GONE);
            }
            if ("TABLE_ASPECT_INFO".equals(mPresenter.getGroupType())) {
                mSwitchList.get(0).setSelected(true);
                mSwitchList.get(1).setSelected(false);
            } else if ("ASPECT_INFO".equals(mPresenter.getGroupType())) {
                mSwitchList.get(0).setSelected(false);
                mSwitchList.get(1).setSelected(true);
            } else {
                mSwitchChartRv.setVisibility(View.GONE);
            }
            mSwitchChartAdapter.notifyDataSetChanged();
        } else {
            mSwitchChartRv.setVisibility(View.GONE);
        }
        // Runs for both values of b: the whole menu collapses only when both the switch list and
        // the cycle list are gone.
        if (mSwitchChartRv.getVisibility() == View.GONE && mCycleAvaiableRv.getVisibility() == View.GONE) {
            mSwitchMenuView.setVisibility(View.GONE);
        }

    }



    /*Action with floating button*/

    @Override
    public void onFragmentEntered(boolean isStart) {
        // The host must be MainActivity or this cast throws. The existing button is removed before
        // an optional re-add, so entering repeatedly does not stack buttons.
        ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(),
                ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
        if(isStart)
            addMenuFloatButtonAddIcon();

    }

    public void addMenuFloatButtonAddIcon() {
        PrefWrapper.getUser(getViewContext());
        // Nothing is added until showOrHiddenAddIcon has set the flag to true.
        if (isAddDashBoardShown) {
            ActivityUtils.addAddDashBoardFloatButton(getViewContext(), ((MainActivity) getViewContext()).getmFloatingActionMenu(),
                    R.drawable.ic_float_add_group, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Offline mode shows an alert and leaves the menu open. Otherwise the
                        // add-group form opens and the floating menu closes without animation.
                        if(Constants.staticObject.ismOfflineMode()){
                            DialogUtils.showAlert(getViewContext(),R.string.txt_offline);
                        } else {
                            openFormTCNCFilter();
                            ((MainActivity) getViewContext()).getmFloatingActionMenu().close(false);
                        }

                        }
                    }, ActivityUtils.ADD_DASHBOARD_FLOAT_BUTTON);
        }
    }

    @Override
    public void onNewFragmentPush() {
        // Covering this screen with another fragment removes the add button.
        removeFloatButtonAddIcon();
    }

    public void removeFloatButtonAddIcon() {
        // A null or non-MainActivity context leaves the floating menu untouched.
        if (getViewContext() != null && getViewContext() instanceof MainActivity) {
            ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(),
                    ActivityUtils.ADD_DASHBOARD_FLOAT_BUTTON);
        }
    }




    @Override
    public String getErrorMessageDefault() {
        // The default error message is resolved per screen through KEYSCREEN.
        return ViewUtils.getErrorMessageDefault(getViewContext(), KEYSCREEN);
    }




    public void checkToShowOrHiddenFloatAdd() {
        // Re-checking lets the presenter decide again whether the floating add button should show.
        mPresenter.checkToAddFloatButton();
    }

    public void notifyAdapter() {
        // The presenter owns the adapter, so data change notifications go through it.
        mPresenter.notifyAdapter();
    }


    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction mainAction) {
        // Only REFRESH_ACTION triggers work; every other error-view action is ignored here.
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == mainAction) {
            mPresenter.refresh();
        }
    }

    @Override
    public boolean checkHasAdditionAction(String action) {
        // The answer depends on this screen's key as well as the action name.
        return ViewUtils.checkHasAdditionAction(action, getViewContext(), KEYSCREEN);

    }

    @Override
    public void showCycleAvaiable(boolean b) {
        // Showing the cycle list forces the shared menu visible. Hiding it collapses the menu only
        // if the switch list is already gone.
        if (b) {
            mSwitchMenuView.setVisibility(View.VISIBLE);
            mCycleAvaiableRv.setVisibility(View.VISIBLE);
        } else {
            mCycleAvaiableRv.setVisibility(View.GONE);
            // mCycleAvaiableRv was just set to GONE, so in effect only the switch list's
            // visibility decides here.
            if (mSwitchChartRv.getVisibility() == View.GONE && mCycleAvaiableRv.getVisibility() == View.GONE) {
                mSwitchMenuView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setToolbarTitle(String title) {
        txtToolbarTitle.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps repeated resumes from registering twice, since unregistering only
        // happens in onDestroy.
        if(!EventBusWrapper.isRegistered(this))
            EventBusWrapper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNumberOfGroupSharePending(Integer numberOfGroupSharePending) {
        if(numberOfGroupSharePending!=null)
            showNotificationHaveGroupShare(numberOfGroupSharePending);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackFromGroupTypeScreen(String event){
        // Any String posted on the bus arrives here; only "BackFromGroupType" re-checks the
        // floating add button.
        if(event.equals("BackFromGroupType")){
            mPresenter.checkToAddFloatButton();
        }
    }

}
