/*
 * Ties the login screen's parts together through three linked interfaces: View, Presenter and
 * Interactor. View receives captcha, progress, enable/disable, error and fingerprint-dialog
 * updates. Presenter drives online login, the OTP step, offline login, success handling and
 * captcha requests. Interactor carries the network calls for login, captcha, metadata and area
 * scope, plus local reads and writes of targets, target keys, styles, channels and service
 * definitions. The generic base types tie each side to the others: IPresenter is parameterized
 * with View and Interactor, and IInteractor with Presenter.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ServiceDefineEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;

import java.util.List;

/**
 * This interface has no access modifier, so only classes in this package can implement it, such as
 * LoginActivity's presenter and LoginInteractor.
 */
interface LoginContract {
    interface View extends PresentView<Presenter> {

        void postGetCaptcha();

        void preGetCaptcha();

        void onRequireCaptcha();

        void updateCaptcha(CaptchaDTO captcha);

        void errorLogin(String message);

        void hideViewProgress();

        void onLoadCaptChaError();

        void onLoadCaptchaSuccess(CaptchaDTO captcha);

        /**
         * Returns a boolean, so the caller can stop a login before any request when the input
         * fails the check.
         */
        boolean validate();

        void disableView();

        void enableView();

        void dismissFingerDialog();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void login(String userName, String password, boolean rememberLogin, String captcha);

        /**
         * Takes the original login request together with the server's OTP response. The server
         * time comes as a String, and fromFinger tells the fingerprint path apart.
         */
        void otpRequest(LoginDto loginRequest, LoginNeedOtpDto objectRequestOTP, boolean fromFinger, String timeServer);

        /**
         * errorMsg is shown for a failed offline login; isFingerprint marks a fingerprint login.
         */
        void loginOffline(LoginDto requestDto, String errorMsg, boolean isFingerprint);

        /**
         * The login request is kept for later only when fromFinger is false.
         */
        void handleLoginSuccess(UserDTO userDTO, LoginDto loginRequest, boolean fromFinger);

        void requestCaptcha();

    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The captcha id and content are sent as request headers.
         */
        void login(String captchaId, String captchaContent, LoginDto loginRequest, CommonCallback<Object> callback);

        void getCaptcha(BaseCallback<CaptchaDTO> callback);

        /**
         * In LoginInteractor, this method and the four other list insert methods all call the same
         * insertMultiTargetTree. Which one is called changes nothing about how the rows are
         * stored.
         */
        void insertAllTargetInTree(List<TargetInTreeRoomModel> targetTrees);

        void insertAllRankingTarget(List<TargetInTreeRoomModel> results);

        /**
         * LoginInteractor returns only the stored rows whose type is 1, not every target row.
         */
        List<TargetInTreeRoomModel> getAllTarget();

        /**
         * The long comes straight from the target-key DAO's insert.
         */
        long insert(List<TargetKeyEntity> targetKeys);

        /**
         * In LoginInteractor this clears only the target-key store, not the target tree, styles,
         * channels or service definitions.
         */
        void deleteAll();

        List<TargetKeyEntity> getAllSearchTargetKey();

        long insertTargetStyleList(List<TargetStyleEntity> targetStyles);

        long insertAllChannel(List<ChannelEntity> channels);

        long insertAllServiceDefine(List<ServiceDefineEntity> serviceDefines);

        /**
         * Both metadata calls wrap the version in a MetaDataRequestDTO. They differ only in
         * endpoint and in the response type: UserDTO here, MetadataDTO for getNewMetaData.
         */
        void getMetaData(MetadataVersion requestVersion, BaseCallback<UserDTO> callback);

        void getNewMetaData(MetadataVersion requestVersion, BaseCallback<MetadataDTO> callback);

        void getAreaScope(AreaScopeRequestDTO requestDTO, BaseCallback<AreaScopes> callback);

        void insertAllChannelTarget(List<TargetInTreeRoomModel> channelTargets);

        void insertAllGroupTarget(List<TargetInTreeRoomModel> listGroup);

        void insertAllProductTarget(List<TargetInTreeRoomModel> groupProduct);

        void deleteTarget(TargetInTreeRoomModel targetInTrees);

        void updateTarget(TargetInTreeRoomModel target);

        void insertTarget(TargetInTreeRoomModel targetInTrees);

    }
}
