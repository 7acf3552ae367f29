/*
 * Interactor for the error notification screen; it only passes its presenter to the base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.notification;

import com.quaravio.base.viper.Interactor;

class NotificationErrorInteractor extends Interactor<NotificationErrorContract.Presenter> implements NotificationErrorContract.Interactor{

    NotificationErrorInteractor(NotificationErrorContract.Presenter presenter) {
        super(presenter);
    }
}
