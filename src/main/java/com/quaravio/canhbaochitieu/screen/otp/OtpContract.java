/*
 * Declares the three roles of the OTP screen: a view that the fragment implements, a presenter
 * that receives its actions, and an interactor for network work. The fragment calls the presenter
 * on clicks and on text changes. The interactor methods return nothing and hand their results to
 * the BaseCallback they are given, so responses arrive asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

interface OtpContract {

    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * Called after validateOtp has accepted the same text, either on the verify click or
         * automatically from the text watcher.
         */
        void verifyOTP(String otp);

        /**
         * The fragment passes OtpFragment.SEND_TYPE_SMS ("sms") or SEND_TYPE_EMAIL ("email").
         */
        void reSendOTp(String typeSend);

        void closeScreen();

        /**
         * The fragment uses the result to decide both whether verify is enabled and whether to
         * submit right away.
         */
        boolean validateOtp(String otp);

        /**
         * Count timer
         */
        void countTimerOTP();

        void loginOffline(LoginDto loginDto, String password);
    }

    interface View extends PresentView<Presenter> {
        /**
         * Set TimerOTP
         *
         * @param timer
         */
        void setTimer(String timer);

        /**
         * Get mes OTP from IncommingMessageReceiver
         *
         * @param mes
         */
        void setTextOTP(String mes, boolean isFill);

        /**
         * Show message notification
         */
        void setMessageSystem(String type, String sdt);

        /**
         * The fragment's implementation returns the user to the calling activity under
         * Constants.OTP_CODE_RESULT and then finishes it.
         */
        void setResultActivity(UserDTO userDTO);

        /**
         * Clears the cached fragment instance so the next getInstance() call creates a new one.
         */
        void resetFragment();

        /**
         * In the fragment, an expired timer keeps the button disabled whatever value is passed.
         */
        void enableVerify(boolean enable);


    }

    /**
     * Each call only enqueues a request; success or failure reaches the presenter through the
     * supplied callback.
     */
    interface Interactor extends IInteractor<Presenter> {
        /**
         * Verify Otp
         *
         * @param mLoginDto
         */
        void verifyOTP(LoginDto mLoginDto, BaseCallback<UserDTO> callback);

        /**
         * ReSend OTP
         *
         * @param mLoginDto
         */
        void reSendOTp(LoginDto mLoginDto, BaseCallback<Object> callback);


        void getMetaData(MetadataVersion newMetadataVersion, BaseCallback<MetadataDTO> baseCallback);

        void getAreaScope(AreaScopeRequestDTO areaScopeRequestDTO, BaseCallback<AreaScopes> areaScopesBaseCallback);
    }
}
