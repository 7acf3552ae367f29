/*
 * Declares the VIPER contract for the advanced lookup filter screen, tying three roles together.
 * The Presenter owns the screen's state and hands out every adapter the view attaches: target
 * types, draw types, group-by, group service, history, and the channel and target spinners. The
 * View renders what it is told and reports back through calls such as updateTime, toggleList and
 * sendRequestFilter. The Interactor adds nothing beyond its base interface. Several presenter
 * methods return the concrete TraCuuNangCaoFilterPresenter rather than this interface, which ties
 * their callers to that class.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TimeDrawTypeDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.GroupByServiceOrArea;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Time;

import java.util.List;

public interface TraCuuNangCaoFilterContract {

    /**
     * Parameterised with this contract's own View and Interactor types through IPresenter.
     */
    interface Presenter extends IPresenter<View, Interactor> {


        void addChiTieu();

        void updateTime(Time time);

        String getToolbarTitle();

        void toggleList(int viewHolderPosition);

        TargetTypeSelectAdapter getTargetTypeSelectAdapter();

        void onMenuClicked();

        void openAddDonVi();

        SelectionFilterAdapter getAdapterChiTieu();

        SelectionFilterAdapter getAdapterDonVi();

        void changeTargetTypeSelect(TargetTypeSelect type);

        void getDataLocal();

        boolean isOpenFromChitietChiTieu();

        AdvanceSearchData getAdvanceSearchData();

        /**
         * Returns the concrete presenter, so a caller can chain further calls on the same object
         * after supplying the search data.
         */
        TraCuuNangCaoFilterPresenter setAdvancedSearchData(AdvanceSearchData advancedSearchData);

        boolean isEditFromDashBoard();

        CSpinnerAdapter getSpinnerAdapterAvailableChanel();

        void preformSearchTuyChon(String query);

        TuyChonThemAdapter getTuyChonThemAdapter();

        void openFormSelectTime();

        DrawTypeAdapter getDrawTypeAdapter();

        List<ChannelEntity> getAvailableChanel();

        GroupByAdapter getGroupByAdapter();

        GroupServiceAdapter getGroupServiceAdapter();

        void openFormCycleTime();

        boolean isChangeGroupSuccessful();

        CSpinnerAdapter getSpinnerAdapterAvailableTarget();

        RecyclerView.Adapter getHistoryAdapter();

        void sendRequestFilter();

        void clearSearch();

        /**
         * The returned type is nested in TraCuuNangCaoFilterPresenter, so code using this contract
         * also depends on that class.
         */
        TraCuuNangCaoFilterPresenter.OnBackTraCuuNguCanh getOnBackTraCuuNguCanh();

        List<TimeDrawTypeDTO> getTimeDrawTypeDTOList();

        boolean isShowBackButton();

        boolean isShowCloseButton();
    }

    /**
     * Declares no members of its own; everything it offers comes from IInteractor.
     */
    interface Interactor extends IInteractor<Presenter> {
    }

    /**
     * getTimeLabel is the one method here that returns a value to the presenter; every other call
     * is a void rendering or visibility command.
     */
    interface View extends PresentView<Presenter> {
        void setTime(AdvanceSearchData advancedSearchData);

        String getTimeLabel();

        void initList();

        void initSpiner();

        void changTitleToggle(int position, int count, String type);

        void hideTitleToggle();

        void changeTargetTitle();

        void expandCollapseBranch();

        void collapseBranch(GroupService groupService);

        void expandCollapseChartTime();

        void collapseChartTime(TargetTypeSelect type);

        void collapseGroupByView(GroupByServiceOrArea groupByServiceOrArea);

        void showOrHiddenGroupByView(boolean typeVisibility);

        void showBackButton(boolean show);

        void showCloseButton(boolean show);

        void showGroupService(boolean show);

        void showSearchHistory(boolean show);

        void updateDrawType(TimeDrawTypeDTO timeDrawTypeDTO);

        void setSelectedChanelType(boolean selected);
    }
}
