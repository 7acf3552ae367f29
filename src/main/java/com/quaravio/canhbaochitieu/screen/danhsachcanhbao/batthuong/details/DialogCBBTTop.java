/*
 * Builds a popup for one alarm KPI entirely in code: a vertical layout with the KPI's top title
 * above a RecyclerView of its top list, shown in a Dialog without a title bar. Nothing is kept
 * between calls, so each show builds a new dialog from the KPI passed to the constructor.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.details;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter.CBBTTopTableAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTAlarmKpi;

/**
 * Popup with the top list of one alarm KPI: its title over the rows of CBBTTopTableAdapter.
 */
public class DialogCBBTTop {
    private CBBTAlarmKpi kpi;
    private Context context;

    public DialogCBBTTop(Context context, CBBTAlarmKpi kpi) {
        this.context = context;
        this.kpi = kpi;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, because the platform rejects
        // window features requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 this is 32 px, and the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(kpi.topTitle);
        content.addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CBBTTopTableAdapter(context, kpi.listTop));
        content.addView(list);
        dialog.setContentView(content);
        dialog.show();
    }
}
