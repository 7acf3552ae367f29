/*
 * Shows the list of dashboard report groups with search, pull-to-refresh, an empty-state label and
 * a dialog to create, rename or clone a group. The presenter owns the adapter and does the data
 * work. This view attaches that adapter to the RecyclerView and forwards search text, refresh,
 * add, back and add-to-dashboard actions to the presenter. The presenter calls back through
 * setRefreshing, showNodata, showHasData and openFormCreateEditCloneGroup. A Timer made in
 * initLayout drives OfflineManager's color change of the header, and initLayout relies on the
 * views and mPresenter already being set.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

import java.util.Timer;

public class GroupReportsFragment extends ViewFragment<GroupReportsContract.Presenter>
    implements GroupReportsContract.View {

  @Bind(R.id.search_report_et)
  CEditText mSearchReportEt;
  @Bind(R.id.swipelayout)
  SwipeRefreshLayout mSwipeRefresh;
  @Bind(R.id.report_rv)
  RecyclerView mReportRv;
  @Bind(R.id.no_data_reports)
  TextView mNoData;

  @Bind(R.id.btn_scroll_top) ImageView imgScrollTop;

  @Bind(R.id.add_dashboard_btn)
  Button mAddDashboardBtn;

  @Bind(R.id.ic_add_group)
  ImageView imgAddGroup;

  @Bind(R.id.header_rl)
  RelativeLayout mHeaderRl;

  /**
   * Passed to OfflineManager.timerToChangeColor together with the header, and kept here so it can
   * be cancelled.
   */
  private Timer timer;

  public static GroupReportsFragment getInstance() {
    return new GroupReportsFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_group_reports;
  }

  @Override
  public void initLayout() {
    super.initLayout();
    // A new Timer is made on each layout init; the previous one is cancelled here, the last one in
    // onDestroy.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    OfflineManager.timerToChangeColor(timer, mHeaderRl, getViewContext());

    mSearchReportEt.setupSearchBar();

    RecyclerUtils.setupVerticalRecyclerView(getBaseActivity(), mReportRv);
    mPresenter.getAdapter().setSwipteRefreshLayout(mSwipeRefresh);
    // The list shows the presenter's own adapter instance, so the presenter changes the list
    // contents through getAdapter.
    mReportRv.setAdapter(mPresenter.getAdapter());

    mReportRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mReportRv));
    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Clearing the text fires afterTextChanged, so searchReport runs once with an empty query
        // before refresh; the spinner is then turned off at once, and the presenter can switch it
        // back on through setRefreshing.
        mSearchReportEt.setText("");
        mPresenter.refresh();
        mSwipeRefresh.setRefreshing(false);
      }
    });

    mSearchReportEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        // This runs on the UI thread, so the new Handler is tied to the main looper; a fresh one
        // goes to the presenter with every text change.
        Handler handler = new Handler();
        mPresenter.searchReport(editable.toString(), handler);
      }
    });
    mSearchReportEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          ViewUtils.hideKeyBoard(v);
        }
      }
    });

    // Both branches set visibility so that a later initLayout call always matches the current
    // isOpenFromDashboard value.
    if (mPresenter.isOpenFromDashboard()) {
      mAddDashboardBtn.setVisibility(View.GONE);
      mHeaderRl.setVisibility(View.GONE);
    } else {
      mAddDashboardBtn.setVisibility(View.VISIBLE);
      mHeaderRl.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.ic_add_group)
  void openFormCreatGroup() {
    // A Report with null id and name leaves the dialog in create mode, and the null id is passed
    // on to createOrEditOrCloneGroup unchanged.
    openFormCreateEditCloneGroup(new Report(null, null), Report.Action.CREATE);
  }

  @OnClick(R.id.add_dashboard_btn)
  void addToDashboard() {
    mPresenter.onClickAddDashboard();
  }

  @OnClick(R.id.dashboard_group_report_back_img)
  void back() {
    // The keyboard is hidden through the activity after the back press has been handled.
    getViewContext().onBackPressed();
    ViewUtils.hideKeyBoard(getViewContext());
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // timer is null if initLayout never ran; cancel stops its thread and purge removes the
    // cancelled tasks.
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    // mSwipeRefresh is null before binding and after unbind, so a presenter call at those times is
    // skipped.
    if (mSwipeRefresh != null) {
      mSwipeRefresh.setRefreshing(refreshing);
    }
  }

  @Override
  public void showNodata() {
    // showNodata and showHasData are exact opposites: exactly one of the swipe layout and the
    // no-data label is visible after either call.
    mSwipeRefresh.setVisibility(View.GONE);
    mNoData.setVisibility(View.VISIBLE);
  }

  @Override
  public void showHasData() {
    mSwipeRefresh.setVisibility(View.VISIBLE);
    mNoData.setVisibility(View.GONE);
  }

  @Override
  public void openFormCreateEditCloneGroup(final Report report, final Report.Action action) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getViewContext());
    LayoutInflater inflater = LayoutInflater.from(getViewContext());
    View dialogView = inflater.inflate(R.layout.dialog_create_dashboard, null);

    TextView btnCreate = (TextView) dialogView.findViewById(R.id.btn_create);
    TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
    TextView titleDialog = (TextView) dialogView.findViewById(R.id.title_dialog);
    final EditText editNameGroup = (EditText) dialogView.findViewById(R.id.edit_name_group_tv);

    // For CREATE neither branch runs, so the layout's own title and button text stay and the name
    // field starts empty; EDIT fills in the current name and CLONE fills in the name from
    // getGroupNameClone.
    if (action == Report.Action.EDIT) {
      titleDialog.setText(ViewUtils.getStringFromXml(R.string.edit_name_group, App.getInstance()));
      btnCreate.setText(ViewUtils.getStringFromXml(R.string.dong_y, App.getInstance()));
      editNameGroup.setText(report.getGroupName());
    } else if (action == Report.Action.CLONE) {
      titleDialog.setText(ViewUtils.getStringFromXml(R.string.clone_group, App.getInstance()));
      btnCreate.setText(ViewUtils.getStringFromXml(R.string.dong_y, App.getInstance()));
      editNameGroup.setText(mPresenter.getGroupNameClone(report));
    }

    dialogBuilder.setView(dialogView);
    final AlertDialog dialog = dialogBuilder.create();
    // A tap outside the dialog does not close it, so the name is not lost by accident.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    editNameGroup.requestFocus();
    final InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_FORCED opens the keyboard for the focused name field; both buttons close it again with
    // the window token of the tapped view.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    // The width is set after show because getWindow can be null, and the check skips the resize in
    // that case.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    btnCreate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String nameGroup = editNameGroup.getText().toString();

        // Checks run on the trimmed text: "   " is rejected as empty and 1025 characters as too
        // long, and in both cases the dialog stays open. The name sent is untrimmed, so " A " is
        // sent as typed.
        if (nameGroup.trim().isEmpty()) {
          Toast.makeText(getViewContext(), getViewContext().getString(R.string.txt_name_group_not_empty), Toast.LENGTH_SHORT).show();
        } else if (nameGroup.trim().length() > 1024) {
          Toast.makeText(getViewContext(), R.string.txt_name_group_too_long, Toast.LENGTH_SHORT).show();
        } else {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          dialog.dismiss();
          // The original group id is kept, which is null for create, and it is paired with the new
          // name and the chosen action.
          mPresenter.createOrEditOrCloneGroup(new Report(report.getGroupId(), nameGroup), action);
        }
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        dialog.dismiss();
      }
    });
  }
}
