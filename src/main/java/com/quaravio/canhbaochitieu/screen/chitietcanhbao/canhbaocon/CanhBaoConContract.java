/*
 * Declares the roles for the child variant of the detail screen. It mirrors CanhBaoContract but
 * has no layer methods, and its back callback type is CanhBaoPresenter.OnBack.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.canhbaocon;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.CanhBaoPresenter;

interface CanhBaoConContract {

    interface Presenter extends IPresenter<View, Interactor> {

        void setTabTHLyKe();

        CanhBao getCanhBaoCha();

        /**
         * Returns the presenter so the setters can be chained right after construction.
         */
        Presenter setCanhBao(CanhBao canhBao);

        void back();

        Presenter setBackRequest(CanhBaoPresenter.OnBack backRequest);
    }

    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
