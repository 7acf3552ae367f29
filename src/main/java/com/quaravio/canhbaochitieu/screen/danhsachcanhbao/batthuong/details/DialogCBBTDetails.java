/*
 * Shows a details popup for one unusual KPI alarm and lets the user turn it into a new work item.
 * The first call to show builds the dialog from the kpi: a title, the HTML alarm text, and a level
 * badge whose text and background colours depend on alarmLevelId. Pressing the assign button fills
 * a work model from the same kpi, opens the task-creation screen through its presenter and then
 * dismisses the dialog. hide drops the dialog, so the next show builds a fresh one. Assigning also
 * needs the context to implement ContainerView.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTAlarmKpi;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;

public class DialogCBBTDetails {
    private CBBTAlarmKpi kpi;
    private Context context;
    /**
     * Null until show first builds it and again after hide; show and hide test it to know whether
     * a dialog exists.
     */
    private Dialog dialog;

    public DialogCBBTDetails(Context context, CBBTAlarmKpi kpi) {
        this.context = context;
        this.kpi = kpi;
    }

    private void initDialog() {
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because the window refuses
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background keeps the default dialog frame from showing behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cbbt_detail_dialog);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(kpi.getTopTitle());

        TextView alarmContent = (TextView) dialog.findViewById(R.id.alarmContent);

        // On API 24 and later, fromHtml takes a flags argument; the one-argument form is used
        // below that level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            alarmContent.setText(Html.fromHtml(kpi.alarmContent, Html.FROM_HTML_MODE_COMPACT));
        } else {
            alarmContent.setText(Html.fromHtml(kpi.alarmContent));
        }

        TextView tvLevel = (TextView) dialog.findViewById(R.id.tvLevel);
        tvLevel.setText(kpi.alarmLevel);

        // For example, level 3 gives black text on a yellow badge, level 2 white text on orange,
        // and level 1 or any other id white text on red.
        tvLevel.setTextColor(getAlarmLevelColor(kpi.alarmLevelId));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getAlarmColor(kpi.alarmLevelId));
        gradientDrawable.setCornerRadius(10f);
        tvLevel.setBackground(gradientDrawable);

        dialog.findViewById(R.id.btnAssign).setOnClickListener(this::onAssign);
    }

    /**
     * Gives the badge background for each level; unknown ids fall back to the same red as level 1.
     */
    private int getAlarmColor(int alarmLevelId) {
        switch (alarmLevelId) {
            case 1:
                return Color.RED;
            case 2:
                return Color.parseColor("#FF6D00");
            case 3:
                return Color.YELLOW;
            default:
                return Color.RED;
        }
    }

    public void show() {
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Builds the work model for the task screen. Its name comes from alarmName, and its service
     * comes from kpiName plus the kpi id, which getKpiId turns into -1 when missing.
     */
    public void onAssign(View view) {
        CongViecModel congViecModel = new CongViecModel();
        congViecModel.setmTen(kpi.alarmName);

        TargetInTreeRoomModel serviceModel = new TargetInTreeRoomModel();
        serviceModel.setName(kpi.kpiName);
        serviceModel.setId(kpi.getKpiId());
        congViecModel.setmService(serviceModel);

        congViecModel.setmAlarmId(kpi.alarmId);

        // Maps level ids 1, 2 and 3 onto AlarmLv ordinals; any other id skips setmMucdo, so the
        // model keeps its starting severity.
        switch (kpi.alarmLevelId) {
            case 1: {
                congViecModel.setmMucdo(AlarmLv.RAT_NGHIEM_TRONG.ordinal());
                break;
            }
            case 2: {
                congViecModel.setmMucdo(AlarmLv.NGHIEM_TRONG.ordinal());
                break;
            }
            case 3: {
                congViecModel.setmMucdo(AlarmLv.TRUNG_BINH.ordinal());
                break;
            }
        }
        // The cast throws ClassCastException unless the context given to the constructor is a
        // ContainerView.
        TaoViecPresenter presenter = new TaoViecPresenter((ContainerView) context)
                .setCongViecModel(congViecModel);
        presenter.pushView();

        // Dismisses and drops the dialog once the task screen has been requested, so a later show
        // rebuilds it.
        this.hide();
    }

    /**
     * Text colour is black only for level 3, whose badge is yellow, and white for every other id.
     */
    private int getAlarmLevelColor(int alarmLevelId) {
        switch (alarmLevelId) {
            case 1: {
                return Color.WHITE;
            }
            case 2: {
                return Color.WHITE;
            }
            case 3: {
                return Color.BLACK;
            }
        }
        return Color.WHITE;
    }
}
