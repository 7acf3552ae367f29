/*
 * Shows one table full screen, with search, header views carrying a sort icon, a scroll-to-top
 * button and a screenshot annotation action. onCreate binds views, reads the TableData held by
 * PrefWrapper and builds the GemTable through setUpTable. setUpTable supplies the cell and header
 * views and the initial rows. Typing in the search field is delayed by 200 ms, then search asks
 * TableData.filter for matching rows, swaps them into the table, and shows an empty message when
 * none match. Orientation changes switch how many columns stay pinned. onDestroy clears the stored
 * table data and stops the toolbar color timer.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.TableUtils;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.CellUltis;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.StringUtils;
import com.github.clans.fab.FloatingActionMenu;

import java.util.List;
import java.util.Timer;

public class TableZoomActivity extends AppCompatActivity implements GemTable.OnRowClickListener, GemTable.OnScrolling {

    @Bind(R.id.table_full_title_tv)
    TextView mTitleTv;

    @Bind(R.id.gemtable)
    GemTable<TableColumnDefine, TableCell> mGemTable;

    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;

    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;

    @Bind(R.id.table_full_search_et)
    CEditText mSearchEt;

    @Bind(R.id.table_full_empty_tv)
    TextView mEmptyTv;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWaterMark;

    @Bind(R.id.view_to_anotate)
    View viewToAnotate;

    /**
     * Read from PrefWrapper in onCreate. A null value leaves the table unset and makes search do
     * nothing.
     */
    TableData mTableData;

    @Bind(R.id.float_menu)
    FloatingActionMenu mFloatingActionMenu;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_full_screen);
        // Binding must come before anything below, since every @Bind field is null until then.
        ButterKnife.bind(this);

        timer = new Timer();
        // The timer drives the toolbar color task and is purged and cancelled in onDestroy.
        OfflineManager.timerToChangeColor(timer, toolbar, this);
        mTableData = PrefWrapper.getTableData();

       setUpTable();
        ViewUtils.hideKeyBoard(this);

        ActivityUtils.initFloatingButton(this, mFloatingActionMenu);
    }

    @OnClick(R.id.ic_anotate)
    void onClickAnotate() {
        // Waits 100 ms on this thread's looper, then captures viewToAnotate as a bitmap and opens
        // the annotation screen with it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(viewToAnotate);
                WaterMarkUtils.goToAnotate(TableZoomActivity.this, bitmap);
            }
        }, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait pins no columns and landscape pins two, the same two set in setUpTable. The
        // watermark is then set again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGemTable.setNumColumnPin(0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mGemTable.setNumColumnPin(2);
        }
        WaterMarkUtils.setWaterMark(TableZoomActivity.this, layoutWaterMark);
    }

    private void setUpTable() {
        if (mTableData == null)
            return;

        mGemTable.setOnScrolling(this); // Interface TDA hiển thị nút tên lên đỉnh list dữ liệu.
        mTitleTv.setText(mTableData.getTitleWithUnit());
        mSearchEt.setupSearchBar();
        mSearchEt.setHint(mTableData.getHint());
        // Header widths are read from this list by column index, so it needs an entry for every
        // header.
        final List<Float> columnWidth = mTableData.getColumnMaxWidths();

        TableUtils.setClickHeader(mGemTable, mTableData.getHeaders(), mLeftHeaderll, mRightHeaderll);

        // When the object type is SERVICE, compared ignoring case, cells are rendered with the
        // flag true and a row listener. Any other type uses false and no listener.
        mGemTable.setOnBindCell((GemTable.OnBindCell<TableCell>) (data, columnIndex) -> {

            CellUltis.OnRowServiceDefineClick listener = rowIndex -> {
                if (rowIndex < mTableData.getTableRows().size()) {
                }
            };
            // Init cell view
            return "SERVICE".equalsIgnoreCase(mTableData.getObjectType()) ?
                    CellUltis.renderView(TableZoomActivity.this, data, columnIndex, true, listener) :
                    CellUltis.renderView(TableZoomActivity.this, data, columnIndex, false, null);
        });


        mGemTable.setBindHeader((GemTable.OnBindHeader<TableColumnDefine>) (columnIndex, data) -> {
            @SuppressLint("InflateParams") View headerView = LayoutInflater.from(TableZoomActivity.this).inflate(R.layout.item_table_header,
                    null);
            TextView nameTv = (TextView) headerView.findViewById(R.id.name_col_tv);
            ImageView sortImg = (ImageView) headerView.findViewById(R.id.sort_view);
            // The sort icon is hidden and the name centered when the column is not sortable (null
            // counts as not sortable) or when its type is STT.
            if (data.getSortable() == null || !data.getSortable() || data.getType().equals("STT")) {
                sortImg.setVisibility(View.GONE);
                nameTv.setGravity(Gravity.CENTER);
            }
            nameTv.setText(data.getColumnName());
            // The float width is truncated to an int, so 120.7 becomes 120.
            headerView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth.get(columnIndex).intValue(),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return headerView;
        });

        mGemTable.setOnRowClickListener(this);
        TableUtils.setComparator(mGemTable);
        // Uses getCells, the current rows. Search later replaces them with results drawn from the
        // rows saved when TableData was constructed.
        mGemTable.setData(TableZoomActivity.this, mTableData.getHeaders(), mTableData.getCells(), mLeftHeaderll, mRightHeaderll);
        // Starts with two pinned columns in either orientation, and onConfigurationChanged adjusts
        // this later.
        mGemTable.setNumColumnPin(2);
    }

    /**
     * Check two cell is empty or not
     *
     * @param content1 main content of a cell
     * @param content2 main content of a cell
     * @return If both contents are empty    ⟶ Return 0
     * If content1 is empty          ⟶ Return 1
     * If content2 is empty          ⟶ Return -1
     * Otherwise                              ⟶ Return 3
     */
    private int checkEmptyCompareValue(String content1, String content2) {
        if (StringUtils.isEmpty(content1) && StringUtils.isEmpty(content2)) {
            return 0;
        } else if (StringUtils.isEmpty(content1)) {
            return 1;
        } else if (StringUtils.isEmpty(content2)) {
            return -1;
        } else {
            return 3;
        }
    }

    @Override
    public void onRowClickListener(int position) {
    }

    /**
     * Handle on back button click event.
     */
    @OnClick(R.id.table_full_back_img)
    void back() {
        ViewUtils.hideKeyBoard(TableZoomActivity.this);
        finish();
    }

    /**
     * Used by searchText to delay input. It is created with the activity on the main thread, so
     * the search runs there.
     */
    Handler handler = new Handler();

    @OnTextChanged(R.id.table_full_search_et)
    void searchText(final CharSequence text) {
        // Dropping pending posts first means only the last change within 200 ms triggers a search.
        // Typing a, b and c quickly runs one search for abc.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                search(StringUtils.trimFull(text.toString()));
            }
        }, 200);

    }

    private void search(String key) {
        if (mTableData == null)
            return;
        List<List<TableCell>> result = mTableData.filter(key);

        mGemTable.updateData(result);

        // An empty result shows the empty message, and any rows hide it.
        if (result.size() == 0) {
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_scroll_top)
    void onClickScrollTop() {
        // Posted 100 ms later on the table view, and the button is hidden after scrolling to the
        // top.
        mGemTable.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGemTable.scrollTotop();
                imgScrollTop.setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the table data shared through PrefWrapper once this screen is gone.
        PrefWrapper.setTableData(null);

        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @Override
    public void onScrolling(boolean isScrolling) {
        // Shows the scroll-to-top button while the table reports scrolling and hides it otherwise.
        imgScrollTop.setVisibility(isScrolling ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_STORAGE_PERMISSION opens the feedback screen. grantResults is not read here.
        if (requestCode == ActivityUtils.REQUEST_STORAGE_PERMISSION) {
            ActivityUtils.openFeedbackActivity(this, findViewById(android.R.id.content).getRootView());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LanguageUtils before the activity uses it, so resources are
        // resolved through the returned context.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
