/*
 * Builds the utility menu from stored metadata and turns taps on its entries into screen changes.
 * start() reads the metadata for the current position's area code and keeps only UTILITY-type
 * items whose key names a FloatMenuType constant. It gives each kept item a local icon, and some a
 * tint and background, then appends it to the list handed to the adapter and notifies the adapter.
 * The adapter reports taps back through onUtilityClickListener with the item's key and title. That
 * method then pushes the matching presenter onto the container view, or shows an offline alert,
 * opens a chat head or logs out. The toolbar title, back and close flags and drawer listener are
 * set through chained setters before pushView, so the view can read them through the getters.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.FloatMenuType;
import com.quaravio.canhbaochitieu.screen.baocao.DanhSachBaoCaoPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType69;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu.NhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.ChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotatePresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu.DinhNghiaChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackPresenter;
import com.quaravio.canhbaochitieu.screen.v2.guidline.GuidlinePresenter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.TraCuuSpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.setting.instructions.InstructionsPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.TabChitieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.trackingkpi.TrackingKPIPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory.WrongDataHistoryPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class UtilityPresenter extends Presenter<UtilityContract.View, UtilityContract.Interactor> implements UtilityContract.Presenter, UtilityAdapter.OnUtilityClickListener {
    private boolean showBackButton;
    private boolean showCloseButton;
    private DrawerToggleListener mDrawerToggleListener;
    private String toolbarTitle;
    private UtilityAdapter mUtilityAdapter;
    /**
     * start() appends to this list, which was given to the adapter in the constructor, and then
     * calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<MenuItem69DTO> mMenuItemDTOList = new ArrayList<>();

    /**
     * The adapter is created over the still-empty list and this presenter registers as its click
     * listener, so every tap on an entry arrives in onUtilityClickListener.
     */
    public UtilityPresenter(ContainerView view) {
        super(view);
        mUtilityAdapter = new UtilityAdapter(mMenuItemDTOList);
        mUtilityAdapter.setOnUtilityClickListener(this);
    }

    @Override
    public UtilityContract.View onCreateView() {
        return UtilityFragment.getInstance();
    }

    @Override
    public void start() {
        // Metadata is stored per area code, so the current position's area code picks which menu
        // is shown. If the metadata, its menu or the item list is null, nothing is added and the
        // adapter is not notified.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        if (metadataDTO != null) {
            Menu69DTO menu69DTO = metadataDTO.getMenu();
            if (menu69DTO != null) {
                if (menu69DTO.getMenu() != null) {
                    for (MenuItem69DTO menuItem69DTO : menu69DTO.getMenu()) {
                        // An item is kept only if it is non-null, its type equals the UTILITY
                        // name, and its key is a FloatMenuType name. Checking isValidEnum first
                        // keeps valueOf from throwing IllegalArgumentException on an unknown or
                        // null key. For example, type "UTILITY" with key "SETTING" is kept and
                        // gets the settings icon, while key "FOO" is skipped entirely.
                        if (menuItem69DTO != null && menuItem69DTO.getType() != null && menuItem69DTO.getType().equals(MenuType69.UTILITY.name()) && EnumUtils.isValidEnum(FloatMenuType.class, menuItem69DTO.getKey())) {
                            // Only the icon fields are set here. A valid key without a case below
                            // is still added, with whatever drawable it already carried.
                            switch (FloatMenuType.valueOf(menuItem69DTO.getKey())) {
                                case WARNING:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao);
                                    break;
                                case TARGET_DEFINITION:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_dinh_nghia_chi_tieu);
                                    break;
                                case SO_LIEU_CHI_TIEU:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                                    break;
                                case CHI_TIET_CHI_TIEU:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                                    break;
                                case DAILY_REPORT_ALL:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_bao_cao_ngay);
                                    // DAILY_REPORT_ALL, and below WRONG_DATA_HISTORY, are the only
                                    // entries drawn as a white icon on a coloured background.
                                    // Every other entry sets just a drawable.
                                    menuItem69DTO.setTintColor(R.color.white);
                                    menuItem69DTO.setBackgroundColor(android.R.color.holo_green_light);
                                    break;
                                case DASHBOARD:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                                    break;
                                case UNIT_RANKING:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_xephang);
                                    break;
                                case WRONG_DATA_HISTORY:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_lich_su_du_lieu_loi);
                                    menuItem69DTO.setTintColor(R.color.white);
                                    menuItem69DTO.setBackgroundColor(android.R.color.holo_blue_light);
                                    break;
                                case SEARCH_TARGET:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_tracuuchitieu);
                                    break;
                                case ADVANCED_SEARCH:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_tracuunangcao);
                                    break;
                                case PRODUCT_ANALYTIC:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_phantichsanpham);
                                    break;
                                case CHANNEL_MANAGEMENT:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_dieuhanhkenh);
                                    break;
                                case WORK:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                                    break;
                                case WARNING_SUBSCRIBER:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                                    break;
                                case THEO_DOI_KPI:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_kpi_tracking);
                                    break;
                                case LOGOUT:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_dangxuat);
                                    break;
                                case GUIDELINE:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.icon_guide_circle);
                                    break;
                                case SETTING:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_caidat);
                                    break;
                                case FLOAT_FEEDBACK:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_gop_y);
                                    break;
                                case FLOAT_CHATBOT:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_chatbot);
                                    break;
                                case FLOAT_ANNOTATE:
                                    menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_anotate);
                                    break;
                            }

                            // Items are appended without clearing the list first, so each call to
                            // start() adds its matches after any already present.
                            mMenuItemDTOList.add(menuItem69DTO);
                        }
                    }

                    // One notification after the whole loop redraws the list once, instead of once
                    // per item.
                    mUtilityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public UtilityContract.Interactor onCreateInteractor() {
        return new UtilityInteractor(this);
    }

    @Override
    public void gotoHistoryWrong() {
        // WRONG_DATA_HISTORY reaches this only after its offline check in onUtilityClickListener
        // has passed.
        new WrongDataHistoryPresenter(this.mContainerView).setShowBackButton(true).pushView();
    }

    @Override
    public void gotoInstruction() {
        new InstructionsPresenter(this.mContainerView).pushView();
    }

    /**
     * The setters return this so callers can chain them before pushView.
     */
    public UtilityPresenter setDrawerToggleListener(DrawerToggleListener mDrawerToggleListener) {
        this.mDrawerToggleListener = mDrawerToggleListener;
        return this;
    }

    @Override
    public void openLeftMenu() {
        // With no listener set, the menu button does nothing.
        if (null != mDrawerToggleListener) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    public UtilityPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * The key comes from the adapter as a plain string, so it is validated again before valueOf,
     * and unknown keys are ignored. The title becomes the next screen's toolbar text for most
     * keys. WRONG_DATA_HISTORY, CHI_TIET_CHI_TIEU, DAILY_REPORT_ALL, THEO_DOI_KPI,
     * CHANNEL_MANAGEMENT and the float actions ignore it.
     */
    @Override
    public void onUtilityClickListener(String key, String title) {
        if (EnumUtils.isValidEnum(FloatMenuType.class, key)) {
            switch (FloatMenuType.valueOf(key)) {
                case WARNING:
                    new DanhSachCanhBaoPresenter(this.mContainerView).setToolbarText(title).setShowBackButton(true).pushView();
                    break;
                case TARGET_DEFINITION:
                    new DinhNghiaChiTieuPresenter(this.mContainerView).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case WRONG_DATA_HISTORY:
                    // In offline mode the break inside the if leaves the switch, so only the alert
                    // appears and no screen is pushed. The same guard is repeated for
                    // DAILY_REPORT_ALL, FLOAT_CHATBOT, THEO_DOI_KPI, GUIDELINE and FLOAT_FEEDBACK.
                    // Every other key opens its screen even while offline.
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    gotoHistoryWrong();
                    break;
                case CHI_TIET_CHI_TIEU:
                    // The detail screen is pushed in detail mode with neither a title nor a
                    // back-button flag from here.
                    new TargetDetailPresenter(this.mContainerView).setDetailScreen(true).pushView();
                    break;
                case DAILY_REPORT_ALL:
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    new DanhSachBaoCaoPresenter(this.mContainerView).setShowBackButton(true).pushView();
                    break;
                case DASHBOARD:
                    // Preview mode is turned off so the dashboard opens as a full screen instead
                    // of a preview.
                    new DashboardPresenter(this.mContainerView).setToolbarText(title).setPreviewMode(false).setShowBackButton(true).pushView();
                    break;
                case UNIT_RANKING:
                    new RankingPresenter(this.mContainerView).setIsFromLeftMenu(true).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case SEARCH_TARGET:
                    new ChiTieuPresenter(this.mContainerView)
                            .setToolbarText(title)
                            .setBackEnable(true)
                            .pushView();
                    break;
                case SETTING:
                    new SettingPresenter(this.mContainerView)
                            .setToolbarText(title)
                            .setShowBackButton(true)
                            .pushView();
                    break;
                case FLOAT_CHATBOT:
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    ActivityUtils.connectChatHead(mContainerView.getViewContext());
                    break;
                case THEO_DOI_KPI:
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    new TrackingKPIPresenter(this.mContainerView).setShowBackButton(true).pushView();
                    break;
                case ADVANCED_SEARCH:
                    // The advanced search filter starts from the current area's default service
                    // ids, read again from metadata at tap time rather than from the list built in
                    // start(). setHideBackButton(false) is this presenter's way of showing the
                    // back button.
                    TraCuuNangCaoFilterPresenter traCuuNangCaoFilterPresenter = new TraCuuNangCaoFilterPresenter(this.mContainerView)
                            .setAdvancedSearchData(new AdvanceSearchData().setServices(PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getDefaultServiceIds()))
                            .setToolbarTitle(title)
                            .setHideBackButton(false);
                    traCuuNangCaoFilterPresenter.pushView();
                    break;
                case PRODUCT_ANALYTIC:
                    new TraCuuSpPresenter(this.mContainerView).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case CHANNEL_MANAGEMENT:
                    new TabChitieuPresenter(this.mContainerView).setShowBackButton(true).pushView();
                    break;
                case WORK:
                    new QuanLyCongViecPresenter(this.mContainerView).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case WARNING_SUBSCRIBER:
                    new CBBTGroupPresenter(this.mContainerView).setToolbarText(title).setShowBackButton(true).pushView();
                    break;
                case GUIDELINE:
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    new GuidlinePresenter(this.mContainerView).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case SO_LIEU_CHI_TIEU:
                    new NhomChiTieuPresenter(this.mContainerView).setToolbarTitle(title).setShowBackButton(true).pushView();
                    break;
                case FLOAT_ANNOTATE: {
                    // The annotate action captures the on-screen container layout as a bitmap. It
                    // has no offline check, unlike feedback.
                    int id = R.id_2.layout_other_container;

                    Bitmap myBitmap = WaterMarkUtils.loadBitmapFromView(mContainerView.getViewContext().findViewById(id));

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The capture is encoded as PNG, which is lossless and ignores the quality
                    // argument. The resulting bytes are what the annotate screen receives.
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    new AnotatePresenter(this.mContainerView)
                            .setExtraData(byteArray, null, -1)
                            .setOpenFrom(FeedbackPresenter.OpenFrom.MORE)
                            .pushView();
                    break;
                }
                case FLOAT_FEEDBACK: {
                    //need check permission storage
                    if (Constants.staticObject.ismOfflineMode()) {
                        DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                        break;
                    }
                    // Without storage permission the tap only requests it and nothing else
                    // happens. The user must tap again once permission is granted to reach the
                    // feedback screen.
                    boolean hasStoragePermission = ActivityUtils.checkStoragePermission(mContainerView.getViewContext());

                    if (!hasStoragePermission) {
                        ActivityUtils.requestStoragePermission(mContainerView.getViewContext());
                    } else {
                        String folder_name = mContainerView.getViewContext().getResources().getString(R.string.app_name);
                        // The file name is "mBI" plus the current time in milliseconds, for
                        // example mBI123456789.jpg, so taps made at different milliseconds get
                        // different names.
                        String imgName = "mBI" + System.currentTimeMillis() + ".jpg";

                        // The folder sits under the public Pictures directory and is named after
                        // the app_name string. mkdirs also creates any missing parent folders.
                        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder_name);
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        // Only the path is built here and no image is written. The path is passed
                        // to FeedbackPresenter along with the MORE origin.
                        String pathFile = directory.getPath() + File.separator + imgName;

                        //start feedback
                        FeedbackPresenter feedbackPresenter = new FeedbackPresenter(mContainerView, pathFile)
                                .setOpenFrom(FeedbackPresenter.OpenFrom.MORE);
                        feedbackPresenter.pushView();

                    }
                    break;
                }
                case LOGOUT:
                    // Logout is delegated to ActivityUtils using this view's context.
                    ActivityUtils.logout(getViewContext());
                    break;
                // FloatMenuType constants without a case above do nothing when tapped.
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mUtilityAdapter;
    }

    @Override
    public boolean isShowBackButton() {
        // The back and close flags hold only what the setters below stored, and are false until
        // set.
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public UtilityPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public UtilityPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
}
