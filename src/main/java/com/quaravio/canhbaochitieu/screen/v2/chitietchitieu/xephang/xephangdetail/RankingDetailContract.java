/*
 * Defines the view, presenter and interactor roles for the ranking detail screen. The view exposes
 * its title, its sticky table and its search field. The presenter handles navigation, row and
 * service-definition clicks and screen orientation, and supplies the ranking data. The interactor
 * adds nothing beyond its base contract.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.sticktable.GemTable;

interface RankingDetailContract {
    interface View extends PresentView<Presenter> {

        void setTitle(String title);

        GemTable<TableColumnDefine, TableCell> getGemTable();

        CEditText getmXephangDetailSearchEt();
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {

        void back();

        void setOnRowClickListener(int position);

        void pushServiceDefine();

        /**
         * The fragment reads this once in initLayout and keeps it as the source for binding, the
         * subtitle and group filtering.
         */
        TableRanking getData();

        void adjustScreenOrientation();

        void goHome();

        boolean hasServiceDefine();

        /**
         * The fragment calls this only to read the search hint, after checking that getData() has
         * one.
         */
        TableRanking getTableRanking();

        String getTableType();
    }
}
