/*
 * Binds the rows of a detail list on top of the dashboard adapter, reusing its view holders and
 * bind helpers but hiding some per-row controls. onBindViewHolder picks a branch by comparing the
 * row's view type with ServiceType ordinals, and any type not listed falls to the chart branch.
 * Report rows first seed the shared mapStatePrettyOfServiceReports for their block id. The
 * overridden helpers run the base binding and then hide the info icon, more-menu, label or filter
 * name.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class CbbtDetailAdapter extends DashboardAdapter {

	public CbbtDetailAdapter(List<BaseItemService> itemServices) {
		super(itemServices);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		BaseItemService itemService = this.itemServices.get(position);

		// Any view type other than the four listed ends in the chart branch, which casts the
		// holder to ItemChartViewHolder and fails with ClassCastException for another holder kind.
		if (getItemViewType(position) == ServiceType.ITEM_DASHBOARD.ordinal()) {  //Dashboard
			this.bindDashboardItem((ServiceAdapter.ItemDashboardViewHolder) holder, this.itemServices.get(position));

		} else if (getItemViewType(position) == ServiceType.SERVICE_REPORT.ordinal()) {  //Bảng thông tin

			// The entry for a block id is written only while it is absent, so the first bind
			// stores the current preference value and later rebinds of that block keep the stored
			// value even if the preference changes.
			if (mapStatePrettyOfServiceReports.get(this.itemServices.get(position).getBlockId()) == null) {
				mapStatePrettyOfServiceReports.put(this.itemServices.get(position).getBlockId(),
						PrefWrapper.getCurrentViewUnitType(holder.itemView.getContext()));
			}
			bindInfoBlockItem((ServiceAdapter.InfoBlockViewHolder) holder, itemService);

		} else if (getItemViewType(position) == ServiceType.CLASS_REPORT.ordinal()) {  //Báo cáo tổng hop

			if (mapStatePrettyOfServiceReports.get(this.itemServices.get(position).getBlockId()) == null) {
				mapStatePrettyOfServiceReports.put(this.itemServices.get(position).getBlockId(),
						PrefWrapper.getCurrentViewUnitType(holder.itemView.getContext()));
			}

			ClassReportViewHolder classReportViewHolder = (ClassReportViewHolder) holder;

			bindClassReportItem(classReportViewHolder, itemService);

			((ClassReportViewHolder) holder).labelInfoTv.setVisibility(View.GONE);

		} else if (getItemViewType(position) == ServiceType.TABLE_VIEW.ordinal()) {   //Bảng số liệu
			bindTableItem((ServiceAdapter.TableViewHolder) holder, itemService);

		} else {   //Biểu đồ
			// Only this branch runs the base onBindViewHolder, and it runs before bindChartItem,
			// so the chart binding is applied on top of what the base method set.
			super.onBindViewHolder(holder, position);
			final ServiceAdapter.ItemChartViewHolder chartViewHolderbinder = (ServiceAdapter.ItemChartViewHolder) holder;
			this.bindChartItem(chartViewHolderbinder, itemService, position);

		}

		// The flag comes from the base adapter; when it is set, the bottom margin is adjusted for
		// every row type after that row's own binding.
		if (enableOrDisableSmartFooter) {
			this.setMarginBottomList(holder, position);
		}
	}

	private void bindClassReportItem(DashboardAdapter.ClassReportViewHolder holder, final BaseItemService baseItemService) {

		// A row of this type whose payload is not an InfoBlock fails here with ClassCastException;
		// a null payload is handled just below.
		final InfoBlock data = (InfoBlock) baseItemService.getData();

		// Null data collapses the row and returns before any child view is touched.
		if (data == null) {
			setViewGone(holder.itemView);
			return;
		}
		// setViewGone also shrank the item to 0x0, so the size is given back with the visibility.
		ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.itemView.setLayoutParams(params);
		holder.itemView.setVisibility(View.VISIBLE);

		/**
		 * Title bao cao
		 */
		String tagName = data.getReportName();
		if (tagName != null && !tagName.isEmpty()) {
			holder.targetNameTv.setVisibility(View.VISIBLE);
			holder.targetNameTv.setText(this.getTargetName(tagName));

		} else {
			holder.targetNameTv.setVisibility(View.GONE);
		}
		/**
		 * Ten bao cao or kieu tim kiem mac dinh
		 */
        if (data.getFilterMetadata() != null) {
            // Without filter metadata the label is cleared, so a recycled holder does not keep the
            // previous row's text.
            String contentSearch = data.getFilterMetadata().getContentSearch(holder.itemView.getContext());
            holder.labelInfoTv.setText(StringUtils.checkNullString(contentSearch));
        } else {
            holder.labelInfoTv.setText("");
        }

		/**
		 * Thu muc thong tin chinh va bieu do Donut
		 */
		final MainBlock mainBlock = data.getMainBlock();
		// Without a main block the unit and value are cleared and the proportion view hidden, so
		// no stale values show.
		if (mainBlock != null) {

			holder.proportionV.setVisibility(View.VISIBLE);

			holder.unitTv.setText(StringUtils.checkNullString(data.getUnit()));
			holder.valueTv.setText(StringUtils.checkNullString(mainBlock.getPerformValue()));
			// Example: plan "500" with a percent gives "500 (" + formatted percent + ")". A null
			// or empty plan gives the formatted percent alone, passed through checkNullString.
			if (mainBlock.getPlanValue() != null || mainBlock.getPerformPercent() != null) {

				String textValue = "";
				if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
					textValue += mainBlock.getPlanValue();
					if (mainBlock.getPerformPercent() != null) {
						textValue += " (" + NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), mainBlock.getPerformPercent())
								+ ")";
					}

				} else {
					textValue += StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(),
                            mainBlock.getPerformPercent()));
				}

				holder.proportionV.setText(textValue);
				holder.proportionV.setPercentComplete(mainBlock.getPerformPercent());
				holder.proportionV.setColor(ViewUtils.parseColor(mainBlock.getPerformColor()));

			} else {
				holder.proportionV.setVisibility(View.GONE);
			}

		} else {
			holder.unitTv.setText("");
			holder.valueTv.setText("");
			holder.proportionV.setVisibility(View.GONE);
		}

		/**
		 * Chi tiet thong tin cua tung chi nhanh
		 */
		RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);

		// The two-column grid is set up on every bind. A non-null other-info list gets a new
		// AreaDetailsAdapter each time, and a null one hides the grid.
		if (data.getOtherInfo() != null) {
			holder.subBlockInfoRv.setVisibility(View.VISIBLE);
			holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()));

		} else {
			holder.subBlockInfoRv.setVisibility(View.GONE);
		}

		holder.mInfoServiceDefineImg.setVisibility(View.GONE);
		holder.mMoreMenuTv.setVisibility(View.GONE);

		holder.labelInfoTv.setVisibility(View.GONE);
	}

	/**
	 * Hiding runs after the base binding, so these three views stay hidden on this screen whatever
	 * visibility the base gave them.
	 */
	@Override
	protected void bindInfoBlockItem(ServiceAdapter.InfoBlockViewHolder holder, BaseItemService baseItemService) {
		super.bindInfoBlockItem(holder, baseItemService);
		holder.mInfoServiceDefineImg.setVisibility(View.GONE);
		holder.mMoreMenuTv.setVisibility(View.GONE);

		holder.labelInfoTv.setVisibility(View.GONE);
	}

	@Override
	protected void bindChartItem(ServiceAdapter.ItemChartViewHolder holder, BaseItemService baseItemService, int position) {
		super.bindChartItem(holder, baseItemService, position);
	}

	@Override
	protected void bindTableItem(ServiceAdapter.TableViewHolder holder, BaseItemService baseItemService) {
		super.bindTableItem(holder, baseItemService);

		// The filter name is hidden after the base table binding, overriding any visibility it
		// set.
		holder.mFilterNameTv.setVisibility(View.GONE);
	}
}
