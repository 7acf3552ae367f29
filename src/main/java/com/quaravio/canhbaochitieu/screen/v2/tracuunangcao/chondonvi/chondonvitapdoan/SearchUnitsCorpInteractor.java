/*
 * Interactor for the unit picker. It passes its presenter to the base class and adds no behavior.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import com.quaravio.base.viper.Interactor;

class SearchUnitsCorpInteractor extends Interactor<SearchUnitsCorpContract.Presenter> implements SearchUnitsCorpContract.Interactor {
    SearchUnitsCorpInteractor(SearchUnitsCorpContract.Presenter presenter) {
        super(presenter);
    }
}
