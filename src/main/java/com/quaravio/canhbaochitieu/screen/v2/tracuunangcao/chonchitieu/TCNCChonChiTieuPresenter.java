/*
 * Runs a target-picking screen in which each tab hosts its own SearchTargetPresenter for one
 * lookup type. setupContainerAdapter works out the cycle, builds the tab list from stored metadata
 * and the selected group service, and creates the child presenters. It records which lookup type
 * sits at each tab position in tabPositionHashMap, which saveTargets and onUpdateTarget later
 * read. On save, the active tab's chosen targets are sorted by name and passed as copies to
 * OnSelectTargetListener, and the screen goes back. The fluent setters, above all
 * setAdvanceSearchData, must run before setupContainerAdapter, because it reads advanceSearchData
 * without a null check.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;

/**
 * Configured by chained setters before display; it also listens to its child search presenters so
 * it can clear their choices when one reports an update.
 */
public class TCNCChonChiTieuPresenter extends Presenter<TCNCChonChiTieuContract.View, TCNCChonChiTieuContract.Interactor>
        implements TCNCChonChiTieuContract.Presenter, SearchTargetPresenter.OnUpdateTargetListener {
    private ContainerPagerAdapter mContainerAdapter;
    private UserDTO userDTO;
    /**
     * Both cycle flags only ever go from false to true in setupContainerAdapter, so calling it
     * twice keeps flags from the earlier call.
     */
    private boolean isDayCycle = false;
    private boolean isYearCycle = false;
    private OnSelectTargetListener onSelectTargetListener;
    /**
     * Shared with every child presenter through setTargetList and filled again on save;
     * setTargetInTreeList replaces it with the caller's list.
     */
    private List<TargetInTreeRoomModel> mTargetInTreeList = new ArrayList<>();
    private DrawerToggleListener drawerToggleListener;
    /**
     * Passed to the child presenters; the value 5 also hides the tab bar.
     */
    private int mAreaLevel = -1;

    public TCNCChonChiTieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    /**
     * Maps a tab index to its lookup type; keys are assigned from the map's size at insert time,
     * so they run 0, 1, 2 in the order the tabs were added.
     */
    private HashMap<Integer, LookupAvaiable> tabPositionHashMap = new HashMap<>();
    boolean userSetCurrentPage = true;
    private int currentPage;
    private SearchTargetPresenter searchChannelPresenter;
    private SearchTargetPresenter searchDashboardPresenter;
    private SearchTargetPresenter searchProductPresenter;
    private SearchTargetPresenter searchGroupPresenter;
    private AdvanceSearchData advanceSearchData;
    /**
     * Passed to each child presenter; when false, start hides the tab bar.
     */
    private boolean multilChoice = true;
    private boolean isSearchTargetCorp;
    private String[] listAreaCode;

    @Override
    public TCNCChonChiTieuContract.View onCreateView() {
        return TCNCChonChiTieuFragment.getInstance();
    }

    @Override
    public void start() {
        // Single-choice mode shows only the current tab, so the tab bar is hidden.
        if(!multilChoice) mView.hideTabLayout();
    }

    @Override
    public TCNCChonChiTieuContract.Interactor onCreateInteractor() {
        return new TCNCChonChiTieuInteractor(this);
    }

    @Override
    public void adjustScreenOrientation() {

    }

    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public void goHome() {


    }

    @Override
    public void setupContainerAdapter() {
        userDTO = PrefWrapper.getUser(getViewContext());

        // The cycle comes from the absolute time setting when isAbsolute is true, otherwise from
        // the equivalent time; "NGAY" sets isDayCycle and "NAM" sets isYearCycle, compared
        // case-insensitively.
        if (advanceSearchData.isAbsolute()) {
            if (advanceSearchData.getTimeAbsolute().getCycle().equalsIgnoreCase("NGAY"))
                isDayCycle = true;
            if (advanceSearchData.getTimeAbsolute().getCycle().equalsIgnoreCase("NAM"))
                isYearCycle = true;
        } else if (advanceSearchData.getTimeEquivalent().getCycle().equalsIgnoreCase("NGAY")) {
            isDayCycle = true;
        } else if (advanceSearchData.getTimeEquivalent().getCycle().equalsIgnoreCase("NAM")) {
            isYearCycle = true;
        }

        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        // Metadata is looked up by the area code of the current position stored in preferences.
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());

        // With no metadata or an empty lookup list the adapter stays empty and no tab map is
        // built, so saveTargets finds no type and only returns.
        if (metadata == null || StringUtils.isEmpty(metadata.getLookupTypeAvailable())) return;

        // LookupAvailable
        List<String> lookupAvailable = new ArrayList<>(Arrays.asList(metadata.getLookupTypeAvailable().split(",")));

        // Add lookup type if not existed from server
        if (!lookupAvailable.contains("DASHBOARD")) lookupAvailable.add("DASHBOARD");
        // Example: server sends "GROUP,DASHBOARD" and the service is VTT; PRODUCT and CHANNEL are
        // appended and GROUP is removed, leaving [DASHBOARD, PRODUCT, CHANNEL].
        if (!lookupAvailable.contains("PRODUCT")) lookupAvailable.add("PRODUCT");
        if (!lookupAvailable.contains("CHANNEL")) lookupAvailable.add("CHANNEL");

        // VTT hide tap doan
        if(!advanceSearchData.getGroupServiceSelected().isVtt())
        {
            // For a non-VTT service only GROUP (and any other server-sent type) can remain.
            lookupAvailable.remove("DASHBOARD");
            lookupAvailable.remove("PRODUCT");
            lookupAvailable.remove("CHANNEL");

        }
        else
        {
            // remove(Object) drops only the first match, so a type the server sent twice can still
            // appear once more.
            lookupAvailable.remove("GROUP");
        }


        // Loop for add fragment
        for (Iterator ii = lookupAvailable.iterator(); ii.hasNext(); ) {
            String type = (String) ii.next();
            // Strings that are not LookupAvaiable constants are skipped instead of letting valueOf
            // throw.
            if (!EnumUtils.isValidEnum(LookupAvaiable.class, type)) continue;
            LookupAvaiable lookup = LookupAvaiable.valueOf(type);

            switch (lookup) {
                case PRODUCT:

                    // Product and channel tabs exist only for a day cycle; continue skips the
                    // tab-map entry too, so positions stay contiguous. Continuing from above:
                    // without a day cycle only DASHBOARD is left, the adapter has one page, and
                    // the tab bar is hidden.
                    if (!isDayCycle) continue;
                    // Target type codes differ per tab: 4 product, 3 channel, 0 group, 1
                    // dashboard.
                    searchProductPresenter = new SearchTargetPresenter(mContainerView)
                            .setAreaLevel(mAreaLevel)
                            .setTargetList(mTargetInTreeList)
                            .setMultiChoice(multilChoice)
                            .setTargetType(4)
                            .setAdvanceSearchData(advanceSearchData)
                            .setOnUpdateTargetListener(this);
                    mContainerAdapter.addFragment(
                            searchProductPresenter.getFragment(),
                            getViewContext().getString(R.string.tab_txt_chi_tieu_sanpham));
                    // Build index for tab
                    tabPositionHashMap.put(tabPositionHashMap.size(), LookupAvaiable.PRODUCT);
                    break;
                case CHANNEL:
                    if (!isDayCycle) continue;
                    searchChannelPresenter = new SearchTargetPresenter(mContainerView)
                            .setAreaLevel(mAreaLevel)
                            .setTargetList(mTargetInTreeList)
                            .setMultiChoice(multilChoice)
                            .setTargetType(3)
                            .setAdvanceSearchData(advanceSearchData)
                            .setOnUpdateTargetListener(this);
                    mContainerAdapter.addFragment(
                            searchChannelPresenter.getFragment(),
                            mContainerView.getViewContext().getString(R.string.tab_txt_chi_tieu_kenh));
                    // Build index for tab
                    tabPositionHashMap.put(tabPositionHashMap.size(), LookupAvaiable.CHANNEL);
                    break;
                case GROUP:
                    // The group tab gets the area code list but no area level, unlike the other
                    // tabs.
                    searchGroupPresenter = new SearchTargetPresenter(mContainerView)
                            .setSearchCorpTarget(isSearchTargetCorp)
                            .setTargetList(mTargetInTreeList)
                            .setMultiChoice(multilChoice)
                            .setTargetType(0)
                            .setAdvanceSearchData(advanceSearchData)
                            .setListAreaCode(listAreaCode)
                            .setOnUpdateTargetListener(this);
                    mContainerAdapter.addFragment(
                            searchGroupPresenter.getFragment(),
                            mContainerView.getViewContext().getString(R.string.tab_txt_chi_tieu_tap_doan));
                    // Build index for tab
                    tabPositionHashMap.put(tabPositionHashMap.size(), LookupAvaiable.GROUP);
                    break;
                case DASHBOARD:
                    searchDashboardPresenter = new SearchTargetPresenter(mContainerView)
                            .setSearchCorpTarget(isSearchTargetCorp)
                            .setAreaLevel(mAreaLevel)
                            .setTargetList(mTargetInTreeList)
                            .setMultiChoice(multilChoice)
                            .setTargetType(1)
                            .setAdvanceSearchData(advanceSearchData)
                            .setOnUpdateTargetListener(this);
                    mContainerAdapter.addFragment(
                            searchDashboardPresenter.getFragment(),
                            mContainerView.getViewContext().getString(R.string.tab_txt_chi_tieu_kinh_doanh));
                    // Build index for tab
                    tabPositionHashMap.put(tabPositionHashMap.size(), LookupAvaiable.DASHBOARD);
                    break;
                default:
                    break;
            }
        }

        // With one tab or none, or at area level 5, the tab bar is hidden.
        if (mContainerAdapter.getCount() <= 1
                || mAreaLevel == 5)
            mView.hideTabLayout();

        // Select the tab matching the previously chosen target type
        for (Map.Entry<Integer, LookupAvaiable> entry : tabPositionHashMap.entrySet()) {
            // Set default position
            setCurrentPage(0);
            // convert type to Lookup Enum
            if (!EnumUtils.isValidEnum(LookupAvaiable.class, advanceSearchData.getTargetType())) continue;
            // Page 0 is the default; if the stored target type matches a built tab, that tab's
            // index is chosen and the method returns. An invalid stored type leaves page 0.
            LookupAvaiable lookupAvaiable = LookupAvaiable.valueOf(advanceSearchData.getTargetType());
            // If type come with data selected then automatic set position
            if (lookupAvaiable == entry.getValue()) {
                setCurrentPage(entry.getKey());
                return;
            }
        }
    }

    /**
     * Clears the list in place when present, so any holder of the same list reference sees it
     * emptied too.
     */
    private void resetTargetList() {
        if(mTargetInTreeList == null) mTargetInTreeList = new ArrayList<TargetInTreeRoomModel>();
        else mTargetInTreeList.clear();
    }

    /**
     * Adds the chosen targets to the just-reset list, sorts by name, then sends the listener
     * copies made with copy() so the listener never holds the shared list's own elements.
     */
    private void addTargetToList(HashMap<Long, TargetInTreeRoomModel> outSideTargetsChosen) {
        // Locks on the list object itself; setTargetInTreeList swaps that object, so the lock is
        // only on whichever list is current.
        synchronized (mTargetInTreeList) {
            mTargetInTreeList.addAll(new ArrayList<TargetInTreeRoomModel>(outSideTargetsChosen.values()));
            // String.compareTo sorts by name, case-sensitively.
            Collections.sort(mTargetInTreeList, new Comparator<TargetInTreeRoomModel>() {
                @Override
                public int compare(TargetInTreeRoomModel t1, TargetInTreeRoomModel t2) {
                    return t1.getName().compareTo(t2.getName());
                }
            });
            // With no listener the list is still filled and sorted, but nothing is reported.
            if (onSelectTargetListener != null) {
                List<TargetInTreeRoomModel> parameters = new ArrayList<>();
                for (TargetInTreeRoomModel model : mTargetInTreeList) {
                    parameters.add(model.copy());
                }
                onSelectTargetListener.onTargetsSelected(parameters);
            }
        }
    }


    public TCNCChonChiTieuPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        this.drawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void showNavigationMenu() {
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    /**
     * Stores the index that getCurrentPage returns; it does not switch the view's page by itself.
     */
    public TCNCChonChiTieuPresenter setCurrentPage(int position) {
        userSetCurrentPage = false;
        this.currentPage = position;
        return this;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void saveTargets() {
        // The old selection is dropped first, so only the active tab's choices are saved.
        resetTargetList();
        // The active page comes from the view, not from currentPage, so a tab the user switched to
        // is the one that is saved.
        LookupAvaiable lookupAvaiableType = tabPositionHashMap.get(mView.getCurrentPage());
        if (lookupAvaiableType == null) return;
        switch (lookupAvaiableType) {
            case PRODUCT:
                advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.PRODUCT.name());
                addTargetToList(searchProductPresenter.getChiTieuChons());
                break;
            case CHANNEL:
                // The channel tab saves channel targets for a day cycle when corp search is off;
                // otherwise it falls back to the group presenter if one exists, then to the
                // channel presenter, and does nothing if both are null.
                if (isDayCycle && !isSearchTargetCorp) {
                    advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.CHANNEL.name());
                    addTargetToList(searchChannelPresenter.getChiTieuChons());
                } else if (searchGroupPresenter != null) {
                    advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.GROUP.name());
                    addTargetToList(searchGroupPresenter.getChiTieuChons());
                } else if (searchChannelPresenter != null) {
                    advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.CHANNEL.name());
                    addTargetToList(searchChannelPresenter.getChiTieuChons());
                }
                break;
            case GROUP:
                advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.GROUP.name());
                addTargetToList(searchGroupPresenter.getChiTieuChons());
                break;
            // Any type without its own case is saved as a dashboard selection.
            case DASHBOARD:
            default:
                typeDashboard();
                break;
        }
        // Runs after every save, including when the listener got an empty list.
        back();
    }

    /**
     * Marks the search as a dashboard lookup and saves the dashboard tab's choices;
     * searchDashboardPresenter is set only when a DASHBOARD tab was built.
     */
    private void typeDashboard() {
        advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.DASHBOARD.name());
        addTargetToList(searchDashboardPresenter.getChiTieuChons());
    }


    /**
     * Keeps the given reference, which child presenters built later receive and which
     * resetTargetList later empties or replaces.
     */
    public TCNCChonChiTieuPresenter setTargetInTreeList(List<TargetInTreeRoomModel> mTargetInTreeList) {
        this.mTargetInTreeList = mTargetInTreeList;
        return this;
    }

    public TCNCChonChiTieuPresenter setAreaLevel(int mAreaLevel) {
        this.mAreaLevel = mAreaLevel;
        return this;
    }


    public interface OnSelectTargetListener {
        void onTargetsSelected(List<TargetInTreeRoomModel> outSideTargetsChosen);
    }

    public TCNCChonChiTieuPresenter setOnSelectTargetListener(OnSelectTargetListener onSelectTargetListener) {
        this.onSelectTargetListener = onSelectTargetListener;
        return this;
    }

    public TCNCChonChiTieuPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
        return this;
    }

    @Override
    public void onUpdateTarget() {
        // Only the child presenter of the tab now shown has its chosen targets cleared; a position
        // with no mapped type does nothing.
        int position = mView.getCurrentPage();
        LookupAvaiable lookupAvaiableType = tabPositionHashMap.get(position);
        if (lookupAvaiableType == null) return;

        switch (lookupAvaiableType) {
            case PRODUCT:
                if (searchProductPresenter != null) searchProductPresenter.clearChosenTargets();
                break;
            case CHANNEL:
                if (searchChannelPresenter != null) {
                    searchChannelPresenter.clearChosenTargets();
                }
                break;
            case GROUP:
                if (searchGroupPresenter != null) {
                    searchGroupPresenter.clearChosenTargets();
                }
                break;
            case DASHBOARD:
                if (searchDashboardPresenter != null) searchDashboardPresenter.clearChosenTargets();
                break;
        }
    }

    /**
     * Must be called before setupContainerAdapter to affect the child presenters; start also reads
     * it.
     */
    public TCNCChonChiTieuPresenter setMutilChoice(boolean isMutilChoice) {
        multilChoice = isMutilChoice;
        return this;
    }

    public TCNCChonChiTieuPresenter setSearchTargetCorp(boolean searchTargetCorp) {
        isSearchTargetCorp = searchTargetCorp;
        return this;
    }

    public TCNCChonChiTieuPresenter setListAreaCode(String[] listAreaCode) {
        this.listAreaCode = listAreaCode;
        return this;
    }
}
