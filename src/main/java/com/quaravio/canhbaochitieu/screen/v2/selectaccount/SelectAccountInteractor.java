/*
 * Forwards the presenter's metadata and area-scope requests to the API service from
 * ServiceBuilder. Each call is queued and the method returns at once. Results and errors reach the
 * caller only through the given BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

class SelectAccountInteractor extends Interactor<SelectAccountContract.Presenter>
        implements SelectAccountContract.Interactor {
    SelectAccountInteractor(SelectAccountContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void updateMetaData(MetadataVersion metadataVersion, BaseCallback<MetadataDTO> callback) {
        // The version is wrapped in a MetaDataRequestDTO, which is what getNewMetadata is given.
        MetaDataRequestDTO metadataVersion1 = new MetaDataRequestDTO(metadataVersion);

        ServiceBuilder.getApiService(false).getNewMetadata(metadataVersion1)
                .enqueue(callback);
    }

    @Override
    public void getAreaScope(AreaScopeRequestDTO areaScopeRequestDTO, BaseCallback<AreaScopes> callback) {
        ServiceBuilder.getApiService(false).getAreaScope(areaScopeRequestDTO)
                .enqueue(callback);
    }
}
