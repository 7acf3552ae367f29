/*
 * Hosts one screen chosen from the launching intent: the ITEM_CLICK extra names a MenuType, and
 * onCreateFirstFragment builds the matching presenter and returns its fragment as the container's
 * first fragment. Each screen is configured to show a close button. Most also switch their back
 * button off and take their toolbar text from the TOOLBAR_TEXT extra. The base context is replaced
 * by the one from LanguageUtils when the activity attaches.
 */
package com.quaravio.canhbaochitieu.screen.v2.floating;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.baocao.DanhSachBaoCaoPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu.NhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.ChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu.DinhNghiaChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.guidline.GuidlinePresenter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.TraCuuSpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.TabChitieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.trackingkpi.TrackingKPIPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityPresenter;
import com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory.WrongDataHistoryPresenter;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class FloatingActivity extends ContainerActivity {

    /**
     * Intent extra key for the toolbar title. When the extra is absent, getStringExtra gives null,
     * and that null is what the presenters receive.
     */
    public static final String TOOLBAR_TEXT = "TOOLBAR_TEXT";

    /**
     * Intent extra key whose value must be the exact name of a MenuType constant.
     */
    public static final String ITEM_CLICK = "ITEM_CLICK";

    @Override
    public ViewFragment onCreateFirstFragment() {
        // Without ITEM_CLICK, no fragment is built and null is returned.
        if (!getIntent().hasExtra(ITEM_CLICK)) {
            return null;
        } else {
            String toolbarTextStr = getIntent().getStringExtra(TOOLBAR_TEXT);
            // valueOf throws IllegalArgumentException for a name that is not a MenuType constant,
            // and a missing string value makes it throw as well.
            MenuType menuType = MenuType.valueOf(getIntent().getStringExtra(ITEM_CLICK));
            // Menu types with no case here fall through to the final return null.
            switch (menuType) {
                // Each case follows one pattern: build the presenter with this activity as its
                // container, set toolbar text and navigation buttons through chained setters, then
                // return the presenter's fragment.
                case SETTING:
                    return new SettingPresenter(this)
                            .setToolbarText(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case DASHBOARD:
                    // Dashboard additionally turns preview mode off.
                    return new DashboardPresenter(this)
                            .setToolbarText(toolbarTextStr)
                            .setPreviewMode(false)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case PRODUCT_ANALYTIC:
                    return new TraCuuSpPresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case SO_LIEU_CHI_TIEU:
                    // The title setter is named setToolbarTitle here while some presenters use
                    // setToolbarText; both receive the same intent value.
                    return new NhomChiTieuPresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case UNIT_RANKING:
                    // Ranking is also marked as not opened from the left menu.
                    return new RankingPresenter(this)
                            .setIsFromLeftMenu(false)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case SEARCH_TARGET:
                    // This presenter names its button setters setBackEnable and setCloseEnable,
                    // but they carry the same back-off, close-on settings.
                    return new ChiTieuPresenter(this)
                            .setToolbarText(toolbarTextStr)
                            .setBackEnable(false)
                            .setCloseEnable(true)
                            .getFragment();
                case WARNING:
                    return new DanhSachCanhBaoPresenter(this)
                            .setToolbarText(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case WARNING_SUBSCRIBER:
                    return new CBBTGroupPresenter(this)
                            .setToolbarText(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case TARGET_DEFINITION:
                    return new DinhNghiaChiTieuPresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case WORK:
                    return new QuanLyCongViecPresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case ADVANCED_SEARCH:
                    // Seeds the filter with the default service IDs from cached metadata, looked
                    // up by the area code of the current position stored in PrefWrapper.
                    final String areaCode = PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode();
                    AdvanceSearchData advanceSearchData = new AdvanceSearchData().setServices(PrefWrapper.getMetadata(getViewContext(), areaCode).getDefaultServiceIds());
                    // The back button is hidden here with setHideBackButton(true) rather than
                    // setShowBackButton(false).
                    return new TraCuuNangCaoFilterPresenter(this).setAdvancedSearchData(advanceSearchData).setToolbarTitle(toolbarTextStr).setHideBackButton(true).setShowCloseButton(true).getFragment();
                case CHANNEL_MANAGEMENT:
                    // Channel management, daily reports, wrong-data history and KPI tracking take
                    // no toolbar text from the intent.
                    return new TabChitieuPresenter(this)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case CHI_TIET_CHI_TIEU:
                    // The detail screen only sets detail mode and the close button; it neither
                    // takes toolbar text nor changes its back button setting.
                    return new TargetDetailPresenter(this)
                            .setDetailScreen(true)
                            .setShowCloseButton(true)
                            .getFragment();
                case GUIDELINE:
                    return new GuidlinePresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case DAILY_REPORT_ALL:
                    return new DanhSachBaoCaoPresenter(this)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case UTILITY:
                    return new UtilityPresenter(this)
                            .setToolbarTitle(toolbarTextStr)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case WRONG_DATA_HISTORY:
                    return new WrongDataHistoryPresenter(this)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
                case THEO_DOI_KPI:
                    return new TrackingKPIPresenter(this)
                            .setShowBackButton(false)
                            .setShowCloseButton(true)
                            .getFragment();
            }
        }
        // Reached for a MenuType with no case above.
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LanguageUtils.onAttach becomes the activity's base context, so
        // resources the activity resolves come through it.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
