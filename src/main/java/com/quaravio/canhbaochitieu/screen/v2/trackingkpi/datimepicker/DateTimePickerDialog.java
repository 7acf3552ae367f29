/*
 * A dialog with two tabs in a ViewPager, one DateOrTimeFragment for the date and one for the time,
 * both starting from dateInput. The dialog listens to both fragments and rewrites its title after
 * every picker change. On OK it joins the two fragments' strings and passes the result to
 * OnPickDateListener along with the isFrom flag. setFrom, setDateInput and setOnPickDateListener
 * must be called before the dialog's view is created, because onCreateView and onViewCreated read
 * those fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends DialogFragment implements DateOrTimeFragment.OnTimeChangeListener, DateOrTimeFragment.OnDateChangeListener {
    @Bind(R.id.tl_dialog)
    TabLayout tlDialog;
    @Bind(R.id.vp_dialog)
    ViewPager vpDialog;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Both are created in onCreateView; clicking OK reads the date from dateFragment and the time
     * from timeFragment.
     */
    DateOrTimeFragment dateFragment, timeFragment;
    /**
     * Chooses between the "from" and "to" titles, and is passed back unchanged with the picked
     * value.
     */
    boolean isFrom = true;
    Date dateInput;

    @OnClick({R.id.bt_cancel, R.id.bt_ok})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.bt_cancel:
                dismiss();
                break;
            // The result has the form "yyyy/MM/dd HH:mm:ss", a padded date, a space, then a padded
            // time.
            case R.id.bt_ok:
                if (onPickDateListener != null) {
                    onPickDateListener.onPickDate(dateFragment.getDate() + " " + timeFragment.getTime(), isFrom);
                }
                dismiss();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_datetime_picker, container, false);
        ButterKnife.bind(this, view);
        // Each fragment gets only the listener for its own mode, so the date tab reports dates and
        // the time tab reports times.
        timeFragment = DateOrTimeFragment.createInstance(false, dateInput);
        dateFragment = DateOrTimeFragment.createInstance(true, dateInput);
        dateFragment.setOnDateChangeListener(this);
        timeFragment.setOnTimeChangeListener(this);

        DateTimePickerAdapter adapter = new DateTimePickerAdapter(getChildFragmentManager());
        adapter.addFragment(App.getInstance().getString(R.string.txt_date), dateFragment);
        adapter.addFragment(App.getInstance().getString(R.string.thoi_gian), timeFragment);
        vpDialog.setAdapter(adapter);
        tlDialog.setupWithViewPager(vpDialog);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the plain label first; the date and time are added only when dateInput is set or a
        // picker changes.
        if (isFrom) {
            tvTitle.setText(title_from);
        } else {
            tvTitle.setText(title_to);
        }

        // The first title shows the date as dd/MM/yyyy, while later picker changes supply
        // year/MM/dd strings from getDate.
        if (dateInput != null) {
            date_choosed = new SimpleDateFormat("dd/MM/yyyy").format(dateInput);
            time_choosed = new SimpleDateFormat("HH:mm:ss").format(dateInput);
            updateTitle(date_choosed, time_choosed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    public void setFrom(boolean from) {
        isFrom = from;
    }

    OnPickDateListener onPickDateListener;

    public void setOnPickDateListener(OnPickDateListener onPickDateListener) {
        this.onPickDateListener = onPickDateListener;
    }

    public interface OnPickDateListener {
        void onPickDate(String date, boolean isFrom);
    }

    public void setDateInput(Date date) {
        dateInput = date;
    }

    Date date = Calendar.getInstance().getTime();
    /**
     * The last date and time strings received; each listener updates one of them and rebuilds the
     * title from both.
     */
    String date_choosed = "", time_choosed = "";
    String title_from = App.getInstance().getString(R.string.txt_from_date);
    String title_to = App.getInstance().getString(R.string.txt_to_date);

    @Override
    public void onDateChange(String date) {
        date_choosed = date;
        updateTitle(date_choosed, time_choosed);
    }

    @Override
    public void onTimeChange(String time) {
        time_choosed = time;
        updateTitle(date_choosed, time_choosed);
    }

    /**
     * The label is followed directly by the date, a space and the time, with no separator between
     * label and date.
     */
    private void updateTitle(String date, String time) {
        if (isFrom) {
            tvTitle.setText(String.format("%s%s %s", title_from, date, time));
        } else {
            tvTitle.setText(String.format("%s%s %s", title_to, date, time));
        }
    }
}
