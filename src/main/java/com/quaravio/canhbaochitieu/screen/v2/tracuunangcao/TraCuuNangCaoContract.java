/*
 * Groups the View, Interactor and Presenter roles of one search screen on the base viper
 * interfaces. The interactor fetches suggestions for a search string and hands a TraCuuNguCanhDTO
 * back through a BaseCallback. The presenter owns the local and server suggestion adapters the
 * view attaches, and opens filter settings for a chosen AdvanceSearchData.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TraCuuNguCanhDTO;

public interface TraCuuNangCaoContract {
    interface View extends PresentView<Presenter> {

    }

    interface Interactor extends IInteractor<Presenter> {
        void getSuggestTCNC(String search, BaseCallback<TraCuuNguCanhDTO> callback);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        boolean isShowBackButton();
        void updateSuggesttion();

        String getToolbarTitle();

        void onMenuClicked();

        //adapter
        SuggestAdapter getSuggestLocalAdapter();
        SuggestGroupAdapter getSuggestServerAdapter();
        void clearSuggestedServer();

        void searchNguCanh(String ngu_canh);
        void openFilterSetting(AdvanceSearchData filterData);
    }

}
