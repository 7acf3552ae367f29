/*
 * Sends the settings screen's two network requests for its presenter. Each method gets the API
 * service from ServiceBuilder, sends one request and enqueues it, so the call returns at once and
 * the result or error reaches the given callback later.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

class SettingInteractor extends Interactor<SettingContract.Presenter> implements SettingContract.Interactor {

    SettingInteractor(SettingContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getMetaData(MetadataVersion metadataVersion, BaseCallback<MetadataDTO> callback) {
        // The stored metadata version is wrapped in a MetaDataRequestDTO before it is sent.
        ServiceBuilder.getApiService(false)
                .getNewMetadata(new MetaDataRequestDTO(metadataVersion)).enqueue(callback);
    }

    @Override
    public void getAreaScope(AreaScopeRequestDTO areaScopeRequest, BaseCallback<AreaScopes> callback){
        // The area-scope request is passed through unchanged.
        ServiceBuilder.getApiService(false).getAreaScope(areaScopeRequest).enqueue(callback);
    }
}
