/*
 * Static helpers for the app's Android screens. They turn Calendar values into day, month,
 * quarter, year and week text, hide and show the keyboard, tint icons and build popover menus for
 * dashboard blocks, report groups and tables. They also build a chart dataset filter dialog, run
 * height expand and collapse animations, draw legend swatches and open the detail presenter that
 * matches a dashboard item's ServiceType. The class holds no mutable state of its own; the item
 * popovers report their clicks through OnInfoBlockMenuClicked, and several of them share
 * setActionPopup to fill the target rows. Several helpers read stored preferences or strings
 * through PrefWrapper and App.getInstance(), so the application and a saved current position must
 * already exist before they are called.
 */
package com.quaravio.canhbaochitieu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.filter.DataSetFilter;
import com.quaravio.canhbaochitieu.chart.filter.FilterDataSetAdapter;
import com.quaravio.canhbaochitieu.commons.LineChartIndicator;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.JobSumaryDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Unit;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart.AreaChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail.CandleChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.CombineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail.CombineLineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail.GroupBarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail.HorizontalChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail.PieChartZoomPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail.RadarChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail.VerticalStackColumnChartDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo.InfoDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;
import com.quaravio.dto.ActionErrorDTO;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.EnumUtils;

public class ViewUtils {
    /**
     * Pattern used only by getMonthFormated: two-digit month, a slash, then the four-digit year.
     */
    private static final String MONTH_FORMAT = "MM/yyyy";
    /**
     * Day/month/year pattern shared by getDateFormated and getCalendar, so text formatted by one
     * can be parsed back by the other.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";

    /**
     * A null calendar yields an empty string instead of throwing. A new SimpleDateFormat is built
     * on each call, so no formatter instance is shared between callers or threads; formatting uses
     * the device default locale.
     */
    public static String getDateFormated(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        return sf.format(calendar.getTime());
    }

    /**
     * Returns the year followed by the week number padded to two digits, so week 5 gives the year
     * digits then "05" and week 23 gives the year digits then "23". The text is built only from
     * the two int arguments.
     */
    public static String getDateFormatedFromWeek(int week, int year){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        return String.valueOf(year) + (week < 10 ? "0" : "") + String.valueOf(week);
    }

    /**
     * Same null rule as getDateFormated; the result is month/year text such as "08/" followed by
     * the four-digit year.
     */
    public static String getMonthFormated(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat(MONTH_FORMAT, Locale.getDefault());
        return sf.format(calendar.getTime());
    }

    /**
     * The quarter comes from the zero-based Calendar.MONTH: month index 7 gives 7 / 3 = 2, plus 1
     * = 3, so the text is "Q3/" and the year. Indices 0 to 2 give Q1 and 9 to 11 give Q4. A null
     * calendar gives an empty string.
     */
    public static String getQuaterFormated(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int quarter = (month / 3) + 1;
        if (quarter == 0) {
            quarter = 4;
            year = year - 1;
        }
        return "Q" + quarter + "/" + year;
    }

    /**
     * Year as plain decimal text, built by string concatenation; a null calendar gives an empty
     * string.
     */
    public static String getYearFormated(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return calendar.get(Calendar.YEAR) + "";
    }

    /**
     * The text is the localized txt_week string followed by a two-digit week and the year. When
     * the calendar's week-of-year equals the current week-of-year, the week before is printed
     * instead, e.g. a calendar in the current week 12 prints 11. The comparison reads only week
     * numbers, never years.
     */
    public static String getWeekFormated(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        Calendar currentCalendar = Calendar.getInstance();
        int currentWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int week;
        if (calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek) {
            week = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        } else {
            week = calendar.get(Calendar.WEEK_OF_YEAR);
        }
        // Reads the string through the App singleton rather than a passed context, so this needs
        // the application instance to be created first.
        String weekStr = App.getInstance().getString(R.string.txt_week);
        weekStr += (week < 10 ? "0" : "") + week + "/" + calendar.get(Calendar.YEAR);
        return weekStr;
    }

    /**
     * Parses with DateTimeUtils.parseMultiFormat and returns epoch milliseconds. Any exception
     * thrown while parsing or reading the time is logged and turned into a null result, so callers
     * must check for null before unboxing.
     */
    public static Long getDateLongFormat(String date) {
        Long timeLong;
        try {
            timeLong = DateTimeUtils.parseMultiFormat(date).getTime();
        } catch (Exception e) {
            Logger.e(e);
            timeLong = null;
        }
        return timeLong;
    }

