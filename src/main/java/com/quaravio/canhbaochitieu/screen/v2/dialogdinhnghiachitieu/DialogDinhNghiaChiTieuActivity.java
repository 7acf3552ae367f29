/*
 * Hosts the service-definition dialog screen and chooses how to configure its presenter from the
 * launching intent's extras. Text passed under INFO wins over any list. Otherwise service names
 * with a KPI type are used when present, and service ids with a service type when they are not.
 * Every path resets the visible-screen count before taking the fragment.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

import java.util.ArrayList;

public class DialogDinhNghiaChiTieuActivity extends ContainerActivity {

	public static final String SERVICE_ID = "service_id";
	public static final String SERVICE_NAME = "service_name";
	public static final String SERVICE_TYPE = "service_type";
	public static final String KPI_TYPE = "kpi_type";
	public static final String INFO = "info";

	@Override
	public ViewFragment onCreateFirstFragment() {
		ArrayList<String> listServiceId = getIntent().getStringArrayListExtra(DialogDinhNghiaChiTieuActivity.SERVICE_ID);
		ArrayList<String> listServiceName = getIntent().getStringArrayListExtra(DialogDinhNghiaChiTieuActivity.SERVICE_NAME);
		String info = getIntent().getStringExtra(DialogDinhNghiaChiTieuActivity.INFO);
		String serviceType = getIntent().getStringExtra(DialogDinhNghiaChiTieuActivity.SERVICE_TYPE);
		String kpiType = getIntent().getStringExtra(DialogDinhNghiaChiTieuActivity.KPI_TYPE);

		// A null or empty name list falls through to the id path. For example, names ["A"] with no
		// info goes to setListServiceName.
		if (listServiceName != null && listServiceName.size() > 0) {
			if (info != null) {
				return new DialogDinhNghiaChiTieuPresenter(this)
						.setInfo(info)
						.resetCountOfVisibleScreen()
						.getFragment();
			}

			return new DialogDinhNghiaChiTieuPresenter(this)
					.setListServiceName(listServiceName)
					.setKpiType(kpiType)
					.resetCountOfVisibleScreen()
					.getFragment();
		}

		if (info != null) {
			return new DialogDinhNghiaChiTieuPresenter(this)
					.setInfo(info)
					.resetCountOfVisibleScreen()
					.getFragment();
		}

		return new DialogDinhNghiaChiTieuPresenter(this)
				.setListServiceId(listServiceId)
				.setServiceType(serviceType)
				.resetCountOfVisibleScreen()
				.getFragment();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is passed through LanguageUtils.onAttach before the activity uses it.
		super.attachBaseContext(LanguageUtils.onAttach(newBase));
	}
}
