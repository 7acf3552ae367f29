/*
 * Shows a ranking table in landscape. initLayout reads the TableRanking from the presenter, forces
 * landscape, applies the watermark, starts the toolbar color timer and wires a debounced search
 * box. It binds the table once, either right away when already in landscape or on the first
 * configuration change. Searching filters a TableData snapshot into the GemTable, and for
 * dashboard trend tables it also rebuilds the group list. Back, home, row and service-definition
 * actions go to the presenter; group clicks go back and then redirect through MainActivity.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.TableUtils;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupTable;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.TableData;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RankingDetailFragment extends ViewFragment<RankingDetailContract.Presenter>
        implements RankingDetailContract.View, ServiceAdapter.OnGroupTableClickListener {
    @Bind(R.id.target_name_tv)
    TextView mNameTv;
    @Bind(R.id.gemtable)
    GemTable<TableColumnDefine, TableCell> mGemTable;
    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;
    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;
    @Bind(R.id.label_info_tv)
    TextView mFilterNameTv;
    @Bind(R.id.item_info_zoom_menu_tv)
    ImageView mZoomMenu;
    @Bind(R.id.xephang_detail_title_tv)
    TextView mTitleTv;
    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;
    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWatermark;
    @Bind(R.id.empty_view)
    View mEmptyTv;
    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;
    @Bind(R.id.name_anotate_title)
    TextView mAnotateTv;
    @Bind(R.id.sub_title_table_tv)
    TextView mSubTitleTableTv;
    @Bind(R.id.xephang_detail_search_et)
    CEditText mXephangDetailSearchEt;
    @Bind(R.id.group_table_rv)
    RecyclerView mGroupTableRv;
    @Bind(R.id.header_ll)
    LinearLayout mHeaderLl;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Recreated on each initLayout and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Makes bindTableData run at most once per fragment instance, whichever of initLayout or
     * onConfigurationChanged gets there first.
     */
    private boolean isLoadedData;
    /**
     * Ranking taken from the presenter in initLayout; when it is null the table, title and row
     * listener are never set up.
     */
    private TableRanking data;
    /**
     * The same list instance is passed to TableUtils.bindViewTableData and to the TableData built
     * after it.
     */
    ArrayList<Float> columnWidthMaxList = new ArrayList<>();
    /**
     * Used only for the search debounce, so clearing all of its callbacks cancels only pending
     * searches.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until bindTableData runs, and search does nothing while it is null.
     */
    private TableData tableData;

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        // The title label is made visible before the delayed capture and hidden right after it, so
        // it is showing while mViewToAnotate is turned into a bitmap.
        mAnotateTv.setVisibility(View.VISIBLE);
        mAnotateTv.setText(mTitleTv.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate,
                        mTitleTv.getText().toString());
                mAnotateTv.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @OnClick(R.id.xephang_back_img)
    public void back() {
        mPresenter.back();
    }

    @OnClick(R.id.xephang_home_img)
    public void goHome() {
        mPresenter.goHome();
    }

    public static RankingDetailFragment getInstance() {
        return new RankingDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xephang_detail;
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @Override
    public void setTitle(String title) {
        // A null title keeps whatever text the title view already shows.
        if (title != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    public GemTable<TableColumnDefine, TableCell> getGemTable() {
        return mGemTable;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        data = mPresenter.getData();
        // With more than 10 rows the progress indicator shows for a fixed 4000 ms, however long
        // binding takes; 11 rows shows it and 10 rows does not.
        if (data != null && data.getTableRows() !=null && data.getTableRows().size() > 10) {
            showProgress();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            }, 4000);
        }
        // Cancels any earlier timer so a repeated initLayout never leaves two timers changing the
        // toolbar color.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWatermark);
        // The subtitle appears only for dashboard trend tables that have a non-empty subtitle;
        // otherwise it keeps its layout visibility.
        if (ServiceType.TABLE_VIEW_TRENDS_FROM_DASHBOARD.name().equals(mPresenter.getTableType())
                && data != null
                && data.getFilterMetadata() != null
                && !StringUtils.isEmpty(data.getFilterMetadata().getSubTitleChart())) {
            mSubTitleTableTv.setVisibility(View.VISIBLE);
            mSubTitleTableTv.setText(data.getFilterMetadata().getSubTitleChart());
        }

        mXephangDetailSearchEt.setupSearchBar();
        if (data != null && data.getSearchHint()!= null) {
            mXephangDetailSearchEt.setHint(mPresenter.getTableRanking().getSearchHint());
        }
        mXephangDetailSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit cancels the pending search and schedules a new one 200 ms later;
                // typing "abc" quickly therefore runs one search, for "abc".
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is read when the runnable runs, so the search uses the
                        // latest text rather than the text at the time of the keystroke.
                        String search = s.toString();
                        String trimFull = StringUtils.trimFull(search);
                        search(trimFull);
                    }
                }, 200);
            }
        });
        // The service-definition and zoom icons are hidden here whatever the data holds.
        imgServiceDefine.setVisibility(View.GONE);
        mZoomMenu.setVisibility(View.GONE);
        if (data != null) {
            mNameTv.setText(StringUtils.checkNullString(data.getChartName()));
            setTitle(StringUtils.checkNullString(data.getChartName()));
            // Row clicks pass the clicked position to the presenter; the listener is only
            // installed when data exists.
            mGemTable.setOnRowClickListener(new GemTable.OnRowClickListener() {
                @Override
                public void onRowClickListener(int position) {
                    mPresenter.setOnRowClickListener(position);
                }
            });
        }
        // Binds now only if the screen is already landscape; otherwise binding waits for
        // onConfigurationChanged.
        if (!isLoadedData
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bindTableData();
            isLoadedData = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge drops the cancelled tasks from the timer's queue after cancel stops it.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super so the listeners are set on the freshly created view tree.
        hideKeyboardOnTouchOutside(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Walks the view tree recursively. Every view that is not an EditText, container views
     * included, gets a touch listener that hides the keyboard, replacing any touch listener it
     * already had. Returning false leaves the touch unconsumed, so the view's normal handling
     * still runs. Only views present when this runs are covered.
     */
    public void hideKeyboardOnTouchOutside(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    ViewUtils.hideKeyBoard(getViewContext());
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouchOutside(innerView);
            }
        }
    }
    private void search(String s) {
        if (tableData == null) {
            return;
        }
        // Rows matching the search text replace the table contents, and the empty view shows when
        // no row matches.
        final List<List<TableCell>> filterData = tableData.filter(s);
        mGemTable.updateData(filterData);
        // For dashboard trend tables the group list is filtered with the same text.
        if (ServiceType.TABLE_VIEW_TRENDS_FROM_DASHBOARD.name().contains(mPresenter.getTableType())) {
            filterTableRow(s);
        }
        if (filterData.size() == 0) {
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    private void filterTableRow(String keySearch) {
        ArrayList<TableRow> rowDatas = tableData.getTableRows();
        ArrayList<TableRow> filterTableRows = new ArrayList<>();
        for (int i = 0; i < rowDatas.size(); i++) {
            // Matches on the main content of the second cell of each row, so every row needs at
            // least two cells. Both the cell text and the key go through StringUtils.stripAccent
            // and lowercasing before the contains check; a key "HN" matches a cell "hn1".
            String idRow = rowDatas.get(i).getRowData().get(1).getMainContent();
            idRow = StringUtils.stripAccent(idRow);
            keySearch = StringUtils.stripAccent(keySearch).toLowerCase();
            idRow = idRow.toLowerCase();
            if (idRow.contains(keySearch)) {
                filterTableRows.add(rowDatas.get(i));
            }
        }
        // An empty result is passed on too, but filterGroup ignores it, so the group list keeps
        // its previous content.
        filterGroup(filterTableRows);
    }

    private void filterGroup(ArrayList<TableRow> rowDatas) {
        // Nothing happens for a null or empty list, and nothing happens when the ranking has no
        // groups.
        if (rowDatas != null && rowDatas.size() > 0) {
            ArrayList<GroupTable> groupTables = new ArrayList<>();
            List<GroupTable> originTables = data.getGroupTables();
            if (originTables == null) {
                return;
            }
            // Collects each group whose id equals some row's group id, in the order the rows first
            // reach them and without duplicates; rows with group ids g2, g1, g2 give [g2, g1]. A
            // row with a null group id throws here.
            for (int i = 0; i < rowDatas.size(); i++) {
                for (int j = 0; j < originTables.size(); j++) {
                    String idRow = rowDatas.get(i).getGroupId();
                    String idGroup = originTables.get(j).getId();
                    if (idRow.equals(idGroup) && !groupTables.contains(originTables.get(j))) {
                        groupTables.add(originTables.get(j));
                    }
                }
            }
            // Builds a new TableRanking from data and sets the filtered groups and rows on it,
            // leaving the fields of this.data unset.
            TableRanking tableRanking = new TableRanking(data);
            tableRanking.setGroupTables(groupTables);
            tableRanking.setTableRows(rowDatas);
            TableUtils.setupGroupTableCell(tableRanking, mGroupTableRv, mHeaderLl, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations take the same steps: bind the table once if that has not happened yet,
        // and reset the pinned column count to 0.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isLoadedData) {
                bindTableData();
                isLoadedData = true;
            }
            mGemTable.setNumColumnPin(0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLoadedData) {
                bindTableData();
                isLoadedData = true;
            }
            mGemTable.setNumColumnPin(0);
        }
        // The watermark is applied again after every configuration change.
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWatermark);
    }

    /**
     * Comparison helper for values that may be empty. It returns 0 when both are empty, 1 when
     * only the first is empty (so empties sort last) and -1 when only the second is empty. It
     * returns 3 when both have content, which tells the caller to compare the values itself; ("",
     * "5") gives 1.
     */
    public static int checkEmptyCompareValue(String value1, String value2) {
        if (StringUtils.isEmpty(value1) && StringUtils.isEmpty(value2)) {
            return 0;
        } else if (StringUtils.isEmpty(value1)) {
            return 1;
        } else if (StringUtils.isEmpty(value2)) {
            return -1;
        }
        return 3;
    }

    /**
     * Measures, in pixels, the width of length copies of the R.string.A resource at a new
     * TextView's default text size; a length of 0 measures the empty string.
     */
    public static float convertTextLenghtToDx(Context mContext, int length) {
        Paint paint = new Paint();
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < length; i++) {
            builder.append(mContext.getString(R.string.A));
        }

        TextView textView = new TextView(mContext);
        float textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        return paint.measureText(builder.toString());
    }

    /**
     * Same measurement as convertTextLenghtToDx, but repeating the R.string.i resource.
     */
    public static float convertTextLenghtToDxUnit(Context mContext, int length) {
        Paint paint = new Paint();
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < length; i++) {
            builder.append(mContext.getString(R.string.i));
        }

        TextView textView = new TextView(mContext);
        float textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        return paint.measureText(builder.toString());
    }

    /**
     * Width in pixels of the given text drawn at the given text size.
     */
    public static float convertTextLengthToDx(Context mContext, String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * getDimension returns the dimension resource already converted to pixels.
     */
    public static float getDimenValueById(Context mContext, int idResDimen) {
        return mContext.getResources().getDimension(idResDimen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Charts.onResumeChart only runs when the fragment still has a view.
        if (getView() != null) {
            Charts.onResumeChart(getView());
        }
    }

    @Override
    public void onDestroyView() {
        // Both calls run before super.onDestroyView, so the presenter resets orientation and
        // mGemTable is still available for hiding the keyboard.
        mPresenter.adjustScreenOrientation();
        ViewUtils.hideKeyBoard(mGemTable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentEntered(boolean isSelected) {
        // Landscape is requested again each time the fragment is entered, for both values of
        // isSelected.
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public CEditText getmXephangDetailSearchEt() {
        return mXephangDetailSearchEt;
    }

    @Override
    public void onGroupTableClick(String id, String type) {
        // A null id is ignored. Otherwise the presenter goes back first and the host activity,
        // which must be a MainActivity, then redirects to the group.
        if (id == null) return;
        mPresenter.back();
        ((MainActivity) getActivity()).redirectTo(id, type);
    }

    private void bindTableData() {
        // Reads the field into a local variable, so all steps below use the same ranking.
        TableRanking data = this.data;
        if (data != null) {
            // Fills the GemTable and both header layouts from the ranking, passing
            // columnWidthMaxList along.
            TableUtils.bindViewTableData(data, mGemTable, mLeftHeaderll,
                    mRightHeaderll, columnWidthMaxList);
            if (ServiceType.TABLE_VIEW_TRENDS_FROM_DASHBOARD.name().contains(mPresenter.getTableType())) {
                TableUtils.setupGroupTableCell(this.data, mGroupTableRv, mHeaderLl, this);
            }
            // Must come after bindViewTableData, because it snapshots mGemTable.getCells() as the
            // row source that later searches filter.
            tableData = new TableData(columnWidthMaxList, data.getHeader(), mGemTable.getCells())
                    .setColumnSearch(data.getSearchId())
                    .setmTitle(data.getChartName())
                    .setmUnit(data.getUnit())
                    .setHint(data.getSearchHint())
                    .setObjectType(data.getObjectType())
                    .setTableRows(data.getTableRows());
        }
    }
}
