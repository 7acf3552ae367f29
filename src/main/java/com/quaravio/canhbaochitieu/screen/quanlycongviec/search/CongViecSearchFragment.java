/*
 * Search-filter form that keeps six optional date bounds, a warning-type spinner and text labels
 * for the chosen target groups and users, and hands each user action to the presenter. Date rows
 * ask the presenter for a picker with an action code from 1 to 6, and setSelectionDate writes the
 * chosen date back under the same code. doTimKiem checks each from/to pair, then either starts an
 * unfiltered search or saves the filter through the presenter. The chosen groups and users are
 * held by the presenter rather than here. initSearchState refills the form from a saved
 * ScreenState, and resetSearchForm empties it again.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import android.text.method.ScrollingMovementMethod;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.Constants;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.SearchState;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.CustomSpinnerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class CongViecSearchFragment extends ViewFragment<CongViecSearchContract.Presenter> implements CongViecSearchContract.View {

    @Bind(R.id.search_responsible_user_tv)
    TextView mSearchResponsibleUserTv;
    @Bind(R.id.search_nguoinhan_label_tv)
    TextView mSearchNguoiNhanLabelTv;
    @Bind(R.id.search_loadcanhbao_spinner)
    Spinner mSearchLoaiCanhBaoSpn;
    @Bind(R.id.search_nhomchitieu_tv)
    TextView mSearchNhomChiTieuTv;
    @Bind(R.id.search_ngaytao_tungay_tv)
    TextView mSearchNgayTaoTuNgayTv;
    @Bind(R.id.search_ngaytao_denngay_tv)
    TextView mSearchNgayTaoDenNgayTv;
    @Bind(R.id.search_ngayhoanthanh_tungay_tv)
    TextView mSearchNgayHoanThanhTuNgayTv;
    @Bind(R.id.search_ngayhoanthanh_denngay_tv)
    TextView mSearchNgayHoanThanhDenNgayTv;
    @Bind(R.id.search_ngaykethuc_tungay_tv)
    TextView mSearchNgayKetThucTuNgayTv;
    @Bind(R.id.search_ngaykethuc_denngay_tv)
    TextView mSearchNgayKetThucDenNgayTv;

    private CustomSpinnerAdapter spinnerArrayAdapter;
    /**
     * Each Calendar is null while its bound is unset. A null bound skips its range check in
     * doTimKiem and counts as no filter.
     */
    private Calendar mNgayTaoTuNgay = null, mNgayTaoDenNgay = null, mKetThucTuNgay = null,
            mKetThucDenNgay = null, mNgayHoanThanhTuNgay = null, mNgayHoanThanhDenNgay = null;

    public static CongViecSearchFragment getInstance() {
        return new CongViecSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cong_viec_search;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        String[] loaiCanhBaoCongViecs = getResources().getStringArray(R.array.loai_canh_bao);

        ArrayList<String> strings = new ArrayList<String>();
        // The placeholder string goes in at index 0, ahead of the array entries. Spinner position
        // 0 therefore means no warning type is chosen, and each array entry sits one position
        // after its array index. doTimKiem, doChonNhomChiTieu and resetSearchForm all rely on this
        // layout.
        strings.add(getString(R.string.loai_canh_bao));
        Collections.addAll(strings, loaiCanhBaoCongViecs);

        spinnerArrayAdapter = new CustomSpinnerAdapter(getViewContext(),
                strings);
        mSearchLoaiCanhBaoSpn.setAdapter(spinnerArrayAdapter);
        /* enable scrolling textview */
        mSearchResponsibleUserTv.setMovementMethod(new ScrollingMovementMethod());
        mSearchNhomChiTieuTv.setMovementMethod(new ScrollingMovementMethod());
    }


    @OnClick(R.id.search_nguoi_nhan_rl)
    void searchNguoiNhan() {
        mPresenter.searchNguoiNhan();
    }


    @OnClick(R.id.search_ngaytao_tungay_rl)
    void showDatePickerDialog() {
        // Action codes 1 to 6 name which of the six bounds the picker is for. The current value,
        // possibly null, is passed along, and setSelectionDate uses the same codes to pick the
        // label and field to update.
        mPresenter.showDatePickerDialog(mNgayTaoTuNgay, 1);
    }

    @OnClick(R.id.search_ngaytao_denngay_rl)
    void showNgayTaoDenNgayPickerDialog() {
        mPresenter.showDatePickerDialog(mNgayTaoDenNgay, 2);
    }

    @OnClick(R.id.search_ngayhoanthanh_tungay_rl)
    void showNgayHoanThanhTuNgayPickerDialog() {
        mPresenter.showDatePickerDialog(mNgayHoanThanhTuNgay, 3);
    }

    @OnClick(R.id.search_ngayhoanthanh_denngay_rl)
        void showHoanThanhDenNgayPickerDialog() {
        mPresenter.showDatePickerDialog(mNgayHoanThanhDenNgay, 4);
    }

    @OnClick(R.id.search_ngaykethuc_tungay_rl)
    void showKetThucTuNgayPickerDialog() {
        mPresenter.showDatePickerDialog(mKetThucTuNgay, 5);
    }

    @OnClick(R.id.search_ngaykethuc_denngay_rl)
    void showNgayKetThucDenNgayPickerDialog() {
        mPresenter.showDatePickerDialog(mKetThucDenNgay, 6);
    }

    @OnClick(R.id.search_back_iv)
    void back() {
        mPresenter.setBack();
    }

    @OnClick(R.id.search_huytimkiem_tv)
    void huyTimKiem() {
        mPresenter.huyTrangThaiTimKiem();
    }

    @Override
    public void setSelectionDate(String date, Calendar selectedDateTime, int action) {
        // An action outside 1 to 6 changes nothing. The shown text and the Calendar are stored
        // separately, so the label shows whatever string the caller formatted.
        switch (action) {
            case 1:
                mSearchNgayTaoTuNgayTv.setText(date);
                mNgayTaoTuNgay = selectedDateTime;
                break;
            case 2:
                mSearchNgayTaoDenNgayTv.setText(date);
                mNgayTaoDenNgay = selectedDateTime;
                break;
            case 3:
                mSearchNgayHoanThanhTuNgayTv.setText(date);
                mNgayHoanThanhTuNgay = selectedDateTime;
                break;
            case 4:
                mSearchNgayHoanThanhDenNgayTv.setText(date);
                mNgayHoanThanhDenNgay = selectedDateTime;
                break;
            case 5:
                mSearchNgayKetThucTuNgayTv.setText(date);
                mKetThucTuNgay = selectedDateTime;
                break;
            case 6:
                mSearchNgayKetThucDenNgayTv.setText(date);
                mKetThucDenNgay = selectedDateTime;
                break;
            default:
                break;

        }

    }

    /**
     * The three ranges are checked in order: creation, completion, then end date. The first pair
     * whose start is after its end shows its own alert and stops the search.
     */
    @OnClick(R.id.search_timkiem_bt)
    void doTimKiem() {
        // hide keyboard
        ViewUtils.hideKeyBoard(getContext());
        //validate
        if (mNgayTaoTuNgay != null && mNgayTaoDenNgay != null && mNgayTaoTuNgay.after(mNgayTaoDenNgay)) {
            DialogUtils.showAlert(getViewContext(), R.string.loi_ngay_tao);
            return;
        }
        // Calendar.after is strict, so equal from and to dates pass. With the start on the 10th
        // and the end on the 5th, the alert shows and nothing is searched. A range with only one
        // end set is never checked.
        if (mNgayHoanThanhTuNgay != null && mNgayHoanThanhDenNgay != null && mNgayHoanThanhTuNgay.after(mNgayHoanThanhDenNgay)) {
            DialogUtils.showAlert(getViewContext(), R.string.loi_ngay_hoan_thanh);
            return;
        }
        if (mKetThucTuNgay != null && mKetThucDenNgay != null && mKetThucTuNgay.after(mKetThucDenNgay)) {
            DialogUtils.showAlert(getViewContext(), R.string.loi_ngay_ket_thuc);
            return;
        }

        // This is the unfiltered case only when the presenter holds no groups and no users, all
        // six dates are null and the spinner still shows the placeholder text, compared ignoring
        // case. A single set field sends the whole form to saveSearchState instead, together with
        // the spinner's text, which may still be the placeholder.
        if (mPresenter.getNhomChiTieuArrayList().size() == 0 && mNgayTaoTuNgay == null
                && mNgayTaoDenNgay == null && mNgayHoanThanhTuNgay == null && mNgayHoanThanhDenNgay == null
                && mKetThucTuNgay == null && mKetThucDenNgay == null && mSearchLoaiCanhBaoSpn.getSelectedItem().toString()
                .equalsIgnoreCase(getString(R.string.loai_canh_bao)) && mPresenter.getUserDTOHashMap().size() == 0) {
            mPresenter.searchWithNoFilter();

        } else {
            // save state
            mPresenter.saveSearchState(mPresenter.getNhomChiTieuArrayList(), mNgayTaoTuNgay, mNgayTaoDenNgay,
                    mNgayHoanThanhTuNgay, mNgayHoanThanhDenNgay, mKetThucTuNgay, mKetThucDenNgay,
                    mSearchLoaiCanhBaoSpn.getSelectedItem().toString(), mPresenter.getUserDTOHashMap());
        }


    }

    @OnClick(R.id.select_nhomchitieu_iv)
    void doChonNhomChiTieu() {
        // Passes the raw spinner position, so 0 means the placeholder and a chosen type arrives as
        // its array index plus one.
        mPresenter.doChonNhomChiTieu(mSearchLoaiCanhBaoSpn.getSelectedItemPosition());
    }

    @Override
    public void setUserText(Constants.AssignType assignType) {
        // OWNER gets the nguoi_nhan label; any other value, null included, gets nguoi_giao.
        if (assignType == Constants.AssignType.OWNER) {
            mSearchNguoiNhanLabelTv.setText(getString(R.string.nguoi_nhan));
        } else {
            mSearchNguoiNhanLabelTv.setText(getString(R.string.nguoi_giao));
        }
    }

    /**
     * The caller supplies the already-joined names. The view was given a scrolling movement method
     * in initLayout, so a long list can be scrolled inside it.
     */
    @Override
    public void updateListSelectedUser(String listSelectedUserName) {
        mSearchResponsibleUserTv.setText(listSelectedUserName);
    }

    @Override
    public void initSearchState(Constants.AssignType assignType, ScreenState screenState) {

        setUserText(assignType);

        // A null ScreenState or SearchState leaves the form as it is, apart from the label set
        // just above.
        if (screenState != null) {
            SearchState searchState = screenState.getSearchState();

            if (searchState != null) {
                mPresenter.setNhomChiTieuArrayList(searchState.getNhomChiTieu());
                mSearchNhomChiTieuTv.setText(searchState.getNameListNhomChiTieu());

                // A null saved date leaves its field and label unchanged rather than clearing
                // them. Calling this on a form that already has values keeps any bound the saved
                // state lacks.
                if (searchState.getNgayTaoTuNgay() != null) {
                    mSearchNgayTaoTuNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayTaoTuNgay()));
                    mNgayTaoTuNgay = searchState.getNgayTaoTuNgay();
                }
                if (searchState.getNgayTaoDenNgay() != null) {
                    mSearchNgayTaoDenNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayTaoDenNgay()));
                    mNgayTaoDenNgay = searchState.getNgayTaoDenNgay();
                }

                if (searchState.getNgayHoanThanhTuNgay() != null) {
                    mSearchNgayHoanThanhTuNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayHoanThanhTuNgay()));
                    mNgayHoanThanhTuNgay = searchState.getNgayHoanThanhTuNgay();
                }
                if (searchState.getNgayHoanThanhDenNgay() != null) {
                    mSearchNgayHoanThanhDenNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayHoanThanhDenNgay()));
                    mNgayHoanThanhDenNgay = searchState.getNgayHoanThanhDenNgay();
                }
                if (searchState.getNgayKetThucTuNgay() != null) {
                    mSearchNgayKetThucTuNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayKetThucTuNgay()));
                    mKetThucTuNgay = searchState.getNgayKetThucTuNgay();
                }
                if (searchState.getNgayKetThucDenNgay() != null) {
                    mSearchNgayKetThucDenNgayTv.setText(ViewUtils.getDateFormated(searchState.getNgayKetThucDenNgay()));
                    mKetThucDenNgay = searchState.getNgayKetThucDenNgay();
                }

                // The spinner is restored by looking up the saved type text in the adapter, not
                // from a stored position. The saved string must therefore match an entry built in
                // initLayout.
                int pos = spinnerArrayAdapter.getPosition(searchState.getLoaiCanhBaos());

                mSearchLoaiCanhBaoSpn.setSelection(pos);
                mSearchResponsibleUserTv.setText(searchState.getListSelectedUserName());

                // set select user for presenter
                mPresenter.setUserDTOHashMap(searchState.getNguoiChiuTrachNhiem());
            }
        }
    }

    @Override
    public void updateNhomChiTieu(String text) {
        mSearchNhomChiTieuTv.setText(text);
    }

    /**
     * Clears every label, puts the spinner back on the placeholder at position 0 and nulls all six
     * bounds. It then gives the presenter empty group and user maps, so a doTimKiem right after
     * this takes the unfiltered branch.
     */
    @Override
    public void resetSearchForm() {
        mSearchResponsibleUserTv.setText("");
        mSearchLoaiCanhBaoSpn.setSelection(0);
        mSearchNgayTaoTuNgayTv.setText("");
        mSearchNgayTaoDenNgayTv.setText("");
        mSearchNgayHoanThanhTuNgayTv.setText("");
        mSearchNgayHoanThanhDenNgayTv.setText("");
        mSearchNgayKetThucTuNgayTv.setText("");
        mSearchNgayKetThucDenNgayTv.setText("");
        mSearchNhomChiTieuTv.setText("");

        mNgayTaoTuNgay = null;
        mNgayTaoDenNgay = null;
        mNgayHoanThanhTuNgay = null;
        mNgayHoanThanhDenNgay = null;
        mKetThucTuNgay = null;
        mKetThucDenNgay = null;

        // New empty maps replace the presenter's maps rather than clearing the ones it already
        // holds.
        HashMap<Long, TargetGroup> groupHashMap = new HashMap<>();
        HashMap<String, UserDTO> userDTOHashMap = new HashMap<>();

        mPresenter.setNhomChiTieuArrayList(groupHashMap);
        mPresenter.setUserDTOHashMap(userDTOHashMap);

    }
}
