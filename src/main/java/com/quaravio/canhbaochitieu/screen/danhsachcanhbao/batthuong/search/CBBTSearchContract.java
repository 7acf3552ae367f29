/*
 * Defines the contract for the filter screen. The View draws spinners and the loading state, and
 * the Presenter owns the filter lists and the chosen values. The Interactor adds no methods of its
 * own. The View's on...Update callbacks rebuild a spinner from the presenter's current list, while
 * the update...Index callbacks only move the selection inside an existing list.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTChannel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTCluster;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTSearchKpi;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.Calendar;
import java.util.List;

interface CBBTSearchContract {

    interface View extends PresentView<Presenter> {

        void showLoading();

        void hideLoading();
        
        void onClusterUpdate();

        void onAlarmGroupUpdate();

        void onKpiListUpdate();

        void onChannelDataUpdate();

        void onProvincesUpdate();

        void onDistrictUpdate();

        /**
         * Index is a position in the list the matching spinner was last built from.
         */
        void updateChannelIndex(int index);

        void updateGroupIndex(int index);

        void updateClusterIndex(int index);

        void updateKpiIndex(int index);

        void updateProvinceIndex(int index);

        void updateDistrictIndex(int index);

    }

    /**
     * Spinner positions index the lists returned by the get...Data methods directly, so each list
     * must keep the order shown to the user. The update methods take the chosen item's code or id,
     * not its position.
     */
    interface Presenter extends IPresenter<View, Interactor> {

        void startSearch();

        void updateDate(Calendar calendar);

        void initData();

        Calendar getDate();

        List<CBBTCluster> getClusterData();

        List<CBBTGroup> getGroupData();

        List<AutoCompleteModel> getProvinceData();

        List<AutoCompleteModel> getDistrictData();

        List<CBBTSearchKpi> getKpiData();

        List<CBBTChannel> getChannelData();

        void updateChannel(String code);

        void updateGroup(String id);

        void updateCluster(String code);

        void updateKpi(String code);

        void updateProvince(String code);

        void updateDistrict(String code);

        void resetData();
    }

    interface Interactor extends IInteractor<Presenter> {
    }

}
