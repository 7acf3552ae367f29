/*
 * Ties the share tab together: the presenter owns the adapter the view shows, and the interactor
 * makes the server calls, each answering through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;

import java.util.List;

/**
 * Contract for one share tab of the group-type screen: groups shared with the user (type 0) or by
 * the user (type 1).
 */
interface ShareGroupContract {
    interface Presenter extends IPresenter<View, Interactor> {
        ShareGroupAdapter getAdapter();
    }

    interface View extends PresentView<Presenter> {
        /**
         * true shows the empty-list message, false hides it.
         */
        void showEmpty(boolean empty);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * typeShare 0 fetches the shares made to the user; any other value fetches those the user
         * made.
         */
        void getShares(int typeShare, BaseCallback<List<ShareGroupDTO>> callback);

        void accept(String shareId, BaseCallback<Object> callback);

        void refuse(String shareId, BaseCallback<Object> callback);

        void unshare(String groupId, String receiverId, BaseCallback<Object> callback);

        /**
         * shareIds may hold one id or several joined with commas, as deleteAll sends them.
         */
        void delete(String shareIds, BaseCallback<Object> callback);
    }
}
