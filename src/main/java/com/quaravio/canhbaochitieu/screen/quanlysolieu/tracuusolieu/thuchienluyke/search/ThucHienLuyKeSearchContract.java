/*
 * Declares the contract tying together the search screen's view, presenter and interactor: the
 * view forwards user actions to Presenter methods, and the presenter writes state back through the
 * View callbacks. The Interactor adds nothing to IInteractor. The Presenter also hands out the
 * current THLKSearchData and the three list adapters the view attaches during layout.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.ListSelectRankingAdapter;

import java.util.Calendar;
import java.util.List;

interface ThucHienLuyKeSearchContract {

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {

        /**
         * Returns the concrete presenter class rather than this interface, so a caller can keep
         * chaining calls on the result.
         */
        ThucHienLuyKeSearchPresenter setClear(boolean isClear);

        /**
         * The fragment's updateAreaPick dereferences this result several times without a null
         * check, so it must not return null once the view can call it.
         */
        THLKSearchData getmSearchData();

        /**
         * The fragment fetches this and the two ranking adapters once, in initLayout, so they must
         * already exist when the layout is set up.
         */
        RecyclerView.Adapter getSearchHistoryAdapter();

        void back();

        void clearSearch();

        void openAddDonvi();

        void showDatePicker();

        void searchTargetClicked();

        void setProvince(UnitCorpRoomModel provinceRoomModel);

        void setDistrict(UnitCorpRoomModel districtRoomModel);

        void onSearchClicked();

        ListSelectRankingAdapter getRankingTypeAdapter();

        RecyclerView.Adapter getRankingLevelAdapter();

    }

    interface View extends PresentView<Presenter> {
        void prepareProvinceView(List<UnitCorpRoomModel> provinces);

        void prepareDistrict(List<UnitCorpRoomModel> districts);

        void initProvinceView(UnitCorpRoomModel selectedProvince);

        void initDistrictView(UnitCorpRoomModel selectedDistrict);

        void clearProvince();

        void clearDistrict();

        void clearSelectedDate();

        void bindTargetView(TargetInTreeRoomModel targetInTree);

        void disableDistrict();

        void setSelectedDate(Calendar date);

        void onToggleTypeRanking();

        void updateCurrentTypeRanking(RankingTypeMenu item);

        void onToggleLevelRanking();

        void updateCurrentLevelRanking(String item);

        void updateAreaPick();

        void hideChooseTarget();

        void setUpAreaPicker(int position, boolean isAllowEdit);

        void updateViewFromXepHang();
    }
}
