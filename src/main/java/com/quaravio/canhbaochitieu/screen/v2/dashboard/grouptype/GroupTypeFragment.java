/*
 * Shows the group-type screen as three swipeable tabs and keeps the main activity's floating
 * add-group button in step with the current tab. initLayout sets the button for the presenter's
 * default tab and asks the presenter to build the pages, which come back through setupViewPager.
 * The page listener installed there toggles the button and the delete-all control, then tells the
 * presenter which tab to load. The fragment also takes a re-add request from the event bus and
 * gives OfflineManager a fresh timer with the toolbar.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.eventbus.EventBusWrapper;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTypeFragment extends ViewFragment<GroupTypeContract.Presenter> implements GroupTypeContract.View {

    public static final String ADDING_ADD_GROUP_DASHBOARD_FLOAT_BUTTON = "Adding Add Group Dashboard Button";
    /**
     * True only while tab 0 is the chosen page, and addMenuFloatButtonAddIcon does nothing while
     * it is false.
     */
    private boolean isAddGroupShow = false;

    /**
     * Replaced in each initLayout and cancelled in onDestroy, so no more than one timer per
     * fragment is left running.
     */
    private Timer timer;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.group_type_vp)
    ViewPager mGroupTypeVp;

    @Bind(R.id.ic_delete_all_group)
    TextView mIcDeleteAllGroupTv;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @OnClick(R.id.back_img)
    void back() {
        getViewContext().onBackPressed();
        // The floating button belongs to the activity's menu, not to this fragment's layout, so it
        // must be removed explicitly even after the screen is popped.
        removeFloatButtonAddIcon();
        EventBusWrapper.post(GroupTypePresenter.BACK_FROM_GROUP_TYPE_MSG);
    }

    @OnClick(R.id.ic_add_group)
    void openFormCreateGroup() {
        mPresenter.openFormCreateGroup();
    }

    @OnClick(R.id.ic_delete_all_group)
    void deleteAllGroupShareToOther() {
        mPresenter.deleteAllGroupShareToOther();
    }

    public static GroupTypeFragment getInstance() {
        return new GroupTypeFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Tab 0 is the only tab that offers the add-group button, so the flag and the button
        // follow the default tab before any page exists.
        if (mPresenter.getDefaultTabIndex() == 0) {
            isAddGroupShow = true;
            addMenuFloatButtonAddIcon();
        } else {
            isAddGroupShow = false;
            removeFloatButtonAddIcon();
        }
        // The presenter ends this call by calling setupViewPager on this fragment, so the pager is
        // ready when it returns.
        mPresenter.initViewPager();
        // Cancels a timer left from an earlier initLayout before a new one starts.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so events still arrive while the fragment is
        // paused.
        EventBusWrapper.unregister(this);
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_type;
    }

    @Override
    public void setupViewPager(ContainerPagerAdapter adapter) {
        mGroupTypeVp.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mGroupTypeVp);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to tab 2 sets isAddGroupShow to false, removes the add button,
                // shows the delete-all control and asks the presenter to load tab 2.
                if (position == 0) {
                    isAddGroupShow = true;
                    addMenuFloatButtonAddIcon();
                } else {
                    isAddGroupShow = false;
                    removeFloatButtonAddIcon();
                }

                if (position == 2) {
                    mIcDeleteAllGroupTv.setVisibility(View.VISIBLE);
                } else {
                    mIcDeleteAllGroupTv.setVisibility(View.GONE);
                }
                // Each page change makes the presenter call initData on that tab's child
                // presenter.
                mPresenter.selectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        mGroupTypeVp.addOnPageChangeListener(onPageChangeListener);
        // Checks that the tab exists, so a default index past the last tab, such as 3, is ignored
        // rather than selected.
        if (mTabLayout.getTabCount() > mPresenter.getDefaultTabIndex() && mTabLayout.getTabAt(mPresenter.getDefaultTabIndex()) != null) {
            mTabLayout.getTabAt(mPresenter.getDefaultTabIndex()).select();
        }
    }

    @Override
    public void selectTab(int index) {
        if (mTabLayout.getTabCount() > index && mTabLayout.getTabAt(index) != null) {
            mTabLayout.getTabAt(index).select();
        }
    }


    public void removeFloatButtonAddIcon() {
        // Skipped when there is no context. The cast requires the host to be MainActivity.
        if (getViewContext() != null)
            ActivityUtils.removeAddDashboardFloatButton(((MainActivity) getViewContext()).getmFloatingActionMenu(), ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
    }

    public void addMenuFloatButtonAddIcon() {
        PrefWrapper.getUser(getViewContext());
        // The button is added only while isAddGroupShow is true, so a call made while another tab
        // is current has no effect.
        if (isAddGroupShow)
            ActivityUtils.addAddDashBoardFloatButton(getViewContext(), ((MainActivity) getViewContext()).getmFloatingActionMenu(), R.drawable.ic_float_add_group, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In offline mode the button shows an alert instead of the form. Otherwise it
                    // opens the create-group form and closes the floating menu.
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                    } else {
                        (mPresenter).openFormCreateGroup();
                        ((MainActivity) getViewContext()).getmFloatingActionMenu().close(true);
                    }
                }
            }, ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
    }

    @Override
    public void onNewFragmentPush() {
        removeFloatButtonAddIcon();
    }

    @Override
    public void onFragmentEntered(boolean isEntered) {
        if (isEntered) {
            addMenuFloatButtonAddIcon();
        }
    }

    @Override
    public void checkToShowOrHiddenFloatAdd() {
        // Adding is still gated by isAddGroupShow, which the page listener keeps in step with the
        // current item.
        if (mGroupTypeVp.getCurrentItem() == 0) {
            addMenuFloatButtonAddIcon();
        } else removeFloatButtonAddIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on each return to the fragment, but unregistering happens only in
        // onDestroy, so this check prevents a second registration.
        if (!EventBusWrapper.isRegistered(GroupTypeFragment.this)) {
            EventBusWrapper.register(GroupTypeFragment.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFloatButtonAddDashboard(String isAddGroupShow) {
        // Every String posted on the bus reaches this method. The parameter shadows the field, so
        // the test compares the posted text with ADDING_ADD_GROUP_DASHBOARD_FLOAT_BUTTON and does
        // not read the flag.
        if (isAddGroupShow.equals(ADDING_ADD_GROUP_DASHBOARD_FLOAT_BUTTON))
            addMenuFloatButtonAddIcon();
    }
}
