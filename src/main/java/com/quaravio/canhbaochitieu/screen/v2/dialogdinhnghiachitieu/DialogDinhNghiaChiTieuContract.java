/*
 * Declares the service-definition dialog screen's roles: a view that sets its title, back icon and
 * list and reports a missing definition, and a presenter that supplies the list adapter plus close
 * and back actions.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface DialogDinhNghiaChiTieuContract {
	interface View extends PresentView<Presenter> {
		void setIconBackVisibility(boolean visibility);
		void initList();
		void setTitle(String title);
		void showNotFound();
		void finishWithNotFound();
	}

	interface Interactor extends IInteractor<Presenter> {
	}

	interface Presenter extends IPresenter<View, Interactor> {
		void closePop();
		RecyclerView.Adapter getAdapter();
		void back();
	}
}
