/*
 * Interactor for the ranking detail screen that only hands its presenter to the base class and
 * adds no data logic.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import com.quaravio.base.viper.Interactor;

class RankingDetailInteractor extends Interactor<RankingDetailContract.Presenter> implements RankingDetailContract.Interactor {
    RankingDetailInteractor(RankingDetailContract.Presenter parent) {
        super(parent);
    }


}
