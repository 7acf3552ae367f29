/*
 * Splits the CanhBaoBatThuong screen into view, presenter and interactor roles on the base VIPER
 * interfaces. The fragment implements View and forwards clicks, refresh and search text to
 * Presenter. Presenter exposes the list adapter and the current CanhBaoBatThuong group. Interactor
 * sends the two list requests, whose results arrive through callbacks.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter.CanhBaoBatThuongAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;

import java.util.List;

interface CanhBaoBatThuongContract {

    /**
     * Calls the presenter makes into the fragment; each one touches Android views, so they belong
     * on the main thread.
     */
    interface View extends PresentView<Presenter> {
        void clearSearch();

        void setSearchText(CommonSearch search, boolean isNational);

        void setShowRefresh(boolean show);

        void showKhongCoDuLieu(boolean khongCoDuLieu);

        void refresh();

        /**
         * Fills the header from one group; the fragment ignores a null group.
         */
        void initCBBTGroup(CanhBaoBatThuong group);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        //load du lieu ban dau
        void initData();

        //lay du lieu
        void getListWarning();

        //render du lieu
        void renderListWarning(List<CanhBaoBatThuong> data);

        CanhBaoBatThuongAdapter getAdapter();

        String getToolbarText();

        boolean isClearSearch();

        void searchListCbbtClass(String text);

        void onSearchClicked();

        CanhBaoBatThuong getCbbtGroup();

        void onItemGroupClick();

        void back();

        void openMenu();

        void refresh();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Both requests take the province and district as strings. getWarningList takes the date
         * as a string, while getSubcriberWarningClass takes it as a Long plus a group id. Each
         * request delivers a ListWarning to its callback.
         */
        void getWarningList(String province, String district, String date, CommonCallback<ListWarning> callback);

        void getSubcriberWarningClass(Long date, String province, String district, Integer groupId, BaseCallback<ListWarning> callback);
    }
}
