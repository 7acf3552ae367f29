/*
 * A screen that shows the presenter's list, narrowed by a search box and three filter spinners.
 * The fragment holds no data itself: initLayout takes the adapters, title and back/close choice
 * from the presenter, and it passes the search text and each spinner's selected position back to
 * it. Search is debounced through a Handler and runs one second after the last edit. Touching a
 * spinner or dragging the list hides the keyboard. A Timer given to OfflineManager with the
 * toolbar is replaced on each initLayout and cancelled in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.Timer;

public class DinhNghiaChiTieuFragment extends ViewFragment<DinhNghiaChiTieuContract.Presenter>
        implements DinhNghiaChiTieuContract.View {

    @Bind(R.id.search_target_et)
    CEditText edSearchTarget;

    @Bind(R.id.target_rv)
    RecyclerView mTargetRv;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.filter_spn)
    Spinner mFilterSpn;

    @Bind(R.id.filter_spn_job)
    Spinner mFilterSpnJob;

    @Bind(R.id.filter_spn_kpi)
    Spinner mFilterSpnKpi;

    @Bind(R.id.rv_view)
    View mViewHasData;

    @Bind(R.id.view_nodata)
    TextView mViewNodta;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    /**
     * Created in initLayout and used only to delay search; each edit clears its pending callbacks.
     */
    Handler mHandlerDefine;

    /**
     * Owned by this fragment: initLayout cancels and replaces it, and onDestroy cancels it.
     */
    private Timer timerDefine;

    @Bind(R.id.back_iv)
    ImageView imvBack;

    @OnClick(R.id.back_iv)
    public void back() {
        // Delegates to the host's back handling, so the host decides whether this screen closes.
        getViewContext().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dinh_nghia_chi_tieu;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // If the presenter reports both, the back icon wins over the close icon. INVISIBLE keeps
        // the icon's space in the toolbar so the title does not shift.
        if (mPresenter.isShowBackButton()) {
            imvBack.setVisibility(View.VISIBLE);
            imvBack.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            imvBack.setVisibility(View.VISIBLE);
            imvBack.setImageResource(R.drawable.ic_cancel);
        } else {
            imvBack.setVisibility(View.INVISIBLE);
        }
        // A no-argument Handler binds to the calling thread's looper, so the delayed search runs
        // on the thread that ran initLayout.
        mHandlerDefine = new Handler();
        // An empty or null title leaves the text from the layout in place.
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty())
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        edSearchTarget.setupSearchBar();

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mTargetRv);
        mTargetRv.setAdapter(mPresenter.getAdapter());
        // This sets one scroll listener for the scroll-to-top button. The addOnScrollListener call
        // below adds a second listener, and both are called.
        mTargetRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mTargetRv));

        edSearchTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounce: search only runs one second after the last edit
                mHandlerDefine.removeCallbacksAndMessages(null);
                // For example, typing "ab" and then "abc" within 1000 ms removes the pending "ab"
                // search, so only "abc" is searched one second after the last key. The Editable is
                // the live buffer, so toString reads the text as it is when the Runnable fires.
                mHandlerDefine.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.searchTarget(editable.toString().trim());

                        // Once the box has been emptied, the keyboard is closed and focus is
                        // dropped after the search runs.
                        if(StringUtils.isEmpty(editable.toString())){
                            ViewUtils.hideKeyBoard(getViewContext());
                            edSearchTarget.clearFocus();
                        }
                    }
                }, 1000);
            }
        });

        mFilterSpn.setAdapter(mPresenter.getSpinerAdapter());
        // Makes the drop-down as wide as the screen.
        mFilterSpn.setDropDownWidth(DeviceUtils.getWidthScreen(getViewContext()));
        mFilterSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position goes to the presenter, which maps it to a filter. A Spinner can
                // also report its initial selection without a user tap.
                mPresenter.filterTarget(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mFilterSpn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the spinner still handle the touch and open its list.
                ViewUtils.hideKeyBoard(getViewContext());
                return false;
            }
        });

        mTargetRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag hides the keyboard; programmatic scrolls and settling do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewUtils.hideKeyBoard(getViewContext());
                }
            }
        });

        mFilterSpnKpi.setAdapter(mPresenter.getSpinerKpiAdapter());
        mFilterSpnKpi.setDropDownWidth(DeviceUtils.getWidthScreen(getViewContext()));
        mFilterSpnKpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPresenter.filterTargetKpi(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mFilterSpnKpi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyBoard(getViewContext());
                return false;
            }
        });

        mFilterSpnJob.setAdapter(mPresenter.getSpinerJobAdapter());
        mFilterSpnJob.setDropDownWidth(DeviceUtils.getWidthScreen(getViewContext()));
        mFilterSpnJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPresenter.filterTargetJob(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mFilterSpnJob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyBoard(getViewContext());
                return false;
            }
        });

        // Cancelling first keeps a repeated initLayout from leaving two timers running on the
        // toolbar.
        if (timerDefine != null) {
            timerDefine.cancel();
        }
        timerDefine = new Timer();
        OfflineManager.timerToChangeColor(timerDefine,toolbar,getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerDefine != null) {
            timerDefine.cancel();
            timerDefine.purge();
        }
    }

    @Override
    public void scrollToTop() {
        ((LinearLayoutManager) mTargetRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        // The list container is hidden when there is no adapter or it has zero items. mViewNodta
        // is not changed here.
        if (mTargetRv.getAdapter() != null && mTargetRv.getAdapter().getItemCount() > 0)
            mViewHasData.setVisibility(View.VISIBLE);
        else
            mViewHasData.setVisibility(View.GONE);
    }

    /**
     * Returns a new fragment with no arguments; all setup comes from the presenter.
     */
    public static DinhNghiaChiTieuFragment getInstance() {
        return new DinhNghiaChiTieuFragment();
    }
}
