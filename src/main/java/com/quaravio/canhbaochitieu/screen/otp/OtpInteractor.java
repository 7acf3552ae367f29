/*
 * Turns each interactor request into an API call and enqueues it, so the call runs asynchronously
 * and its result goes to the given callback. OTP verify and resend use the login API service.
 * Metadata and area-scope requests use getApiService(false). None of the methods keeps any state
 * between calls.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

/**
 * Interactor of OtpFragment.
 */
class OtpInteractor extends Interactor<OtpContract.Presenter> implements OtpContract.Interactor {

    /**
     * Instantiates a new OtpInteractor.
     *
     * @param presenter
     */
    OtpInteractor(OtpContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void verifyOTP(LoginDto mLoginDto, BaseCallback<UserDTO> callback) {
        // The same LoginDto built from the launch extras is sent to verify the code.
        ServiceBuilder.getApiServiceLogin().verifyOTP(mLoginDto).enqueue(callback);
    }

    @Override
    public void reSendOTp(LoginDto mLoginDto, BaseCallback<Object> mListener) {
        // Resend sends only the LoginDto; the SMS or email choice is not passed to this method.
        ServiceBuilder.getApiServiceLogin().resendOtp(mLoginDto).enqueue(mListener);
    }

    @Override
    public void getMetaData(MetadataVersion newMetadataVersion, BaseCallback<MetadataDTO> metadataDTOBaseCallback) {
        // The version is wrapped in a MetaDataRequestDTO before it is sent.
        ServiceBuilder.getApiService(false).getNewMetadata(new MetaDataRequestDTO(newMetadataVersion)).enqueue(metadataDTOBaseCallback);
    }

    @Override
    public void getAreaScope(AreaScopeRequestDTO areaScopeRequestDTO, BaseCallback<AreaScopes> areaScopesBaseCallback) {
        ServiceBuilder.getApiService(false).getAreaScope(areaScopeRequestDTO).enqueue(areaScopesBaseCallback);
    }
}
