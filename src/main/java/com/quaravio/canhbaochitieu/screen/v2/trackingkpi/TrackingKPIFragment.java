/*
 * Shows a paged list of KPI tracking records fetched from the API service, filtered by user name,
 * a chosen API entry, a time range and a duration. The input widgets feed the "Choosed" fields.
 * search() copies these into the "Search" fields, validates them and calls requestData, whose
 * callback passes each page to onCallSuccess. onCallSuccess builds the adapter on the first page
 * and appends later pages requested by the adapter's load-more listener. mSearchId ties each reply
 * to the search that started it, so a late success from an older search is dropped. initLayout
 * sets defaults and loads the API list, and that load's success runs the first search; the picker
 * and list dialogs report back through onPickDate and OnSelecedApi.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ApiDetailDTO;
import com.quaravio.canhbaochitieu.datasource.dto.KpiTrackingDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker.DateTimePickerDialog;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.RecyclerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

public class TrackingKPIFragment extends ViewFragment<TrackingKPIContact.Presenter> implements TrackingKPIContact.View, ListApiDialog.OnSelecedApiListener, DateTimePickerDialog.OnPickDateListener {

    @Bind(R.id.back_img)
    ImageView imvBackTracking;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.et_username)
    EditText etUserName;

    @Bind(R.id.tv_service_type)
    TextView tvServiceType;

    @Bind(R.id.tv_time_from)
    TextView tvTimeFrom;

    @Bind(R.id.tv_time_to)
    TextView tvTimeTo;

    @Bind(R.id.et_client_duration)
    EditText etClientDuration;

    @Bind(R.id.rcv_result)
    RecyclerView rcvResult;

    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    @Bind(R.id.ib_clear)
    ImageButton ibClear;

    @Bind(R.id.ib_clearD)
    ImageButton ibClearD;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Both patterns are identical, so a date string from the picker, parsed with the send format,
     * displays unchanged with the show format, and requestData sends dates in that same shape.
     */
    String formatDateShow = "yyyy/MM/dd HH:mm:ss";
    String formatDateSend = "yyyy/MM/dd HH:mm:ss";

    /**
     * The range picked in the UI. initLayout sets it to run from the start of the current month to
     * the moment the screen was laid out.
     */
    Date dateFromChoosed, dateToChoosed;

    String durationChoosed;

    ListApiDialog listApiDialog;

    /**
     * Null until initListApi succeeds; its first entry is then the synthetic "all" entry with id
     * -1.
     */
    private List<ApiDetailDTO> apiDetailDTOS;

    /**
     * Null until the user picks from the dialog, in which case requestData sends an empty API id;
     * picking the "all" entry sends "-1" instead.
     */
    ApiDetailDTO apiDetailDTOChoosed;

    /**
     * The "Search" fields are snapshots taken by search(), so load-more requests for later pages
     * reuse the original criteria even if the user edits the inputs in the meantime.
     */
    ApiDetailDTO apiDetailDTOSearch;

    Date dateFromSearch, dateToSearch;

    String durationSearch;

    String userNameSearch;

    /**
     * Incremented on each search. requestData captures it, and a callback whose captured value no
     * longer matches belongs to an older search.
     */
    private int mSearchId;

    /**
     * Null until the first page of a search arrives. search() resets it and mAdapter to null, and
     * onCallSuccess uses that null pair to tell a first page from a later one.
     */
    List<KpiTrackingDTO> mData;

    TrackingKPiAdapter mAdapter;

    /**
     * The last page loaded into mData; load-more asks for mCurrentPage + 1. Example: after pages 1
     * and 2 have loaded, the next scroll to the end requests page 3.
     */
    int mCurrentPage = 1;

    private Timer timerTracking;

    /**
     * Written by validate just before it returns false, and shown by search() as a toast.
     */
    private String errorMessage;

    @OnClick({R.id.back_img})
    public void back() {
        // Delegates to the hosting activity's back-press handling.
        getViewContext().onBackPressed();
    }

    @OnClick({R.id.rl_service_type})
    public void serviceType() {
        // The list is filled only by a successful initListApi, so a tap before that, or after a
        // failed load, retries the load instead of opening the dialog.
        if (apiDetailDTOS != null) {
            listApiDialog = ListApiDialog.newInstance(apiDetailDTOS);
            listApiDialog.setOnSelecedApiListener(this);
            listApiDialog.show(getFragmentManager(), "dialogApiList");
        } else {
            initListApi();
        }
    }

    @OnClick({R.id.ll_time_from})
    public void pickTimeFrom() {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog();
        // The flag comes back as isFrom in onPickDate and decides which of the two dates is
        // updated; the current date seeds the picker.
        dateTimePickerDialog.setFrom(true);
        dateTimePickerDialog.setOnPickDateListener(this);
        dateTimePickerDialog.setDateInput(dateFromChoosed);
        dateTimePickerDialog.show(getFragmentManager(), "dateTimePickerDialog");
    }

    @OnClick({R.id.ll_time_to})
    public void pickTimeTo() {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog();
        dateTimePickerDialog.setFrom(false);
        dateTimePickerDialog.setOnPickDateListener(this);
        dateTimePickerDialog.setDateInput(dateToChoosed);
        dateTimePickerDialog.show(getFragmentManager(), "dateTimePickerDialog");
    }

    @OnClick({R.id.ll_search})
    public void search() {
        // Bumping the id first makes any response still in flight from the previous search fail
        // the searchId check.
        mSearchId++;
        // Dropping both the list and the adapter sends the next onCallSuccess down its first-page
        // branch, which builds a new adapter.
        if (mData != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mData = null;
            mAdapter = null;
            mCurrentPage = 1;
        }

        apiDetailDTOSearch = apiDetailDTOChoosed;
        dateFromSearch = dateFromChoosed;
        dateToSearch = dateToChoosed;
        durationChoosed = etClientDuration.getText().toString().trim();
        durationSearch = durationChoosed;
        userNameSearch = etUserName.getText().toString().trim();
        // Only a complete range is checked for order. A start later than the end shows an error
        // and the empty view and sends no request. If either date is null, requestData sends both
        // dates as empty strings.
        if (dateFromSearch != null && dateToSearch != null) {
            if (dateFromSearch.after(dateToSearch)) {
                showDialogError(getViewContext().getString(R.string.time_invalid));
                rcvResult.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Validation reads the current field text. On failure no request is made and the toast
        // shows errorMessage.
        if (validate()) {
            requestData(mCurrentPage);
        } else {
            Toast.makeText(getViewContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.ib_clear})
    public void clearUN() {
        // Setting empty text also fires the watcher from initLayout, which hides the button as
        // well; the explicit call hides it in any case.
        etUserName.setText("");
        ibClear.setVisibility(View.GONE);
    }

    @OnClick({R.id.ib_clearD})
    public void clearDU() {
        etClientDuration.setText("");
        ibClearD.setVisibility(View.GONE);
    }


    private void requestDataFake(int currentPage) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        }, 5000);
        final List<KpiTrackingDTO> data = PrefWrapper.getFakeKpiData(getViewContext());

        if (data == null) return;

        if (mAdapter == null && mData == null) {
            mData = new ArrayList<>();
            mData.addAll(data);
            mAdapter = new TrackingKPiAdapter(getViewContext(), mData, rcvResult);
            rcvResult.setAdapter(mAdapter);

            mAdapter.setOnLoadMoreListener(new TrackingKPiAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mData.add(null);
                    mAdapter.notifyItemInserted(mData.size() - 1);

                    if (data.size() >= 10) {
                        requestDataFake(mCurrentPage + 1);
                    } else if (mData.size() > 0) {
                        mData.remove(mData.size() - 1);
                        mAdapter.notifyItemRemoved(mData.size());
                    }
                }
            });
        } else {
            rcvResult.post(new Runnable() {
                @Override
                public void run() {
                    mData.remove(mData.size() - 1);
                    mAdapter.notifyItemRemoved(mData.size());
                    for (int i = 0; i < data.size(); i++) {
                        mData.add(data.get(i));
                        mAdapter.notifyItemInserted(mData.size());
                    }
                    mAdapter.setLoaded();
                }
            });
        }

        mCurrentPage = currentPage;
        if (mData.size() == 0) {
            rcvResult.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rcvResult.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * The pattern checks apply to any non-empty trimmed input. On
     * failure, errorMessage holds the text that search() shows.
     */
    private boolean validate() {
        // Allows only letters, digits, '.', '@' and '_': "a.b@c_1" passes, while "a b" fails on
        // the space.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\.@_]+$");
        if (etUserName.getText().toString().trim().length() > 0) {
            if (!pattern.matcher(etUserName.getText().toString().trim()).matches()) {
                errorMessage = getString(R.string.message_invalid_username);
                return false;
            }
        }

        // Digits only, so "-5" and "1.5" are rejected; this keeps a sign or decimal point away
        // from Long.parseLong in requestData.
        Pattern pattern1 = Pattern.compile("^[0-9]+$");
        if (etClientDuration.getText().toString().trim().length() > 0) {
            if (!pattern1.matcher(etClientDuration.getText().toString().trim()).matches()) {
                errorMessage = getString(R.string.message_invalid_threshold);
                return false;
            }

        }

        return true;

    }

    private void requestData(final int page) {
        // Captured at call time so that each callback can compare it with the current mSearchId.
        final int searchId = mSearchId;
        // Example: a duration of "30" is sent as "30000"; an empty duration is passed through as
        // an empty string.
        String strDuration = durationSearch;

        // duration is entered in seconds and sent in milliseconds
        if (!TextUtils.isEmpty(strDuration)) strDuration = "" + Long.parseLong(strDuration) * 1000;

        String strDateFrom = "", strDateTo = "";

        // Dates are sent only as a pair; if either is null, both go out as empty strings.
        if (dateFromSearch != null && dateToSearch != null) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDateSend);
            strDateFrom = simpleDateFormat.format(dateFromSearch);
            strDateTo = simpleDateFormat.format(dateToSearch);
        }

        String strApi = "";
        if (apiDetailDTOSearch != null) {
            strApi = "" + apiDetailDTOSearch.getId();
        }

        // Only the first page shows the progress indicator; later pages rely on the placeholder
        // row that the load-more listener adds.
        if (page == 1) showProgress();
        ServiceBuilder.getApiService(false).getListKpi(userNameSearch,
                strDateFrom, strDateTo, strApi, "", strDuration, page).enqueue(new BaseCallback<List<KpiTrackingDTO>>() {

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                DialogUtils.showNetworkErrorDialog(getViewContext());
                // The network dialog appears even for a stale search, but the list cleanup runs
                // only for the current one.
                if (searchId == mSearchId) onCallError();
            }

            @Override
            public void onError(String errCode, String message) {
                onRequestError(errCode, message);
                showDialogError(message);
                if (searchId == mSearchId) onCallError();

            }

            @Override
            public void onSuccess(List<KpiTrackingDTO> data) {
                // A reply from an earlier search is discarded without touching the list or the
                // progress indicator.
                if (searchId != mSearchId) return;
                onCallSuccess(data);
                // Set only after a success, so a failed page leaves mCurrentPage at the last good
                // page and the next load-more requests the same number again.
                mCurrentPage = page;

                // For later pages, onCallSuccess posts its changes, so this check sees the list as
                // it stood before the new records were appended.
                if (mData.size() == 0) {
                    rcvResult.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    rcvResult.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onCallSuccess(final List<KpiTrackingDTO> data) {
        onRequestSuccess();
        hideProgress();
        // Both null means this is the first page of a search: the page becomes the list and a new
        // adapter is attached to it.
        if (mAdapter == null && mData == null) {
            mData = new ArrayList<>();
            mData.addAll(data);
            mAdapter = new TrackingKPiAdapter(getViewContext(), mData, rcvResult);
            rcvResult.setAdapter(mAdapter);

            // When scrolling reaches the end, a null entry is appended as a placeholder row. The
            // next page is fetched only if the first page captured here as data had at least 10
            // items; otherwise the placeholder is removed again. Example: a first page of 7
            // records never triggers a second request.
            mAdapter.setOnLoadMoreListener(new TrackingKPiAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (mData != null) {
                        mData.add(null);
                        mAdapter.notifyItemInserted(mData.size() - 1);

                        if (data.size() >= 10) {
                            requestData(mCurrentPage + 1);
                        } else if (mData.size() > 0) {
                            mData.remove(mData.size() - 1);
                            mAdapter.notifyItemRemoved(mData.size());
                        }
                    }
                }
            });
        } else {
            // A later page first removes the last entry, which is the null placeholder added by
            // the load-more listener. It then appends each record and calls setLoaded so the
            // adapter can trigger load-more again.
            rcvResult.post(new Runnable() {
                @Override
                public void run() {
                    if (mData.size() > 0) {
                        mData.remove(mData.size() - 1);
                        mAdapter.notifyItemRemoved(mData.size());
                    }
                    for (int i = 0; i < data.size(); i++) {
                        mData.add(data.get(i));
                        mAdapter.notifyItemInserted(mData.size());
                    }
                    mAdapter.setLoaded();
                }
            });
        }
    }

    private void onCallError() {
        hideProgress();
        // On a failed page, the last entry removed here is the placeholder added by load-more, and
        // setLoaded re-arms the listener so the next scroll retries.
        if (mData != null) {
            mData.remove(mData.size() - 1);
            mAdapter.notifyItemRemoved(mData.size());
            mAdapter.setLoaded();
        }

        // A failed first page leaves mData null, so the empty view is shown.
        if (mData == null || mData.size() == 0) {
            rcvResult.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rcvResult.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public static TrackingKPIFragment getInstance() {
        return new TrackingKPIFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tracking_kpi;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Offline mode only shows a notice. Its button does nothing beyond closing the dialog, and
        // setup continues either way.
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        // Example: laid out on the 15th at 14:30:12, the range runs from the 1st at 00:00:00 to
        // the 15th at 14:30:12.
        Calendar cal = Calendar.getInstance();
        dateToChoosed = cal.getTime();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        dateFromChoosed = cal.getTime();

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDateShow);
        tvTimeFrom.setText(simpleDateFormat.format(dateFromChoosed));
        tvTimeTo.setText(simpleDateFormat.format(dateToChoosed));

        // Applied from the root view, so every non-text view in the tree hides the keyboard when
        // touched.
        setupViewListenSoftKeyboard(mRootView, getBaseActivity());

        // The presenter decides the left toolbar icon. With neither back nor close, the icon stays
        // INVISIBLE, which keeps its space in the layout.
        if (mPresenter.isShowBackButton()) {
            imvBackTracking.setVisibility(View.VISIBLE);
            imvBackTracking.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            imvBackTracking.setVisibility(View.VISIBLE);
            imvBackTracking.setImageResource(R.drawable.ic_cancel);
        } else {
            imvBackTracking.setVisibility(View.INVISIBLE);
        }

        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }

        RecyclerUtils.setupVerticalRecyclerView(getContext(), rcvResult);
        tvServiceType.setText(getViewContext().getString(R.string.all_feature));
        // Its success ends by calling search(), which gives the screen its first results for the
        // default range.
        initListApi();
        // Shows the clear button only while the field has text; clearUN hides it again.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ibClear.setVisibility(View.VISIBLE);
                } else {
                    ibClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etClientDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ibClearD.setVisibility(View.VISIBLE);
                } else {
                    ibClearD.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The timer is cancelled in onDestroy; creating it here ties its lifetime to this
        // fragment. A timer from an earlier layout pass is cancelled first.
        if (timerTracking != null) {
            timerTracking.cancel();
        }
        timerTracking = new Timer();
        OfflineManager.timerToChangeColor(timerTracking, toolbar, getViewContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge after cancel releases the cancelled tasks from the timer's queue.
        if (timerTracking != null) {
            timerTracking.cancel();
            timerTracking.purge();
        }
    }

    @Override
    public void scrollToTop() {

    }

    private void initListApi() {
        showProgress();
        ServiceBuilder.getApiService(false).getListApi().enqueue(new BaseCallback<List<ApiDetailDTO>>() {
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
                DialogUtils.showNetworkErrorDialog(getViewContext());
            }

            @Override
            public void onError(String errCode, String message) {
                onRequestError(errCode, message);
                showDialogError(message);
                hideProgress();
            }

            @Override
            public void onSuccess(List<ApiDetailDTO> data) {
                onRequestSuccess();
                hideProgress();
                // The list is rebuilt on every success. It starts with the synthetic "all" entry
                // (id -1), marked as chosen, followed only by entries whose status is 1.
                apiDetailDTOS = new ArrayList<>();
                ApiDetailDTO apiDetailDTO = new ApiDetailDTO();
                apiDetailDTO.setDescription(getViewContext().getString(R.string.txt_all));
                apiDetailDTO.setId(-1);
                apiDetailDTO.setChoosed(true);
                apiDetailDTOS.add(apiDetailDTO);
                if (data != null) {
                    for (ApiDetailDTO apiDetail : data) {
                        if (apiDetail.getStatus() == 1) {
                            apiDetailDTOS.add(apiDetail);
                        }
                    }
                }
                // Runs a search on every successful load, including a retry started from
                // serviceType.
                search();
            }
        });
    }

    @Override
    public void OnSelecedApi(ApiDetailDTO apiDetailDTO) {
        // Entries are compared by id, so those matching the pick are marked chosen and all others
        // are cleared, and the dialog shows that selection next time. Picking does not search; the
        // choice takes effect on the next search() call.
        for (int i = 0; i < apiDetailDTOS.size(); i++) {
            if (apiDetailDTO.getId() == apiDetailDTOS.get(i).getId()) {
                apiDetailDTOS.get(i).setChoosed(true);
            } else {
                apiDetailDTOS.get(i).setChoosed(false);
            }
        }
        apiDetailDTOChoosed = apiDetailDTO;
        tvServiceType.setText(apiDetailDTO.getDescription());
    }

    private void setupViewListenSoftKeyboard(View view, final Activity activity) {

//Hiding onscreen keyboard
        if (view == null || activity == null) {
            return;
        }

//Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Only EditText is excluded, so containers get this listener too. Returning false
            // leaves the touch unconsumed, so the view still handles it normally after the
            // keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

// Hide soft keyboard
                    if (activity.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    return false;
                }
            });
        }

