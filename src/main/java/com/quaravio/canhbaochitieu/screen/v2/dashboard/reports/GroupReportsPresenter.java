/*
 * Backs a list screen of report groups: it loads them from the server or from the cached dashboard
 * list, filters them by keyword, and runs create, edit, clone, delete, share and reorder on them.
 * Two lists are kept. reportListBackup holds the full loaded list, and reportList is the possibly
 * filtered list handed to the adapter, refilled in place. Successful changes update the backup,
 * copy it into reportList or append to both, notify the adapter and call
 * SharedPrefCache.deleteListDashboard. openFromDashboard picks picker mode (all groups, clicks
 * close the screen, drag allowed) or management mode (only editable groups, no drag). Because
 * start reads these flags, the chained setters must run before it.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.OnUpdateTabShareListener;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user.UserSharePresenter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.eventbus.EventBusWrapper;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker and manager for report groups. It is the adapter's click, edit and drag listener, and the
 * share screen calls it back through shareUsers.
 */
public class GroupReportsPresenter extends Presenter<GroupReportsContract.View, GroupReportsContract.Interactor>
        implements GroupReportsContract.Presenter, GroupReportAdapter.OnClickItemReport, GroupReportAdapter.OnChangeItemReport,
        OnListDraggedListener, UserSharePresenter.OnShareUserSelectedListener {

    /**
     * Created once in the constructor with reportList and the initial selection, then only
     * notified or reconfigured, never replaced.
     */
    private GroupReportAdapter adapter;
    /**
     * Set through setLoadFirstime. In dashboard mode start loads data only when this is true.
     */
    private boolean mLoadFirstime;

    /**
     * Told onUpdateTabShare(2) after a successful share; may be null, in which case nothing is
     * told.
     */
    private OnUpdateTabShareListener onUpdateTabShareListener;

    /**
     * Lets the screen that opened this list receive the group the user chose.
     */
    public interface OnClickItemReportResponse {
        void onClickItemReport(Report reportDTO);
    }

    private OnClickItemReportResponse onClickItemReportResponse;

    /**
     * Starts as the report passed to the constructor and is replaced by each item click; it is
     * highlighted only while its id is in the loaded list.
     */
    private Report mReportSelected;
    private boolean isCacheLoaded = false;
    private String name = "";

    /**
     * True from the constructor (picker mode); setOpenFromDashboard(false) switches to management
     * mode.
     */
    private boolean openFromDashboard;
    /**
     * One-shot guard used only in dashboard mode: initData clears it, and refresh or
     * setFirstLoad(true) re-arms it.
     */
    private boolean firstLoad;
    // Report order
    private String mListOrderGroupIds = "";


    /**
     * Shown list; search replaces its content with a filtered subset of reportListBackup.
     */
    private List<Report> reportList = new ArrayList<>();
    /**
     * Full unfiltered list: source for search, clone naming and the saved group order string.
     */
    private List<Report> reportListBackup = new ArrayList<>();

    /**
     * Dashboard mode and firstLoad are set here, so in picker mode the first initData call goes
     * through. The adapter gets reportList, still empty, and reportDTO as the current item.
     */
    public GroupReportsPresenter(ContainerView containerView, Report reportDTO, List<Report> listData,
                                 OnClickItemReportResponse onClickItemReportResponse) {
        super(containerView);
        this.onClickItemReportResponse = onClickItemReportResponse;
        mReportSelected = reportDTO;
        adapter = new GroupReportAdapter(reportList, reportDTO, this);
        adapter.setOnChangeItemReport(this);
        adapter.setOnListDraggedListener(this);
        openFromDashboard = true;
        firstLoad = true;
    }

    @Override
    public GroupReportsContract.View onCreateView() {
        return GroupReportsFragment.getInstance();
    }

    /**
     * In management mode every start reloads and keeps drag off. In dashboard mode it reloads only
     * when setLoadFirstime(true) was called, and even then initData's firstLoad guard applies.
     */
    @Override
    public void start() {
        if (!openFromDashboard || mLoadFirstime) {
            initData();
        }
        if (!openFromDashboard) {
            adapter.setDragAndDropEnable(false);
        }
    }

    /**
     * In dashboard mode only one load happens until refresh; in management mode each call loads
     * again.
     */
    @Override
    public void initData() {
        if (openFromDashboard) {
            if (!firstLoad) {
                return;
            }
            firstLoad = false;
        }

        // Built from two cached user values joined by "|", for example "alice|manager".
        name = SharedPrefCache.getInstance("cache_user").get("user_name", String.class) + "|" +
                SharedPrefCache.getInstance("cache_user").get("position", String.class);
        mView.showProgress();

        // The cached version is "" when nothing is cached. It is given to ServiceBuilder before
        // the request so the server call carries it.
        CacheEntity cacheEntity = SharedPrefCache.getCacheListDashboard();
        String currentDataVersion = cacheEntity == null ? "" : cacheEntity.getDataVersion();
        // Offline mode never calls the server; it shows the cached list or the no-data view.
        if (Constants.staticObject.ismOfflineMode()) {
            if (cacheEntity != null && cacheEntity.getContent() != null) {
                try {
                    // The cache content is the JSON written by saveCacheListDashboard on a
                    // successful fetch, read back as a List<Report>.
                    List<Report> listDashboards = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), new TypeToken<List<Report>>() {
                    }.getType());
                    onGetListDashboardGroupSuccess(listDashboards);
                } catch (JsonSyntaxException e) {
                    Logger.e(e);
                    mView.hideProgress();
                    mView.setRefreshing(false);
                    mView.showNodata();
                }
            } else {
                mView.hideProgress();
                mView.setRefreshing(false);
                mView.showNodata();
            }
        } else {
            ServiceBuilder.setData_version(currentDataVersion);
            mInteractor.getListDashboardGroup(new BaseCallback<List<Report>>() {
                @Override
                public void onError(String errorCode, String message) {
                    // Only a "time_out" error falls back to the cached list; any other error code
                    // shows the no-data view directly.
                    mView.setRefreshing(false);
                    mView.hideProgress();
                    if (errorCode.equalsIgnoreCase("time_out")) {
                        if (cacheEntity != null && cacheEntity.getContent() != null) {
                            try {
                                List<Report> reportList = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), new TypeToken<List<Report>>() {
                                }.getType());
                                onGetListDashboardGroupSuccess(reportList);
                            } catch (JsonSyntaxException e) {
                                Logger.e(e);
                                mView.showNodata();
                            }
                        } else {
                            mView.showNodata();
                        }
                    } else {
                        mView.showNodata();
                    }
                }

                // The single-argument success only hides progress; list handling is done in the
                // two-argument overload below.
                @Override
                public void onSuccess(List<Report> data) {
                    mView.hideProgress();
                }

                @Override
                public void onSuccess(List<Report> response, String data_version) {
                    super.onSuccess(response, data_version);
                    // Cache is rewritten when the server returns a version different from the
                    // cached one, or no version at all. With cached "5" and returned "6" it is
                    // saved; with both "5" the existing cache is kept.
                    if ((currentDataVersion != null && data_version != null && !data_version.equals(currentDataVersion)
                            || (data_version == null))) {
                        SharedPrefCache.saveCacheListDashboard(data_version, SharedPrefCache.getGson().toJson(response), "SUCCESS");
                    }
                    mView.setRefreshing(false);
                    List<Report> listDashboard;
                    // A null response becomes an empty list, which onGetListDashboardGroupSuccess
                    // treats as leaving the current list untouched.
                    if (response == null) {
                        listDashboard = new ArrayList<>();
                    } else {
                        listDashboard = response;
                    }
                    onGetListDashboardGroupSuccess(listDashboard);
                }

                @Override
                protected void onContentNull() {
                    super.onContentNull();
                    if (cacheEntity != null && cacheEntity.getContent() != null) {
                        try {
                            List<Report> listDashboard = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), new TypeToken<List<Report>>() {
                            }.getType());
                            onGetListDashboardGroupSuccess(listDashboard);
                        } catch (JsonSyntaxException e) {
                            Logger.e(e);
                            mView.showNodata();
                            mView.hideProgress();
                        }
                    } else {
                        mView.showNodata();
                        mView.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * A null or empty list only stops the refresh spinner and hides progress. The lists, the
     * adapter and the data/no-data state are left as they were, so an empty server response never
     * shows the no-data view.
     */
    private void onGetListDashboardGroupSuccess(List<Report> listReport) {
        mView.setRefreshing(false);
        mView.hideProgress();
        if (listReport != null && !listReport.isEmpty()) {
            mView.showHasData();
            mView.hideProgress();

            // Both lists are cleared in place rather than replaced, so the object given to the
            // adapter keeps being the one refilled.
            if (reportList == null) {
                reportList = new ArrayList<>();
            } else {
                reportList.clear();
            }
            if (reportListBackup == null) {
                reportListBackup = new ArrayList<>();
            } else {
                reportListBackup.clear();
            }

            // Picker mode keeps every group; management mode keeps only those
            // ProviderUtil.checkGroupCanEdit accepts, for example two of five groups if only two
            // are editable.
            if (openFromDashboard) {
                reportList.addAll(listReport);
                reportListBackup.addAll(listReport);
            } else {
                List<Report> canEditList = new ArrayList<>();
                for (Report report : listReport) {
                    if (ProviderUtil.checkGroupCanEdit(report.getEdit())) {
                        canEditList.add(report);
                    }
                }
                reportList.addAll(canEditList);
                reportListBackup.addAll(canEditList);
            }

            // Records the loaded order as comma-joined ids, e.g. groups A, B, C give "A,B,C".
            // orderListGroup compares the shown order to this to skip a request when nothing
            // moved.
            mListOrderGroupIds = "";
            for (int i = 0; i < reportListBackup.size(); i++) {
                Report report = reportListBackup.get(i);
                mListOrderGroupIds += report.getGroupId();
                if (i < reportListBackup.size() - 1) {
                    mListOrderGroupIds += ",";
                }
            }
            // The selection is highlighted only if its id, compared ignoring case, is in the new
            // list; otherwise the adapter's current report is cleared.
            if (mReportSelected != null) {
                boolean containname = false;
                for (Report groupDTO : reportList) {
                    if (groupDTO.getGroupId().equalsIgnoreCase(mReportSelected.getGroupId())) {
                        containname = true;
                        break;
                    }
                }
                if (containname) {
                    adapter.setReportCurrent(mReportSelected);
                } else {
                    adapter.setReportCurrent(null);
                }
            } else {
                adapter.setReportCurrent(null);
            }

            if (!openFromDashboard) {
                adapter.setDragAndDropEnable(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public GroupReportsContract.Interactor onCreateInteractor() {
        return new GroupReportsInteractor(this);
    }

    @Override
    public GroupReportAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void searchReport(final String keyword, Handler handler) {
        // Clears every pending callback and message on the given handler. With the 100 ms delay
        // below, fast typing runs one search after the last keystroke, e.g. "a","ab","abc" inside
        // 100 ms search only "abc".
        handler.removeCallbacksAndMessages(null);
        // Drag is allowed only from the dashboard and while the keyword is blank. orderListGroup
        // sends the order of the shown list, and a filtered list would send only a subset.
        if (!openFromDashboard || !keyword.trim().isEmpty()) {
            adapter.setDragAndDropEnable(false);
        } else {
            adapter.setDragAndDropEnable(true);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The snapshot is taken before the background work starts, so later changes to
                // reportListBackup do not affect this pass.
                final List<Report> source = new ArrayList<>(reportListBackup);
                new AsyncTask<Void, Void, List<Report>>() {
                    @Override
                    protected List<Report> doInBackground(Void... voids) {
                        // This runs off the main thread on a copy of the full list and builds the
                        // result. The list the adapter reads is refilled and the adapter notified
                        // in onPostExecute. Matching is a substring test on accent-stripped,
                        // lower-cased names.
                        List<Report> result = new ArrayList<>();
                        if (StringUtils.isEmpty(keyword)) {
                            result.addAll(source);
                        } else {
                            for (int i = 0; i < source.size(); i++) {
                                Report item = source.get(i);
                                if (StringUtils.stripAccent(item.getGroupName()).toLowerCase().contains
                                        (StringUtils.stripAccent(keyword).toLowerCase())) {
                                    result.add(source.get(i));
                                }
                            }
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(List<Report> result) {
                        super.onPostExecute(result);
                        // Filtered results replace the shown list, leaving reportListBackup whole
                        // for the next search.
                        reportList.clear();
                        reportList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }.execute();

            }
        }, 100);
    }

    /**
     * Only acts in dashboard mode: posts the "BackFromGroupType" event first, then closes the
     * screen.
     */
    @Override
    public void onClickItemReport() {
        if (openFromDashboard) {
            EventBusWrapper.post("BackFromGroupType");
            mView.getBaseActivity().onBackPressed();
        }
    }

    /**
     * The choice is stored in every mode, but only dashboard mode closes the screen and then hands
     * the report to the opener.
     */
    @Override
    public void onClickItemReport(Report reportDTO) {
        mReportSelected = reportDTO;
        if (openFromDashboard) {
            mView.getBaseActivity().onBackPressed();
            if (onClickItemReportResponse != null) {
                onClickItemReportResponse.onClickItemReport(reportDTO);
            }
        }

    }

    @Override
    public void onClickAddDashboard() {
        // With no explicit choice, the adapter's current report (the highlighted one) is used; if
        // neither exists, a toast asks for a group.
        if (mReportSelected == null && adapter != null && adapter.getReportCurrent() != null) {
            mReportSelected = adapter.getReportCurrent();
        }
        if (mReportSelected != null) {
            mView.getBaseActivity().onBackPressed();
            if (onClickItemReportResponse != null) {
                onClickItemReportResponse.onClickItemReport(mReportSelected);
            }
        } else {
            Toast.makeText(getViewContext(), ViewUtils.getStringFromXml(R.string.not_group_selected,
                    App.getInstance()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEdit(Report report) {
        ChartPopOver.dissmiss();
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
        } else {
            // A report whose id and name are both null is new, as made by addGroup, and opens the
            // create form; any other opens the edit form.
            if (report.getGroupId() == null && report.getGroupName() == null) {
                mView.openFormCreateEditCloneGroup(report, Report.Action.CREATE);
            } else {
                mView.openFormCreateEditCloneGroup(report, Report.Action.EDIT);
            }
        }
    }

    @Override
    public void onClone(Report report) {
        if (Constants.staticObject.ismOfflineMode()) {
            // The offline check comes first; the popover is dismissed only when the clone form is
            // about to open.
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        } else {
            ChartPopOver.dissmiss();
            mView.openFormCreateEditCloneGroup(report, Report.Action.CLONE);
        }
    }

    @Override
    public void onDelete(final Report report) {
        ChartPopOver.dissmiss();
        DialogUtils.showAlertAction(getViewContext(), ViewUtils.getStringFromXml(R.string.delete_group_text, App.getInstance()) + " " +
                report.getGroupName() + "?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative and neutral buttons just close the dialog. Offline mode is checked only
                // at confirmation, so the dialog still appears offline.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        if (Constants.staticObject.ismOfflineMode()) {
                            DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
                        } else {
                            deleteGroupReport(report);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onShare(Report report) {
        ChartPopOver.dissmiss();
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), getViewContext().getString(R.string.txt_offline));
        } else {
            // This presenter is registered as the listener, so picked users come back through
            // shareUsers.
            new UserSharePresenter(mContainerView).setReport(report).setOnShareUserSelectedListener(this)
                    .pushView();
        }
    }

    private void deleteGroupReport(final Report report) {
        mView.showProgress();
        mInteractor.deleteGroupDashboard(report.getGroupId(), new BaseCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.showAlertDialog(message);
                mView.hideProgress();
            }

            @Override
            public void onSuccess(Boolean data) {
                // Removes the first backup entry with the deleted id. Copying the backup into
                // reportList then shows the full list, dropping any active search filter.
                for (int i = 0; i < reportListBackup.size(); i++) {
                    if (reportListBackup.get(i).getGroupId().equals(report.getGroupId())) {
                        reportListBackup.remove(i);
                        break;
                    }
                }
                reportList.clear();
                reportList.addAll(reportListBackup);
                SharedPrefCache.deleteListDashboard();
                adapter.notifyDataSetChanged();
                mView.hideProgress();
                Toast.makeText(getViewContext(), R.string.msg_delete_dashboard_successfully, Toast.LENGTH_SHORT).show();
            }

            // A network failure only hides progress; no alert is shown here.
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.hideProgress();
            }
        });
    }

    /**
     * Each finished drag tries to save the new order; orderListGroup itself skips unchanged
     * orders.
     */
    @Override
    public void onListDragged() {
        orderListGroup();
    }

    public void addGroup() {
        // Both arguments are null so that onEdit, seeing a null id and name, opens the create
        // form.
        Report report = new Report(null, null);
        onEdit(report);
    }

    @Override
    public void shareUsers(Report reportDTO, List<String> listUserId) {
        // An empty or null selection returns at once, without progress or request.
        if (listUserId == null || listUserId.isEmpty()) return;

        // Ids are joined by commas and the trailing comma removed, so ["u1","u2"] gives "u1,u2".
        String list = "";
        for (String id : listUserId) {
            list += id + ",";
        }
        if (list.endsWith(",")) {
            list = list.substring(0, list.length() - 1);
        }

        mView.showProgress();
        mInteractor.shareGroup(reportDTO.getGroupId(), list, new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.hideProgress();
                mView.showAlertDialog(message);
            }

            @Override
            public void onSuccess(Object data) {
                mView.hideProgress();
                Toast.makeText(getViewContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
                if (onUpdateTabShareListener != null) {
                    // Tab index 2 is what the tab listener gets told after a successful share.
                    onUpdateTabShareListener.onUpdateTabShare(2);
                }
            }
        });
    }

    /**
     * Chainable; must be called before start for it to count.
     */
    public GroupReportsPresenter setLoadFirstime(boolean loadFirstime) {
        mLoadFirstime = loadFirstime;
        return this;
    }

    @Override
    public void createOrEditOrCloneGroup(Report item, Report.Action action) {
        // Progress is shown once here; each branch's callbacks hide it on success, error or
        // network failure.
        mView.showProgress();
        if (action == Report.Action.CREATE) {
            // When the stored user's isTapDoanLv is true, "TD" is sent with the new group;
            // otherwise null is sent.
            UserDTO user = PrefWrapper.getUser(getViewContext());
            String isTapDoanLv = null;
            if (user != null && user.isTapDoanLv()) {
                isTapDoanLv = "TD";
            }

            mInteractor.createGroupDashboard(item.getGroupName(), isTapDoanLv, new BaseCallback<Report>() {
                @Override
                public void onError(String errorCode, String message) {
                    mView.showAlertDialog(message);
                    mView.hideProgress();
                }

                @Override
                public void onSuccess(Report data) {
                    // The created group is appended to the end of both lists, after any search
                    // results currently shown.
                    reportList.add(data);
                    reportListBackup.add(data);

                    SharedPrefCache.deleteListDashboard();
                    adapter.notifyDataSetChanged();
                    mView.hideProgress();
                    Toast.makeText(getViewContext(), R.string.msg_add_dashboard_successfully, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    NetworkUtils.checkNetwork(getViewContext(), true);
                    mView.hideProgress();
                }
            });
        } else if (action == Report.Action.EDIT) {
            mInteractor.editGroupDashboard(item, new BaseCallback<Report>() {
                @Override
                public void onError(String errorCode, String message) {
                    mView.showAlertDialog(message);
                    mView.hideProgress();
                }

                @Override
                public void onSuccess(Report data) {
                    // Only the name of the matching backup entry changes. The shown list is then
                    // rebuilt from the backup, which drops any active filter.
                    for (int i = 0; i < reportListBackup.size(); i++) {
                        if (reportListBackup.get(i).getGroupId().equals(data.getGroupId())) {
                            reportListBackup.get(i).setGroupName(data.getGroupName());
                            break;
                        }
                    }
                    reportList.clear();
                    reportList.addAll(reportListBackup);
                    SharedPrefCache.deleteListDashboard();
                    adapter.notifyDataSetChanged();
                    mView.hideProgress();
                    Toast.makeText(getViewContext(), R.string.msg_edit_dashboard_successfully, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    NetworkUtils.checkNetwork(getViewContext(), true);
                    mView.hideProgress();
                }
            });
        } else if (action == Report.Action.CLONE) {
            mInteractor.cloneGroupDashboard(item, new BaseCallback<Report>() {
                @Override
                public void onError(String errorCode, String message) {
                    mView.showAlertDialog(message);
                    mView.hideProgress();
                }

                @Override
                public void onSuccess(Report data) {
                    SharedPrefCache.deleteListDashboard();

                    // A clone is appended to both lists, like a newly created group.
                    reportList.add(data);
                    reportListBackup.add(data);

                    adapter.notifyDataSetChanged();
                    mView.hideProgress();
                    Toast.makeText(getViewContext(), R.string.clone_group_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    NetworkUtils.checkNetwork(getViewContext(), true);
                    mView.hideProgress();
                }
            });
        }
    }

    @Override
    public void orderListGroup() {
        // Reads the shown list, which after a drag holds the new order; drag is only enabled while
        // the search keyword is blank.
        int totalOrderGroup = reportList.size();

        String listGroupIds = "";
        for (int i = 0; i < totalOrderGroup; i++) {
            Report report = reportList.get(i);
            listGroupIds += report.getGroupId();
            if (i < totalOrderGroup - 1) {
                listGroupIds += ",";
            }
        }
        // Request is skipped when the order equals the last saved one ignoring case. From "A,B,C",
        // moving C to the top sends "C,A,B".
        if (!listGroupIds.equalsIgnoreCase(mListOrderGroupIds)) {
            ListIdRequest listIdRequest = new ListIdRequest(listGroupIds);
            final String finalListGroupIds = listGroupIds;
            mInteractor.orderGroupDashboard(listIdRequest, new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    SharedPrefCache.deleteListDashboard();
                    // The baseline advances only after the server accepts the order. On error it
                    // stays old, so the next drag compares against the last accepted order.
                    mListOrderGroupIds = finalListGroupIds;
                }

                @Override
                public void onError(String errorCode, String message) {

                }
            });
        }
    }

    @Override
    public boolean isOpenFromDashboard() {
        return openFromDashboard;
    }

    @Override
    public void refresh() {
        // Re-arming firstLoad lets initData pass its dashboard-mode guard and load again.
        firstLoad = true;
        initData();
    }

    /**
     * Chainable; read by start, initData and onClickItemReport, so it must be set before start.
     */
    public GroupReportsPresenter setOpenFromDashboard(boolean fromDashboard) {
        openFromDashboard = fromDashboard;
        return this;
    }

    /**
     * Chainable; true lets the next dashboard-mode initData load, false makes it return at once.
     */
    public GroupReportsPresenter setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
        return this;
    }

    /**
     * Chainable; the listener is told after a successful share.
     */
    public GroupReportsPresenter setOnUpdateTabShareListener(OnUpdateTabShareListener onUpdateTabShareListener) {
        this.onUpdateTabShareListener = onUpdateTabShareListener;
        return this;
    }

    /**
     * Builds a name for a clone that does not collide with other groups. With an empty list the
     * result is "". The first candidate is name + "(1)" with no space. Each other group whose name
     * equals the current candidate moves it to name + " (n)". For source "Sales" with "Sales(1)"
     * and then "Sales (2)" in the list, the result is "Sales (3)". The list is walked in order,
     * again and again until no group name equals the candidate. If the source has no id, nothing
     * matches and "Sales(1)" is returned.
     */
    @Override
    public String getGroupNameClone(Report report) {
        if (reportListBackup == null || reportListBackup.isEmpty()) {
            return "";
        }
        // The first candidate has no space before "(1)", but later ones do, since index starts at
        // 1 and the first collision gives " (2)".
        String newName = report.getGroupName() + "(1)";
        int index = 1;

        boolean changed = true;
        // Passes repeat because a later candidate can equal a name seen earlier in the walk. With
        // list order "Sales (2)", "Sales(1)": pass one turns "Sales(1)" into "Sales (2)", pass two
        // turns that into "Sales (3)", and pass three changes nothing.
        while (changed) {
            changed = false;
            for (Report dto : reportListBackup) {
                // Only names of other groups that start with the source name are compared, and
                // nothing is compared when the source id is empty.
                if (!StringUtils.isEmpty(dto.getGroupName()) && !StringUtils.isEmpty(report.getGroupId()) &&
                        !report.getGroupId().equals(dto.getGroupId()) && (dto.getGroupName()).
                        startsWith(report.getGroupName())) {
                    if (newName.equals(dto.getGroupName())) {
                        index++;
                        newName = report.getGroupName() + " (" + index + ")";
                        changed = true;
                    }
                }
            }
        }
        return newName;
    }
}
