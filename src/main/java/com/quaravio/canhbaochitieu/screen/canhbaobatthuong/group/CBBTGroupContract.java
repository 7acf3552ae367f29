/*
 * Declares the three roles of the warning-group screen. The View shows the search text and the
 * no-data label and can trigger a refresh. The Presenter supplies the adapter, toolbar text and
 * button flags, and drives loading. The Interactor fetches the warning list. The fragment calls
 * Presenter methods from its layout and click handlers, and the presenter reaches the network only
 * through Interactor.getWarningList.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter.CanhBaoBatThuongAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;

import java.util.List;

interface CBBTGroupContract {
    interface View extends PresentView<Presenter> {
        void showKhongCoDuLieu(boolean isShow);

        void refresh();

        void setShowRefresh(boolean isShow);

        /**
         * In the fragment, off set to true turns the search indicator off, and commonSearch must
         * carry a date because every branch formats it.
         */
        void setSearchText(CommonSearch mCommonSearch, boolean off);

        void clearSearch();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        void initData();

        CanhBaoBatThuongAdapter getAdapter();

        void refresh();

        void openMenu();

        void onSearchClicked();

        void getWarningList();

        String getToolbarText();

        void renderWarningList(List<CanhBaoBatThuong> canhBaoBatThuongs);

        /**
         * The fragment checks isShowBackButton before this flag, so the back icon wins when both
         * are true, and a tap on the icon goes back when either is true.
         */
        boolean isShowCloseButton();

        boolean isShowBackButton();

        boolean isClearSearch();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * province, district and date are sent unchanged. The result or failure arrives through
         * callback.
         */
        void getWarningList(String province, String district, String date, CommonCallback<ListWarning> callback);
    }
}
