/*
 * Collects a comment for a job decision and forwards it to the presenter as a status code. The
 * tvTuChoi handler sends code 2 and requires non-blank text, while the tvPheDuyet handler sends
 * code 4 with whatever text is present. Both handlers hide the keyboard and stop when NetworkUtils
 * reports no network. A red border and the mErrorMessage view flag missing text, and the text
 * watcher set up in initLayout clears both once text is typed.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.NetworkUtils;

public class PheDuyetFragment extends ViewFragment<PheDuyetContract.Presenter> implements PheDuyetContract.View {
    @Bind(R.id.edtContent)
    EditText edtContent;
    @Bind(R.id.error_reason_denied)
    TextView mErrorMessage;

    @OnClick(R.id.phe_duyet_back_img)
    void back() {
        ViewUtils.hideKeyBoard(getContext());
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.tvTuChoi)
    void onClickTuChoi() {
        ViewUtils.hideKeyBoard(getContext());

        // The network check runs before the blank check, so while offline a blank comment is not
        // highlighted.
        String content = edtContent.getText().toString();
        if (!NetworkUtils.checkNetwork(getViewContext(), true)) {
            return;
        }
        // Whitespace-only text counts as blank: "   " trims to empty, shows the error and focuses
        // the field with the keyboard open.
        if (content == null || content.trim().isEmpty()) {
            edtContent.setBackground(ContextCompat.getDrawable(getViewContext(), R.drawable.bg_round_red));
            mErrorMessage.setVisibility(View.VISIBLE);

            ViewUtils.showKeyboardFoucusView(edtContent);
            return;
        }
        // The border is reset before sending, but mErrorMessage is left as the watcher last set
        // it.
        edtContent.setBackground(ContextCompat.getDrawable(getViewContext(), R.drawable.bg_round_white));
        mPresenter.updateJobStatus(2, content);
    }

    @OnClick(R.id.tvPheDuyet)
    void onClickPheDuyet() {
        ViewUtils.hideKeyBoard(getContext());

        if (!NetworkUtils.checkNetwork(getViewContext(), true)) {
            return;
        }
        String content = edtContent.getText().toString();
        // The text may be empty here; unlike code 2, code 4 is sent without checking it.
        mPresenter.updateJobStatus(4, content);
    }

    public static PheDuyetFragment getInstance() {
        return new PheDuyetFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text back to blank leaves the current border and message as they
                // are; only non-blank text clears the error state.
                if (editable.toString().trim().isEmpty()) {
                    return;
                }
                edtContent.setBackground(ContextCompat.getDrawable(getViewContext(), R.drawable.bg_round_white));
                mErrorMessage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phe_duyet;
    }
}
