/*
 * Enumerates the side-menu and floating entries, each carrying two drawable resource ids: icon for
 * a normal row and selectIcon for the row whose name matches MenuAdapter's selected value. Several
 * entries use the same drawable for both, so they look unchanged when selected. The last two
 * entries pass 0 for both ids.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import com.quaravio.canhbaochitieu.R;

public enum MenuType {
    ADVANCED_SEARCH(R.drawable.ic_tcnc_white, R.drawable.ic_tcnc_yellow),
    WARNING(R.drawable.ic_menu_warning_white, R.drawable.ic_menu_warning_yellow),
    WARNING_SUBSCRIBER(R.drawable.ic_canh_bao_bat_thuong_white, R.drawable.ic_canh_bao_bat_thuong_yellow),
    DASHBOARD(R.drawable.ic_menu_giam_sat_white, R.drawable.ic_menu_giam_sat),
    UNIT_RANKING(R.drawable.ic_menu_ranking_white, R.drawable.ic_menu_ranking_yellow),
    WORK(R.drawable.ic_menu_edit_white, R.drawable.ic_menu_edit_yellow),
    TARGET_DEFINITION(R.drawable.ic_menu_info_white, R.drawable.ic_menu_info_yello),
    SETTING(R.drawable.ic_menu_setting_white, R.drawable.ic_menu_setting_yellow),
    LOGOUT(R.drawable.ic_menu_logout, R.drawable.ic_menu_logout),
    GUIDELINE(R.drawable.icon_guide, R.drawable.icon_guide),
    UTILITY(R.drawable.ic_tien_ich, R.drawable.ic_tien_ich_yellow),
    FLOAT_CHATBOT(R.drawable.icon_chat_bot_inactive, R.drawable.icon_chat_bot_inactive),
    FLOAT_ANNOTATE(R.drawable.ic_anotate_inactive, R.drawable.ic_anotate_inactive),
    FLOAT_FEEDBACK(R.drawable.ic_insert_comment_24_px, R.drawable.ic_insert_comment_24_px),
    DAILY_REPORT_ALL(R.drawable.ic_bao_cao_ngay, R.drawable.ic_bao_cao_ngay),
    WRONG_DATA_HISTORY(R.drawable.ic_lich_su_du_lieu_loi, R.drawable.ic_lich_su_du_lieu_loi),
    THEO_DOI_KPI(R.drawable.ic_kpi_tracking, R.drawable.ic_kpi_tracking),
    CHANNEL_MANAGEMENT(R.drawable.ic_menu_dieu_hanh_theo_kenh_white, R.drawable.ic_menu_dieu_hanh_theo_kenh_yellow),
    SEARCH_TARGET(R.drawable.ic_menu_tra_cuu_white, R.drawable.ic_menu_tra_cuu_yellow),
    PRODUCT_ANALYTIC(R.drawable.ic_product_analyze, R.drawable.ic_product_analyze_yellow),
    SO_LIEU_CHI_TIEU(0, 0),
    CHI_TIET_CHI_TIEU(0, 0);

    /**
     * Both fields are public and non-final but are only assigned in the constructor here.
     */
    public int icon;
    public int selectIcon;

    /**
     * MenuAdapter matches constants by name(), so renaming a constant changes which selected
     * strings match it.
     */
    MenuType(int icon, int selectIcon) {
        this.icon = icon;
        this.selectIcon = selectIcon;
    }
}
