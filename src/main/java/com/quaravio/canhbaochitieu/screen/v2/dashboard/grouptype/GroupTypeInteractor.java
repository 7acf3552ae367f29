/*
 * Supplies the screen's interactor, which only passes the presenter to the base Interactor and
 * adds no operations.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

import com.quaravio.base.viper.Interactor;

class GroupTypeInteractor extends Interactor<GroupTypeContract.Presenter> implements GroupTypeContract.Interactor {
    /**
     * @param presenter Interface presenter of current MVP
     */
    GroupTypeInteractor(GroupTypeContract.Presenter presenter) {
        super(presenter);
    }
}
