/*
 * RecyclerView adapter that shows each ApiDetailDTO's description as one row. The row of the
 * chosen entry is drawn in the primary colour and every other row in black. A tap on a row passes
 * that row's DTO to the listener given at construction. ListApiDialog builds one of these and acts
 * as its listener.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ApiDetailDTO;

import java.util.List;

public class ApiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<ApiDetailDTO> apiDetailDTOS;
	private Context context;
	private OnApiClickListener onApiClickListener;

	public ApiAdapter(List<ApiDetailDTO> apiDetailDTOS, Context context,
			OnApiClickListener onApiClickListener) {
		this.apiDetailDTOS = apiDetailDTOS;
		this.context = context;
		this.onApiClickListener = onApiClickListener;
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_list_api, parent, false);
		return new ApiHolder(view);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast is valid because onCreateViewHolder creates only ApiHolder instances.
		ApiHolder apiHolder = (ApiHolder) holder;
		apiHolder.tvApi.setText(apiDetailDTOS.get(position).getDescription());
		// The colour is set in both branches because recycled holders keep the previous row's
		// colour, which would otherwise carry over to unchosen rows.
		if (apiDetailDTOS.get(position).isChoosed()) {
			apiHolder.tvApi.setTextColor(
					ContextCompat.getColor(context, R.color.colorPrimary));
		} else {
			apiHolder.tvApi.setTextColor(ContextCompat.getColor(context, R.color.black));
		}
	}

	@Override public int getItemCount() {
		return apiDetailDTOS.size();
	}

	/**
	 * Holds the row's text view and registers itself as the click listener of the whole row, so a
	 * tap anywhere on the row counts.
	 */
	public class ApiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView tvApi;

		public ApiHolder(View view) {
			super(view);
			tvApi = (TextView) view.findViewById(R.id.tv_api);
			view.setOnClickListener(this);
		}

		@Override public void onClick(View v) {
			if (onApiClickListener != null) {
				// The holder's current layout position is used as the list index, so the DTO
				// handed to the listener is the one now shown in that row.
				int i = getLayoutPosition();
				onApiClickListener.onApiClick(apiDetailDTOS.get(i));
			}
		}
	}

	public interface OnApiClickListener {
		void onApiClick(ApiDetailDTO apiDetailDTO);
	}
}
