/*
 * Shows the result of an advanced search. initLayout wires the result, suggestion and
 * types-available lists to adapters owned by the presenter, sets up the error view and the
 * scroll-to-top button, and picks which header icons are visible. Taps on back, close, search, the
 * filter-type title, the feedback buttons and the annotate icon are forwarded to the presenter or
 * to the host's back navigation. The presenter calls back into the update methods to refresh the
 * info bar, rating banner, suggestions and filter label. The opening route reported by the
 * presenter decides both the header layout and where back leads.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.RefreshHistoryListener;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseNestedScrollListener;
import com.quaravio.eventbus.EventBusWrapper;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.quaravio.utils.ViewErrorUtils;

import org.greenrobot.eventbus.EventBus;

public class TCNCResultFragment
        extends ViewFragment<TCNCResultContract.Presenter>
        implements TCNCResultContract.View {
    @Bind(R.id.suggest_rv)
    RecyclerView recyclerSuggest;

    @Bind(R.id.list_result_rv)
    RecyclerView mListResultRv;
    @Bind(R.id.list_target_tv)
    TextView mListTargetNameTv;
    @Bind(R.id.list_unit_tv)
    TextView mListUnitNameTv;
    @Bind(R.id.back_img)
    ImageView mBackBt;
    @Bind(R.id.ic_search)
    View mIcSearch;
    @Bind(R.id.change_state_tv)
    TextView mChangeStateTv;
    @Bind(R.id.change_state_layout)
    View changeStateLayout;
    @Bind(R.id.types_available_rv)
    RecyclerView mTypesAvailableRv;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;
    @Bind(R.id.search_info_rl)
    View mSearchInfoRl;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.view_to_anotate)
    View mViewToAnotate;
    @Bind(R.id.layout_rate_response)
    View layoutRateResponse;
    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;
    @Bind(R.id.txt_title_rate_response)
    TextView txtTitleRate;

    /**
     * KEYSCREEN is the name of this screen's enum constant. It is the key passed to the metadata
     * and ViewUtils lookups for this screen's error actions, default error message and additional
     * actions.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.ADVANCE_SEARCH_SCR.name();

    @OnClick(R.id.img_close_rate_response)
    public void closeRate() {
        layoutRateResponse.setVisibility(View.GONE);
    }

    @OnClick({R.id.txt_agree_rate_response, R.id.txt_not_agree_rate_response})
    public void clickFeedBack(View view) {
        layoutRateResponse.setVisibility(View.GONE);
        // Agree sends true and disagree sends false; any other id sends nothing.
        switch (view.getId()) {
            case R.id.txt_agree_rate_response:
                mPresenter.sendFeedBack(true);
                break;
            case R.id.txt_not_agree_rate_response:
                mPresenter.sendFeedBack(false);
                break;
            default:
                break;
        }
    }

    /**
     * The close icon is visible only when the screen was opened from the dashboard (see
     * initLayout). It steps back twice through the host's back handling rather than once.
     */
    @OnClick(R.id.close_iv)
    public void close() {
        getViewContext().onBackPressed();
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.ic_anotate)
    void OnClickAnotate() {
        // Chụp màn hình sau một khoảng trễ ngắn
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap mScreenshotBitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
                WaterMarkUtils.goToAnotate(getViewContext(), mScreenshotBitmap);
            }
        }, 100);
    }

    /**
     * The label is set from the type before the presenter toggles it. For example, with type 1 the
     * label becomes report_by_unit, which matches what changeTextFilter shows once the type is no
     * longer 1.
     */
    @OnClick(R.id.title_ll)
    public void changeFilterType() {
        if (mPresenter.getFilterType() == 1)
            mChangeStateTv.setText(getResources().getString(R.string.report_by_unit));
        else
            mChangeStateTv.setText(getResources().getString(R.string.report_by_target));
        mPresenter.changeFilterType();
    }

    /**
     * The mapping is the opposite of changeFilterType because it reads the type after a change:
     * type 1 shows report_by_target, and any other value shows report_by_unit.
     */
    @Override
    public void changeTextFilter() {
        if (mPresenter.getFilterType() == 1)
            mChangeStateTv.setText(getResources().getString(R.string.report_by_target));
        else
            mChangeStateTv.setText(getResources().getString(R.string.report_by_unit));
    }

    @Override
    public void setBackButtonVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift.
        if (visible)
            mBackBt.setVisibility(View.VISIBLE);
        else
            mBackBt.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.back_img)
    public void goBack() {
        // The route checks run in order. Dashboard and TCNC openings always go back, a
        // filter-screen opening reopens the filter through the presenter, and every other case
        // goes back.
        if (mPresenter.isOpenFromDashboard() || mPresenter.isOpenFromTCNC())
            getViewContext().onBackPressed();
        else {
            if (mPresenter.isOpenFromTraCuuNangCaoFilterScreen()) {
                mPresenter.openFormFilter();
            } else {
                getViewContext().onBackPressed();
            }
        }
    }

    @OnClick(R.id.ic_search)
    public void openFormFilter() {
        // Back is taken before the two events are posted. Subscribers receive the "UPDATE HISTORY"
        // string first and then the presenter's given time.
        getViewContext().onBackPressed();
        EventBusWrapper.post("UPDATE HISTORY");
        EventBusWrapper.post(mPresenter.getGivenTime());
    }

    public static TCNCResultFragment getInstance() {
        return new TCNCResultFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcncresult;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Metadata is read for the area code of the current position. Its error actions for
        // KEYSCREEN configure mErrorView, and the chosen action is routed to mainViewErrorAction.
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, metadata.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction optionAction) {
                mainViewErrorAction(optionAction);
            }
        });
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mListResultRv);
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerSuggest);
        // Nested scrolling is disabled so both lists scroll with the enclosing NestedScrollView
        // instead of on their own.
        mListResultRv.setNestedScrollingEnabled(false);
        recyclerSuggest.setNestedScrollingEnabled(false);
        mListResultRv.setAdapter(mPresenter.getAdapter());
        // BaseNestedScrollListener is given imgScrollTop together with the scroll view it watches.
        scrollView.setOnScrollChangeListener(new BaseNestedScrollListener(imgScrollTop, scrollView));
        RecyclerUtils.setupHorizontalRecyclerView(getViewContext(), mTypesAvailableRv);
        mTypesAvailableRv.setAdapter(mPresenter.getListChartAvailableApdater());
        // In both branches mSearchInfoRl is hidden, and only the close and search icons swap. The
        // dashboard route shows close and hides search; the other routes do the reverse.
        if (mPresenter.isOpenFromDashboard()) { //Được mở từ dashboard
            mCloseIv.setVisibility(View.VISIBLE);
            mSearchInfoRl.setVisibility(View.GONE);
            mIcSearch.setVisibility(View.GONE);
        } else {
            mCloseIv.setVisibility(View.GONE);
            mSearchInfoRl.setVisibility(View.GONE);
            mIcSearch.setVisibility(View.VISIBLE);
        }
        // The banner and suggestions are refreshed from presenter state last, after all their
        // views are set up.
        updateRateShow();
        updateSuggestServerShow();
    }

    @Override
    public void updateSuggestServerShow() {
        // A null adapter or one with zero items hides the list. The adapter is attached only when
        // there is something to show.
        if (mPresenter.getmSuggestServerAdapter() != null && mPresenter.getmSuggestServerAdapter().getItemCount() > 0) {
            recyclerSuggest.setVisibility(View.VISIBLE);
            recyclerSuggest.setAdapter(mPresenter.getmSuggestServerAdapter());
        } else {
            recyclerSuggest.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Update view cho rateResponse
     */
    @Override
    public void updateRateShow() {
        if (mPresenter.shouldShowRateResponse()) {
            // The title is rewritten, by formatting txt_rate with the input text, only when that
            // text is non-null and non-empty. Otherwise the banner is shown with whatever title it
            // already had.
            if (mPresenter.getRateResponseResult() != null && mPresenter.getRateResponseResult().getInputText() != null && !mPresenter.getRateResponseResult().getInputText().isEmpty()) {
                String string = String.format(getString(R.string.txt_rate), mPresenter.getRateResponseResult().getInputText());
                txtTitleRate.setText(string);
            }
            layoutRateResponse.setVisibility(View.VISIBLE);
        } else {
            layoutRateResponse.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateInfoBar(String targetName, String unitName) {
        // Each label is hidden independently when its text is empty. Passing only a unit name, for
        // example, leaves just the unit label visible.
        if (!StringUtils.isEmpty(targetName)) {
            mListTargetNameTv.setText(targetName);
            mListTargetNameTv.setVisibility(View.VISIBLE);
        } else mListTargetNameTv.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(unitName)) {
            mListUnitNameTv.setText(unitName);
            mListUnitNameTv.setVisibility(View.VISIBLE);
        } else mListUnitNameTv.setVisibility(View.GONE);
    }

    @Override
    public void showOrHiddenStateChart(boolean isShow) {
        if (isShow)
            changeStateLayout.setVisibility(View.VISIBLE);
        else changeStateLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Every teardown of the view posts a RefreshHistoryListener event on the default EventBus
        // before the base class cleanup runs.
        EventBus.getDefault().post(new RefreshHistoryListener());
        super.onDestroyView();
    }

    @Override
    public boolean checkHasAdditionAction(String actionType) {
        return ViewUtils.checkHasAdditionAction(actionType, getViewContext(), KEYSCREEN);
    }

    public void notifyAdapter() {
        mPresenter.notifyAdapter();
    }

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction optionAction) {
        // Only REFRESH_ACTION triggers a reload; every other error action is ignored here.
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == optionAction) {
            mPresenter.reload();
        }
    }

    @Override
    public String getErrorMessageDefault() {
        return ViewUtils.getErrorMessageDefault(getViewContext(), KEYSCREEN);
    }
}
