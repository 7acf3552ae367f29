/*
 * Holds the presenter reference for the tree map detail screen and adds no behaviour beyond its
 * base interactor class.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import com.quaravio.base.viper.Interactor;

class TreeMapDetailInteractor extends Interactor<TreeMapDetailContract.Presenter> implements
        TreeMapDetailContract.Interactor {

    TreeMapDetailInteractor(TreeMapDetailContract.Presenter presenter) {
        super(presenter);
    }
}
