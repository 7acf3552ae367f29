/*
 * Language-screen interactor; it only hands its presenter to the base class and adds no data
 * calls.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import com.quaravio.base.viper.Interactor;

class SelectLanguageInteractor extends Interactor<SelectLanguageContract.Presenter> implements SelectLanguageContract.Interactor {

    SelectLanguageInteractor(SelectLanguageContract.Presenter presenter) {
        super(presenter);
    }
}
