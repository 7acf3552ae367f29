/*
 * Builds the navigation drawer by filling the profile header from the stored user. It then shows,
 * labels and preselects each row from the visible-menu metadata saved for the current position's
 * area code. Row taps go through one shared handler built in onMenuItemClicked, which reports the
 * item to the presenter and repaints the selection: a yellow icon for the chosen row and white for
 * the rest. The presenter also owns the position list: the fragment hands it the user's positions,
 * attaches its adapter in initListPosition and forwards the position-icon tap to it. toggleList
 * swaps which of the two panels is shown, and expand opens or closes the collapsible data group.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItemDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingActivity;
import com.quaravio.utils.ActivityUtils;
import com.quaravio.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Menu fragment include drawer's menu
 */
public class MenuFragment extends ViewFragment<MenuContract.Presenter>
        implements MenuContract.View {

    /**
     * Each field is filled by the generated binder, which requires every one of these ids to exist
     * in fragment_menu. The fields are null before binding and after unbind.
     */
    @Bind(R.id.menu_profile_img) ImageView mProfileImageImg;
    @Bind(R.id.menu_profile_tv) TextView mProfileNameTv;
    @Bind(R.id.menu_canh_bao_chi_tieu_tv) TextView mCanhBaoChiTieuTv;
    @Bind(R.id.menu_canh_bao_bat_thuong_tv) TextView mCanhBaoBatThuongTv;
    @Bind(R.id.menu_thong_bao_moi_tv) TextView mThongBaoMoiTv;
    @Bind(R.id.menu_dashboard_tv) TextView mDashboardTv;
    @Bind(R.id.menu_quan_ly_so_lieu_ll) LinearLayout mQuanLySoLieuLl;
    @Bind(R.id.menu_quan_ly_so_lieu_tv) TextView mQuanLySoLieuTv;
    @Bind(R.id.menu_minus_img) ImageView mUpArrowImg;
    @Bind(R.id.menu_plus_img) ImageView mDownArrowImg;
    @Bind(R.id.menu_expand_ll) LinearLayout mExpandLl;
    @Bind(R.id.menu_tra_cuu_so_lieu_tv) TextView mTraCuuSoLieuTv;
    @Bind(R.id.menu_dieu_hanh_theo_kenh) TextView mDieuHanhTheoKenhTv;
    @Bind(R.id.menu_so_lieu_chi_tieu_tv) TextView mSoLieuChiTieuTv;
    @Bind(R.id.menu_chi_tiet_chi_tieu_tv) TextView mChitietChiTieuTv;
    @Bind(R.id.menu_dinh_nghia_ct_tv) TextView mDinhNghiaChiTieuTv;
    @Bind(R.id.menu_quan_ly_xep_hang_tv) TextView mQuanLyXepHangTv;
    @Bind(R.id.menu_quan_ly_cong_viec_tv) TextView mQuanLyCongViecTv;
    @Bind(R.id.menu_dang_xuat_tv) TextView mDangXuatTv;
    @Bind(R.id.menu_department_tv) TextView mDepartmentTv;
    @Bind(R.id.menu_setting_tv) TextView mSettingTv;
    @Bind(R.id.tvBadge) TextView tvBadge;
    @Bind(R.id.recycler_positions) RecyclerView recyclerView;
    @Bind(R.id.layout_positions) View layoutPosition;
    @Bind(R.id.layout_menu) View layoutMenu;

    // View properties
    TextView mCurrentItem;
    /**
     * Keys are views compared by identity, so each row has at most one entry. The map is read only
     * to attach the click listeners.
     */
    private final Map<TextView, MenuItem> mNavigationItemMap = new HashMap<>();

    /**
     * Creates a fresh fragment with no arguments; everything it shows comes from preferences when
     * its view is built.
     */
    public static MenuFragment getInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are read right after this call, so they must already be set when it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(PrefWrapper.getUser(getViewContext()).getmUserFullName() != null){
            mProfileNameTv.setText(PrefWrapper.getUser(getViewContext()).getmUserFullName());
        }
        // The data group starts expanded, with the up arrow shown and the down arrow hidden;
        // expand flips all three together.
        mUpArrowImg.setVisibility(View.VISIBLE);
        mDownArrowImg.setVisibility(View.GONE);
        mExpandLl.setVisibility(View.VISIBLE);
        mProfileImageImg.setImageResource(R.drawable.ic_avatar_default);
        // The name is written again from the same stored user, so the header ends with this value
        // even when the guarded write above was skipped; a null name leaves the text empty.
        UserDTO userDTO = PrefWrapper.getUser(getActivity());
        mProfileNameTv.setText(userDTO.getmUserFullName());
        mDepartmentTv.setText(userDTO.getmDeptName());

        // Attaches the row listeners and preselects the search row and the data group header
        // before the metadata pass, which may then override those selections.
        onMenuItemClicked();

        // Metadata is looked up by the area code of the current position, so the rows shown depend
        // on which position is current.
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());

        if(userDTO != null){
            VersionDTO versionDTO = userDTO.getVersionDTO();
            // The badge shows only when the version reported with the user is newer than the
            // installed build. For example, a reported 42 against VERSION_CODE 40 shows it, while
            // 40, 38 or a null version hides it.
            tvBadge.setVisibility(versionDTO != null && versionDTO.getVersionCode() != null && versionDTO.getVersionCode() > BuildConfig.VERSION_CODE? View.VISIBLE : View.GONE);
            initPosition(userDTO.getPositions());

            // Without visible-menu data no row is changed, so each row keeps the layout's
            // visibility and the selection set by onMenuItemClicked.
            if(metadataDTO.getmVisibleMenuDTO() != null){
                String defaultMenu = metadataDTO.getmVisibleMenuDTO().getDefaultItem();
                for (MenuItemDTO item: metadataDTO.getmVisibleMenuDTO().getMenu()) {
                    // Metadata keys are matched to a MenuItem constant after trimming, ignoring
                    // case. Any other key is skipped, leaving the rows as they are. The default
                    // item is likewise compared ignoring case.
                    MenuItem menuItem;
                    try {
                        // Locale.US keeps the uppercasing independent of the device language. For
                        // example, " warning_subscriber " always becomes "WARNING_SUBSCRIBER" and
                        // matches that constant; a Turkish locale would instead produce a dotted
                        // capital I.
                        menuItem = MenuItem.valueOf(item.getKey().trim().toUpperCase(Locale.US));
                    } catch (IllegalArgumentException e) {
                        continue;
                    }
                    // Constants with no case here, such as SO_LIEU_CHI_TIEU, CHI_TIET_CHI_TIEU and
                    // QUAN_LY_SO_LIEU, pass through with no change to any row.
                    switch (menuItem){
                        // A visible row takes its label from the metadata. It is selected, with
                        // its yellow icon, only when the default item equals its constant name
                        // ignoring case; for example, a default of "warning" selects this row. A
                        // hidden row is also deselected, so no invisible row stays marked.
                        case WARNING:
                            if(item.getVisibility()){
                                mCanhBaoChiTieuTv.setVisibility(View.VISIBLE);
                                mCanhBaoChiTieuTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.WARNING.name())){
                                    mCanhBaoChiTieuTv.setSelected(true);
                                    mCanhBaoChiTieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_warning_yellow, 0, 0, 0);
                                } else {
                                    mCanhBaoChiTieuTv.setSelected(false);
                                }
                            } else {
                                mCanhBaoChiTieuTv.setVisibility(View.GONE);
                                mCanhBaoChiTieuTv.setSelected(false);
                            }
                            break;

                        case WARNING_SUBSCRIBER:
                            if(item.getVisibility()){
                                mCanhBaoBatThuongTv.setVisibility(View.VISIBLE);
                                mCanhBaoBatThuongTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.WARNING_SUBSCRIBER.name())){
                                    mCanhBaoBatThuongTv.setSelected(true);
                                    mCanhBaoBatThuongTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_canh_bao_bat_thuong_yellow, 0, 0, 0);
                                } else {
                                    mCanhBaoBatThuongTv.setSelected(false);
                                }
                            } else {
                                mCanhBaoBatThuongTv.setVisibility(View.GONE);
                                mCanhBaoBatThuongTv.setSelected(false);
                            }
                            break;

                        case DASHBOARD:
                            if(item.getVisibility()){
                                mDashboardTv.setVisibility(View.VISIBLE);
                                mDashboardTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.DASHBOARD.name())){
                                    mDashboardTv.setSelected(true);
                                    mDashboardTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_giam_sat, 0, 0, 0);
                                } else {
                                    mDashboardTv.setSelected(false);
                                }
                            } else {
                                mDashboardTv.setVisibility(View.GONE);
                                mDashboardTv.setSelected(false);
                            }
                            break;

                        // The notification row is hidden whenever the metadata lists it, whatever
                        // its visibility flag says.
                        case NOTIFICATION:
                            mThongBaoMoiTv.setVisibility(View.GONE);
                            break;

                        case CHANNEL_MANAGEMENT:
                            if(item.getVisibility()){
                                mDieuHanhTheoKenhTv.setVisibility(View.VISIBLE);
                                mDieuHanhTheoKenhTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.CHANNEL_MANAGEMENT.name())){
                                    mDieuHanhTheoKenhTv.setSelected(true);
                                    mDieuHanhTheoKenhTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_dieu_hanh_theo_kenh_yellow, 0, 0, 0);
                                } else {
                                    mDieuHanhTheoKenhTv.setSelected(false);
                                }
                            } else {
                                mDieuHanhTheoKenhTv.setVisibility(View.GONE);
                                mDieuHanhTheoKenhTv.setSelected(false);
                            }
                            break;

                        case SEARCH_TARGET:
                            if(item.getVisibility()){
                                mTraCuuSoLieuTv.setVisibility(View.VISIBLE);
                                mTraCuuSoLieuTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.SEARCH_TARGET.name())){
                                    mTraCuuSoLieuTv.setSelected(true);
                                    mTraCuuSoLieuTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_tra_cuu_yellow, 0, 0, 0);
                                } else {
                                    mTraCuuSoLieuTv.setSelected(false);
                                }
                            } else {
                                mTraCuuSoLieuTv.setVisibility(View.GONE);
                                mTraCuuSoLieuTv.setSelected(false);
                            }
                            break;

                        case TARGET_DEFINITION:
                            if(item.getVisibility()){
                                mDinhNghiaChiTieuTv.setVisibility(View.VISIBLE);
                                mDinhNghiaChiTieuTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.TARGET_DEFINITION.name())){
                                    mDinhNghiaChiTieuTv.setSelected(true);
                                    mDinhNghiaChiTieuTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_info_yello, 0, 0, 0);
                                } else {
                                    mDinhNghiaChiTieuTv.setSelected(false);
                                }
                            } else {
                                mDinhNghiaChiTieuTv.setVisibility(View.GONE);
                                mDinhNghiaChiTieuTv.setSelected(false);
                            }
                            break;

                        case UNIT_RANKING:
                            if(item.getVisibility()){
                                mQuanLyXepHangTv.setVisibility(View.VISIBLE);
                                mQuanLyXepHangTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.UNIT_RANKING.name())){
                                    mQuanLyXepHangTv.setSelected(true);
                                    mQuanLyXepHangTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_ranking_yellow, 0, 0, 0);
                                } else {
                                    mQuanLyXepHangTv.setSelected(false);
                                }
                            } else {
                                mQuanLyXepHangTv.setVisibility(View.GONE);
                                mQuanLyXepHangTv.setSelected(false);
                            }
                            break;

                        case WORK:
                            if(item.getVisibility()){
                                mQuanLyCongViecTv.setVisibility(View.VISIBLE);
                                mQuanLyCongViecTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.WORK.name())){
                                    mQuanLyCongViecTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_edit_yellow, 0, 0, 0);
                                    mQuanLyCongViecTv.setSelected(true);
                                } else {
                                    mQuanLyCongViecTv.setSelected(false);
                                }
                            } else {
                                mQuanLyCongViecTv.setVisibility(View.GONE);
                                mQuanLyCongViecTv.setSelected(false);
                            }
                            break;

                        // Logout can be marked selected by default but keeps its current icon,
                        // unlike the rows above.
                        case LOGOUT:
                            if(item.getVisibility()){
                                mDangXuatTv.setVisibility(View.VISIBLE);
                                mDangXuatTv.setText(item.getName());
                                if(defaultMenu.equalsIgnoreCase(MenuItem.LOGOUT.name())){
                                    mDangXuatTv.setSelected(true);
                                } else {
                                    mDangXuatTv.setSelected(false);
                                }
                            } else {
                                mDangXuatTv.setVisibility(View.GONE);
                                mDangXuatTv.setSelected(false);
                            }
                            break;

                        // Settings follows only visibility and label and is never selected. Its
                        // tap is handled by gotoSetting rather than the shared row handler.
                        case SETTING:
                            if(item.getVisibility()){
                                mSettingTv.setVisibility(View.VISIBLE);
                                mSettingTv.setText(item.getName());
                            } else {
                                mSettingTv.setVisibility(View.GONE);
                            }
                            break;
                    }

                }
            }
        }
        return view;
    }

    /**
     * A null list is skipped and the presenter receives nothing; otherwise the list goes to the
     * presenter unchanged in order.
     */
    private void initPosition(List<PositionDTO> positions){
        if(positions != null){
            mPresenter.setListPositions(positions);
        }
    }

    /**
     * Contract callback that gives the recycler its vertical nested layout first and then attaches
     * the adapter the presenter supplies.
     */
    @Override
    public void initListPosition(){
        RecyclerUtils.setupVerticalNestedRecyclerView(getViewContext(), recyclerView);
        recyclerView.setAdapter(mPresenter.getAdapter());
    }

    /**
     * Only forwards the tap to the presenter; the panels themselves change when toggleList is
     * called.
     */
    @OnClick(R.id.img_position)
    public void OnClickPosition(){
        mPresenter.toggleList();
    }

    /**
     * Exactly one of the two panels is visible afterwards: true shows the menu and hides the
     * position list, and false does the reverse.
     */
    @Override
    public void toggleList(boolean isPositions){
        if(isPositions){
            layoutPosition.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        } else {
            layoutPosition.setVisibility(View.VISIBLE);
            layoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreateView to mark the search row and the data group header as selected and to
     * attach one listener per mapped row. The clicks themselves are handled by those listeners.
     */
    private void onMenuItemClicked() {
        mTraCuuSoLieuTv.setSelected(true);
        mQuanLySoLieuTv.setSelected(true);
        mQuanLySoLieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_yellow_so_lieu, 0, 0, 0);

        // Each row maps to the constant its listener reports. The channel row is put twice, which
        // leaves a single entry for it.
        mNavigationItemMap.put(mCanhBaoChiTieuTv, MenuItem.WARNING);
        mNavigationItemMap.put(mCanhBaoBatThuongTv, MenuItem.WARNING_SUBSCRIBER);
        mNavigationItemMap.put(mDashboardTv, MenuItem.DASHBOARD);
        mNavigationItemMap.put(mThongBaoMoiTv, MenuItem.NOTIFICATION);
        mNavigationItemMap.put(mTraCuuSoLieuTv, MenuItem.SEARCH_TARGET);
        mNavigationItemMap.put(mDieuHanhTheoKenhTv, MenuItem.CHANNEL_MANAGEMENT);
        mNavigationItemMap.put(mSoLieuChiTieuTv, MenuItem.SO_LIEU_CHI_TIEU);
        mNavigationItemMap.put(mChitietChiTieuTv, MenuItem.CHI_TIET_CHI_TIEU);
        mNavigationItemMap.put(mDinhNghiaChiTieuTv, MenuItem.TARGET_DEFINITION);
        mNavigationItemMap.put(mQuanLyXepHangTv, MenuItem.UNIT_RANKING);
        mNavigationItemMap.put(mQuanLyCongViecTv, MenuItem.WORK);
        mNavigationItemMap.put(mQuanLySoLieuTv, MenuItem.QUAN_LY_SO_LIEU);
        mNavigationItemMap.put(mDangXuatTv, MenuItem.LOGOUT);
        mNavigationItemMap.put(mDieuHanhTheoKenhTv, MenuItem.CHANNEL_MANAGEMENT);

        // HashMap order is unspecified, but the order does not matter because each listener
        // captures only its own entry.
        for (final Map.Entry<TextView, MenuItem> entry : mNavigationItemMap.entrySet()) {
            entry.getKey().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data group header text only opens or closes the group; it never reaches
                    // the presenter or changes the selection.
                    if (entry.getValue() == MenuItem.QUAN_LY_SO_LIEU) {
                        expand();
                    } else {
                        // The presenter is told first, then the rows are cleared so that only the
                        // tapped one is re-marked; the group header is settled separately below.
                        mPresenter.onMenuItemClicked(entry.getValue());
                        unselectAll();
                        entry.getKey().setSelected(true);
                        // Stays 0 for SO_LIEU_CHI_TIEU and CHI_TIET_CHI_TIEU, and a zero resource
                        // id removes the start icon from those rows.
                        int drawableId = 0;
                        switch (entry.getValue()) {
                            case WARNING:
                                drawableId = R.drawable.ic_menu_warning_yellow;
                                break;
                            case WARNING_SUBSCRIBER:
                                drawableId = R.drawable.ic_canh_bao_bat_thuong_yellow;
                                break;
                            case DASHBOARD:
                                drawableId = R.drawable.ic_menu_giam_sat;
                                break;
                            case NOTIFICATION:
                                drawableId = R.drawable.ic_notification_yellow;
                                break;
                            case TARGET_DEFINITION:
                                drawableId = R.drawable.ic_menu_info_yello;
                                break;
                            case SEARCH_TARGET:
                                drawableId = R.drawable.ic_menu_tra_cuu_yellow;
                                break;
                            case UNIT_RANKING:
                                drawableId = R.drawable.ic_menu_ranking_yellow;
                                break;
                            case WORK:
                                drawableId = R.drawable.ic_menu_edit_yellow;
                                break;
                            case LOGOUT:
                                drawableId = R.drawable.ic_dang_xuat_yellow;
                                break;
                            case CHANNEL_MANAGEMENT:
                                drawableId = R.drawable.ic_menu_dieu_hanh_theo_kenh_yellow;
                                break;
                        }
                        entry.getKey().setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);

                        // The group header stays selected, with its yellow icon, only while the
                        // tapped row is SEARCH_TARGET, SO_LIEU_CHI_TIEU or CHI_TIET_CHI_TIEU. For
                        // example, tapping the dashboard turns the header white and unselected.
                        if (entry.getValue() != MenuItem.SEARCH_TARGET
                                && entry.getValue() != MenuItem.SO_LIEU_CHI_TIEU
                                && entry.getValue() != MenuItem.CHI_TIET_CHI_TIEU) {
                            mQuanLySoLieuTv.setSelected(false);
                            mQuanLySoLieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_so_lieu_white, 0, 0, 0);
                        } else {
                            mQuanLySoLieuTv.setSelected(true);
                            mQuanLySoLieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_yellow_so_lieu, 0, 0, 0);
                        }
                    }
                }

                // Resets rows to unselected with white icons. The two plain data rows and logout
                // lose only their selection and keep their icons. The header gets its white icon
                // here, but the caller decides its selection just after, and the settings row is
                // not touched.
                private void unselectAll() {
                    mCanhBaoChiTieuTv.setSelected(false);
                    mCanhBaoChiTieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_warning_white, 0, 0, 0);
                    mCanhBaoBatThuongTv.setSelected(false);
                    mCanhBaoBatThuongTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_canh_bao_bat_thuong_white, 0, 0, 0);
                    mDashboardTv.setSelected(false);
                    mDashboardTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_giam_sat_white, 0, 0, 0);
                    mThongBaoMoiTv.setSelected(false);
                    mThongBaoMoiTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notification, 0, 0, 0);
                    mTraCuuSoLieuTv.setSelected(false);
                    mTraCuuSoLieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_tra_cuu_white, 0, 0, 0);
                    mDieuHanhTheoKenhTv.setSelected(false);
                    mDieuHanhTheoKenhTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_dieu_hanh_theo_kenh_white, 0, 0, 0);
                    mSoLieuChiTieuTv.setSelected(false);
                    mChitietChiTieuTv.setSelected(false);
                    mDinhNghiaChiTieuTv.setSelected(false);
                    mDinhNghiaChiTieuTv.setSelected(false);
                    mDinhNghiaChiTieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_info_white, 0, 0, 0);
                    mQuanLySoLieuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_so_lieu_white, 0, 0, 0);
                    mQuanLyCongViecTv.setSelected(false);
                    mQuanLyCongViecTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_edit_white, 0, 0, 0);
                    mDangXuatTv.setSelected(false);
                    mQuanLyXepHangTv.setSelected(false);
                    mQuanLyXepHangTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_ranking_white, 0, 0, 0);
                }
            });
        }
    }

    /**
     * Opens the settings screen; because settings is outside the navigation map, the highlighted
     * row stays as it was.
     */
    @OnClick(R.id.menu_setting_tv) void gotoSetting(){
        ActivityUtils.startActivity(getViewContext(), SettingActivity.class);
    }

    /**
     * Any state other than GONE, including INVISIBLE, counts as open, so a tap collapses the group
     * and shows the down arrow. Starting from the open state set in onCreateView, the first tap
     * closes the group and the second reopens it.
     */
    @OnClick(R.id.menu_quan_ly_so_lieu_ll) public void expand(){
        if(mExpandLl.getVisibility() == View.GONE){
            mExpandLl.setVisibility(View.VISIBLE);
            mUpArrowImg.setVisibility(View.VISIBLE);
            mDownArrowImg.setVisibility(View.GONE);
        } else {
            mExpandLl.setVisibility(View.GONE);
            mUpArrowImg.setVisibility(View.GONE);
            mDownArrowImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout returned here must contain every id the binder looks up, or binding fails at the
     * first missing one.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

}
