/*
 * Ties together the bar chart demo's view, interactor and presenter types so each side names the
 * others; none adds members beyond the base contracts.
 */
package com.quaravio.canhbaochitieu.Demo;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface BarChartContract {

    interface View extends PresentView<BarChartContract.Presenter>{

    }

    interface Interactor  extends IInteractor<BarChartContract.Presenter>{

    }

    interface Presenter extends IPresenter<BarChartContract.View, BarChartContract.Interactor>{

    }
}
