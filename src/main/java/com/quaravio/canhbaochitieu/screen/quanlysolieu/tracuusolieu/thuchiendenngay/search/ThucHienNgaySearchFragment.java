/*
 * Shows the search form for this screen and forwards user actions to the presenter. Province and
 * district are picked through two AreaAutoCompleteLayout widgets: choosing a province loads its
 * children as district choices, and clearing or mistyping it empties and disables the district.
 * The presenter fills the form through the View methods. onSearchClicked checks that any typed
 * text matches a selected area, passes the results to the presenter and only then asks it to
 * search.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AreaAutoCompleteLayout;
import com.quaravio.utils.StringUtils;

import java.util.Calendar;
import java.util.List;

public class ThucHienNgaySearchFragment extends ViewFragment<ThucHienNgaySearchContract.Presenter> implements ThucHienNgaySearchContract.View {

	@Bind(R.id.search_chi_tieu_value_tv)
	TextView mTargetGroupsTv;
	@Bind(R.id.search_date_from_value_tv)
	TextView mDateFromTv;
	@Bind(R.id.search_date_to_value_tv)
	TextView mDateToTv;
	@Bind(R.id.province_auto_text_layout)
	AreaAutoCompleteLayout mProvinceAutoLayout;
	@Bind(R.id.district_auto_text_layout)
	AreaAutoCompleteLayout mDistrictAutoLayout;

	public static ThucHienNgaySearchFragment getInstance() {
		ThucHienNgaySearchFragment fragment = new ThucHienNgaySearchFragment();

		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_thuc_hien_ngay_search;
	}

	@Override
	public void initLayout() {
		super.initLayout();

		mProvinceAutoLayout.setHint(R.string.hint_province);
		mDistrictAutoLayout.setHint(R.string.hint_district);

		// A selected province supplies the district list. The previous district is dropped while
		// its text is disabled, then the text is enabled again so a district of the new province
		// can be picked.
		mProvinceAutoLayout.setOnAutoTextListener(new AreaAutoCompleteLayout.OnAutoTextListener() {
			@Override
			public void onSelected(UnitCorpRoomModel area) {
				prepareDistrict(area.getChilds());
				mDistrictAutoLayout.setEnableText(false);
				mDistrictAutoLayout.setSelectedArea(null);
				mDistrictAutoLayout.setEnableText(true);
				ViewUtils.hideKeyBoard(getViewContext());
			}

			@Override
			public void onCleared() {
				mDistrictAutoLayout.setEnableText(false);
				mDistrictAutoLayout.setSelectedArea(null);
				mProvinceAutoLayout.getAreaAutoTv().setEnabled(true);
			}

			@Override
			public void onTextNotMatch() {
				mDistrictAutoLayout.setEnableText(false);
				mDistrictAutoLayout.setSelectedArea(null);
			}
		});

		// Choosing a district only hides the keyboard. Clearing or mistyping the district needs no
		// action here, because onSearchClicked checks the text.
		mDistrictAutoLayout.setOnAutoTextListener(new AreaAutoCompleteLayout.OnAutoTextListener() {
			@Override
			public void onSelected(UnitCorpRoomModel area) {
				ViewUtils.hideKeyBoard(getViewContext());
			}

			@Override
			public void onCleared() {

			}

			@Override
			public void onTextNotMatch() {

			}
		});
	}

	@OnClick(R.id.search_timkiem_bt)
	void onSearchClicked() {
		// Each stays null when its text box is empty, and that null is what is then passed to the
		// presenter.
		UnitCorpRoomModel province = null;
		UnitCorpRoomModel district = null;

		String provinceText = mProvinceAutoLayout.getAreaAutoTv().getText().toString();
		// Kiem tra province nhap
		if (!StringUtils.isEmpty(provinceText)) {
			// Kiem tra null ermsg
			if (mProvinceAutoLayout.getSelectedArea() == null || !mProvinceAutoLayout.getSelectedArea().getName().equals(provinceText)) {
				DialogUtils.showAlert(getActivity(), R.string.msg_province_not_found);
				return;
			}

			province = mProvinceAutoLayout.getSelectedArea();
		}

		String districtText = mDistrictAutoLayout.getAreaAutoTv().getText().toString();
		// Kiem tra district nhap
		if (!StringUtils.isEmpty(districtText)) {
			// Kiem tra null ermsg
			if (mDistrictAutoLayout.getSelectedArea() == null || !mDistrictAutoLayout.getSelectedArea().getName().equals(districtText)) {
				DialogUtils.showAlert(getActivity(), R.string.msg_district_not_found);
				return;
			}

			district = mDistrictAutoLayout.getSelectedArea();
		}

		// Both values are set before onSearchClicked, so the presenter searches with the choices
		// just validated.
		mPresenter.setProvince(province);
		mPresenter.setDistrict(district);

		ViewUtils.hideKeyBoard(getContext());
		mPresenter.onSearchClicked();
	}

	@Override
	public void prepareDistrict(List<UnitCorpRoomModel> districts) {
		mDistrictAutoLayout.setAreas(districts);
		mDistrictAutoLayout.setEnableText(true);
	}

	@Override
	public void initDistrictView(UnitCorpRoomModel district) {
		mDistrictAutoLayout.setSelectedArea(district);
		
		// A district-level user gets both fields locked at the values set by the presenter.
		// initControls is called last, after the selection and any lock are applied.
		if (PrefWrapper.getUser(getActivity()).isDistrictLevel()) {
			mDistrictAutoLayout.setEnableText(false);
			mProvinceAutoLayout.setEnableText(false);
		}
		
		mDistrictAutoLayout.initControls();
	}

	@Override
	public void initProvinceView(UnitCorpRoomModel province) {
		mProvinceAutoLayout.setSelectedArea(province);
		
		if (PrefWrapper.getUser(getActivity()).isProvinceLevel()) {
			mProvinceAutoLayout.setEnableText(false);
		}

		// A preselected province makes the district field editable; with null the district field
		// keeps its current state.
		if (province != null) {
			mDistrictAutoLayout.setEnableText(true);
		}

		mProvinceAutoLayout.initControls();
	}

	@Override
	public void prepareProvinceView(List<UnitCorpRoomModel> provinces) {
		mProvinceAutoLayout.setAreas(provinces);
	}

	@Override
	public void setToDate(Calendar date) {
		String timeText = ViewUtils.getDateFormated(date);
		mDateToTv.setText(timeText);
	}

	@Override
	public void setFromDate(Calendar date) {
		String timeText = ViewUtils.getDateFormated(date);
		mDateFromTv.setText(timeText);
	}

	@OnClick({R.id.date_from_iv, R.id.layoutFromDate})
	void dateFromClicked() {
		mPresenter.showDateFromPicker();
	}

	@OnClick({R.id.date_to_iv, R.id.layoutToDate})
	void dateToClicked() {
		mPresenter.showDateToPicker();
	}

	@OnClick(R.id.back_img)
	void backClicked() {
		ViewUtils.hideKeyBoard(getContext());
		mPresenter.back();
	}

	@OnClick(R.id.target_ll)
	void searchTargetClicked() {
		// Dropdowns, keyboard and focus are all cleared before the presenter moves to target
		// selection. The window is also set to keep the soft keyboard hidden.
		mProvinceAutoLayout.getAreaAutoTv().dismissDropDown();
		mDistrictAutoLayout.getAreaAutoTv().dismissDropDown();
		ViewUtils.hideKeyBoard(getViewContext());
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mProvinceAutoLayout.getAreaAutoTv().clearFocus();
		mDistrictAutoLayout.getAreaAutoTv().clearFocus();
		mPresenter.searchTargetClicked();
	}

	@OnClick(R.id.clear_search_tv)
	void clearSearchClicked() {
		mPresenter.clearSearch();
	}

	@Override
	public void clearProvince() {
		// The province is cleared while its text is disabled and is enabled again afterwards. The
		// district stays disabled until a province is chosen, when onSelected and prepareDistrict
		// enable it.
		mProvinceAutoLayout.setEnableText(false);
		mProvinceAutoLayout.setSelectedArea(null);
		mDistrictAutoLayout.setEnableText(false);
		mDistrictAutoLayout.setSelectedArea(null);
		mProvinceAutoLayout.setEnableText(true);
	}

	@Override
	public void clearDistrict() {
		mDistrictAutoLayout.setSelectedArea(null);
	}

	@Override
	public void bindTargetView(TargetInTreeRoomModel target) {
		// A null target, or a target without a name, leaves the previous text in place instead of
		// clearing it.
		if (target != null && target.getName() != null) {
			mTargetGroupsTv.setText(target.getName());
		}
	}

	@Override
	public void disableDistrict() {
		mDistrictAutoLayout.setEnableText(false);
	}
}
