/*
 * Declares the view, presenter and interactor roles of the job assignment screen. The view shows
 * the chosen recipients, the presenter builds a GiaoViecDto and tracks the assignees and the
 * CanhBao being assigned, and the interactor submits the DTO and reports back through a
 * BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;

import java.util.HashMap;

interface GiaoVIecContract {

    interface View extends PresentView<Presenter> {
        void updateNguoiNhan(UserDTO dto);

        void updateListAssignees(String strAssignees);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void giaoViec(GiaoViecDto giaoViecDto);

        void chonNguoiNhan();

        /**
         * The chosen assignees' ids joined with commas, which the fragment puts into the DTO's
         * assignee field.
         */
        String getmListUserIds();

        void back();

        UserDTO getNguoiNhan();

        CanhBao getCanhBao();

        HashMap<String, UserDTO> getAssignees();

    }

    interface Interactor extends IInteractor<Presenter> {
        void giaoviec(GiaoViecDto dto, BaseCallback<CanhBao> callback);

    }

}
