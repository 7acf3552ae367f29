/*
 * Declares the VIPER-style contract for this screen. The View shows changes to the user, service,
 * model, province and district, plus channel pick state. The Presenter owns the CongViecModel and
 * handles the user's picks and the submit. The Interactor sends the job and looks up a target
 * type.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.HashMap;
import java.util.List;

interface TaoViecContract {

    interface View extends PresentView<Presenter> {
        void updateUser(StaffDTO userDTO);

        void updateServiceName(TargetInTreeRoomModel service);

        void updateCongViecView(CongViecModel model);

        void clearProvince();

        void updateDistrictList(List<AutoCompleteModel> list);

        void clearDistrict();

        void initControl();

        /**
         * chọn trạng thái của item kênh thì update UI
         */
        void setPickChannelState(boolean pick, String channelId);
    }

    interface Presenter extends IPresenter<View, Interactor> {

        CongViecModel getModel();

        void setUserDTO(StaffDTO userDTO);

        StaffDTO getUserDTO();

        /**
         * Staff selections are also kept in a map keyed by Long, alongside the single current
         * staff.
         */
        void setUserDTOHashMap(HashMap<Long, StaffDTO> userDTOHashMap);

        HashMap<Long, StaffDTO> getUserDTOHashMap();

        void selectProvince(AutoCompleteModel province);

        List<AutoCompleteModel> getProvinces();

        void selectDistrict(AutoCompleteModel district);

        List<AutoCompleteModel> getDistricts();

        void createJob();

        CongViecModel getCongViecModel();

        void initData();

        void back();

        void chonNhanVien();

        /**
         * Clear chọn cá nhân việc
         */
        void clearChonCaNhan();

        /**
         * chon chi tieu
         */
        void chonChiTieu(int channelId);

        /**
         * update state khi chọn kênh vào item của recyler
         */
        void setOnChiTieuKenhItemClick(ChannelEntity channel);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The outcome comes back through the BaseCallback rather than a return value, so the
         * caller continues inside the callback.
         */
        void taoViec(CongViecModel model, BaseCallback<Object> baseCallback);

        /**
         * hàm để lấy loại ND là DISTRICT hay STATION
         */
        int getTargetType(String ndId, String provinceCode);
    }
}
