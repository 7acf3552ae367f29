/*
 * Declares the VIPER roles for the settings screen. The View only refreshes its sync time; the
 * Presenter answers toolbar questions and handles the menu, metadata sync and release-note
 * actions; the Interactor fetches metadata and area scopes.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

interface SettingContract {

    interface View extends PresentView<Presenter> {

        void updateTimeSync();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        void onClickMenuIcon();

        boolean isShowBackButton();

        boolean isShowCloseButton();

        String getToolbarText();

        void syncMetadata();

        void openReleaseNote();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Results come back through the callback rather than a return value, so the presenter
         * reacts inside BaseCallback.
         */
        void getMetaData(MetadataVersion metadataVersion, BaseCallback<MetadataDTO> callback);

        void getAreaScope(AreaScopeRequestDTO areaScopeRequestDTO, BaseCallback<AreaScopes>
                callback);
    }
}
