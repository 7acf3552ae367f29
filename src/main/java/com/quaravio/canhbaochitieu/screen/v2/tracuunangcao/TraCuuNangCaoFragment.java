/*
 * Search screen where the user types or dictates a query, and either the keyboard search action or
 * the search icon sends non-blank text to the presenter. The presenter also supplies what
 * initLayout reads: the back-button choice, the two list adapters and the toolbar title. Speech
 * input runs as a for-result activity, and its first result string is placed in the search field.
 * On each resume the fragment asks the presenter to refresh suggestions and subscribes to the
 * default EventBus, where a RefreshHistoryListener event triggers the same refresh; it
 * unsubscribes in onStop.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraCuuNangCaoFragment extends
        ViewFragment<TraCuuNangCaoContract.Presenter> implements TraCuuNangCaoContract.View {

    @OnClick(R.id.iv_voice_search)
    public void speechToText() {
        // Asks for free-form recognition with a fixed language tag and a prompt taken from a
        // string resource.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi_VN");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getViewContext().getString(R.string.tra_cuu_nang_cao));

        // When no installed activity can handle the intent, the exception is logged and a short
        // toast is shown instead of crashing.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Logger.e(e);
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.txt_dont_support), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_add_filter)
    public void openFilterSetting() {
        // Each tap passes a new, empty AdvanceSearchData, so no earlier filter state is sent from
        // this screen.
        mPresenter.openFilterSetting(new AdvanceSearchData());
    }

    @OnClick(R.id.menu_img)
    public void onClickMenu(){
        // The back arrow hands off to the host activity's own back handling.
        getViewContext().onBackPressed();
    }

    @Bind(R.id.search_et)
    CEditText mSearchEt;
    @Bind(R.id.suggest_rv)
    RecyclerView mSuggestRv;
    @Bind(R.id.history_rv)
    RecyclerView mHistoryRv;
    @Bind(R.id.txt_toolbar_title)
    TextView mTxtToolbarTitle;
    @Bind(R.id.menu_img)
    ImageView mMenuImg;

    public static TraCuuNangCaoFragment getInstance(){
        return new TraCuuNangCaoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tra_cuu_nang_cao;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        if (mPresenter.isShowBackButton()){
            mMenuImg.setVisibility(View.VISIBLE);
            mMenuImg.setImageResource(R.drawable.ic_back);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout stays the
            // same in both cases.
            mMenuImg.setVisibility(View.INVISIBLE);
        }

        mSearchEt.setupSearchBar();
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled; returning false for any other action lets the
                // widget's default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input such as "  " trims to empty, so the key press is
                    // consumed without sending a query.
                    if (mSearchEt.getText().toString().trim().isEmpty()){
                        return true;
                    }
                    // The presenter receives the untrimmed text; trimming is used only for the
                    // emptiness check.
                    mPresenter.searchNguCanh(mSearchEt.getText().toString());
                    mSearchEt.clearFocus();
                    ViewUtils.hideKeyBoard(getViewContext());
                    handled = true;
                }
                return handled;
            }
        });
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuggestRv);
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mHistoryRv);

        mSuggestRv.setNestedScrollingEnabled(true);
        mHistoryRv.setNestedScrollingEnabled(true);

        // The server-suggestion adapter goes to the suggest list and the local one to the history
        // list.
        mSuggestRv.setAdapter(mPresenter.getSuggestServerAdapter());
        mHistoryRv.setAdapter(mPresenter.getSuggestLocalAdapter());

        mTxtToolbarTitle.setText(mPresenter.getToolbarTitle());
    }

    @OnClick(R.id.iv_search)
    public void onClickSearch(){
        // Uses the same guard and steps as the keyboard search action, so both paths send only
        // non-blank text and then drop focus and hide the keyboard.
        if (mSearchEt.getText().toString().trim().isEmpty()){
            return;
        }

        mPresenter.searchNguCanh(mSearchEt.getText().toString());
        mSearchEt.clearFocus();
        ViewUtils.hideKeyBoard(getViewContext());
    }

    /**
     * Request code matched in onActivityResult to pick out the speech recognizer's reply.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled result or one with no data leaves the field unchanged; otherwise
                // only the first entry of EXTRA_RESULTS is written, and setting the text does not
                // start a search.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    mSearchEt.setText(result.get(0));
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the lists after returning from another screen.
        mPresenter.updateSuggesttion();

        try {
            // Any exception from register, such as this fragment already being a subscriber, is
            // logged and otherwise ignored.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Delivered on the main thread, so the presenter's refresh runs where the adapters are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackRefreshHistory(RefreshHistoryListener event) {
        mPresenter.updateSuggesttion();
    }

    @Override
    public void onStop() {
        try {
            // Unsubscribes before super.onStop; any exception, such as not being registered, is
            // only logged.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Logger.e(e);
        }
        super.onStop();
    }
}
