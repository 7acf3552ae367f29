/*
 * Shows a scrolling list of KPI tracking records, with a progress row wherever the list holds a
 * null entry. Each record becomes one line of HTML text naming the user, the API and the access
 * time, plus a status icon and server and client durations coloured by outcome. When a
 * RecyclerView with a LinearLayoutManager is passed in, a scroll listener asks the
 * OnLoadMoreListener for more data as the end of the list comes into view. The `loading` flag
 * keeps that request from firing again until the caller appends data and calls setLoaded.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.KpiTrackingDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackingKPiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private List<KpiTrackingDTO> kpiTrackingDTOS;
    /**
     * View type codes: getItemViewType returns VIEW_ITEM for a real record and VIEW_PROG for a
     * null placeholder, and onCreateViewHolder inflates the matching layout.
     */
    private final static int VIEW_ITEM = 1;
    private final static int VIEW_PROG = 0;
    /**
     * Both values are refreshed from the layout manager on every scroll event and are read only by
     * the load-more check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Blocks repeated load-more requests: it is set true when a request fires and cleared only by
     * setLoaded.
     */
    private boolean loading;
    /**
     * How many positions before the end the load-more request fires; with 1, it fires once the
     * last item is visible.
     */
    private int visibleThreshold = 1;
    /**
     * Pattern used to parse the access time from the record; timeSetFormat is the pattern used to
     * display it.
     */
    private String timeGetFormat = "yyyy/MM/dd HH:mm:ss.S";
    private String timeSetFormat = "HH:mm - dd/MM/yyyy";

    public TrackingKPiAdapter(Context context, List<KpiTrackingDTO> kpi, RecyclerView recyclerView) {
        this.context = context;
        kpiTrackingDTOS = kpi;
        // Load-more works only when a RecyclerView with a LinearLayoutManager is given here; with
        // null or any other layout manager, no scroll listener is added and onLoadMore never
        // fires.
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // With 20 items and the last visible position at 19, 20 <= 19 + 1 holds,
                        // so the request fires; at position 18 it does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so later scrolls do nothing
                            // until setLoaded is called.
                            loading = true;
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_kpi, viewGroup, false);
            viewHolder = new TrackingKpiHolder(view);
        } else {
            // Any view type other than VIEW_ITEM gets the progress row.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_loadmore, null);
            viewHolder = new ProgressViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TrackingKpiHolder) {
            TrackingKpiHolder trackingKpiHolder = (TrackingKpiHolder) viewHolder;

            // Position i indexes the list directly; null placeholders never reach here because
            // they get a ProgressViewHolder, which the instanceof check skips.
            KpiTrackingDTO dto = kpiTrackingDTOS.get(i);

            String date = "";
            // An empty access time, or one that fails to parse, leaves the time part as an empty
            // string instead of failing the bind.
            if (!TextUtils.isEmpty(dto.getTimeAccess())) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(timeGetFormat);
                    Date f = sdf.parse(dto.getTimeAccess());
                    SimpleDateFormat sdf1 = new SimpleDateFormat(timeSetFormat);
                    date = sdf1.format(f);
                } catch (ParseException e) {
                    Logger.e(e);
                }
            }

            // User name, API name and time each go through the same format resource before being
            // joined with fixed phrases and rendered as HTML.
            String userName = String.format(context.getString(R.string.txt_name_format), dto.getUsername());
            String apiName = String.format(context.getString(R.string.txt_name_format), dto.getApi());
            String time = String.format(context.getString(R.string.txt_name_format), date);

            String atp = userName + context.getString(R.string.txt_accept_feature) + apiName + context.getString(R.string.txt_when) + time;
            trackingKpiHolder.tvInfo.setText(Html.fromHtml(atp));

            // Only the exact text "SUCCESS" counts as success; a null, empty or any other code
            // gets the error icon and red duration text.
            if (!TextUtils.isEmpty(kpiTrackingDTOS.get(i).getErrorCode()) && "SUCCESS".equals(kpiTrackingDTOS.get(i).getErrorCode())) {
                trackingKpiHolder.ivStatus.setImageResource(R.drawable.ic_kpi_checked);
                trackingKpiHolder.tvDuration.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            } else {
                trackingKpiHolder.ivStatus.setImageResource(R.drawable.ic_kpi_error);
                trackingKpiHolder.tvDuration.setTextColor(ContextCompat.getColor(context, R.color.text_red));
            }

            // Both times are divided by 1000 and rounded to whole seconds: 1500 and 400 become 1.5
            // and 0.4, shown as "2s - 0s".
            float kp1 = dto.getTimeExecutedOnServer() / 1000f;
            float kp2 = dto.getTimeExecutedOnClient() / 1000f;

            int sv = Math.round(kp1);

            int cl = Math.round(kp2);

            trackingKpiHolder.tvDuration.setText(String.format("%ss - %ss", sv, cl));
        }
    }

    @Override
    public int getItemCount() {
        return kpiTrackingDTOS.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks where the progress row goes, so the caller adds and removes null to
        // show and hide it.
        return kpiTrackingDTOS.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    /**
     * Must be called after more data is loaded, or no further load-more requests fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onRecyclerViewListener) {
        this.onLoadMoreListener = onRecyclerViewListener;
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.list_item_load_more_progress_progressView);
        }
    }

    public class TrackingKpiHolder extends RecyclerView.ViewHolder {
        TextView tvInfo, tvDuration;
        ImageView ivStatus;

        public TrackingKpiHolder(View itemView) {
            super(itemView);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

    /**
     * Called from the scroll listener when the list nears its end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
