/*
 * Renders the assignment form and turns the user's input into a GiaoViecDto for the presenter.
 * Recipients are picked through the presenter, which calls updateListAssignees with their names.
 * The end date comes from a DatePickerDialog built in initLayout, whose listener stores the chosen
 * day in mSelectedDate and shows it formatted. initLayout must run before the end-time row is
 * tapped, because chonThoiGian shows the dialog it creates. save checks for assignees, content and
 * a date before filling the DTO.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class GiaoVIecFragment extends ViewFragment<GiaoVIecContract.Presenter> implements GiaoVIecContract.View {
    @Bind(R.id_2.giao_viec_nguoi_nhan_rl)
    RelativeLayout mNguoiNhanRv;
    @Bind(R.id_2.giao_viec_end_time_rl)
    RelativeLayout mEndTimeRv;
    @Bind(R.id_2.giao_viec_noi_dung_tv)
    EditText mNoiDungEdt;
    @Bind(R.id_2.giao_viec_end_time_tv)
    TextView mEndTimeTv;
    @Bind(R.id_2.giao_viec_nguoi_nhan_tv)
    TextView mNguoiNhanTv;
    /**
     * The chosen deadline after DateTimeUtils.resetToDate. It is null until the date listener
     * fires, and save treats null as no date chosen.
     */
    private Calendar mSelectedDate;
    private DatePickerDialog mDatePicker;

    public static GiaoVIecFragment getInstance() {
        return new GiaoVIecFragment();
    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            // Only year, month and day are replaced in a calendar holding the current time.
            // monthOfYear is zero-based like Calendar.MONTH, so 0 means January.
            c.set(year, monthOfYear, dayOfMonth);
            DateTimeUtils.resetToDate(c);
            mSelectedDate = c;
            mEndTimeTv.setText(ViewUtils.getDateFormated(c));
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giao_viec;
    }

    @Override
    public void updateNguoiNhan(UserDTO dto) {

    }

    @Override
    public void updateListAssignees(String strAssignees) {
        // A null or empty name string falls back to the placeholder resource, so clearing all
        // recipients brings the hint back.
        if(strAssignees == null || strAssignees.length() == 0){
            mNguoiNhanTv.setText(R.string.nguoi_nhan);
        } else {
            mNguoiNhanTv.setText(strAssignees);
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initDateTimeField();

        // The row is not focusable but is clickable, so a tap goes to chonThoiGian instead of
        // moving focus.
        mEndTimeRv.setFocusable(false);
        mEndTimeRv.setClickable(true);
    }

    private void initDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The dialog theme depends on the API level: LOLLIPOP_MR1 (API 22) and above get the
        // AppCompat alert style, older versions get ThemeDatePickerAndroidL. Both open on today's
        // date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mDatePicker = new DatePickerDialog(getViewContext(), R.style.AppCompatAlertDialogStyle,
                    listener, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                    newCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mDatePicker = new DatePickerDialog(getViewContext(), R.style.ThemeDatePickerAndroidL,
                    listener, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                    newCalendar.get(Calendar.DAY_OF_MONTH));
        }
        // Past dates cannot be picked as a deadline
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        DialogUtils.setupDatePicker(mDatePicker);
    }

    @OnClick(R.id_2.giao_viec_nguoi_nhan_rl)
    public void chonNguoiNhan(){
        mPresenter.chonNguoiNhan();
    }

    @OnClick(R.id_2.giao_viec_end_time_rl)
    public void chonThoiGian(){
        ViewUtils.hideKeyBoard(getViewContext());
        mDatePicker.show();
    }

    @OnClick(R.id_2.giao_viec_huy_tv)
    public void cancel(){
        ViewUtils.hideKeyBoard(getViewContext());
        mPresenter.back();
    }

    @OnClick(R.id_2.giao_viec_luu_tv)
    public void save(){
        // The first check rejects an empty assignee map, empty content text and empty end-time
        // text; isNotEmpty takes the CharSequence from getText directly.
        if (mPresenter.getAssignees().size() <= 0
                || !StringUtils.isNotEmpty(mNoiDungEdt.getText())
                || !StringUtils.isNotEmpty(mEndTimeTv.getText())) {
            Toast.makeText(getViewContext(), R.string.fill_all_info,
                    Toast.LENGTH_SHORT).show();
        } else if (com.quaravio.utils.StringUtils.isEmpty(mNoiDungEdt.getText().toString().trim())) {
            Toast.makeText(getViewContext(), getString(R.string.content_required),
                    Toast.LENGTH_SHORT).show();
        } else if (mSelectedDate == null) {
            Toast.makeText(getViewContext(), getString(R.string.time_requried),
                    Toast.LENGTH_SHORT).show();
        } else {
            GiaoViecDto dto = new GiaoViecDto();
            dto.setId(mPresenter.getCanhBao().getId());
            // The untrimmed content is sent, so any surrounding whitespace is kept.
            dto.setContent(mNoiDungEdt.getText().toString());
            dto.setAssignee(mPresenter.getmListUserIds());
            // The deadline is sent as epoch milliseconds taken from the selected Calendar.
            dto.setDeadline(mSelectedDate.getTimeInMillis());
            mPresenter.giaoViec(dto);
        }
    }
}
