/*
 * Shows the form for changing a job's status: a status spinner plus reason, solution and note
 * fields. The presenter calls initData, which sets the spinner adapter, fills the fields from the
 * job and adds watchers that clear field errors. The save button passes the spinner position and
 * the three texts to the presenter. Validation lives in the presenter, which calls back into
 * showErrorReason and showErrorSolution. Cancel hides the keyboard and asks the presenter to go
 * back.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class CapNhatCongViecFragment extends ViewFragment<CapNhatCongViecContract.Presenter> implements CapNhatCongViecContract.View {

    @Bind(R.id.trangthaicongviec_spinner)
    Spinner mTrangThaiCongViecSpn;

    @Bind(R.id.cap_nhat_cv_reason_et)
    EditText mReasonEt;

    @Bind(R.id.error_reason)
    TextView mErrorReason;

    @Bind(R.id.cap_nhat_cv_solution_et)
    EditText mSolutionEt;

    @Bind(R.id.error_solution)
    TextView mErrorSolution;

    @Bind(R.id.cap_nhat_cv_note_et)
    EditText mNoteEt;

    public static CapNhatCongViecFragment getInstance() {
        return new CapNhatCongViecFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cap_nhat_cong_viec;
    }

    @Override
    public void initLayout() {
        super.initLayout();
    }

    @OnClick(R.id.luu_cap_nhat_tv)
    void doCapNhatTrangThaiCongViec() {
        // The texts are passed untrimmed; the presenter trims only to test for blank input.
        mPresenter.capNhatCongViec(mTrangThaiCongViecSpn.getSelectedItemPosition(),mReasonEt.getText().toString(),mSolutionEt.getText().toString(),mNoteEt.getText().toString());
    }

    @OnClick(R.id.huy_cap_nhat_tv)
    void huyCapNhat() {
        hideKeyBoard();
        mPresenter.back();
    }

    @Override
    public void initData(CongViec congViec) {
        // The adapter must exist before this call; the presenter builds it in start before calling
        // initData.
        mTrangThaiCongViecSpn.setAdapter(mPresenter.getCapNhatCongViecAdapter());
        if(congViec != null){
            // A null reason, solution or note is shown as an empty field rather than the text
            // "null".
            mReasonEt.setText(congViec.getReason() == null?"":congViec.getReason());
            mSolutionEt.setText(congViec.getSolution() == null?"":congViec.getSolution());
            mNoteEt.setText(congViec.getNote() == null ? "":congViec.getNote());
        }

        // The watchers are added after the fields are filled, so the initial text does not trigger
        // them. They only hide an error once the text is non-blank and never show one again.
        mReasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().isEmpty()) {
                    showErrorReason(false);
                }
            }
        });

        mSolutionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().isEmpty()) {
                    showErrorSolution(false);
                }
            }
        });
    }

    /**
     * The soft keyboard is tied to a window token, so it can only be hidden through a view that
     * has focus; with no focused view nothing happens.
     */
    void hideKeyBoard() {
        View view = getViewContext().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showErrorReason(boolean isShow) {
        // Showing the error moves focus to the field, marks it with the error background, shows
        // the message and opens the keyboard on it.
        if(isShow){
            mReasonEt.requestFocus();
            mReasonEt.setBackgroundResource(R.drawable.et_bg_round_error);
            mErrorReason.setVisibility(View.VISIBLE);
            ViewUtils.showKeyboardFoucusView(mReasonEt);
        }else{
            // GONE, not INVISIBLE, so the hidden message takes no space in the layout.
            mReasonEt.setBackgroundResource(R.drawable.et_bg_round);
            mErrorReason.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorSolution(boolean isShow) {
        if(isShow){
            mSolutionEt.requestFocus();
            mSolutionEt.setBackgroundResource(R.drawable.et_bg_round_error);
            mErrorSolution.setVisibility(View.VISIBLE);
            ViewUtils.showKeyboardFoucusView(mSolutionEt);
        }else{
            mSolutionEt.setBackgroundResource(R.drawable.et_bg_round);
            mErrorSolution.setVisibility(View.GONE);
        }
    }
}
