/*
 * Turns a search and a CanhBaoBatThuong item into one asynchronous API request for its detail
 * dashboard. Province and district ids are sent as null when unset, and the date is sent as epoch
 * milliseconds. The item's class and group ids are parsed into integers first. The request is
 * enqueued with the caller's callback, so the method returns before any response arrives.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

class CbbtDetailInteractor extends Interactor<CbbtDetailContract.Presenter> implements CbbtDetailContract.Interactor {

	CbbtDetailInteractor(CbbtDetailContract.Presenter presenter) {
		super(presenter);
	}

	@Override
	public void getDataSubscriberWarningClassDetail(CommonSearch result, CanhBaoBatThuong classCanhbao, BaseCallback<DashBoardV2> baseCallback) {

		AutoCompleteModel cbpbsSearchProvince = result.getProvince();
		AutoCompleteModel cbpbsSearchDistrict = result.getDistrict();

		Integer classId;
		try {
			// Integer.parseInt throws for a null or non-numeric id; the error is logged and the id
			// left null, and the request is still sent.
			classId =  Integer.parseInt(classCanhbao.getClassId());
		} catch (Exception e) {
			Logger.e(e);
			classId = null;
		}

		Integer groupId;
		try {
			// Unlike the class id, an unparsable group id has no fallback and is sent as null.
			groupId =  Integer.parseInt(classCanhbao.getGroupId());
		} catch (Exception e) {
			Logger.e(e);
			groupId = null;
		}

		// 1000 is used as the class id when none could be parsed
		ServiceBuilder.getApiService(false).getSubscriberWarningClassDetail(
				cbpbsSearchProvince == null ? null : cbpbsSearchProvince.getId(),
				cbpbsSearchDistrict == null ? null : cbpbsSearchDistrict.getId(),
				result.getDate().getTimeInMillis(),
				classId == null ? 1000 : classId,
				groupId
		).enqueue(baseCallback);
	}
}
