/*
 * Builds the secondary menu screen from the current position's stored metadata, turns menu taps
 * into navigation or direct actions, and handles switching positions and logging out. start reads
 * the metadata menu, keeps visible non-main MENU_ITEM entries, inserts PADDING separators between
 * groups, sets local icons, drops entries whose key is not a MenuType name, and then notifies the
 * adapter. A tap goes through onItemOtherMenuClick to initPresenter, which builds and configures
 * the target presenter or acts at once, and the presenter is pushed unless offline mode blocks it.
 * The switch-account popover lists stored positions through PositionsAdapter, and its taps reach
 * onItemPositionClick and then the host's OnChangePositionListener. The last tapped item is kept
 * so reloadCurrentMenu can rebuild that screen.
 */
package com.quaravio.canhbaochitieu.screen.other;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.baocao.DanhSachBaoCaoPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupPresenter;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.menu.PositionsAdapter;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType;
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
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.TabChitieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.trackingkpi.TrackingKPIPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityPresenter;
import com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory.WrongDataHistoryPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.torrarex.chatlib.ChatBotUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

/**
 * Serves as click handler for both the menu adapter and the positions adapter, so every menu or
 * position tap in this screen arrives back here.
 */
public class OtherMenuPresenter extends Presenter<OtherMenuContract.View, OtherMenuContract.Interactor>
        implements OtherMenuContract.Presenter, OtherMenuAdapter.OnItemOtherMenuClick, PositionsAdapter.OnItemPositionClick {

    private OtherMenuAdapter mOtherMenuAdapter;
    /**
     * Display list for the menu: real menu entries plus PADDING separator entries that start marks
     * between groups.
     */
    private List<MenuItem69DTO> mMenuItem69DTOList = new ArrayList<>();
    private List<PositionDTO> mAccounts; //các tài khoản
    private PositionsAdapter mPositionsAdapter;
    private boolean mutilAccounts; // có nhiều tài khoản

    /**
     * Last tapped menu entry, kept only so reloadCurrentMenu can build the same screen again.
     */
    private MenuItem69DTO currentMenuItemDTo;

    public interface OnChangePositionListener {
        void onChangePosition(PositionDTO positionDTO);
    }

    /**
     * Set by the host through setOnChangePositionListener; the actual position switch happens
     * there, not in this class.
     */
    private OnChangePositionListener onChangePositionListener;

    public OtherMenuPresenter(ContainerView containerView) {
        super(containerView);
        // The adapter is created once, with the display list and this presenter as its click
        // handler; start later fills that list and calls notifyDataSetChanged.
        mOtherMenuAdapter = new OtherMenuAdapter(mMenuItem69DTOList).setOnItemOtherMenuClick(this);
    }

    @Override
    public OtherMenuContract.View onCreateView() {
        return OtherMenuFragment.getInstance();
    }


    private UserDTO mUserDTO;

    @Override
    public void start() {

        // Metadata is looked up by the area code of the current position; if none is stored, start
        // returns and the menu stays empty.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        if (metadataDTO == null) return;


        //add các item của menu
        Menu69DTO menu69DTO = metadataDTO.getMenu();

        // Only entries whose type equals MenuType69.MENU_ITEM's name go on; entries of any other
        // type never reach either list.
        List<MenuItem69DTO> menuItem69DTOs = new ArrayList<>();
        for (MenuItem69DTO menuItem69DTO : menu69DTO.getMenu()) {
            if (menuItem69DTO.getType().equals(MenuType69.MENU_ITEM.name())) {
                menuItem69DTOs.add(menuItem69DTO);
            }
        }


        // Holds the group id of the last added entry. Example with visible non-main entries in
        // groups A, A, B: the list becomes A, A, PADDING, B. An entry with a null group first is
        // added with no padding, and the next grouped entry gets a PADDING before it because the
        // list is no longer empty.
        String groupIDPre = null; // lưu lại để xem mục menu có ở group khác không
        //add item vào mMenuItem69DTOList
        for (MenuItem69DTO menuItem69DTO : menuItem69DTOs) {
            // Main-menu entries are not shown here but stay in menuItem69DTOs, so the icon loop
            // below still processes them.
            if (menuItem69DTO.isMainMenu()) {
                //continue
            } else {
                if (menuItem69DTO.isVisibility()) {


                    if (groupIDPre == null) {
                        if (menuItem69DTO.getGroupId() != null) {
                            groupIDPre = menuItem69DTO.getGroupId();
                            if (mMenuItem69DTOList.size() > 0) {
                                //add padding
                                MenuItem69DTO paddingMenuItem = new MenuItem69DTO();
                                paddingMenuItem.setKey("PADDING");
                                mMenuItem69DTOList.add(paddingMenuItem);
                            }
                        }
                    } else {
                        //kiểm tra group hiện tại có là group của main menu hiện tại hay không
                        if (!groupIDPre.equals(menuItem69DTO.getGroupId())) {
                            //add padding
                            MenuItem69DTO paddingMenuItem = new MenuItem69DTO();
                            paddingMenuItem.setKey("PADDING");
                            mMenuItem69DTOList.add(paddingMenuItem);
                            groupIDPre = menuItem69DTO.getGroupId();
                        }
                    }
                    mMenuItem69DTOList.add(menuItem69DTO);


                }
            }
        }


        //với các item còn lại add đủ icon, nếu không có key hợp lệ thì clear nó
        for (int i = menuItem69DTOs.size() - 1; i >= 0; i--) {
            // Walking from the end means remove(i) below never shifts an index that is still to be
            // visited.
            MenuItem69DTO menuItem69DTO = menuItem69DTOs.get(i);
            // Keys that are empty or not a MenuType name get no local icon and are dropped from
            // the local list and the adapter list.
            if (!StringUtils.isEmpty(menuItem69DTO.getKey()) && EnumUtils.isValidEnum(MenuType.class, menuItem69DTO.getKey())) {
                MenuType menuType = MenuType.valueOf(menuItem69DTO.getKey());
                // The switch has no default, so a valid MenuType name without a case keeps its
                // entry in the list with no local icon set.
                switch (menuType) {
                    case SO_LIEU_CHI_TIEU:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                        break;
                    case CHI_TIET_CHI_TIEU:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);

                        break;
                    case DASHBOARD:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                        break;

                    case WARNING:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao);
                        break;
                    case WORK:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                        break;
                    case LOGOUT:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_dangxuat);
                        break;
                    case SETTING:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_caidat);
                        break;
                    case WARNING_SUBSCRIBER:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_canhbao_thuebao);
                        break;
                    case FLOAT_FEEDBACK:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_gop_y);
                        break;
                    case FLOAT_ANNOTATE:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_anotate);
                        break;
                    case FLOAT_CHATBOT:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_float_chatbot);
                        break;
                    case TARGET_DEFINITION:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_dinhnghiachitieu);
                        break;
                    case CHANNEL_MANAGEMENT:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_dieuhanhkenh);
                        break;
                    case SEARCH_TARGET:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_tracuuchitieu);
                        break;
                    case WRONG_DATA_HISTORY:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_lich_su_du_lieu_loi);
                        // WRONG_DATA_HISTORY and DAILY_REPORT_ALL are the only cases that also set
                        // a tint and a background colour.
                        menuItem69DTO.setTintColor(R.color.white);
                        menuItem69DTO.setBackgroundColor(android.R.color.holo_blue_light);
                        break;
                    case GUIDELINE:
                        menuItem69DTO.setLocalDrawableId(R.drawable.icon_guide_circle);
                        break;
                    case UTILITY:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_tienich);
                        break;
                    case ADVANCED_SEARCH:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_tracuunangcao);
                        break;
                    case PRODUCT_ANALYTIC:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_phantichsanpham);
                        break;
                    case UNIT_RANKING:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_other_xephang);
                        break;
                    case DAILY_REPORT_ALL:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_bao_cao_ngay);
                        menuItem69DTO.setTintColor(R.color.white);
                        menuItem69DTO.setBackgroundColor(android.R.color.holo_green_light);
                        break;
                    case THEO_DOI_KPI:
                        menuItem69DTO.setLocalDrawableId(R.drawable.ic_kpi_tracking);
                        break;
                }
            } else {
                // The display list is searched by object, the local list by index; PADDING entries
                // are created outside menuItem69DTOs and so are never removed here.
                mMenuItem69DTOList.remove(menuItem69DTO);
                menuItem69DTOs.remove(i);
            }
        }
        // A single notify after all insertions, removals and icon changes refreshes the whole
        // menu.
        mOtherMenuAdapter.notifyDataSetChanged();
        // Reapplies user info set earlier through setInfoUser, so it is shown after the menu is
        // built.
        if (mUserDTO != null) {
            mView.setUserInfo(mUserDTO);
        }

    }

    @Override
    public OtherMenuContract.Interactor onCreateInteractor() {
        return new OtherMenuInteractor(this);
    }

    /**
     * Rebuilds the positions list and its adapter each time the switch-account popover is opened.
     */
    private void initListAccount(UserDTO userDTO) {
        List<PositionDTO> accounts = PrefWrapper.getAllPositionUser(getViewContext());

        mAccounts = new ArrayList<>();
        // Example: three stored positions are copied and mutilAccounts becomes true; one position,
        // none or null leaves mAccounts empty and mutilAccounts false.
        if (accounts != null && accounts.size() > 1) {
            mAccounts.clear();
            mAccounts.addAll(accounts);
            mutilAccounts = true;
        } else {
            mutilAccounts = false;
        }
        mPositionsAdapter = new PositionsAdapter(mAccounts, this);

        PositionDTO positionSuccess = PrefWrapper.getCurrentPosition(getViewContext());

        // The current area code is passed to the adapter only when a current position is stored.
        if (positionSuccess != null) {
            mPositionsAdapter.setCurrentPositionArea(positionSuccess.getAreaCode());
            mPositionsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public OtherMenuAdapter getOtherMenuAdapter() {
        return mOtherMenuAdapter;
    }

    @Override
    public void onItemOtherMenuClick(MenuItem69DTO menuItem69DTO) {
        this.currentMenuItemDTo = menuItem69DTO;
        // initPresenter runs before the offline check, so direct actions such as logout, chat head
        // or storage permission requests happen even in offline mode; for those it returns null
        // and nothing is pushed.
        Presenter presenter = initPresenter(menuItem69DTO);
        if (presenter != null) {
            // These five presenter types open in offline mode too; every other screen shows the
            // offline alert instead.
            if (presenter instanceof DinhNghiaChiTieuPresenter || presenter instanceof SettingPresenter ||
                    presenter instanceof UtilityPresenter || presenter instanceof DashboardPresenter || presenter instanceof RankingPresenter) {
                presenter.pushView();
            } else {
                if (Constants.staticObject.ismOfflineMode()) {
                    DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
                } else {
                    presenter.pushView();
                }
            }
        }
    }

    /**
     * hàm này để tạo presenter với các menu Item có key, name, type(kiểu để biết menu thuộc loại nào)
     */
    private Presenter initPresenter(MenuItem69DTO menuItem69DTO) {
        Presenter presenter = null;
        // valueOf throws IllegalArgumentException for a key that is not a MenuType name. A valid
        // key with no case below leaves presenter null, and callers then push nothing.
        MenuType menuType = MenuType.valueOf(menuItem69DTO.getKey());
        switch (menuType) {
            case SO_LIEU_CHI_TIEU:
                presenter = new NhomChiTieuPresenter(mContainerView)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case CHI_TIET_CHI_TIEU:
                presenter = new TargetDetailPresenter(mContainerView)
                        .setDetailScreen(true);

                break;
            case DASHBOARD:
                presenter = new DashboardPresenter(mContainerView)
                        .setToolbarText(menuItem69DTO.getName())
                        .setPreviewMode(false)
                        .setShowBackButton(true);
                break;


            case WARNING:
                presenter = new DanhSachCanhBaoPresenter(mContainerView)
                        .setToolbarText(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case WORK:
                presenter = new QuanLyCongViecPresenter(mContainerView)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case LOGOUT:
                //logout
                logout();
                break;
            case SETTING:
                presenter = new SettingPresenter(mContainerView)
                        .setToolbarText(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case WARNING_SUBSCRIBER:
                presenter = new CBBTGroupPresenter(mContainerView)
                        .setToolbarText(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case FLOAT_FEEDBACK:
                boolean isCanWrite = ActivityUtils.checkStoragePermission(mContainerView.getViewContext());
                // Without storage permission it only requests it and returns null; the user has to
                // tap the entry again after granting it.
                if (!isCanWrite) {
                    ActivityUtils.requestStoragePermission(mContainerView.getViewContext());
                    return null;
                } else {
                    String appName = mContainerView.getViewContext().getResources().getString(R.string.app_name);
                    // Example: a current time of 12345 ms gives the file name mBI12345.jpg inside
                    // Pictures/<app_name>.
                    String fileName = "mBI" + System.currentTimeMillis() + ".jpg";
                    File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File dir = new File(baseDir, appName);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String path = dir.getPath() + File.separator + fileName;
                    presenter = new FeedbackPresenter(mContainerView, path)
                            .setOpenFrom(FeedbackPresenter.OpenFrom.MORE);

                }

                break;
            case FLOAT_ANNOTATE:
                //chụp ảnh view hiện tại để chú thích
                View rootViewAnnotate = mContainerView.getViewContext().findViewById(R.id.layout_other_container);
                Bitmap bm = WaterMarkUtils.loadBitmapFromView(rootViewAnnotate);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the resulting bytes.
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] imgByte = stream.toByteArray();
                presenter = new AnotatePresenter(mContainerView)
                        .setExtraData(imgByte, null, -1)
                        .setOpenFrom(FeedbackPresenter.OpenFrom.MORE);
                break;
            case FLOAT_CHATBOT:
                // Starts the chat head directly; presenter stays null, so no screen is pushed.
                ActivityUtils.connectChatHead(mContainerView.getViewContext());
                break;
            case TARGET_DEFINITION:
                presenter = new DinhNghiaChiTieuPresenter(mContainerView)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case CHANNEL_MANAGEMENT:
                presenter = new TabChitieuPresenter(mContainerView)
                        .setShowBackButton(true);
                break;
            case SEARCH_TARGET:
                presenter = new ChiTieuPresenter(mContainerView)
                        .setToolbarText(menuItem69DTO.getName())
                        .setBackEnable(true);
                break;
            case WRONG_DATA_HISTORY:
                presenter = new WrongDataHistoryPresenter(mContainerView)
                        .setShowBackButton(true);
                break;
            case GUIDELINE:
                presenter = new GuidlinePresenter(mContainerView)
                        .setShowBackButton(true)
                        .setToolbarTitle(menuItem69DTO.getName());
                break;
            case PRODUCT_ANALYTIC:
                presenter = new TraCuuSpPresenter(mContainerView)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case ADVANCED_SEARCH:
                // Metadata is read again for the current area so the search starts with that
                // area's default service ids.
                presenter = new TraCuuNangCaoFilterPresenter(mContainerView)
                        .setAdvancedSearchData(new AdvanceSearchData().setServices(PrefWrapper.getMetadata(getViewContext(),
                                PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getDefaultServiceIds()))
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setHideBackButton(false);
                break;
            case UNIT_RANKING:
                presenter = new RankingPresenter(mContainerView)
                        .setIsFromLeftMenu(true)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case DAILY_REPORT_ALL:
                presenter = new DanhSachBaoCaoPresenter(mContainerView)
                        .setShowBackButton(true);
                break;
            case UTILITY:
                presenter = new UtilityPresenter(mContainerView)
                        .setToolbarTitle(menuItem69DTO.getName())
                        .setShowBackButton(true);
                break;
            case THEO_DOI_KPI:
                presenter = new TrackingKPIPresenter(mContainerView).setShowBackButton(true);
                break;

        }

        return presenter;
    }


    @Override
    public void onItemPositionClick(PositionDTO accountsDTO) {
        ChartPopOver.dissmiss();
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
        } else {
            // Tapping the position already in use is ignored; area codes are compared without
            // case, so "ABC" and "abc" count as the same position.
            if (PrefWrapper.getCurrentPosition(getViewContext()) != null
                    && accountsDTO.getAreaCode().equalsIgnoreCase(PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()))
                return;

            // Progress is shown only when a listener will do the switch; with no listener set the
            // tap does nothing further.
            if (onChangePositionListener != null) {
                mView.showProgress();
                onChangePositionListener.onChangePosition(accountsDTO);
            }
        }

    }

    /**
     * Returns this so the host can chain it right after construction.
     */
    public OtherMenuPresenter setOnChangePositionListener(OnChangePositionListener onChangePositionListener) {
        this.onChangePositionListener = onChangePositionListener;
        return this;
    }

    @Override
    public boolean isMutilAccounts() {
        return mutilAccounts;
    }

    @Override
    public Presenter setInfoUser(UserDTO userDTO) {
        this.mUserDTO = userDTO;
        mView.setUserInfo(mUserDTO);
        return this;
    }


    @Override
    public void showDialogSwitchAccount(View view) {

        //chon tài khoản
        LayoutInflater li = LayoutInflater.from(getViewContext());
        View selectAccountView = li.inflate(R.layout.popover_switch_account, null);
        RecyclerView lvAccounts = ((RecyclerView) selectAccountView.findViewById(R.id.list_position_rv));
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), lvAccounts);

        UserDTO userDTO = PrefWrapper.getUser(getViewContext());
        // With no stored user, the popover is not shown and the positions adapter is not rebuilt.
        if (userDTO == null) return;

        initListAccount(userDTO);
        // initListAccount must run before this line because it creates the adapter that is set
        // here.
        lvAccounts.setAdapter(mPositionsAdapter);
        lvAccounts.addItemDecoration(new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL));

        selectAccountView.findViewById(R.id.logout_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        ChartPopOver.showEasyDialog(getViewContext(), selectAccountView, view, true);

    }


    /**
     * Rebuilds the last tapped screen without the offline check that onItemOtherMenuClick applies,
     * and repeats any direct action of that entry, such as logout.
     */
    public void reloadCurrentMenu() {
        if (currentMenuItemDTo == null) return;
        Presenter presenter = initPresenter(currentMenuItemDTo);
        if (presenter == null) return;
        presenter.pushView();
    }

    /**
     * Ends the session: stops the offline timer, sets the logout flags, sends a logout request for
     * every stored position's token, then clears the local token and opens the login screen.
     */
    private void logout() {
        //dừng timer
        OfflineManager.releaseTimer();

        Constants.staticObject.setmLogoutMode(true);
        Constants.staticObject.setmReLoginMode(false);

        // Tokens from all stored positions are gathered so a single request logs out every
        // account, not just the current one.
        List<PositionDTO> accounts = PrefWrapper.getAllPositionUser(getViewContext());
        ArrayList<String> listTokens = new ArrayList<>();
        for (PositionDTO positionDTO1 : accounts) {
            listTokens.add(positionDTO1.getToken());
        }
        Tokens tokens = new Tokens(listTokens);
        // The callback ignores both success and error, and the steps below run right away without
        // waiting for the request to finish.
        mInteractor.logout(tokens, new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String message, String reason) {

            }
        });
        // The request above is started before the stored token is cleared here.
        PrefWrapper.clearToken(getViewContext());
        com.quaravio.utils.ActivityUtils.startActivity(getViewContext(), LoginActivity.class);


        // Finishing the current activity after starting LoginActivity leaves the login screen on
        // top; the chat head is hidden last.
        getViewContext().finish();
        ChatBotUtils.hideChatHead(getViewContext());
    }

}
