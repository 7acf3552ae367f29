/*
 * Shows the report list screen as a thin view over its presenter. It picks the navigation icon the
 * presenter asks for, attaches the presenter's adapter and forwards month-selection taps.
 * Downloads needing storage go through a round trip: the presenter calls requestPermission with a
 * row index, the fragment stores it, and once the first permission is granted it asks the
 * presenter to start that download. A timer made in initLayout is handed with the toolbar to
 * OfflineManager and cancelled in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

import java.util.Calendar;
import java.util.Timer;

public class DanhSachBaoCaoFragment extends ViewFragment<DanhSachBaoCaoContract.Presenter> implements DanhSachBaoCaoContract.View {

    private int REQUEST_WRITE_PERMISSION_CODE = 100;

    @Bind(R.id.baocao_rv)
    RecyclerView mBaoCaoRv;

    @Bind(R.id.select_time)
    TextView mSelectTime;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.img_back)
    ImageView mImgBackReport;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;


    private Timer timer;

    public static DanhSachBaoCaoFragment getInstance() {
        return new DanhSachBaoCaoFragment();
    }

    /**
     * Holds the row index from requestPermission until the result arrives. Only one pending index
     * is kept, so a second request overwrites the first.
     */
    private int indexNeedRequest;


    @OnClick(R.id.img_back)
    public void backClick() {
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.select_time)
    public void selectTime() {
        mPresenter.selectTime();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Back wins over close when the presenter allows both. INVISIBLE, unlike GONE, keeps the
        // icon's space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            mImgBackReport.setVisibility(View.VISIBLE);
            mImgBackReport.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mImgBackReport.setVisibility(View.VISIBLE);
            mImgBackReport.setImageResource(R.drawable.ic_cancel);
        } else {
            mImgBackReport.setVisibility(View.INVISIBLE);
        }

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mBaoCaoRv);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        mBaoCaoRv.addItemDecoration(dividerItemDecoration);
        mBaoCaoRv.setAdapter(mPresenter.getDailyReportAdapter());
        mBaoCaoRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mBaoCaoRv));

        // Cancelling a timer left from an earlier initLayout call keeps just one timer scheduled
        // against the toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_danh_sach_bao_cao;
    }

    @Override
    public void requestPermission(int index) {
        this.indexNeedRequest = index;
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION_CODE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION_CODE) {
            // Only the first result, write access, is checked. If it is denied, or the result
            // array is empty because the request was cancelled, no download starts.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.startDownload(indexNeedRequest);
            }
        }
    }

    @Override
    public void updateTime(Calendar calendar) {
        // Calendar months are zero-based, so month index 0 is shown as 1.
        mSelectTime.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
    }
}
