/*
 * Declares the view, presenter and interactor roles of one screen that shows the details of a
 * CanhBaoBatThuong item. The presenter owns the list adapter and that item. The interactor loads a
 * DashBoardV2 for a search and the item and reports back through a BaseCallback. The view shows or
 * hides its content and the search summary.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;

interface CbbtDetailContract {

	interface View extends PresentView<Presenter> {

		void showViewHasData(boolean hasData);

		void setSearchText(CommonSearch result, boolean first);

	}

	interface Presenter extends IPresenter<View, Interactor> {
		void refresh();

		void notifyAdapter();

		void back();

		CbbtDetailAdapter getAdapter();

		CanhBaoBatThuong getClassCanhbao();
	}

	interface Interactor extends IInteractor<Presenter> {
		void getDataSubscriberWarningClassDetail(CommonSearch result, CanhBaoBatThuong classCanhbao, BaseCallback<DashBoardV2> baseCallback);
	}
}
