/*
 * Adds app-specific dialogs on top of the inherited base dialog helper. The date picker setup only
 * relabels the two buttons. The permission dialog sends its action button to the system settings
 * page of a fixed package. The suggestion dialog lists items and forwards a tapped item to the
 * caller before closing. No method keeps state between calls.
 */
package com.quaravio.canhbaochitieu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardSuggestionAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardItemSuggestion;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardSuggestion;
import com.quaravio.utils.RecyclerUtils;

public class DialogUtils extends com.quaravio.utils.DialogUtils {

    public static void setupDatePicker(DatePickerDialog dialog) {
        final String acceptString = dialog.getContext().getString(R.string.date_pick_select);
        final String cancelString = dialog.getContext().getString(R.string.date_pick_cancel);
        // The dialog itself is passed as listener so its own click handling, which delivers the
        // chosen date on the positive button, stays in place while only the labels change.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, acceptString, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelString, dialog);
    }

    public static void showNeedPermissionDialog(final Context context) {
        showAlertAction(context, R.string.request_permisison_title, R.string.not_ask_again_permission, R.string.open_permission_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + "com.quaravio.canhbaochitieu"));
                    // Needed because the context may not be an Activity, and starting an activity
                    // from a non-Activity context without a new task throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        });

    }

    public static void showDashboardSuggest(Activity activity, DashboardSuggestion suggestion, DashboardSuggestionAdapter.OnDashboardItemSuggestListener mLisenter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_suggestion, null);
        builder.setView(view);
        // With cancel disabled, back press and outside touches do nothing; the dialog closes only
        // through the accept text or an item tap.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        RecyclerView suggestion_rv = (RecyclerView) view.findViewById(R.id.suggestion_rv);
        suggestion_rv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        TextView accept_tv = (TextView) view.findViewById(R.id.accept_tv);
        title_tv.setText(suggestion.getTitle());
        RecyclerUtils.setupVerticalRecyclerView(activity, suggestion_rv);
        DashboardSuggestionAdapter adapter = new DashboardSuggestionAdapter(suggestion.getGroupId(), suggestion.getItemSuggestions());
        adapter.setItemSuggestListener(new DashboardSuggestionAdapter.OnDashboardItemSuggestListener() {
            @Override
            public void onItemSelected(Report report, DashboardItemSuggestion dashboardItemSuggestion) {
                mLisenter.onItemSelected(report, dashboardItemSuggestion);
                alertDialog.dismiss();

            }
        });
        suggestion_rv.setAdapter(adapter);
        accept_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
