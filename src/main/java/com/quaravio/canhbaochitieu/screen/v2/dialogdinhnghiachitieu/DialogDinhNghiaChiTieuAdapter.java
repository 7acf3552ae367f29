/*
 * Lists service definitions in a RecyclerView, one row each. Binding a row builds a name header,
 * joins the definition text and formulas into HTML, and fills a nested threshold list; sections
 * without data are hidden. Links in the HTML are turned into clickable spans that report their URL
 * to the OnServiceDefinitionClick callback instead of opening it.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class DialogDinhNghiaChiTieuAdapter extends RecyclerView.Adapter<DialogDinhNghiaChiTieuAdapter.ViewHolder> {
	private List<ServiceDefineModel> list;
	private OnServiceDefinitionClick onServiceDefinitionClick;
	/**
	 * Used only to build the nested ThresholdListAdapter; setContext can replace it.
	 */
	private Context context;

	public DialogDinhNghiaChiTieuAdapter(List<ServiceDefineModel> list, OnServiceDefinitionClick onServiceDefinitionClick, Context context) {
		this.list = list;
		this.onServiceDefinitionClick = onServiceDefinitionClick;
		this.context = context;
	}

	@Override
	public DialogDinhNghiaChiTieuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.list_item_service_definition, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(DialogDinhNghiaChiTieuAdapter.ViewHolder holder, int position) {
		ServiceDefineModel serviceDefineModel = list.get(position);

		// The header is the service name, then " - " and the group name. For example, "Data" and
		// "3G" give "Data - 3G", and an empty name with group "3G" gives " - 3G".
		String serviceThendGroupName = "";

		if (!StringUtils.isEmpty(serviceDefineModel.getServiceName())) {
			serviceThendGroupName += serviceDefineModel.getServiceName();
		}

		if (!StringUtils.isEmpty(serviceDefineModel.getGroupName())) {
			serviceThendGroupName += " - " + serviceDefineModel.getGroupName();
		}

		if (!StringUtils.isEmpty(serviceThendGroupName)) {
			holder.txtServiceName.setVisibility(View.VISIBLE);
			holder.txtServiceName.setText(serviceThendGroupName);
		} else {
			holder.txtServiceName.setVisibility(View.GONE);
		}

		// Content pieces are joined in a fixed order: description, then the day, week, month,
		// quarter and year formulas, then the expression. Every piece except the expression ends
		// in <br>, so description "D" and month "M" give "D<br>M<br>".
		String serviceContent = "";

		if (serviceDefineModel.getServiceDesc() != null && !"".equals(serviceDefineModel.getServiceDesc())) {
			serviceContent += serviceDefineModel.getServiceDesc() + "<br>";
		}

		if (serviceDefineModel.getDayFormular() != null && !"".equals(serviceDefineModel.getDayFormular())) {
			serviceContent += serviceDefineModel.getDayFormular() + "<br>";
		}

		if (serviceDefineModel.getWeekFormula() != null && !"".equals(serviceDefineModel.getWeekFormula())) {
			serviceContent += serviceDefineModel.getWeekFormula() + "<br>";
		}

		if (serviceDefineModel.getMonthFormular() != null && !"".equals(serviceDefineModel.getMonthFormular())) {
			serviceContent += serviceDefineModel.getMonthFormular() + "<br>";
		}

		if (serviceDefineModel.getQuarterFormula() != null && !"".equals(serviceDefineModel.getQuarterFormula())) {
			serviceContent += serviceDefineModel.getQuarterFormula() + "<br>";
		}

		if (serviceDefineModel.getYearFormula() != null && !"".equals(serviceDefineModel.getYearFormula())) {
			serviceContent += serviceDefineModel.getYearFormula() + "<br>";
		}

		if (serviceDefineModel.getExpression() != null && !"".equals(serviceDefineModel.getExpression())) {
			serviceContent += serviceDefineModel.getExpression();
		}

		if (!"".equals(serviceContent)) {
			holder.txtServiceContent.setVisibility(View.VISIBLE);
			setTextViewHTML(holder.txtServiceContent, serviceContent);
		} else {
			holder.txtServiceContent.setVisibility(View.GONE);
		}

		// A new threshold adapter is built on every bind. Both the caption and the list are hidden
		// when the threshold list is null or empty.
		if (serviceDefineModel.getThreshold() != null && serviceDefineModel.getThreshold().size() > 0) {
			ThresholdListAdapter thresholdListAdapter = new ThresholdListAdapter(serviceDefineModel.getThreshold(), context);
			holder.rvThresholdList.setVisibility(View.VISIBLE);
			holder.txtThresholdText.setVisibility(View.VISIBLE);
			RecyclerUtils.setupVerticalNestedRecyclerView(holder.itemView.getContext(), holder.rvThresholdList);
			holder.rvThresholdList.setAdapter(thresholdListAdapter);
		} else {
			holder.txtThresholdText.setVisibility(View.GONE);
			holder.rvThresholdList.setVisibility(View.GONE);
		}

	}

	/**
	 * Replaces a URLSpan with a ClickableSpan over the same range and flags, so a tap goes to the
	 * callback with the span's URL. With no callback set, tapping does nothing.
	 */
	public void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				String url = span.getURL();
				if (onServiceDefinitionClick != null) {
					onServiceDefinitionClick.onLinkServiceDefinitionClick(url);
				}
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		// Removing the original span keeps it from also handling the tap.
		strBuilder.removeSpan(span);
	}

	/**
	 * Renders the HTML, drops trailing line breaks and converts every link. It then sets
	 * LinkMovementMethod, without which the clickable spans would not receive taps, and applies a
	 * 1.2 line-spacing multiplier.
	 */
	public void setTextViewHTML(TextView text, String html) {
		CharSequence sequence = noTrailingwhiteLines(Html.fromHtml(html));
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		if (sequence != null) {
			URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
			for (URLSpan span : urls) {
				makeLinkClickable(strBuilder, span);
			}
			text.setText(strBuilder);
			text.setMovementMethod(LinkMovementMethod.getInstance());
			text.setLineSpacing(0, (float) 1.2);
		}
	}

	/**
	 * Strips only trailing '\n' characters, such as those left by a final <br>. For example,
	 * "abc\n\n" becomes "abc", and text made only of newlines becomes empty.
	 */
	private CharSequence noTrailingwhiteLines(CharSequence text) {
		if (text != null) {
			while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
				text = text.subSequence(0, text.length() - 1);
			}
		}
		return text;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Returning the position gives each row its own view type, so RecyclerView never reuses a
	 * holder for a different position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.txt_service_name)
		TextView txtServiceName;
		@Bind(R.id.txt_dnct_content)
		TextView txtServiceContent;
		@Bind(R.id.txt_group_name)
		TextView txtGroupName;
		@Bind(R.id.rv_threshold_definition_list)
		RecyclerView rvThresholdList;
		@Bind(R.id.txt_threshold_text)
		TextView txtThresholdText;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Receives the URL of a tapped link in a definition's content.
	 */
	public interface OnServiceDefinitionClick {
		void onLinkServiceDefinitionClick(String url);
	}
}
