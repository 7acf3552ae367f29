/*
 * Dashboard adapter for advanced lookup results that reuses DashboardAdapter's binding for chart,
 * table, info-block and dashboard items. After that binding it shows each item's pin button and
 * routes its tap to showDialogSelectGroupOrConfirmEdit, which branches on editFromDashboard. When
 * true, it opens a popover offering add or edit, and edit asks for confirmation before calling
 * editBlock; when false, it calls selectGroup at once. Table items also get a more-options popover
 * for details and service definition. The listener and the mode are set through chained setters
 * after construction.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class TCNCAdapter extends DashboardAdapter {

    /**
     * Callback for pin actions: selectGroup receives the item when it is added, and editBlock
     * receives it only after the user confirms the replacement.
     */
    public interface SelectGroupFormListener {
        void selectGroup(BaseItemService baseItemService);

        void editBlock(BaseItemService baseItemService);
    }

    /**
     * true => edit from dashbord
     * false => edit from filterScreen
     */
    private boolean editFromDashboard;
    /**
     * May be null; every call site checks it, so pin actions have no effect until
     * setSelectGroupFormListener is called.
     */
    private SelectGroupFormListener selectGroupFormListener;

    public TCNCAdapter(List<BaseItemService> mBaseItem) {
        super(mBaseItem);
    }

    /**
     * The pin tap here opens the dialog only when the item's type string equals the name of some
     * ServiceType constant, compared case-sensitively; any other type makes the tap do nothing.
     */
    @Override
    protected void bindChartItem(final ServiceAdapter.ItemChartViewHolder holder, final BaseItemService itemService, int position) {
        super.bindChartItem(holder, itemService, position);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View serviceAddButton) {
                ServiceType[] values = ServiceType.values();
                for (ServiceType type : values) {
                    if (type.name().equals(itemService.getType())) {
                        showDialogSelectGroupOrConfirmEdit(holder.itemView.getContext(), itemService, serviceAddButton);
                        // Stops at the first match so the dialog opens once per tap.
                        break;
                    }
                }

            }
        };

        enablePinItem(holder.mItemPinDashboard, itemService, listener);
        // Chart results never show the comment row, whatever the base binding set.
        holder.rltItemComment.setVisibility(View.GONE);
    }

    @Override
    protected void bindTableItem(final ServiceAdapter.TableViewHolder holder, final BaseItemService baseItemService) {
        super.bindTableItem(holder, baseItemService);
        // The more-options icon is forced visible for every table result.
        holder.mMoreOptionIv.setVisibility(View.VISIBLE);
        holder.mMoreOptionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View moreMenuView = ViewUtils.getMenuTCNCTable(holder.itemView.getContext(), baseItemService, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.popover_dashboard_info_chi_tiet_tv:
                                // onTableClickListener is inherited and may be null; the popover
                                // is dismissed either way.
                                if (null != onTableClickListener) {
                                    onTableClickListener.onTableClickListener(baseItemService);
                                }
                                ChartPopOver.dissmiss();
                                break;
                            case R.id.popover_dashboard_service_define_tv:
                                // Unlike the details entry, this case does not dismiss the popover
                                // here.
                                showServiceDefine2(v.getContext(), baseItemService);
                                break;
                        }
                    }
                }, mOnInfoBlockMenuClicked, checkServiceIdHasDefine(baseItemService));
                ChartPopOver.showMenuDashboard(moreMenuView, v);
            }
        });

        // Table pin taps go straight to the dialog, without the ServiceType check used for charts.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSelectGroupOrConfirmEdit(holder.itemView.getContext(), baseItemService, v);
            }
        };

        enablePinItem(holder.mItemPinDashboard, baseItemService, listener);
    }

    @Override
    protected void bindInfoBlockItem(final ServiceAdapter.InfoBlockViewHolder holder, final BaseItemService baseItemService) {
        super.bindInfoBlockItem(holder, baseItemService);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSelectGroupOrConfirmEdit(holder.itemView.getContext(), baseItemService, v);
            }
        };

        enablePinItem(holder.mItemPinDashboard, baseItemService, listener);
    }

    @Override
    protected void bindDashboardItem(final ServiceAdapter.ItemDashboardViewHolder holder, final BaseItemService baseItemService) {
        super.bindDashboardItem(holder, baseItemService);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSelectGroupOrConfirmEdit(holder.itemView.getContext(), baseItemService, v);
            }
        };
        enablePinItem(holder.mItemPinDashboard, baseItemService, listener);

    }

    @Override
    protected void showDialogSelectGroupOrConfirmEdit(final Context context, final BaseItemService data, View view) {
        super.showDialogSelectGroupOrConfirmEdit(context, data, view);
        // Runs after the base implementation, so whatever the parent does on a pin tap happens
        // first in both modes.
        if (editFromDashboard) {
            //Dialog confirm edit
            View moreMenuView = ViewUtils.getDialogAddOrEdit(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before either choice is handled, so the confirm alert opens with
                    // the popover already gone.
                    ChartPopOver.dissmiss();
                    switch (v.getId()) {
                        case R.id.popover_dashboard_block_add:
                            if (null != selectGroupFormListener) {
                                selectGroupFormListener.selectGroup(data);
                            }
                            break;
                        case R.id.popover_dashboard_block_edit:
                            DialogUtils.showAlertAction(context, context.getString(R.string.txt_replace_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Negative and neutral only dismiss; positive calls editBlock,
                                    // and without a listener the positive choice changes nothing.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if (null != selectGroupFormListener) {
                                                selectGroupFormListener.editBlock(data);
                                            }
                                            break;
                                    }
                                }
                            });
                            break;
                    }
                }
            });

            // Anchored to the view that was tapped, which in every binder here is the pin button.
            ChartPopOver.showMenuDashboard(moreMenuView, view);
        } else {
            // From the filter screen there is no add-or-edit choice; the item goes straight to
            // selectGroup.
            if (null != selectGroupFormListener) {
                selectGroupFormListener.selectGroup(data);
            }
        }


    }

    public TCNCAdapter setSelectGroupFormListener(SelectGroupFormListener selectGroupFormListener) {
        this.selectGroupFormListener = selectGroupFormListener;
        return this;
    }

    /**
     * Defaults to false until this is called.
     */
    public TCNCAdapter setEditFromDashboard(boolean editFromDashboard) {
        this.editFromDashboard = editFromDashboard;
        return this;
    }

    /**
     * Also sets the inherited isShowSwitch to SHOW, an adapter-wide field, so binding any single
     * item sets it for the whole adapter.
     */
    private void enablePinItem(View mItemPinDashboard, BaseItemService baseItemService, View.OnClickListener listener) {
        mItemPinDashboard.setVisibility(View.VISIBLE);
        isShowSwitch = DashboardAdapter.YN.SHOW;
        mItemPinDashboard.setOnClickListener(listener);
    }
}
