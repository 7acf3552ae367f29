/*
 * Shows the absolute period's from and to dates from the presenter's search data and turns taps on
 * them into date picker requests. When the from date is disabled, its label and value keep their
 * layout colors and taps on it are ignored. Before the text is set, a missing start is derived
 * from the end date and cycle and written into the model.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.quaravio.widget.CTextView;

import java.util.Calendar;
import java.util.Date;

public class TimeAbsoluteFragment extends ViewFragment<TimeAbsoluteContract.Presenter> implements TimeAbsoluteContract.View {

    @Bind(R.id.label_from_tv)
    TextView mLabelFromTv;
    @Bind(R.id.search_date_from_tv)
    CTextView mSearchDateFromTv;
    @Bind(R.id.search_date_to_tv)
    CTextView mSearchDateToTv;

    @OnClick({R.id.layoutFromDate, R.id.layoutToDate})
    public void showDateTimePicker(android.view.View view){
        // With from enabled, a from tap asks for the from picker (true) and a to tap asks for the
        // to picker (false); otherwise only the to container responds.
        if (mPresenter.isEnableFromDate()){
            mPresenter.showDateTimePicker(view.getId() == R.id.layoutFromDate);
        }else {
            if (view.getId() == R.id.layoutToDate){
                mPresenter.showDateTimePicker(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_absolute;
    }

    public static TimeAbsoluteFragment getInstance() {
        return new TimeAbsoluteFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        if (mPresenter.isEnableFromDate()){
            mLabelFromTv.setTextColor(Color.BLACK);
            mSearchDateFromTv.setTextColor(Color.BLACK);
        }
        // Called here so the dates appear as soon as the layout is ready; it is also part of the
        // view contract for later refreshes.
        updateTimeSelected();
    }

    @Override
    public void updateTimeSelected() {
        TimeAbsolute timeAbsolute = mPresenter.getAdvanceSearchData().getTimeAbsolute();
        // Without absolute data, both text views are left unchanged.
        if (timeAbsolute == null) return;
        // Without a chosen start, derive the default start of the cycle from the end date
        if (StringUtils.isEmpty(timeAbsolute.getStartSelected()) || StringUtils.isEmpty(timeAbsolute.getStart())){
            Date date = DateTimeUtils.parse(timeAbsolute.getEnd());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            Calendar calendarStart = TimeAbsolute.getDefaultStartTime(timeAbsolute.getCycle(), calendar);
            // Both start fields are written back into the TimeAbsolute object, so the next call
            // finds them set and skips the derivation.
            timeAbsolute.setStart(ViewUtils.getDateFormated(calendarStart));
            timeAbsolute.setStartSelected(DateTimeUtils.getTitleOfDate(timeAbsolute.getCycle(), calendarStart));
        }

        mSearchDateFromTv.setText(timeAbsolute.getStartSelected());
        mSearchDateToTv.setText(timeAbsolute.getSelected());
    }
}
