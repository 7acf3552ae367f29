/*
 * Interactor for the second time-selection screen; it only keeps its presenter and adds no
 * behaviour.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew;

import com.quaravio.base.viper.Interactor;

class ChonThoiGian2Interactor extends Interactor<ChonThoiGian2Contract.Presenter> implements ChonThoiGian2Contract.Interactor {

    ChonThoiGian2Interactor(ChonThoiGian2Contract.Presenter presenter) {
        super(presenter);
    }

}
