/*
 * Ties together the presenter, view and interactor roles of the CanhBao detail screen. Only the
 * presenter adds methods, and its setters return the presenter so calls can be chained.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;

interface CanhBaoContract {

    interface Presenter extends IPresenter<View, Interactor> {

        void setTabTHLyKe();

        CanhBao getCanhBaoCha();

        Presenter setCanhBao(CanhBao canhBao);

        void back();

        Presenter setBackRequest(CanhBaoPresenter.OnBack backRequest);

        /**
         * The layer is handed unchanged to the child pages this screen opens.
         */
        Presenter setLayer(int layer);

        int getLayer();
    }

    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
