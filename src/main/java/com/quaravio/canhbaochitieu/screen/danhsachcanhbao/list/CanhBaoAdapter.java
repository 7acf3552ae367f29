/*
 * Binds a list of CanhBao alarms into RecyclerView rows and forwards taps to an
 * OnItemClickInterface. onCreateViewHolder inflates item_canhbao, and CanhBaoVH caches that row's
 * child views. onBindViewHolder then fills the text, picks the level icon and calls
 * handleViewStatusAlarm for the status rows. It next wires the five click targets and finally
 * calls updatePharse2, whose visibility settings override anything set earlier. The adapter reads
 * the caller's list directly, so that list is shared state, and changes to it show only after its
 * owner notifies the adapter.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CanhBaoAdapter extends RecyclerView.Adapter<CanhBaoAdapter.CanhBaoVH> {
    /**
     * The constructor replaces this with its argument and keeps that reference rather than a copy,
     * so a null argument would make getItemCount throw.
     */
    private List<CanhBao> mCanhBaoList = new ArrayList<>();
    private Context mContext;
    /**
     * May be null; every click handler checks it before calling, so a null listener makes taps do
     * nothing.
     */
    private OnItemClickInterface mOnItemClickInterface;
    private AlarmLv alarmLv;

    public CanhBaoAdapter(Context context, List<CanhBao> canhbaoList, OnItemClickInterface onItemClickInterface) {
        mContext = context;
        mCanhBaoList = canhbaoList;
        mOnItemClickInterface = onItemClickInterface;
    }

    @Override
    public CanhBaoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_canhbao,
                parent, false);

        return new CanhBaoVH(view);
    }

    @Override
    public void onBindViewHolder(CanhBaoVH holder, final int position) {

        final CanhBao canhBao = mCanhBaoList.get(position);
        holder.mTenTv.setText(canhBao.getGroupName());
        holder.mMotaTv.setText(canhBao.getAlarmMsg());
        // Null and empty begin times both go to the else branch, which clears the text so a
        // recycled holder does not keep the previous row's time.
        if ( canhBao.getAlarmBeginTime() != null && !"".equals(canhBao.getAlarmBeginTime())){
            try {
                holder.mThoiGianTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(canhBao.getAlarmBeginTime()));
            } catch (Exception e) {
                // If the formatter throws, the raw string is shown instead, so a malformed time is
                // still displayed rather than breaking the bind.
                Logger.e(e);
                holder.mThoiGianTv.setText(canhBao.getAlarmBeginTime());
            }
        } else {
            holder.mThoiGianTv.setText("");
        }

        // alarm level "1".."4" maps to red, orange, yellow, blue
        int drawableLevel = -1;
        // Switching on a String needs a non-null level. Any value outside "1".."4" keeps
        // drawableLevel at -1, so no case below matches and a recycled holder keeps its earlier
        // icon. Example: level "2" gives 2, which selects the orange icon.
        switch (canhBao.getAlarmLevel()){
            case "1" : drawableLevel = 3; break;
            case "2" : drawableLevel = 2; break;
            case "3" : drawableLevel = 1; break;
            case "4" : drawableLevel = 0; break;
        }
        switch (drawableLevel){
            case 0 : holder.mMucDoCbImg .setImageResource(R.drawable.ico_warning_blue ); break;
            case 1 : holder.mMucDoCbImg .setImageResource(R.drawable.ico_warning_yellow ); break;
            case 2 : holder.mMucDoCbImg .setImageResource(R.drawable.ico_warning_orange ); break;
            case 3 : holder.mMucDoCbImg .setImageResource(R.drawable.ico_warning_red); break;
        }

        // icon
        ViewUtils.tintBlueStyle(holder.mGiaoViecImg);
        ViewUtils.tintBlueStyle(holder.mSolieuImg);
        handleViewStatusAlarm(canhBao, holder);

        // canhBao and position are captured at bind time, so each listener reports the item and
        // index as they were when this row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickInterface != null) {
                   mOnItemClickInterface.onItemClick(canhBao, position);
                }

            }
        });

        holder.mGiaoViecImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ko click đc neu da dong
                if (canhBao.getAlarmStatus().equals("CLOSED"))
                    return;
                if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onAssign(canhBao, position);
                }

            }
        });


        holder.mSolieuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onOpenChart(canhBao, position);
                }

            }
        });

        // This early return is what keeps closed alarms from reaching onUpdateStatus. The
        // comparison is null-safe, so an alarm with a null status still reaches the callback.
        holder.mSuaTrangThaiRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("CLOSED".equals(canhBao.getAlarmStatus()))
                    return;
                else if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onUpdateStatus(canhBao, position);
                }

            }
        });

        // No status check here, so onCreateWO fires for closed alarms as well.
        holder.mCreateWOTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onCreateWO(canhBao, position);
                }

            }
        });

        // Runs last, so its visibility choices win on every bind. The assign and chart icons end
        // up GONE and the level icon VISIBLE whatever the status, even though listeners were
        // attached above.
        updatePharse2(holder);
    }

    private void updatePharse2(CanhBaoVH holder) {
        holder.mGiaoViecImg.setVisibility(View.GONE);
        holder.mSolieuImg.setVisibility(View.GONE);
        holder.mSuaTrangThaiIv.setVisibility(View.GONE);
        holder.mMucDoCbImg.setVisibility(View.VISIBLE);
    }

    /**
     * Applies status-dependent styling. The three update rows are hidden first, so a null or
     * unlisted status leaves them hidden. NEW hides all three update rows. IN_PROGRESS and CLOSED show
     * each row only when its value is non-empty.
     */
    private void handleViewStatusAlarm(CanhBao canhBao, CanhBaoVH holder) {
        holder.mNguoiCngtLl.setVisibility(View.GONE);
        holder.mThoiGianCngtLl.setVisibility(View.GONE);
        holder.mNoiDungCngtLl.setVisibility(View.GONE);
        if (canhBao != null && canhBao.getAlarmStatus() != null){


            // Matching is exact and case-sensitive. Any other value leaves the three rows hidden,
            // and the icon, alpha and clickability stay as the recycled holder had them.
            switch (canhBao.getAlarmStatus()) {
                case "NEW":
                        // NEW and IN_PROGRESS restore full opacity, clickability and the normal
                        // assign icon, undoing a CLOSED look a recycled holder may carry.
                        holder.mGiaoViecImg.setImageResource(R.drawable.ic_giaoviec_list);
                    holder.mSuaTrangThaiIv.setAlpha(1);
                        holder.mSuaTrangThaiRl.setClickable(true);
                        holder.mNguoiCngtLl.setVisibility(View.GONE);
                        holder.mThoiGianCngtLl.setVisibility(View.GONE);
                        holder.mNoiDungCngtLl.setVisibility(View.GONE);

                    break;
                case "IN_PROGRESS":
                        holder.mGiaoViecImg.setImageResource(R.drawable.ic_giaoviec_list);
                    holder.mSuaTrangThaiIv.setAlpha(1);
                        holder.mSuaTrangThaiRl.setClickable(true);

                    if (!StringUtils.isEmpty(canhBao.getGiaiTrinhName())){
                        holder.mNguoiCngtLl.setVisibility(View.VISIBLE);
                        holder.mNguoiCngtTv.setText(R.string.nguoi_cap_nhat);
                        holder.mNguoiCngtNameTv.setText(canhBao.getGiaiTrinhName());
                    }else {
                        holder.mNguoiCngtLl.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(canhBao.getAlarmUpdateTime())){
                        holder.mThoiGianCngtLl.setVisibility(View.VISIBLE);
                        holder.mThoiGianCngtTv.setText(R.string.thoi_gian_cap_nhat);
                        // Unlike the begin time, the update time is formatted without a fallback,
                        // so a value the formatter throws on escapes onBindViewHolder.
                        holder.mThoiGianCngtTimeTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(canhBao.getAlarmUpdateTime()));
                    }else {
                        holder.mThoiGianCngtLl.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(canhBao.getAlarmResponseMsg())){
                        holder.mNoiDungCngtLl.setVisibility(View.VISIBLE);
                        holder.mNoiDungCngtTv.setText(R.string.noi_dung_cap_nhat);
                        holder.mNoiDungCngtNdTv.setText(canhBao.getAlarmResponseMsg());
                    }else {
                        holder.mNoiDungCngtLl.setVisibility(View.GONE);
                    }
                    break;
                case "CLOSED":

                        // CLOSED uses the blurred assign icon and half-opacity status icon. It
                        // also labels the time and content rows with complete_time_param and
                        // explain_content_param instead of the update labels used for IN_PROGRESS.
                        holder.mGiaoViecImg.setImageResource(R.drawable.ic_giao_viec_list_blur);
                    holder.mSuaTrangThaiIv.setAlpha(0.5f);
                        holder.mSuaTrangThaiRl.setClickable(false);

                    if (!StringUtils.isEmpty(canhBao.getGiaiTrinhName())){
                        holder.mNguoiCngtLl.setVisibility(View.VISIBLE);
                        holder.mNguoiCngtTv.setText(R.string.nguoi_cap_nhat);
                        holder.mNguoiCngtNameTv.setText(canhBao.getGiaiTrinhName());
                    }else {
                        holder.mNguoiCngtLl.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(canhBao.getAlarmUpdateTime())){
                        holder.mThoiGianCngtLl.setVisibility(View.VISIBLE);
                        holder.mThoiGianCngtTv.setText(R.string.complete_time_param);
                        holder.mThoiGianCngtTimeTv.setText(DateTimeUtils.convertMilliSecondsToFormattedDate(canhBao.getAlarmUpdateTime()));
                    }else {
                        holder.mThoiGianCngtLl.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(canhBao.getAlarmResponseMsg())){
                        holder.mNoiDungCngtLl.setVisibility(View.VISIBLE);
                        holder.mNoiDungCngtTv.setText(R.string.explain_content_param);
                        holder.mNoiDungCngtNdTv.setText(canhBao.getAlarmResponseMsg());
                    }else {
                        holder.mNoiDungCngtLl.setVisibility(View.GONE);
                    }

                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so it matches the rows only if the owner
        // notifies the adapter after changing the list.
        return mCanhBaoList.size();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CanhBaoAdapter setAlarmLv(AlarmLv alarmLv) {
        this.alarmLv = alarmLv;
        return this;
    }

    /**
     * Each callback gets the bound alarm and its bind-time position. onAssign and onUpdateStatus
     * are never invoked for an alarm whose status is CLOSED.
     */
    public interface OnItemClickInterface {
        void onItemClick(CanhBao canhBao, int position);
        void onOpenChart(CanhBao canhBao, int position);
        void onAssign(CanhBao canhBao, int position); // giao viec
        void onUpdateStatus(CanhBao canhBao, int position); // sửa giải trình
        void onCreateWO(CanhBao canhBao, int position);
    }
    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the hierarchy again.
     */
    class CanhBaoVH extends RecyclerView.ViewHolder {
        private TextView mTenTv, mMotaTv, mThoiGianTv, mTrangThaiTv;
        private ImageView mMucDoCbImg, mSuaTrangThaiIv;
        private ImageView mGiaoViecImg, mSolieuImg;
        private RelativeLayout mSuaTrangThaiRl;

        private TextView mNguoiCngtTv, mNguoiCngtNameTv, mThoiGianCngtTv, mThoiGianCngtTimeTv, mNoiDungCngtTv, mNoiDungCngtNdTv;
        private View mNguoiCngtLl, mThoiGianCngtLl;
        private RelativeLayout mNoiDungCngtLl;


        TextView mCreateWOTv;

        CanhBaoVH(View itemView) {
            super(itemView);
            mTenTv = itemView.findViewById(R.id.ten_canh_bao_tv);
            mMucDoCbImg = itemView.findViewById(R.id.warning_img);
            mThoiGianTv = itemView.findViewById(R.id.ngay_thang_tv);
            mMotaTv = itemView.findViewById(R.id.noi_dung_tv);
            mSuaTrangThaiIv = itemView.findViewById(R.id.sua_trang_thai_iv);

            mGiaoViecImg = itemView.findViewById(R.id.giao_viec_img);
            mSolieuImg = itemView.findViewById(R.id.so_lieu_img);

            mSuaTrangThaiRl = itemView.findViewById(R.id.sua_trang_thai_rl);

            mNguoiCngtTv = itemView.findViewById(R.id.nguoi_cngt_tv);
            mNguoiCngtNameTv = itemView.findViewById(R.id.nguoi_cngt_ten_tv);
            mThoiGianCngtTv = itemView.findViewById(R.id.thoi_gian_cngt_tv);
            mThoiGianCngtTimeTv = itemView.findViewById(R.id.thoi_gian_cngt_time_tv);
            mNoiDungCngtTv = itemView.findViewById(R.id.noi_dung_cngt_tv);
            mNoiDungCngtNdTv = itemView.findViewById(R.id.noi_dung_cngt_nd_tv);

            mNguoiCngtLl = itemView.findViewById(R.id.nguoi_cngt_ll);
            mThoiGianCngtLl = itemView.findViewById(R.id.thoi_gian_cngt_ll);
            mNoiDungCngtLl = itemView.findViewById(R.id.noi_dung_cngt_ll);

            mCreateWOTv = itemView.findViewById(R.id.item_quan_ly_cong_viec_create_wo_tv);

        }
    }
}