//If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupViewListenSoftKeyboard(innerView, activity);
            }
        }
    }


    private void showDialogError(String mess) {
        final AlertDialog.Builder b;
        // Before Lollipop the default dialog theme is used, because
        // Theme_Material_Light_Dialog_Alert exists only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(getViewContext());
        } else {
            b = new AlertDialog.Builder(getViewContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        b.setTitle(getViewContext().getString(R.string.txt_error))
                .setMessage(mess)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onPickDate(String date, boolean isFrom) {

        if (isFrom) {
            // The picker's string is parsed with the send format. On ParseException the old date
            // and label stay as they were and only a log line is written. The order of the two
            // dates is not checked here; search() checks it.
            final SimpleDateFormat simpleDateFormatSend = new SimpleDateFormat(formatDateSend);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDateShow);
            try {
                dateFromChoosed = simpleDateFormatSend.parse(date);
                tvTimeFrom.setText(simpleDateFormat.format(dateFromChoosed));
            } catch (ParseException e) {
                Logger.e(e.getMessage());
            }
        } else {
            final SimpleDateFormat simpleDateFormatSend = new SimpleDateFormat(formatDateSend);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDateShow);

            try {
                dateToChoosed = simpleDateFormatSend.parse(date);
                tvTimeTo.setText(simpleDateFormat.format(dateToChoosed));
            } catch (ParseException e) {
                Logger.e(e.getMessage());
            }
        }
    }


}