    /**
     * Sets the four holo colours that the refresh spinner cycles through, in this order; the
     * layout must not be null.
     */
    public static void setupRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
    }

    /**
     * Glide requests for this context are paused while the list is moving and resumed when it
     * settles to idle; every scroll callback also resumes them.
     */
    public static void setupLoadImageScrolling(final Context context, RecyclerView recyclerView) {
        // The listener is added rather than set, so calling this twice on the same list registers
        // two listeners that both pause and resume Glide for the context.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Glide.with(context).resumeRequests();
            }
        });
    }

    /**
     * Parses dd/MM/yyyy text into a Calendar. When parsing fails the error is logged and the
     * Calendar still holds the current time, so a bad string and today's date give the same kind
     * of result.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        try {
            calendar.setTime(sf.parse(date));
        } catch (ParseException e) {
            Logger.e(e);
            return calendar;
        }
        return calendar;
    }

    /**
     * Maps a status code to display text: "NEW" and "IN_PROGRESS" match case-insensitively to
     * their own resources, and every other value, the empty string included, falls through to the
     * trangthaicongviec_hoanthanh resource. The status string must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public static String getTrangThaiCanhBao(Context context, String trangThai) {
        if (trangThai.equalsIgnoreCase("NEW"))
            return context.getString(R.string.trangthaicongviec_chuathuchien);
        else if (trangThai.equalsIgnoreCase("IN_PROGRESS"))
            return context.getString(R.string.dang_xu_ly);
        else
            return context.getString(R.string.trangthaicongviec_hoanthanh);
    }

    /**
     * Get muti target from list
     *
     * @param listTarget -
     * @return - String: "target_1, target_2, ..."
     */
    public static String getTargetString(List<TargetGroup> listTarget) {
        // Each name is prefixed with ", ", so names a and b first build ", a, b"; removing the
        // first two characters then leaves "a, b". An empty list never passes the length check and
        // returns "". A null name is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for (TargetGroup target : listTarget) {
            sb.append(", ");
            sb.append(target.getName());
        }
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        return sb.toString();
    }

    /**
     * Same join as getTargetString but over TargetInTreeRoomModel names: names x and y give "x,
     * y", and an empty list gives an empty string.
     */
    public static String getTargetStringTree(List<TargetInTreeRoomModel> listTarget) {
        StringBuilder sb = new StringBuilder();
        for (TargetInTreeRoomModel target : listTarget) {
            sb.append(", ");
            sb.append(target.getName());
        }
        if (sb.length() > 2) {
            sb.delete(0, 2);
        }
        return sb.toString();
    }

    /**
     * Maps a localized alarm label back to its code by position in the loai_canh_bao array: a
     * case-insensitive match with element 0 returns "PLANNING_ALARM", with element 1 returns
     * "BUSINESS_ALARM", and anything else returns null. The array needs at least two entries and
     * type must not be null.
     */
    public static String getLoaiCanhBao(Context context, String type) {
        String[] results = context.getResources().getStringArray(R.array.loai_canh_bao);
        ArrayList<String> arrayList = new ArrayList<>();

        Collections.addAll(arrayList, results);
        return type.equalsIgnoreCase(arrayList.get(0)) ?
                "PLANNING_ALARM" :
                type.equalsIgnoreCase(arrayList.get(1)) ?
                        "BUSINESS_ALARM" :
                        null;
    }

    /**
     * Closes the keyboard only when the context is an Activity that currently has a focused view;
     * that view's window token tells the input method which window to close it for. Any other
     * context, or an Activity with no focus, leaves the keyboard as it is.
     */
    public static void hideKeyBoard(Context context) {
        if (context == null) return;
        if (context instanceof Activity) {
            View currentFocusView = ((Activity) context).getCurrentFocus();
            if (currentFocusView != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the given view's own window token, so it works from any screen as long as the view is
     * attached. Flag 0 closes the keyboard whether it was opened implicitly or explicitly.
     */
    public static void hideKeyBoard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rounded rectangle filled with the colour; the 15 corner radius is in raw pixels, not dp.
     * Each call returns a new drawable, so callers can change one without affecting others.
     */
    public static GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(15);
        return gradientDrawable;
    }

    /**
     * Oval whose intrinsic width and height are both twice the given value, so size acts as a
     * radius: size 6 gives a 12 by 12 circle.
     */
    public static GradientDrawable getGradientDrawable(int color, int size) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(size * 2, size * 2);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Inflates the v2 item popover. The detail and service-define rows go to clickListener, both
     * switch-unit rows call onSwitchUnit, and edit and delete rows are appended to layoutContent
     * only when the report's edit value passes ProviderUtil.checkGroupCanEdit. The target row is
     * hidden for the four user-count service types and whenever isActionPopup is false; otherwise
     * setActionPopup fills or hides it. baseItemService.getType() must name a ServiceType
     * constant, because ServiceType.valueOf throws on unknown names.
     */
    public static View getInfoBlockMenu(Context context, Report report, final BaseItemService baseItemService, View.OnClickListener clickListener, final OnInfoBlockMenuClicked onInfoBlockMenuClicked, boolean isHaveServiceDefine, boolean isHideSwitchUnit, boolean isActionPopup) {
        // Inflated without a parent, so the root layout params in the XML are not applied here;
        // the caller places the returned view in its popup.
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_dashboard_item_info_v2, null);
        layout.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).setOnClickListener(clickListener);
        layout.findViewById(R.id.popover_dashboard_service_define_tv).setOnClickListener(clickListener);
        layout.findViewById(R.id.popover_dashboard_info_switch_unit_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInfoBlockMenuClicked != null) {
                    onInfoBlockMenuClicked.onSwitchUnit(baseItemService);
                }
            }
        });
        //Show service define
        if (isHaveServiceDefine) {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.GONE);

        }
        TextView tvChiTieu = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_tv);
        tvChiTieu.setOnClickListener(clickListener);
        LinearLayout layoutChiTieu = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_group_ll);
        LinearLayout layoutContainer = layout.findViewById(R.id.layoutContent);

        //Ẩn chỉ tiêu với các service user
        if (ServiceType.valueOf(baseItemService.getType()) == ServiceType.NUM_OF_USE
                || ServiceType.valueOf(baseItemService.getType()) == ServiceType.NUM_OF_ACTIVE_USER
                || ServiceType.valueOf(baseItemService.getType()) == ServiceType.TOP_NUM_OF_USE_EMPLOYEE
                || ServiceType.valueOf(baseItemService.getType()) == ServiceType.TOP_NUM_OF_USE_AREA) {
            layoutChiTieu.setVisibility(View.GONE);
        }
        LinearLayout switchUnit = layout.findViewById(R.id.popover_switch_unit_ll);
        // Enum ordinals are compared, which for constants of one enum matches comparing the
        // constants themselves. The VISIBLE set first is overwritten by the isHideSwitchUnit
        // check, so for service reports only that flag decides the row's visibility.
        if (ServiceType.valueOf(baseItemService.getType()).ordinal() == ServiceType.SERVICE_REPORT.ordinal()) {
            switchUnit.setVisibility(View.VISIBLE);
            if (isHideSwitchUnit) {
                switchUnit.setVisibility(View.GONE);
            } else {
                switchUnit.setVisibility(View.VISIBLE);
            }
            // This row and popover_dashboard_info_switch_unit_tv both report onSwitchUnit with the
            // same item, so the listener cannot tell which row was tapped.
            layout.findViewById(R.id.popover_switch_unit_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInfoBlockMenuClicked != null) {
                        onInfoBlockMenuClicked.onSwitchUnit(baseItemService);
                    }
                }
            });
        } else {
            switchUnit.setVisibility(View.GONE);
        }
        // The getEdit() null check comes first, so checkGroupCanEdit is only called with a value.
        // Edit and delete rows come from the same menu_dashboard_item layout inflated twice and
        // are added to the end of layoutContent, after any rows the XML already holds.
        if (report != null && report.getEdit() != null && ProviderUtil.checkGroupCanEdit(report.getEdit())) {
            View view = LayoutInflater.from(context).inflate(R.layout.menu_dashboard_item, null);
            TextView tv = view.findViewById(R.id.tvItem);
            tv.setText(context.getString(R.string.edit));
            layoutContainer.addView(view);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInfoBlockMenuClicked != null) {
                        onInfoBlockMenuClicked.onActionEditClicked(baseItemService);
                    }
                }
            });
            // The same view and tv variables are reused for the delete row; the edit row's
            // listener was already attached, so reassigning them does not affect it.
            view = LayoutInflater.from(context).inflate(R.layout.menu_dashboard_item, null);
            tv = view.findViewById(R.id.tvItem);
            tv.setText(context.getString(R.string.delete));
            layoutContainer.addView(view);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInfoBlockMenuClicked != null) {
                        onInfoBlockMenuClicked.onActionDeleteClicked(baseItemService);
                    }
                }
            });
        }
        // setActionPopup may append target rows to the same layoutContent, so those rows appear
        // after the edit and delete rows.
        if (isActionPopup){
            setActionPopup(tvChiTieu,layoutChiTieu,layoutContainer,baseItemService,onInfoBlockMenuClicked,context);

        }else {
            layoutChiTieu.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Older popover variant where all four rows share one click listener, which must tell them
     * apart by view id. Visibility is adjusted only when the item's data is a FilterMetaDataDTO:
     * with filter metadata the target row is shown, the map row follows whether search data exists
     * and the ranking row follows isRanking(); without it all three rows are hidden. Any other
     * data type keeps the visibility from the XML.
     */
    public static View getInfoBlockMenu2(Context context, BaseItemService baseItemService, final View.OnClickListener clickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_dashboard_item_info, null);

        // get visible view
        layout.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).setOnClickListener(clickListener);
        layout.findViewById(R.id.popover_dashboard_info_chi_tieu_tv).setOnClickListener(clickListener);
        layout.findViewById(R.id.popover_dashboard_info_ban_do_tv).setOnClickListener(clickListener);
        layout.findViewById(R.id.popover_dashboard_info_xep_hang_tv).setOnClickListener(clickListener);

        LinearLayout layoutChiTieu = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_group_ll);
        LinearLayout layoutRanking = layout.findViewById(R.id.popover_dashboard_info_ranking_group_ll);
        LinearLayout layoutMap = layout.findViewById(R.id.popover_dashboard_info_ban_do_ll);

        if (baseItemService.getData() instanceof FilterMetaDataDTO) {
            FilterMetaDataDTO model = (FilterMetaDataDTO) baseItemService.getData();

            if (model != null && model.getFilterMetadata() != null) {
                if (model.getFilterMetadata().getmSearchData() != null) {
                    layoutMap.setVisibility(View.VISIBLE);
                } else {
                    layoutMap.setVisibility(View.GONE);
                }
                layoutChiTieu.setVisibility(View.VISIBLE);
                if (model.getFilterMetadata().isRanking()) {
                    layoutRanking.setVisibility(View.VISIBLE);
                } else {
                    layoutRanking.setVisibility(View.GONE);
                }
            } else {
                layoutChiTieu.setVisibility(View.GONE);
                layoutRanking.setVisibility(View.GONE);
                layoutMap.setVisibility(View.GONE);
            }
        }


        return layout;
    }


    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size through a SRC_IN colour
     * filter, so every pixel keeps its alpha but takes the given colour; the source bitmap is not
     * changed. Each call allocates a full-size bitmap.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    /**
     * Wraps the current drawable so the icon_blue_style colour list can tint it by the view's
     * drawable state. The image view must already hold a drawable, since its current drawable is
     * what gets wrapped and set back.
     */
    public static void tintBlueStyle(@NonNull ImageView imageView) {
        ColorStateList colorStateList = imageView.getResources().getColorStateList(R.color.icon_blue_style);
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        DrawableCompat.setTintList(drawable, colorStateList);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Same wrapping as tintBlueStyle with icon_white_style; updateViewSearch calls it after every
     * white icon is set, because a freshly set resource carries no tint.
     */
    public static void tintWhiteStyle(@NonNull ImageView imageView) {
        ColorStateList colorStateList = imageView.getResources().getColorStateList(R.color.icon_white_style);
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        DrawableCompat.setTintList(drawable, colorStateList);
        imageView.setImageDrawable(drawable);
    }

    /**
     * All four actions share onClickListener. Edit, share and delete show only when the report's
     * edit value passes checkGroupCanEdit; clone and the divider above delete follow isClone().
     * The report must not be null, since its fields are read without a check.
     */
    public static View getMenuDashboardGroup(Report reportDTOV2, Context context, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_menu_group, null);
        boolean canEdit = ProviderUtil.checkGroupCanEdit(reportDTOV2.getEdit());

        layout.findViewById(R.id.popover_dashboard_group_edit).setOnClickListener(onClickListener);
        layout.findViewById(R.id.popover_dashboard_group_delete).setOnClickListener(onClickListener);
        layout.findViewById(R.id.popover_dashboard_group_share).setOnClickListener(onClickListener);
        layout.findViewById(R.id.popover_dashboard_group_clone).setOnClickListener(onClickListener);
        layout.findViewById(R.id.layout_edit).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.layout_share).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.layout_delete).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.layout_clone).setVisibility(reportDTOV2.isClone() ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.view_line_delete).setVisibility(reportDTOV2.isClone() ? View.VISIBLE : View.GONE);

        return layout;
    }

    /**
     * Share is always hidden and zoom always shown and wired. When the report is null, has no edit
     * value or fails the edit check, edit, delete, their container and the zoom divider are hidden
     * and get no listener; otherwise edit, delete and zoom all report to onClickListener, which
     * must tell them apart by view id.
     */
    public static View getMenuDashboardTable(Context context, Report reportDTOV2, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_menu_dashboard_group, null);
        final View viewEdit = layout.findViewById(R.id.popover_dashboard_group_edit);
        final View viewDelete = layout.findViewById(R.id.popover_dashboard_group_delete);
        layout.findViewById(R.id.layout_share).setVisibility(View.GONE);
        if (reportDTOV2 == null || !(reportDTOV2.getEdit() != null && ProviderUtil.checkGroupCanEdit(reportDTOV2.getEdit()))) {
            viewEdit.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
            layout.findViewById(R.id.layout_edit).setVisibility(View.GONE);
            layout.findViewById(R.id.view_line_zoom).setVisibility(View.GONE);
        } else {
            viewEdit.setOnClickListener(onClickListener);
            viewDelete.setOnClickListener(onClickListener);
        }
        layout.findViewById(R.id.layout_zoom_table).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.popover_dashboard_table_zoom).setOnClickListener(onClickListener);
        return layout;
    }

    /**
     * Table-block version of the v2 item popover where every action goes through
     * OnInfoBlockMenuClicked instead of a shared listener: the detail row reports
     * onActionZoomClicked, the define row onActionDefineClicked, and edit and delete, when
     * allowed, their own callbacks. Unlike getInfoBlockMenu it always calls setActionPopup, so the
     * target section depends only on the item's metadata.
     */
    public static View getMenuDashboardTable(final Context context, Report reportDTOV2, final BaseItemService baseItemService, final OnInfoBlockMenuClicked onInfoBlockMenuClicked, boolean isHaveServiceDefine) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_dashboard_item_info_v2, null);
        final View viewEdit = layout.findViewById(R.id.popover_dashboard_group_edit);
        final View viewDelete = layout.findViewById(R.id.popover_dashboard_group_delete);
        // Same permission rule as the other table menu: a null report, a null edit value or a
        // failed edit check hides both actions and their container, and only the allowed case gets
        // click listeners.
        if (reportDTOV2 == null || !(reportDTOV2.getEdit() != null && ProviderUtil.checkGroupCanEdit(reportDTOV2.getEdit()))) {
            viewEdit.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
            layout.findViewById(R.id.layout_edit).setVisibility(View.GONE);
        } else {
            viewEdit.setVisibility(View.VISIBLE);
            viewDelete.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.layout_edit).setVisibility(View.VISIBLE);
            viewEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInfoBlockMenuClicked != null) {
                        onInfoBlockMenuClicked.onActionEditClicked(baseItemService);
                    }
                }
            });
            viewDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onInfoBlockMenuClicked != null) {
                        onInfoBlockMenuClicked.onActionDeleteClicked(baseItemService);
                    }
                }
            });
        }

        // get visible view
        layout.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInfoBlockMenuClicked != null) {
                    onInfoBlockMenuClicked.onActionZoomClicked(baseItemService);
                }
            }
        });

        layout.findViewById(R.id.popover_dashboard_service_define_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInfoBlockMenuClicked != null) {
                    onInfoBlockMenuClicked.onActionDefineClicked(baseItemService);
                }
            }
        });

        //Show service define
        if (isHaveServiceDefine) {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.GONE);
        }

        TextView textView = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_tv);
        LinearLayout layoutChiTieu = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_group_ll);
        LinearLayout listContainer = layout.findViewById(R.id.layoutContent);

        setActionPopup(textView,layoutChiTieu,listContainer,baseItemService,onInfoBlockMenuClicked,context);

        return layout;
    }

    /**
     * Zoom-only table menu: edit, delete, share and both dividers are hidden, leaving only the
     * zoom row, wired to onClickListener.
     */
    public static View getMenuTCNCTable(Context context, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_menu_dashboard_group, null);
        layout.findViewById(R.id.popover_dashboard_group_edit).setVisibility(View.GONE);
        layout.findViewById(R.id.popover_dashboard_group_delete).setVisibility(View.GONE);
        layout.findViewById(R.id.layout_share).setVisibility(View.GONE);
        layout.findViewById(R.id.layout_zoom_table).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.view_line_delete).setVisibility(View.GONE);
        layout.findViewById(R.id.view_line_zoom).setVisibility(View.GONE);
        layout.findViewById(R.id.popover_dashboard_table_zoom).setOnClickListener(onClickListener);
        return layout;
    }

    /**
     * Detail and define rows share onClickListener, while target rows added by setActionPopup
     * report to onInfoBlockMenuClicked; this variant sets no edit or delete handling.
     */
    public static View getMenuTCNCTable(Context context, final BaseItemService baseItemService, View.OnClickListener onClickListener, final OnInfoBlockMenuClicked onInfoBlockMenuClicked, boolean isHaveServiceDefine) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_dashboard_item_info_v2, null);
        // get visible view
        layout.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).setOnClickListener(onClickListener);
        layout.findViewById(R.id.popover_dashboard_service_define_tv).setOnClickListener(onClickListener);
        //Show service define
        if (isHaveServiceDefine) {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.popover_dashboard_service_define_ll).setVisibility(View.GONE);
        }
        TextView textView = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_tv);
        LinearLayout layoutChiTieu = layout.findViewById(R.id.popover_dashboard_info_chi_tieu_group_ll);
        LinearLayout listContainer = layout.findViewById(R.id.layoutContent);

        setActionPopup(textView,layoutChiTieu,listContainer,baseItemService,onInfoBlockMenuClicked,context);
        return layout;
    }

    /**
     * Fills the target section of a popover from the item's FilterMetaDataDTO. Nothing changes
     * when the item, its data or its filter metadata is missing, or when the data is of another
     * type. For DASHBOARD, RANKING and GROUP service types with search data, a null or empty
     * target list shows the single textView row for one target; a non-empty list hides that row
     * and appends one menu row per distinct named target to listContainer. Any other service type
     * hides the section.
     */
    private static void setActionPopup(TextView textView,LinearLayout layoutChiTieu,LinearLayout listContainer,final BaseItemService baseItemService,final OnInfoBlockMenuClicked onInfoBlockMenuClicked,Context context){
        if (baseItemService == null) {
            return;
        }
        if (baseItemService.getData() instanceof FilterMetaDataDTO) {
            final FilterMetaDataDTO model = (FilterMetaDataDTO) baseItemService.getData();

            if (model == null || model.getFilterMetadata() == null) {
                return;
            }

            // The null check guards the three equals calls; service types are matched by the exact
            // enum constant name, with case counted.
            if (model.getFilterMetadata().getServiceType() != null
                    && (model.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())
                    || model.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.RANKING.name())
                    || model.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.GROUP.name()))) {
                final SearchData searchData = model.getFilterMetadata().getmSearchData();
                if (searchData != null) {
                    List<TargetInTreeRoomModel> mListTarget = searchData.getTargetInTreeList();
                    if (mListTarget == null || mListTarget.isEmpty()) {
                        layoutChiTieu.setVisibility(View.VISIBLE);
                        TargetInTreeRoomModel targetModel;
                        // A target stored in the search data is used first; otherwise
                        // ProviderUtils.findTargetById looks it up from the service id, and if
                        // neither gives a target the section is hidden.
                        if (searchData.getmTarget() == null) {
                            targetModel = ProviderUtils.findTargetById(searchData.getServiceId());
                        } else {
                            targetModel = searchData.getmTarget();
                        }
                        if (targetModel != null) {
                            textView.setText(targetModel.getName());
                            final TargetInTreeRoomModel selectedModel = targetModel;
                            textView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (model.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.GROUP.name())) {
                                        // Group targets are passed on by id
                                        String targetGroup = String.valueOf(selectedModel.getId());
                                        onInfoBlockMenuClicked.onItemGroupClicked(searchData, targetGroup);
                                    } else {
                                        onInfoBlockMenuClicked.onItemClicked(searchData, selectedModel);
                                    }
                                }
                            });
                        } else {
                            layoutChiTieu.setVisibility(View.GONE);
                        }
                    } else {
                        // Copying through a HashSet drops duplicates by the model's equals and
                        // hashCode but does not keep the original order, so the rows may come out
                        // in any order.
                        List<TargetInTreeRoomModel> listNew = new ArrayList<>(new HashSet<>(mListTarget));

                        for (final TargetInTreeRoomModel targetInTree : listNew) {

                            if(targetInTree == null) continue;

                            // The single-target row is hidden inside the loop, so it disappears
                            // only when the list holds at least one non-null entry; a list of only
                            // nulls leaves it as it was.
                            layoutChiTieu.setVisibility(View.GONE);
                            View view = LayoutInflater.from(context).inflate(R.layout.menu_dashboard_item, null);
                            TextView tv = view.findViewById(R.id.tvItem);
                            tv.setVisibility(View.VISIBLE);

                            // An unnamed target is skipped after its row was inflated, so that row
                            // is never added to the container.
                            if (StringUtils.isEmpty(targetInTree.getName())) {
                                continue;
                            }

                            tv.setText(targetInTree.getName());
                            View moreOption = view.findViewById(R.id.more_option_iv);
                            moreOption.setVisibility(View.VISIBLE);
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onInfoBlockMenuClicked != null) {
                                        if (model.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.GROUP.name())) {
                                            // A group target without an id does nothing on click,
                                            // since its id is the value handed to
                                            // onItemGroupClicked.
                                            Long id = targetInTree.getId();
                                            if (id == null) {
                                                return;
                                            }

                                            String targetGroup = id.toString();
                                            onInfoBlockMenuClicked.onItemGroupClicked(searchData, targetGroup);
                                        } else {
                                            onInfoBlockMenuClicked.onItemClicked(searchData, targetInTree);
                                        }
                                    }
                                }
                            });
                            listContainer.addView(view);
                        }
                    }
                }
            } else {
                layoutChiTieu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edit and add rows share one listener, which tells them apart by view id.
     */
    public static View getDialogAddOrEdit(Context context, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popover_menu_add_edit_block, null);
        layout.findViewById(R.id.popover_dashboard_block_edit).setOnClickListener(onClickListener);
        layout.findViewById(R.id.popover_dashboard_block_add).setOnClickListener(onClickListener);
        return layout;
    }

    /**
     * Reuses the group-reports fragment layout as a standalone picker: the back button is hidden,
     * pull-to-refresh is turned off, and the list shows the dashboard groups stored in preferences
     * and reports a tap to onClickItemReport. The add button opens a name dialog; both of its
     * buttons hide the keyboard and dismiss the dialog, and create also shows a short toast.
     */
    public static View getViewSelectGroup(final Context context, GroupReportAdapter.OnClickItemReport onClickItemReport) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_group_reports, null);
        view.findViewById(R.id.dashboard_group_report_back_img).setVisibility(View.GONE);

        (view.findViewById(R.id.ic_add_group)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_create_dashboard, null);
                final TextView btnCreate = promptView.findViewById(R.id.btn_create);
                final TextView btnCancel = promptView.findViewById(R.id.btn_cancel);
                EditText editText = promptView.findViewById(R.id.edit_name_group_tv);

                builder.setView(promptView);
                final AlertDialog dialog = builder.create();
                // An outside tap does not dismiss the dialog, so it is closed through its buttons,
                // which also close the keyboard opened below.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                editText.requestFocus();
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard after the name field asks for focus; because it
                // is forced, the buttons close it explicitly with the clicked view's window token.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // The dialog window exists only after show(); it is stretched to full width with
                // wrap-content height, replacing the default dialog width.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                btnCreate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.dismiss();
                        Toast.makeText(context, "Create new Group", Toast.LENGTH_SHORT).show();
                    }
                });
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipelayout);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        RecyclerView recyclerView = view.findViewById(R.id.report_rv);
        RecyclerUtils.setupVerticalRecyclerView(context, recyclerView);
        GroupReportAdapter reportAdapter = new GroupReportAdapter(PrefWrapper.getListDashboardGroup(context), null, onClickItemReport);
        recyclerView.setAdapter(reportAdapter);
        return view;
    }

    /**
     * Asks for the keyboard implicitly through the application context's input method service. The
     * field is not focused here, and showSoftInput acts on a focused view, so callers should give
     * it focus first.
     */
    public static void showKeyboardFoucusView(final EditText editText) {
        if (editText == null) {
            return;
        }
        final InputMethodManager manager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Create view filter chart
     * This will hide all the dataset "HIDDEN_FAKE_DATA" before display
     *
     * @param listDataSetFilter datasets to show; "HIDDEN_FAKE_DATA" entries are removed from it
     * @param listener          dataset selection listener
     * @return the filter view
     */
    public static View getFilterChartDialog(List<DataSetFilter> listDataSetFilter, FilterDataSetAdapter.OnDatasetSelectedListener listener) {
        // Hidden entries are collected first and removed after the loop, since removing inside a
        // for-each would throw ConcurrentModificationException. The caller's list is changed in
        // place and the same list is then handed to the new adapter.
        List<DataSetFilter> hiddenDataSetList = new ArrayList<>();
        for (DataSetFilter dataSetFilter : listDataSetFilter) {
            if (dataSetFilter.getItemLegend() != null
                    && dataSetFilter.getItemLegend().getmTitle() != null
                    && "HIDDEN_FAKE_DATA".equals(dataSetFilter.getItemLegend().getmTitle())) {
                hiddenDataSetList.add(dataSetFilter);
            }
        }
        listDataSetFilter.removeAll(hiddenDataSetList);
        return getFilterChartDialog(listDataSetFilter, new FilterDataSetAdapter(listDataSetFilter), listener);
    }

    /**
     * Builds the dataset filter view with the application context, so it takes the app theme
     * rather than an activity theme. The adapter gets the listener and selection limits: when the
     * first entry has a single-pie item the last selected entry cannot be unselected, and for
     * three or more entries whose first has an edge at least three must stay selected.
     */
    public static View getFilterChartDialog(List<DataSetFilter> listDataSetFilter, FilterDataSetAdapter filterDataSetAdapter, FilterDataSetAdapter.OnDatasetSelectedListener listener) {
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.dialog_filter_chart, null);
        RecyclerView recyclerView = view.findViewById(R.id.filter_dataset_rv);
        TextView tvTitle = view.findViewById(R.id.tvTitleFilter);
        // getStringFromXml gives the title in the language saved in preferences rather than in the
        // system locale.
        tvTitle.setText(getStringFromXml(R.string.custom_display, App.getInstance()));
        RecyclerUtils.setupVerticalRecyclerView(App.getInstance(), recyclerView);
        // The onDraw override replaces the base class drawing, so the divider layout below, not
        // the default one, decides where lines appear.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayout.VERTICAL) {
            private int[] ATTRS = new int[]{android.R.attr.listDivider};

            private Drawable mDivider;

            {
                // The instance initializer reads the theme's listDivider drawable once, when the
                // decoration is created, and recycles the TypedArray at once.
                TypedArray typedArray = recyclerView.getContext().obtainStyledAttributes(ATTRS);
                mDivider = typedArray.getDrawable(0);
                typedArray.recycle();
            }

            // One Rect is kept and refilled for each child so drawing a frame allocates nothing.
            private Rect mBounds = new Rect();

            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getLayoutManager() == null) {
                    return;
                }
                drawVertical(c, parent);
            }

            private void drawVertical(Canvas c, RecyclerView parent) {
                c.save();

                final int left;
                final int right;

                // properties of parent view
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (parent.getClipToPadding()) {

                        left = parent.getPaddingLeft();
                        right = parent.getWidth() - parent.getPaddingRight();
                        c.clipRect(left, parent.getPaddingTop(), right,
                                parent.getHeight() - parent.getPaddingBottom());
                    } else {
                        left = 0;
                        right = parent.getWidth();
                    }
                } else {
                    left = 0;
                    right = 0;
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {

                    final View child = parent.getChildAt(i);

                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    // The bottom edge adds the child's translationY so dividers move with item
                    // animations, and the divider's intrinsic height is counted up from there:
                    // bounds bottom 200, translation 10.4 and a 2 px divider give bottom 210 and
                    // top 208.
                    final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - mDivider.getIntrinsicHeight();
                    // The last attached child gets no divider, so no line is drawn under the final
                    // row on screen, even when more items lie below it.
                    if (i != childCount - 1) {
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                // Restores the canvas saved above, undoing the padding clip before other
                // decorations draw.
                c.restore();
            }
        });
        filterDataSetAdapter.setOnDatasetSelectedListener(listener);
        // The size check guards get(0); an empty list gets the adapter defaults.
        if (listDataSetFilter.size() > 0 && listDataSetFilter.get(0).getItemOnePie() != null) {
            filterDataSetAdapter.setCanUnselectLastItem(false);
        }
        if (listDataSetFilter.size() >= 3 && listDataSetFilter.get(0).getEdge() != null) {
            filterDataSetAdapter.setCanUnselectLastItem(false);
            filterDataSetAdapter.setMiniumItemSelected(3);
        }
        recyclerView.setAdapter(filterDataSetAdapter);
        return view;
    }

    /**
     * Animates a view from 1 px to its measured wrap-content height. The view needs a parent that
     * has already been laid out, because measuring uses the parent's width exactly. On the last
     * frame the height becomes WRAP_CONTENT instead of the measured number, so later content
     * changes can still resize the view.
     */
    public static void expand(final View v) {
        //Very important: before calc the next params pass return ZERO so animation finish immediately
        //=> measure before calc
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The height is set before the view is made visible, so it does not show at full height
        // for a frame before the animation starts.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame is detected by a near-zero test on interpolatedTime - 1 rather
                // than exact float equality; in between, 0.5 of a 400 px target sets 200 px.
                v.getLayoutParams().height = NumberUtils.isZero(interpolatedTime - 1.0f)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        int duration = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density);
        if (duration > 300) {
            // Cap the duration at 300ms
            a.setDuration(300);
        } else {
            a.setDuration(duration);
        }
        v.startAnimation(a);
    }

    /**
     * Shrinks from the current measured height to 0 and marks the view GONE on the last frame. It
     * relies on the view having been measured already; the layout height stays at the last value
     * set, and expand sets its own height before showing the view again.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (NumberUtils.isZero(interpolatedTime - 1.0f)) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: an initial height of 300 at interpolated time 0.25 sets 300 - 75 =
                    // 225 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms

        int duration = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        if (duration > 300) {
            // Cap the duration at 300ms
            a.setDuration(300);
        } else {

            a.setDuration(duration);
        }
        v.startAnimation(a);
    }

    /**
     * Whitespace is trimmed before parsing. Unknown formats or a null string end in the catch,
     * which logs and returns 0, the int for fully transparent black, so a bad colour draws nothing
     * instead of crashing.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            Logger.e(e);
            return 0;
        }
    }

    /**
     * Uses system-wide display metrics, not the app's resources. 160 dpi is the baseline where 1
     * dp equals 1 px, so 8 dp at 480 dpi is 8 * 3 = 24 px, rounded to the nearest whole pixel.
     */
    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Picks the legend swatch by legend type: a null or unlisted type gets the rounded-rectangle
     * background, line types add a LineChartIndicator child, bar adds a square view and pie a
     * rounded view, and radar hides the swatch. Children are added rather than replaced, so
     * binding the same layout twice stacks indicators unless the caller clears it first.
     */
    public static void setLegendIcon(ItemLegend itemLegend, RelativeLayout layoutIndicator, Context context) {
        if (itemLegend.getLegendType() == null) {
            layoutIndicator.setBackground(getGradientDrawable(itemLegend.getColor()));
            return;
        }

        switch (itemLegend.getLegendType()) {
            case LINECHART:
                LineChartIndicator lineChartIndicator = new LineChartIndicator(context);
                lineChartIndicator.setLegendColorAndIcon(itemLegend.getColor(), itemLegend.getIndicatorIconResourceId());
                layoutIndicator.addView(lineChartIndicator);
                break;
            case BARCHART:
                layoutIndicator.addView(generatSimpleIndicator(context, itemLegend.getColor(), false));
                break;
            case PIE_CHART:
                layoutIndicator.addView(generatSimpleIndicator(context, itemLegend.getColor(), true));
                break;
            case DASHED_LINE:
                lineChartIndicator = new LineChartIndicator(context);
                lineChartIndicator.setDashedLine(itemLegend.getColor());
                layoutIndicator.addView(lineChartIndicator);
                break;
            // Both no-indicator line types share this branch, which ends by setting the indicator
            // view colour to transparent.
            case LINE_NO_INDICATOR:
            case DASHED_LINE_NO_INDICATOR:
                lineChartIndicator = new LineChartIndicator(context);
                lineChartIndicator.setColor(itemLegend.getColor());
                lineChartIndicator.setDashed(itemLegend.getColor());
                lineChartIndicator.setmIndicatorViewColor(Color.TRANSPARENT);
                layoutIndicator.addView(lineChartIndicator);
                break;
            case RADAR_CHART:
                layoutIndicator.setVisibility(View.GONE);
                break;
            default:
                layoutIndicator.setBackground(getGradientDrawable(itemLegend.getColor()));
        }
    }

    /**
     * Builds a square view sized from the indicator_chart dimension and centred in a
     * RelativeLayout parent. isCircle false fills it with the flat colour; true uses
     * getGradientDrawable(color), the rounded rectangle with a 15 px corner radius.
     */
    private static View generatSimpleIndicator(Context context, int color, boolean isCircle) {
        View indicator = new View(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.indicator_chart);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        if (isCircle == false) {
            indicator.setBackgroundColor(color);
        } else {
            indicator.setBackground(ViewUtils.getGradientDrawable(color));
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    /**
     * Dispatches on ServiceType.valueOf(model.getType()), casts model.getData() to the DTO that
     * type carries and pushes the matching detail presenter onto parentContainerView. An unknown
     * type name throws from valueOf, a data object of the wrong class throws ClassCastException,
     * and types with no case push nothing. Where a presenter takes search data it comes from the
     * DTO's filter metadata, or null when there is none.
     */
    public static void gotoDetailChart(BaseItemService model, ContainerView parentContainerView, boolean isWarning) {
        switch (ServiceType.valueOf(model.getType())) {
            case CIRCLE_CHART:
                ItemPieChartService itemPieChartService = (ItemPieChartService) model.getData();
                new PieChartZoomPresenter(parentContainerView).setSearchData(itemPieChartService.getFilterMetadata() != null ? itemPieChartService.getFilterMetadata().getmSearchData() : null)
                        .setData((ItemPieChartService) model.getData()).pushView();
                break;
            case COMBINE_30_DAYS:
            case COMBINE_CHART_LINE100:
            case COMBINE_CHART:
                ItemCombineChartService itemCombineChartService = (ItemCombineChartService) model.getData();
                // With both the line and grouped-column parts one combined detail screen opens;
                // with only one part the matching single-chart screen opens, and with neither
                // nothing is pushed.
                if (itemCombineChartService.getmItemLineChart() != null && itemCombineChartService.getmGroupColumnChart() != null) {
                    CombineChartDetailPresenter combineChartDetailPresenter = new CombineChartDetailPresenter(parentContainerView).setmSearchData(itemCombineChartService.getFilterMetadata() != null ? itemCombineChartService.getFilterMetadata().getmSearchData() : null)
                            .setData(itemCombineChartService).setServiceType(ServiceType.valueOf(model.getType()));
                    combineChartDetailPresenter.setToolBarTitle(itemCombineChartService.getChartName());
                    combineChartDetailPresenter.pushView();
                } else {
                    if (itemCombineChartService.getmItemLineChart() != null) {
                        LineChartDetailPresenter lineChartDetailPresenter = new LineChartDetailPresenter(parentContainerView)
                                .setData(itemCombineChartService.getmItemLineChart())
                                .setCombineChart(true);
                        lineChartDetailPresenter.pushView();
                    }
                    if (itemCombineChartService.getmGroupColumnChart() != null) {
                        GroupBarChartDetailPresenter groupBarChartDetailPresenter = new GroupBarChartDetailPresenter(parentContainerView).setSearchData(itemCombineChartService.getFilterMetadata() != null ? itemCombineChartService.getFilterMetadata().getmSearchData() : null)
                                .setData(itemCombineChartService.getmGroupColumnChart(), model)
                                .setCombineChart(true);
                        groupBarChartDetailPresenter.pushView();
                    }
                }
                break;
            case AREA_CHART:
                AreaChartData areaChartData = (AreaChartData) model.getData();
                AreaChartDetailPresenter combineChartDetailPresenter = new AreaChartDetailPresenter(parentContainerView)
                        .setmSearchData(areaChartData.getFilterMetadata() != null ? areaChartData.getFilterMetadata().getmSearchData() : null)
                        .setData(areaChartData)
                        .isFromPhanTichChiTieu(false);
                combineChartDetailPresenter.pushView();
                break;
            case COLUMN_CHART:
                ItemColumnChartService itemColumnChartService = (ItemColumnChartService) model.getData();
                // updateBarData runs on the DTO before the presenter is built, so the presenter
                // gets the DTO after that update.
                itemColumnChartService.updateBarData();
                GroupBarChartDetailPresenter groupBarChartDetailPresenter = new GroupBarChartDetailPresenter(parentContainerView).setSearchData(itemColumnChartService.getFilterMetadata() != null ? itemColumnChartService.getFilterMetadata().getmSearchData() : null).
                        setData(itemColumnChartService, model);
                groupBarChartDetailPresenter.pushView();
                break;
            case LINE_CHART:
                LineChartDetailPresenter presenter = new LineChartDetailPresenter(parentContainerView).
                        setData((ItemLineChartServiceDTO) model.getData());
                presenter.pushView();
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                ItemVerticalStackColumnChartService itemVerticalStackColumnChartService = (ItemVerticalStackColumnChartService) model.getData();
                VerticalStackColumnChartDetailPresenter vsLC = new VerticalStackColumnChartDetailPresenter(parentContainerView).setSearchData(
                        itemVerticalStackColumnChartService.getFilterMetadata() != null ? itemVerticalStackColumnChartService.getFilterMetadata().getmSearchData() : null).
                        setData((ItemVerticalStackColumnChartService) model.getData()).
                        setToolbar(itemVerticalStackColumnChartService.getChartData().getChartName());
                vsLC.pushView();
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                ItemHorizontalStackRankingUnitData itemHorizontalStackRankingUnitData = (ItemHorizontalStackRankingUnitData) model.getData();
                HorizontalChartDetailPresenter stackRankingUnitDetailPresenter = new HorizontalChartDetailPresenter(parentContainerView)
                        .setSearchData(itemHorizontalStackRankingUnitData.getFilterMetadata() != null ? itemHorizontalStackRankingUnitData.getFilterMetadata().getmSearchData() : null)
                        .setAsc(itemHorizontalStackRankingUnitData.isAsc())
                        .setData((ItemHorizontalStackRankingUnitData) model.getData());
                stackRankingUnitDetailPresenter.pushView();
                break;
            case SERVICE_REPORT:
                InfoDetailPresenter infoDetailPresenter = new InfoDetailPresenter(parentContainerView);
                infoDetailPresenter.setData((InfoBlock) model.getData());
                infoDetailPresenter.pushView();
                break;
            case COMBINE_LINE_CHART:
                ItemLineCombineChartService itemLineCombineChartService = (ItemLineCombineChartService) model.getData();
                CombineLineChartDetailPresenter combineLineChartDetailPresenter = new CombineLineChartDetailPresenter(parentContainerView)
                        .setData(itemLineCombineChartService);
                combineLineChartDetailPresenter.pushView();
                break;
            case RADAR_CHART:
                RadarChartDTO radarChartDTO = (RadarChartDTO) model.getData();
                RadarChartDetailPresenter radarChartDetailPresenter = new RadarChartDetailPresenter(parentContainerView)
                        .setRadarChartDTO(radarChartDTO);
                radarChartDetailPresenter.pushView();
                break;
            case CANDLE_CHART:
                CandleChartDetailPresenter presenter4 = new CandleChartDetailPresenter(parentContainerView).
                        setData((ItemCandleChartService) model.getData());
                presenter4.pushView();
                break;
        }

    }

    /**
     * Returns true below Android M, where permissions are granted at install, and also when
     * context or permissions is null. Otherwise it stops at the first permission not granted and
     * returns false; an empty list returns true.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Searches the user's positions for the area code of the saved position. On the first match
     * the user's position object is saved over the stored one and true is returned. Returns false
     * when nothing is saved, the user has no positions or no area code matches.
     */
    public static boolean checkAccountPositionHaveInPref(UserDTO userDTO) {
        PositionDTO positionPrefWrapper = PrefWrapper.getCurrentPosition(App.getInstance());
        if (positionPrefWrapper == null) return false;
        if (userDTO.getPositions() != null) {
            for (PositionDTO position : userDTO.getPositions()) {
                if (position.getAreaCode().equals(positionPrefWrapper.getAreaCode())) {
                    PrefWrapper.saveCurrentPosition(App.getInstance(), position);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Once the stored flag is true it is returned as is. Otherwise the result is false only when
     * the stored user has at least one Android new-feature entry; a missing user, or a null or
     * empty feature list, returns true.
     */
    public static boolean isShownSplashNewFeatures(Context context) {
        boolean isShown = PrefWrapper.getStateShownSplash(context);
        if (!isShown) {
            UserDTO userDTO = PrefWrapper.getUser(context);
            if (userDTO != null && userDTO.getNewFeatures() != null
                    && userDTO.getNewFeatures().getAndroidFeatures() != null
                    && userDTO.getNewFeatures().getAndroidFeatures().size() != 0) {
                isShown = false;
            } else {
                isShown = true;
            }
        }
        return isShown;
    }

    /**
     * Yellow icons mark an active state: sort is yellow when the sort type is a non-empty string,
     * and search is yellow whenever a search state exists. Each white icon is also tinted with
     * icon_white_style; a null screen state resets both icons to white.
     */
    public static void updateViewSearch(ScreenState screenState, ImageView ivSort, ImageView ivSearch) {
        if (screenState != null) {
            if (screenState.getSortType() != null) {
                if (!screenState.getSortType().equalsIgnoreCase("")) {
                    ivSort.setImageResource(R.drawable.ic_sort_yellow);
                } else {
                    ivSort.setImageResource(R.drawable.ic_sort_white);
                    ViewUtils.tintWhiteStyle(ivSort);
                }
            } else {
                ivSort.setImageResource(R.drawable.ic_sort_white);
                ViewUtils.tintWhiteStyle(ivSort);
            }
            if (screenState.getSearchState() != null) {
                ivSearch.setImageResource(R.drawable.ic_search_yellow);
            } else {
                ivSearch.setImageResource(R.drawable.ic_search_white);
                ViewUtils.tintWhiteStyle(ivSearch);
            }

        } else {
            ivSort.setImageResource(R.drawable.ic_sort_white);
            ivSearch.setImageResource(R.drawable.ic_search_white);
            ViewUtils.tintWhiteStyle(ivSort);
            ViewUtils.tintWhiteStyle(ivSearch);
        }
    }

    /**
     * Checks province, then district, then station, and stops at the first field whose typed text
     * differs from the selected item's content, showing that field's not-found alert. Province and
     * district compare with case counted, station ignores case; an empty field passes, and text
     * with no selection fails. The keyboard is hidden before any check.
     */
    public static void validateAndShowSearch(Context context, CAutoCompleteLayout provinceLayout, CAutoCompleteLayout districtLayout, CAutoCompleteLayout stationLayout) {
        hideKeyBoard(context);
        String searchTextProvince = provinceLayout.getAreaAutoTv().getText().toString();
        if (!StringUtils.isEmpty(searchTextProvince)) {
            if (provinceLayout.getmSelectedArea() == null || !provinceLayout.getmSelectedArea().getContent().equals(searchTextProvince)) {
                DialogUtils.showAlert(context, R.string.msg_province_not_found);
                return;
            }
        }

        String searchTextDistrict = districtLayout.getAreaAutoTv().getText().toString();
        if (!StringUtils.isEmpty(searchTextDistrict)) {
            if (districtLayout.getmSelectedArea() == null || !districtLayout.getmSelectedArea().getContent().equals(searchTextDistrict)) {
                DialogUtils.showAlert(context, R.string.msg_district_not_found);
                return;
            }
        }

        String searchTextStation = stationLayout.getAreaAutoTv().getText().toString();
        if (!StringUtils.isEmpty(searchTextStation)) {
            if (stationLayout.getmSelectedArea() == null || !stationLayout.getmSelectedArea().getContent().equalsIgnoreCase(searchTextStation)) {
                DialogUtils.showAlert(context, R.string.msg_station_not_found);
                return;
            }
        }


    }

    /**
     * The dialog opens on the calendar's year, zero-based month and day, the form DatePickerDialog
     * expects. From API 22 (LOLLIPOP_MR1) the AppCompat alert style is used, older versions use
     * ThemeDatePickerAndroidL; DialogUtils.setupDatePicker runs before show() so its changes are
     * in place when the dialog appears.
     */
    public static void showDatePicker(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerDialog datePickerDialog;
        int os_version = android.os.Build.VERSION.SDK_INT;
        System.out.println(context.getString(R.string.current_api_version_is) + os_version);
        System.out.println(context.getString(R.string.check_api_version_is) + "23");
        if (os_version >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            datePickerDialog = new DatePickerDialog(context,
                    R.style.AppCompatAlertDialogStyle, onDateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog =
                    new DatePickerDialog(context, R.style.ThemeDatePickerAndroidL,
                            onDateSetListener,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
        }
        DialogUtils.setupDatePicker(datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, and it
     * starts only after the user confirms. The message resource must hold a format placeholder,
     * since String.format inserts the number into it.
     */
    public static void showDialogCall(final Activity context, final String phone) {
        DialogUtils.showAlertAction(context, context.getResources().getString(R.string.call_title),
                String.format(context.getResources().getString(R.string.call_dialog_message), phone), R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * ACTION_SENDTO with the smsto: scheme targets messaging apps and addresses the message to the
     * number; like the call dialog, it starts only after the user confirms.
     */
    public static void showDialogSMS(final Activity context, final String phone) {
        DialogUtils.showAlertAction(context, context.getResources().getString(R.string.message_title),
                String.format(context.getResources().getString(R.string.message_dialog_message), phone), R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri = Uri.parse("smsto:" + phone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * True only when the summary and all five counters (all, new, in progress, complete and
     * closed) are present and none of them holds -1; a null summary gives false.
     */
    public static boolean needUpdateCount(JobSumaryDTO jobSumaryDTO) {
        boolean isUpdate = false;
        if (jobSumaryDTO == null) {
            isUpdate = false;
        } else {
            if (jobSumaryDTO.getJobsSummaryAll() != null
                    && jobSumaryDTO.getJobsSummaryAll().getNumber() != -1) {
                if (jobSumaryDTO.getJobsSummaryNew() != null && jobSumaryDTO.getJobsSummaryNew().getNumber() != -1) {
                    if (jobSumaryDTO.getJobsSummaryInProgress() != null && jobSumaryDTO.getJobsSummaryInProgress().getNumber() != -1) {
                        if (jobSumaryDTO.getJobSumaryComplete() != null && jobSumaryDTO.getJobSumaryComplete().getNumber() != -1) {
                            if (jobSumaryDTO.getJobsSummaryClosed() != null && jobSumaryDTO.getJobsSummaryClosed().getNumber() != -1) {
                                isUpdate = true;
                            }
                        }
                    }
                }
            }
        }
        return isUpdate;
    }

    /**
     * Finds the error entry for keyError in the metadata saved for the current position's area and
     * checks whether its addition-action text contains keyAction as a substring, so "VIEW" would
     * also match within "REVIEW". A current position and its metadata must already be saved.
     */
    public static boolean checkHasAdditionAction(String keyAction, Context context, String keyError) {
        ActionErrorDTO errorDTO = PrefWrapper.getMetadata(context, PrefWrapper.getCurrentPosition(context).getAreaCode()).getActionErrorOfScreen(keyError);
        return errorDTO != null && !StringUtils.isEmpty(errorDTO.getAdditionAction()) && errorDTO.getAdditionAction().contains(keyAction);
    }

    /**
     * Same lookup as checkHasAdditionAction; returns the entry's title, or null when the screen
     * has no entry for keyError.
     */
    public static String getErrorMessageDefault(Context context, String keyError) {
        ActionErrorDTO errorDTO = PrefWrapper.getMetadata(context, PrefWrapper.getCurrentPosition(context).getAreaCode()).getActionErrorOfScreen(keyError);
        return errorDTO == null ? null : errorDTO.getTitle();
    }


    /**
     * Encodes which of the two values are empty: both gives 0, only comparisonValue gives 1, only
     * comparisonValueRegion gives -1, and neither gives 3.
     */
    public static int checkEmptyCompareValue(String comparisonValue, String comparisonValueRegion) {
        if (StringUtils.isEmpty(comparisonValue) && StringUtils.isEmpty(comparisonValueRegion)) {
            return 0;
        } else if (StringUtils.isEmpty(comparisonValue)) {
            return 1;
        } else if (StringUtils.isEmpty(comparisonValueRegion)) {
            return -1;
        }
        return 3;
    }

    /**
     * Builds a label from a time part and the business unit names, joined by " - ". Absolute mode
     * gives "start - end", with either side allowed to be missing; relative mode uses the
     * time-equivalent title. Unit names come last and get a separator only when both sides are
     * non-empty: start A, end B and units U give "A - B - U". getListNameUnit must not be null.
     */
    public static String getUnitName(AdvanceSearchData advanceSearchData) {
        String unitName = "";

        if (advanceSearchData.isAbsolute()) {
            if (advanceSearchData.getTimeAbsolute() != null
                    && advanceSearchData.getTimeAbsolute().getStartSelected() != null) {
                unitName += advanceSearchData.getTimeAbsolute().getStartSelected();
            }

            if (advanceSearchData.getTimeAbsolute() != null
                    && advanceSearchData.getTimeAbsolute().getSelected() != null) {
                if (!StringUtils.isEmpty(unitName)) {
                    unitName += " - ";
                }
                unitName += advanceSearchData.getTimeAbsolute().getSelected();
            }
        } else {
            if (advanceSearchData.getTimeEquivalent() != null
                    && advanceSearchData.getTimeEquivalent().getTitle() != null) {
                unitName += advanceSearchData.getTimeEquivalent().getTitle();
            }
        }

        if (advanceSearchData.getBusinessUnit() != null) {

            if (!unitName.isEmpty() && !advanceSearchData.getBusinessUnit().getListNameUnit().isEmpty()) {
                unitName += " - ";
            }

            unitName += advanceSearchData.getBusinessUnit().getListNameUnit();
        }
        return unitName;
    }


    /**
     * Expands the trimmed query into full target names through SearchUtils, then makes each a
     * literal, accent-stripped, lower-case pattern, so regex characters in names match as plain
     * text. A name that strips to null becomes an empty pattern, and when no names are found the
     * list holds one empty pattern; an empty pattern is found in any string by find().
     */
    public static List<Pattern> getPatternList(String regex) {
        List<Pattern> patternList = new ArrayList<>();

        List<String> targetFullNameList = SearchUtils.getTargetFullNameListFromName(regex.trim());
        if(targetFullNameList != null && !targetFullNameList.isEmpty()) {
            for (String fullName : targetFullNameList) {
                String stripAccentFullName = StringUtils.stripAccent(fullName);
                Log.e("@@@regex", "regex ==" + regex + "| fullName :: " + fullName + " | stripAccentFullName :: " + stripAccentFullName);
                patternList.add(Pattern.compile(stripAccentFullName != null ? Pattern.quote(stripAccentFullName.toLowerCase()) :""));
            }
        } else {
            patternList.add(Pattern.compile(""));
        }

        return patternList;
    }

    /**
     * Opens the ranking screen for an info block's target. The data must be an InfoBlock with
     * filter metadata; without search data or a selected target nothing happens. The ranking dates
     * are updated before the presenter receives the search data, and addToView chooses between
     * adding the screen and pushing it.
     */
    public static void bindRankingInfo(BaseItemService model, ContainerView presenter, final Activity context, boolean addToView) {
        InfoBlock infoBlock = (InfoBlock) model.getData();
        SearchData searchData = infoBlock.getFilterMetadata().getmSearchData();
        if (searchData == null || searchData.getmTarget() == null) {
            return;
        }
        searchData.updateRankingDate();
        RankingPresenter rankingPresenter = new RankingPresenter(presenter)
                .setSearchData(searchData)
                .setOpenFromChitiet(true)
                .setIsFromLeftMenu(false)
                .setHomePressListener(new RankingPresenter.OnHomePressListener() {
                    @Override
                    public void onHomePress() {
                        // Home first pops the ranking screen; if TargetDetailPresenter counts
                        // stacked detail screens it then pops that count plus one more and resets
                        // the counter, so a count of 2 gives 1 + 3 = 4 back presses in all.
                        context.onBackPressed();
                        if (TargetDetailPresenter.getCountScreen() > 0) {
                            for (int i = 0; i < TargetDetailPresenter.getCountScreen() + 1; i++) {
                                context.onBackPressed();
                            }
                            TargetDetailPresenter.resetCountScreen();
                        }
                    }
                });
        if (addToView) {
            rankingPresenter.addView();
        } else {
            rankingPresenter.pushView();
        }
    }

    /**
     * Turns saved filter metadata into an AdvanceSearchData; null metadata gives a default object.
     * Relative time wins: a non-empty relative time sets a TimeEquivalent, otherwise a to-date
     * plus a cycle time lets DateTimeUtils set absolute time, and with neither no time is set.
     * Chart type is always cleared.
     */
    public static AdvanceSearchData convertFilterMetadateToAdvanceSearchData(FilterMetadata filterMetadata, Unit unit, boolean checkAllUnit) {

        AdvanceSearchData advanceSearchData = new AdvanceSearchData();

        if (filterMetadata == null) return advanceSearchData;

        if (!StringUtils.isEmpty(filterMetadata.getRelativyTime())) {
            advanceSearchData.setTimeEquivalent(new TimeEquivalent(
                    filterMetadata.getCycleTime(),
                    filterMetadata.getRelativyTime(),
                    filterMetadata.getRelativyTimeValue()));
        } else if (filterMetadata.getToDate() != null && filterMetadata.getCycleTime() != null) {
            // setAbsoluteTime returns the object to keep, and that object replaces the local
            // reference for all the steps below.
            advanceSearchData = DateTimeUtils.setAbsoluteTime(filterMetadata, advanceSearchData);
        }


        if (filterMetadata.getServiceId() != null) {
            advanceSearchData.setServices(filterMetadata.getServiceId());
        }

        if (filterMetadata.getChannelId() != null) {
            advanceSearchData.setChanelId(filterMetadata.getChannelId());
        }

        // Only a service type naming a LookupAvaiable constant is kept; null or unknown names fall
        // back to DASHBOARD.
        if (filterMetadata.getServiceType() != null && EnumUtils.isValidEnum(LookupAvaiable.class, filterMetadata.getServiceType())) {
            advanceSearchData.setTargetType(LookupAvaiable.valueOf(filterMetadata.getServiceType()).toString());
        } else {
            advanceSearchData.setTargetType(LookupAvaiable.DASHBOARD.toString());
        }

        advanceSearchData.setChartType(null);

        // A passed unit wins over the metadata's unit unless checkAllUnit is set; with neither, an
        // empty BusinessUnit is used, so the result always has one.
        if (unit != null && !checkAllUnit) {
            advanceSearchData.setBusinessUnit(new BusinessUnit(unit, advanceSearchData.getGroupServiceSelected()));
        } else if (filterMetadata.getUnit() != null) {
            advanceSearchData.setBusinessUnit(new BusinessUnit(filterMetadata.getUnit(), advanceSearchData.getGroupServiceSelected()));
        } else {
            advanceSearchData.setBusinessUnit(new BusinessUnit());
        }

        advanceSearchData.setDrawTypeCode(filterMetadata.getDrawType());


        // An empty or null chart time falls back to SINGLE_DAY_CHART.
        if (StringUtils.isEmpty(filterMetadata.getChartTime())) {
            advanceSearchData.setChartTime(TargetTypeSelect.SINGLE_DAY_CHART.name());
        } else {
            advanceSearchData.setChartTime(filterMetadata.getChartTime());
        }

        if (filterMetadata.getFilterRanking() != null) {
            advanceSearchData.setRankingFilter(filterMetadata.getFilterRanking());
        }

        if (filterMetadata.getObjectRanking() != null) {
            advanceSearchData.setRankingObject(filterMetadata.getObjectRanking());
        }

        return advanceSearchData;
    }

    /**
     * Maps codes to LookupAvaiable names: 4 gives PRODUCT, 3 CHANNEL, 0 GROUP, and every other
     * value, 1 included, DASHBOARD.
     */
    public static String getTypeStr(int type) {
        switch (type) {
            case 4:
                return LookupAvaiable.PRODUCT.toString();
            case 3:
                return LookupAvaiable.CHANNEL.toString();
            case 0:
                return LookupAvaiable.GROUP.toString();
            default:
                return LookupAvaiable.DASHBOARD.toString();
        }
    }

    /**
     * Reverses getTypeStr for the four names; unknown text gives 1, the same as DASHBOARD. A null
     * type throws, because a string switch calls hashCode on it.
     */
    public static int getTypeFomStr(String type) {

        switch (type) {
            case "DASHBOARD":
                return 1;
            case "CHANNEL":
                return 3;
            case "PRODUCT":
                return 4;
            case "GROUP":
                return 0;
            default:
                return 1;
        }

    }

    /**
     * Returns the value of the first parameter whose key equals key, or an empty string when none
     * matches, so a missing parameter and an empty value look the same to callers.
     */
    public static String getParamFromZoomUrl(String key, ZoomUrl zoomUrl) {
        for (ZoomUrl.Param param : zoomUrl.getParams()) {
            if (param.getKey().equals(key)) {
                return param.getValue();
            }
        }
        return "";
    }

    /**
     * Like getTypeFomStr but over AvailableTarget.TARGET_TYPE, with RANKING mapped to 2. Null,
     * unknown names and constants without a case, DASHBOARD among them, all give 1.
     */
    public static int getTargetType(String targetType) {
        if (targetType != null && EnumUtils.isValidEnum(AvailableTarget.TARGET_TYPE.class, targetType)) {
            switch (AvailableTarget.TARGET_TYPE.valueOf(targetType)) {
                case CHANNEL:
                    return 3;
                case PRODUCT:
                    return 4;
                case RANKING:
                    return 2;
                case GROUP:
                    return 0;
            }
        }
        return 1;

    }

    /**
     * Builds a bracketed tag from fixed app text plus the manufacturer, model and OS release
     * string that android.os.Build reports for the device.
     */
    public static String getVersionDevice() {
        String deviceName = "[mBI Android v3.0.28 - device " + Build.MANUFACTURER
                + " " + Build.MODEL + " - version " + Build.VERSION.RELEASE + "]";
        return deviceName;
    }

    /**
     * Resolves a string in the language saved in preferences, whatever the device locale, through
     * a context created from a copied configuration, so the caller's own resources keep their
     * locale. The saved language must not be null, since toLowerCase is called on it.
     */
    public static String getStringFromXml(int id, Context context) {
        String lang = PrefWrapper.getLanguage(context);
        Locale locale = new Locale(lang.toLowerCase());
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getText(id).toString();
    }

    /**
     * Width in pixels from the app's current display metrics, which change with orientation.
     */
    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Maps codes to status names: 1 gives NEW, 2 IN_PROGRESS, 3 CLOSED and 5 WAIT_CONFIRM; 4 and
     * every other value give null.
     */
    public static String getStatus(int i) {
        String status = null;
        switch (i) {
            case 1:
                status = "NEW";
                break;
            case 2:
                status = "IN_PROGRESS";
                break;
            case 3:
                status = "CLOSED";
                break;
            case 4:
                break;
            case 5:
                status = "WAIT_CONFIRM";
                break;
        }
        return status;
    }

    /**
     * Callbacks from the item popovers above; each receives the item or search data captured when
     * the popover was built, not looked up at click time.
     */
    public interface OnInfoBlockMenuClicked {

        void onActionZoomClicked(BaseItemService model);

        void onActionDefineClicked(BaseItemService model);

        void onActionEditClicked(BaseItemService model);

        void onActionDeleteClicked(BaseItemService model);

        /**
         * Called from target rows for non-GROUP service types, with the target model as captured.
         */
        void onItemClicked(SearchData searchData, TargetInTreeRoomModel target);

        /**
         * Called for GROUP service types, with the target's id turned into a string in place of
         * the model.
         */
        void onItemGroupClicked(SearchData searchData, String target);

        /**
         * Reported by both switch-unit rows of getInfoBlockMenu with the same item.
         */
        void onSwitchUnit(BaseItemService target);
    }
}
