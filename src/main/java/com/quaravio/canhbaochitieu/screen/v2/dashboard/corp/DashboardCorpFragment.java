/*
 * Dashboard screen in a presenter-driven design: taps on filter, reload, service definition and
 * back are forwarded to mPresenter, and the presenter calls the View methods here to set the
 * title, switch the no-data and error views, and open the comment screen. initLayout starts the
 * toolbar blink timer, configures the error view from per-area metadata, and attaches the
 * presenter's section adapter to the list. Comments go out to DialogCommentChartActivity in
 * gotoCommentScreen and come back in onActivityResult, where the returned comment and its point
 * indexes go to the presenter. The timer is shared by initLayout and onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.DialogCommentChartActivity;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class DashboardCorpFragment extends ViewFragment<DashboardCorpContract.Presenter>
        implements DashboardCorpContract.View {

    /**
     * Name of the screen's enum constant, used as the key for this screen's error actions in the
     * area metadata.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.DASHBOARD_SCR.name();
    /**
     * Request code for the comment screen; onActivityResult acts only on results carrying this
     * code.
     */
    static final int SERVICE_ADAPTER_REQUEST = 6666;
    public static final int ZOOM_CHART_REQUEST = 7777;
    /**
     * Created in initLayout and cancelled in onDestroy.
     */
    private Timer timer;

    //view
    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.section_rv)
    RecyclerView mSectionRv;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.view_nodata)
    TextView txtNodata;
    @Bind(R.id.filter_btn)
    ImageView mSearchBt;
    @Bind(R.id.addition_action)
    View mAdditionalActionError;
    @Bind(R.id.error_view)
    View mLayoutViewError;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.info_section_fragment_corp)
    TraCuuSoLieuSearchView mInfoSection;

    @OnClick(R.id.back_iv) public void back() {getViewContext().onBackPressed();}

    /**
     * In offline mode only an alert is shown, and the presenter is not asked to open the filter
     * form.
     */
    @OnClick(R.id.filter_btn) public void openFilter() {
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
        } else {
            mPresenter.openFormFilter();
        }
    }

    @OnClick(R.id.item_info_service_definition)
    void showServiceDefine() {
        mPresenter.showServiceDefine();
    }

    @OnClick(R.id.main_action_tv)
    void reload() {
        mPresenter.refresh();
    }

    public static DashboardCorpFragment getInstance() {
        return new DashboardCorpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_corp;
    }

    // ===================================================
    // ==================== override  ===========================
    // ===================================================

    @Override
    public void initLayout() {
        super.initLayout();

        // Cancels any timer from an earlier initLayout call, so two timers never toggle the
        // toolbar at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(); //blink offline mode
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());



        // Metadata comes from the area code of the current position. Its error actions for
        // KEYSCREEN configure the error view, and a chosen action is routed back through
        // mainViewErrorAction.
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        ViewErrorUtils.initViewError(mErrorView, metadata.getActionErrorOfScreen(KEYSCREEN), new ViewErrorUtils.OptionErrorListener() {
            @Override
            public void callAction(ActionErrorEnum.MainAction action) {
                mainViewErrorAction(action);
            }
        });

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSectionRv);
        // The presenter supplies the adapter, so the presenter owns the section data.
        // notifyAdapter also goes through the presenter for the same reason.
        mSectionRv.setAdapter(mPresenter.getSectionAdapter());
        mSectionRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSectionRv));

        // Runs last, once every bound view has been set up.
        initInfoSection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops future runs, and purge removes the cancelled tasks from the timer's queue.
        if (this.timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void setTitle(String title) {
        // The same title is shown in both the toolbar and the info section.
        mToolbarTitleTv.setText(title);
        mInfoSection.setTitle(title);
    }

    @Override
    public void setContentInfo(String content) {
        mInfoSection.setContentSearch(content);
    }

    @Override
    public void showViewHasData() {
        txtNodata.setVisibility(View.GONE);
    }

    @Override
    public void showViewHasNoData() {
        txtNodata.setVisibility(View.VISIBLE);
        // Besides showing the no-data text, the dialog's button leaves the screen through the
        // activity's back press.
        DialogUtils.showAlertNotiAction(getViewContext(), getViewContext().getString(R.string.no_data), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getViewContext().onBackPressed();
            }
        });
    }

    public void notifyAdapter() {
        mPresenter.notifyAdapter();
    }

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction action) {
        // Only REFRESH_ACTION is handled; any other action is ignored.
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == action) {
            mPresenter.refresh();
        }
    }

    @Override
    public void gotoCommentScreen(ArrayList<CommentDTO> comments, SingleModelComment chartEntry, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetList, int point, int pointOfSection) {
        // The keys must match the ones DialogCommentChartActivity reads from the "commentInput"
        // bundle. point and pointOfSection go out with the request and come back in the result, so
        // the presenter can place the comment.
        Intent intent = new Intent(getViewContext(), DialogCommentChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comments", comments);
        bundle.putSerializable("chartEntry", chartEntry);
        bundle.putSerializable("targetList", targetList);
        bundle.putString("cycleTime", cycleTime);
        bundle.putInt("pointOfSection",pointOfSection); 
        bundle.putInt("point",point);
        intent.putExtra("commentInput", bundle);
        startActivityForResult(intent,SERVICE_ADAPTER_REQUEST);
    }

    @Override
    public void showSearchButton() {
        mSearchBt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoSection() {
        mInfoSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInfoSection() {
        mInfoSection.setVisibility(View.GONE);
    }

    @Override
    public void initInfoSection() {
        // Hides the search and filter icons but enables the service definition icon.
        // setInfoIconVisibility can switch that icon later.
        mInfoSection.setShowIconSearch(false);
        mInfoSection.setShowIconFilter(false);
        mInfoSection.setClickable(true);
        mInfoSection.enableServiceDefine(true);
    }

    @Override
    public void setInfoIconVisibility(boolean enable) {
        mInfoSection.enableServiceDefine(enable);
    }

    @Override
    public void changeSearchIcon(boolean isSearching) {
        // The orange icon marks an active search and the white icon marks no search.
        if (isSearching) {
            mSearchBt.setImageResource(R.drawable.ic_search_orange);
        } else {
            mSearchBt.setImageResource(R.drawable.ic_search_white);
        }
    }

    @Override
    public void showViewHasNoDataAfterSearching() {
        // Shows the error layout, and hideErrorView hides it again.
        mLayoutViewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the comment request is used, so a cancelled dialog adds nothing.
        // A missing point or pointOfSection reads as 0.
        if (requestCode == SERVICE_ADAPTER_REQUEST && resultCode == Activity.RESULT_OK) {
            CommentForChart commentForChart = (CommentForChart) data.getSerializableExtra("commentForChart");
            int point = data.getIntExtra("point", 0);
            int pointOfSection = data.getIntExtra("pointOfSection",0);
            mPresenter.addComment(commentForChart, point, pointOfSection);
        }
    }

    @Override
    public void hideErrorView() {
        // The base class hides its own error view, and this fragment's mLayoutViewError is then
        // hidden too.
        super.hideErrorView();
        mLayoutViewError.setVisibility(View.GONE);
    }
}
