/*
 * Declares the interactor, presenter and view roles of one search screen and what each may call on
 * another. The presenter holds the search filters (groups keyed by Long, users keyed by String, a
 * status string), and its setters return the presenter itself so they can be chained before
 * getFragment, as the activity does. The view only renders: picked dates, selected names, the form
 * reset and the initial state.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import com.quaravio.Constants;
import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;

import java.util.Calendar;
import java.util.HashMap;

/**
 * A contract to manage between M, V, P component
 */
interface CongViecSearchContract {

    /**
     * Declares nothing beyond IInteractor; its type argument ties it to this screen's presenter.
     */
    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {

        /**
         * init screen state
         *
         * @param state the state of screen
         */
        CongViecSearchPresenter setScreenState(ScreenState state);

        /**
         * Receives the string the activity read from "From_Tab", which may be null;
         * getTrangThaiCongViec returns it.
         */
        CongViecSearchPresenter setTrangThaiCongViec(String trangThaiCongViec);

        CongViecSearchPresenter setKieuCV(Constants.AssignType assignType);

        CongViecSearchPresenter setOnSearchLister(CongViecSearchPresenter.OnSearchRequest onSearchRequest);

        HashMap<Long, TargetGroup> getNhomChiTieuArrayList();

        void setNhomChiTieuArrayList(HashMap<Long, TargetGroup> nhomChiTieus);

        String getTrangThaiCongViec();

        HashMap<String, UserDTO> getUserDTOHashMap();

        void setUserDTOHashMap(HashMap<String, UserDTO> userDTOHashMap);

        void setBack();

        void searchWithNoFilter();

        void searchNguoiNhan();

        void doChonNhomChiTieu(int lastIndex);

        void showDatePickerDialog(Calendar date, int dateType);

        void huyTrangThaiTimKiem();

        /**
         * Takes three from/to Calendar pairs plus the chosen groups, status and users, so one call
         * records the whole form.
         */
        void saveSearchState(HashMap<Long, TargetGroup> nhomChiTieuArrayList,
                             Calendar tuNgayDau, Calendar denNgayDau,
                             Calendar tuNgayCuoi, Calendar denNgayCuoi,
                             Calendar tuNgayHetHan, Calendar denNgayHetHan,
                             String trangThaiCongViec, HashMap<String,
                        UserDTO> userDTOHashMap);
    }

    interface View extends PresentView<Presenter> {

        void setSelectionDate(String dateTag, Calendar date, int itemIndex);

        void setUserText(Constants.AssignType assignType);

        void updateNhomChiTieu(String nhomChiTieuNames);

        void updateListSelectedUser(String selectedUserNames);

        void resetSearchForm();

        void initSearchState(Constants.AssignType assignType, ScreenState screenState);
    }
}
