/*
 * Shows daily reports as rows with a date, a title and, for downloadable reports, a download
 * button whose state follows the report's progress. Row clicks go to an external listener: a
 * finished report is opened, an untouched one starts a download, and one mid-download ignores the
 * click. The adapter keeps the list reference it was given, so callers that change reports must
 * notify it for rows to redraw.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProgressDownloadButton;
import com.quaravio.canhbaochitieu.datasource.dto.DailyReport;

import java.util.List;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.BaoCaoVH> {

    private List<DailyReport> mDailyReportList;
    private OnDownloadClickListener mOnDownloadClickListener;

    public DailyReportAdapter(List<DailyReport> dailyReportList) {
        mDailyReportList = dailyReportList;
    }

    @Override
    public BaoCaoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bao_cao_list_download,
                parent, false);
        return new BaoCaoVH(itemView);
    }

    @Override
    public void onBindViewHolder(final BaoCaoVH holder, final int position) {
        final DailyReport dailyReport = mDailyReportList.get(position);
        holder.mDateTv.setText(dailyReport.getDate());
        holder.mFileNameTv.setText(dailyReport.getTitle());

        // Bind data for download component
        if (dailyReport.isDownload()) {
            holder.mDownloadButton.setVisibility(View.VISIBLE);

            // Progress is treated as a percentage. 100 means finished, and any value above 0 shows
            // DOWNLOADING with that value, so 40 draws the bar at 40. A value of 0 or below shows
            // NOT_DOWNLOADED.
            if (dailyReport.getDownloadProgress() == 100) {
                holder.mDownloadButton.setStatus(ProgressDownloadButton.DOWNLOADED);
            } else {
                if (dailyReport.getDownloadProgress() > 0) {
                    holder.mDownloadButton.setStatus(ProgressDownloadButton.DOWNLOADING);
                    holder.mDownloadButton.setProgress(dailyReport.getDownloadProgress());
                } else
                    holder.mDownloadButton.setStatus(ProgressDownloadButton.NOT_DOWNLOADED);
            }
        } else {
            holder.mDownloadButton.setVisibility(View.GONE);
        }

        // The whole row takes the click, and progress is checked at click time. Values from 1 to
        // 99 match neither branch, so tapping a row mid-download does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dailyReport.getDownloadProgress() == 100) {
                    holder.mDownloadButton.setStatus(ProgressDownloadButton.DOWNLOADED);
                    // Opening needs both a stored path and a registered listener; otherwise the
                    // click only resets the button state.
                    if (null != dailyReport.getPathUri() && mOnDownloadClickListener != null) {
                        mOnDownloadClickListener.open(dailyReport);
                    }
                } else if (dailyReport.getDownloadProgress() == 0) {
                    // The button shows DOWNLOADING at once, while this method leaves the report's
                    // progress at 0.
                    holder.mDownloadButton.setStatus(ProgressDownloadButton.DOWNLOADING);
                    if (mOnDownloadClickListener != null) {
                        mOnDownloadClickListener.onClickDownloadListener(dailyReport, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDailyReportList.size();
    }

    public class BaoCaoVH extends RecyclerView.ViewHolder {

        @Bind(R.id.day_tv)
        TextView mDateTv;

        @Bind(R.id.file_name_tv)
        TextView mFileNameTv;

        @Bind(R.id.progress_download_pdb)
        ProgressDownloadButton mDownloadButton;

        public BaoCaoVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns this so the call can be chained. Without a listener, row clicks only change the
     * button.
     */
    public DailyReportAdapter setOnDownloadClickListener(OnDownloadClickListener mOnDownloadClickListener) {
        this.mOnDownloadClickListener = mOnDownloadClickListener;
        return this;
    }

    public interface OnDownloadClickListener {
        void onClickDownloadListener(DailyReport item, int position);

        void open(DailyReport item);
    }
}
