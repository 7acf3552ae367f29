/*
 * Decides which unit levels the user may pick from and tracks the picks made.
 * setupContainerAdapter derives an effective level from the target and type levels, creates one
 * SearchDonViPresenter page per allowed level (province, district, station) and records each
 * page's tab position. Picks come back through setSearchDonViData, which updates a SearchDonViData
 * and enables or disables the lower tabs in cascade through changeStateTab. openFilterSetting
 * hands the collected data to the registered listener and navigates back. The level, listener and
 * data setters are chained before the view is laid out, because setupContainerAdapter reads them.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;

public class TCNCChonDonViPresenter extends Presenter<TCNCChonDonViContract.View, TCNCChonDonViContract.Interactor>  implements TCNCChonDonViContract.Presenter{
    private ContainerPagerAdapter mContainerAdapter;

    private SearchDonViPresenter searchTinhPresenter;
    private SearchDonViPresenter searchHuyenPresenter;
    private SearchDonViPresenter searchTramPresenter;

    private OnSelectAreaListener onSelectAreaListener;
    private DrawerToggleListener drawerToggleListener;
    private SearchDonViData searchDonViData;

    /**
     * A value of -1 means unset, and setupContainerAdapter then falls back to the other level or
     * to 3.
     */
    private int levelTarget = -1;
    private int levelTypeTarget = -1;
    /**
     * The effective level, derived in setupContainerAdapter and read by every page and tab
     * decision.
     */
    private int levelReal;
    private int levelUser = 0;
    private int currentPage;
    /**
     * Each holds the page's position in the adapter, or -1 when that page was not created.
     */
    private int posTabProvince = -1;
    private int posTabDistrict = -1;
    private int posTabStation = -1;
    private boolean multiChoice = true;

    public interface OnSelectAreaListener{
        void onAreaSelected(SearchDonViData searchDonViData);
    }

    public TCNCChonDonViPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TCNCChonDonViContract.View onCreateView() {
        return TCNCChonDonViFragment.getInstance();
    }

    public TCNCChonDonViPresenter setLevelTarget(int levelTarget) {
        this.levelTarget = levelTarget;
        return this;
    }
    public TCNCChonDonViPresenter setLevelTypeTarget(int levelTypeTarget) {
        this.levelTypeTarget = levelTypeTarget;
        return this;
    }
    public TCNCChonDonViPresenter setLevelUser(int levelUser) {
        this.levelUser = levelUser;
        return this;
    }

    public TCNCChonDonViPresenter setOnSelectTargetListener(OnSelectAreaListener onSelectAreaListener) {
        this.onSelectAreaListener = onSelectAreaListener;
        return this;
    }

    public TCNCChonDonViPresenter setSearchDonViData(SearchDonViData searchDonViData) {
        // Stores the result of copy() rather than the argument, and later picks are applied to
        // that stored object.
        this.searchDonViData = searchDonViData.copy();
        return this;
    }

    @Override
    public TCNCChonDonViContract.Interactor onCreateInteractor() {
        return new TCNCChonDonViInteractor(this);
    }

    @Override
    public void start() {

    }
    private void reloadPage() {
        mView.getCurrentPage();
    }
    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public void setupContainerAdapter() {
        // When no data was supplied, an empty SearchDonViData is created so that later picks have
        // an object to update.
        if (searchDonViData == null)
            searchDonViData = new SearchDonViData();
        // If both levels are unset the result is 3; if one is unset the result is the other; if
        // both are set it is the smaller, e.g. levelTarget 2 and levelTypeTarget 3 give 2.
        if(levelTarget <0 && levelTypeTarget<0){
            levelReal = 3;
        }else{
            if(levelTarget <0 ) {
                levelReal = levelTypeTarget;
            }else if(levelTypeTarget<0){
                levelReal = levelTarget;
            }else{
                levelReal = levelTarget >= levelTypeTarget ? levelTypeTarget : levelTarget;
            }
        }
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        // Pages are added in the order province, district, station, so each position follows from
        // the earlier ones. With levelUser 1 and levelReal 3, no province page is made, district
        // gets -1 + 1 = 0 and station gets 1.
        if(levelUser == 0) {
            searchTinhPresenter = new SearchDonViPresenter(mContainerView)
                    .setLevelDonVi(1)
                    .setMultiChoice(multiChoice)
                    .setLevelUser(levelUser)
                    .setLevelTarget(levelReal)
                    .setTCNCDonViPresenter(this);
            mContainerAdapter.addFragment(searchTinhPresenter.getFragment(), mContainerView.getViewContext().getString(R.string.tcnc_tinh));
            posTabProvince = 0;
        }
        // levelUser -1 creates no page at all.
        if(levelUser != -1 && levelUser <=1 && levelReal >= 2) {
            searchHuyenPresenter = new SearchDonViPresenter(mContainerView)
                    .setLevelDonVi(2)
                    .setLevelUser(levelUser)
                    .setMultiChoice(multiChoice)
                    .setTCNCDonViPresenter(this);
            mContainerAdapter.addFragment(searchHuyenPresenter.getFragment(), mContainerView.getViewContext().getString(R.string.tcnc_quan_huyen));
            posTabDistrict = posTabProvince + 1;
        }
        if(levelUser != -1 && levelUser <= 2 && levelReal >= 3) {
            searchTramPresenter = new SearchDonViPresenter(mContainerView)
                    .setLevelDonVi(5)
                    .setMultiChoice(multiChoice)
                    .setLevelUser(levelUser)
                    .setTCNCDonViPresenter(this);
            mContainerAdapter.addFragment(searchTramPresenter.getFragment(), mContainerView.getViewContext().getString(R.string.tcnc_tram));
            posTabStation = posTabDistrict + 1;
        }
        // An empty adapter leaves nothing to pick, so the view shows a message instead; levelUser
        // 3 never creates a page.
        if (mContainerAdapter.getCount() <= 0 ){
            checkDisablePick();
        }
    }

    private void checkDisablePick(){
        // The checks run in order, so a user at level 1 or below with levelReal under 2 gets the
        // province message even though the district condition also matches.
        if(levelUser <=1 && levelReal < 2){
            mView.disablePick(getViewContext().getString(R.string.txt_province_dont_choose_target));
        }else if(levelUser <=2 && levelReal < 3){
            mView.disablePick(getViewContext().getString(R.string.txt_distric_dont_choose_target));
        }else if(levelUser ==3 ){
            mView.disablePick(getViewContext().getString(R.string.txt_station_dont_choose_target));
        }
    }

    @Override
    public void initFirstPage() {

    }

    /**
     * Sets each tab's starting state from levelReal and the data already selected; a lower tab
     * starts enabled only if its parent list already has picks. For example, levelReal 3 with one
     * province and no district enables the district tab and disables the station tab.
     */
    @Override
    public void setTabLevel() {
        if(levelReal ==0){
            mView.setStateTab(posTabProvince, false);
            mView.setStateTab(posTabDistrict, false);
            mView.setStateTab(posTabStation, false);
        }else if(levelReal ==1){
            mView.setStateTab(posTabDistrict, false);
            mView.setStateTab(posTabStation, false);
        }else if(levelReal ==2){
            if(searchDonViData.getProvince().size()==0)
                mView.setStateTab(posTabDistrict, false);
            else
                mView.setStateTab(posTabDistrict, true);

            mView.setStateTab(posTabStation, false);
        }else{
            if(searchDonViData.getProvince().size()==0)
                mView.setStateTab(posTabDistrict, false);
            else
                mView.setStateTab(posTabDistrict, true);

            if(searchDonViData.getDistricts().size()==0)
                mView.setStateTab(posTabStation, false);
            else
                mView.setStateTab(posTabStation, true);
        }
    }

    @Override
    public int getLevelUser() {
        return levelUser;
    }

    @Override
    public int getLevelTarget() {
        return levelTarget;
    }

    @Override
    public void adjustScreenOrientation() {

    }

    public TCNCChonDonViPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        this.drawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void showNavigationMenu() {
        if(drawerToggleListener != null)
            drawerToggleListener.onToggleDrawer();
    }

    @Override
    public void goHome() {

    }

    /**
     * Loads a page's content when it becomes visible, and the province page needs nothing here. A
     * -1 position never matches a real page. Stations are requested only when levelReal is 3 and
     * levelUser is at most 2.
     */
    @Override
    public void onPageSelected(int pos) {
        if (pos == posTabProvince){

        }else if(pos == posTabDistrict){
            searchHuyenPresenter.initListLocal();
        }else if(pos == posTabStation){
            if(levelReal == 3 && levelUser <= 2){
                searchTramPresenter.requestListStation();
            }

        }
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
    public void openFilterSetting() {
        if (onSelectAreaListener != null) {
            // A negative level makes resetType run before the data is handed over.
            if(searchDonViData.getLevel()<0) {
                searchDonViData.resetType();
            }
            onSelectAreaListener.onAreaSelected(searchDonViData);
        }
        // Navigates back whether or not a listener is set.
        back();
    }

    public SearchDonViData getSearchDonViData() {
        return searchDonViData;
    }

    /**
     * Applies a pick (chose true) or an unpick. Level 0, 1 and 2 map to province, district and
     * station, and to lists 1, 2 and 3 in SearchDonViData. Picking a province or district enables
     * the next tab once that list is non-empty.
     */
    public void setSearchDonViData(UnitCorpRoomModel obj, boolean chose, int level) {
        if(chose){
            if(level == 0){
                searchDonViData.addInSearchPresenter(1,obj);
                if(searchDonViData.getProvince().size()>0){
                    changeStateTab(posTabDistrict, true);
                }
            }else if(level == 1){
                searchDonViData.addInSearchPresenter(2,obj);
                if(searchDonViData.getDistricts().size()>0){
                    changeStateTab(posTabStation, true);
                }
            }else if(level == 2){
                searchDonViData.addInSearchPresenter(3,obj);
                changeStateTab(posTabStation, true);
            }
        }else{
            if(level == 0){
                searchDonViData.removeInSearchPresenter(obj, 1);

                // Also deselect districts belonging to the removed province
                for(int i = searchDonViData.getDistricts().size()-1; i >=0; i--){
                    UnitCorpRoomModel districts = searchDonViData.getDistricts().get(i);
                    if(districts.getParentUnit()!=null && districts.getParentUnit().getCode().equals(obj.getCode())){
                        setSearchDonViData(districts, false, 1);
                    }
                }
                // The district tab is disabled only when the last province is gone, and
                // changeStateTab then disables the station tab as well.
                if(searchDonViData.getProvince().size()==0){
                    changeStateTab(posTabDistrict, false);
                }
            }else if(level == 1){
                searchDonViData.removeInSearchPresenter(obj, 2);
                // Also deselect stations belonging to the removed district
                for(int i = searchDonViData.getStations().size()-1; i >=0; i--){
                    UnitCorpRoomModel station = searchDonViData.getStations().get(i);
                    if(station.getParentUnit()!=null && station.getParentUnit().getCode().equals(obj.getCode())){
                        setSearchDonViData(station, false, 2);
                    }
                }
                if(searchDonViData.getDistricts().size()==0){
                    changeStateTab(posTabStation, false);
                }
            }else if(level == 2){
                searchDonViData.removeInSearchPresenter(obj, 3);

            }
        }
    }

    /**
     * Enables or disables a tab and keeps the chain consistent. Enabling district first enables
     * province, and enabling station first enables district. Disabling province disables district,
     * and disabling district disables station. The view is only called when the tab's current
     * state differs.
     */
    public void changeStateTab(int tab, boolean enable){
        if(enable){
            // Enable requests are dropped when levelReal rules the tab out. The first test
            // compares the tab position itself with levelReal, so levelReal 1 rejects enabling any
            // position from 1 upward.
            if(tab >=levelReal){
                return;
            }else if (tab == this.posTabDistrict && levelReal < 2){
                return;
            }else if(tab == this.posTabStation && levelReal < 3){
                return;
            }else if(tab == this.posTabProvince && levelReal < 1){
                return;
            }
        }
        // Positions outside 0 to 2 are ignored, including -1 for a page that was not created,
        // which also ends the recursion at a missing parent.
        if(tab <0 || tab > 2)
            return;
        if(enable){
            if(tab == this.posTabDistrict){
                changeStateTab(this.posTabProvince, true);
            }
            if(tab == this.posTabStation){
                changeStateTab(this.posTabDistrict, true);
            }

            if(!mView.isTabEnable(tab)){
                mView.setStateTab(tab, true);
            }
        }else{
            if(tab == this.posTabDistrict){
                changeStateTab(this.posTabStation, false);
            }
            if(tab == this.posTabProvince){
                changeStateTab(this.posTabDistrict, false);
            }
            if(mView.isTabEnable(tab)){
                mView.setStateTab(tab, false);
            }
        }

    }

    public TCNCChonDonViPresenter setMultiChoice(boolean multiChoice){
        this.multiChoice = multiChoice;
        return this;
    }

}
