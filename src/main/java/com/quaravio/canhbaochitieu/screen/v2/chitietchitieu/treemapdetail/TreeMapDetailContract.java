/*
 * Declares the view, presenter and interactor roles for the tree map detail screen. The fragment
 * pulls its data, title and service-definition state from the presenter, while the view and
 * interactor add no members beyond their base types.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;

interface TreeMapDetailContract {
    interface View extends PresentView<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        ItemTreeMapServiceDTO getData();

        void onSingleClick(ItemTreeMap itemTreeMap);

        String getTitle();

        /**
         * Opens the service definition; the view first asks hasServiceDefine to decide whether to
         * offer it at all.
         */
        void pushServiceDefine();

        boolean hasServiceDefine();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
