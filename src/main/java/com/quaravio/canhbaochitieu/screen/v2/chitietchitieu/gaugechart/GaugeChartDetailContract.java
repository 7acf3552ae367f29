/*
 * Declares the view, presenter and interactor roles of the gauge chart detail screen. The view
 * asks the presenter for its data and its service-definition state. The presenter sets the title
 * and the info icon on the view. The interactor declares no operations.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;

interface GaugeChartDetailContract {

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        boolean hasServiceDefine();

        void pushServiceDefine();

        ItemGaugeChartServiceDTO getData();
    }

    interface View extends PresentView<Presenter> {
        void setInfoIconVisibility(boolean show);

        void setTitle(String title);
    }
}
