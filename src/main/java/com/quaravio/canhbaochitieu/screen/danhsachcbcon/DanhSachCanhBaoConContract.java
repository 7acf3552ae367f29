/*
 * Contract linking the view, interactor and presenter of a screen that shows the child CanhBao
 * items of a parent CanhBao in a tabbed pager. The presenter builds the adapter and the view hosts
 * it.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public interface DanhSachCanhBaoConContract {
    interface View extends PresentView<Presenter> {

        void bindPager();

        FragmentManager getManager();
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {

        ViewPagerAdapter getViewPageAdapter();

        /**
         * Setters return the presenter so a caller can chain them before building the fragment.
         */
        Presenter setCanhBaoCha(CanhBao canhBao);

        Presenter setLayer(int layer);

    }
}
