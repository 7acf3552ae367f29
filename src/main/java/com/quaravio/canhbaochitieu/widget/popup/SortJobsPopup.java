/*
 * Full-width sort menu for a job list that records the chosen order in a ScreenState. The
 * constructor labels the user row by assign type and shows the check icon for the current sort
 * type. Each row tap dismisses the popup, shows only the matching icon, writes a sort type string
 * into the state, and passes the state to the OnDismissDialog listener. An optional overlay view
 * is shown while the popup is open and hidden on dismiss.
 */
package com.quaravio.canhbaochitieu.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.Constants;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;

public class SortJobsPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the updated state after each sort row tap; when null, choices are still recorded
     * but not reported.
     */
    private OnDismissDialog mOnDismissDialog;

    /**
     * Optional view shown with the popup and hidden when it dismisses.
     */
    private RelativeLayout rlOverLay;

    private ImageView sortThoiGianKetThucIv;
    private ImageView sortThoiGianHoanThanhIv;
    private ImageView sortNguoiGiaoIv;
    private ImageView sortThoiGianTaoIv;

    /**
     * Same object as the caller's state when one is given, so choices change it in place;
     * otherwise a fresh one.
     */
    private ScreenState mScreenState;

    /**
     * The context must be an Activity, because it is cast to one to reach its window manager.
     */
    public SortJobsPopup(Context context, final ScreenState screenState) {
        super();

        // A fallback state keeps onClick from writing into null.
        if (screenState == null) {
            mScreenState = new ScreenState();
        } else {
            mScreenState = screenState;
        }

        // Get the layout inflater from the context
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the popup view
        View popupView = inflater.inflate(R.layout.popup_sort_job, null);

        TextView sortTypeUserTv = (TextView) popupView.findViewById(R.id.sort_type_user_tv);

        // The same OWNER check that onClick uses to choose USER_EXECUTE or USER_CREATE picks this
        // row label.
        if (screenState != null && screenState.getAssignType() == Constants.AssignType.OWNER) {
            sortTypeUserTv.setText(context.getString(R.string.sort_nguoi_nhan));
        } else {
            sortTypeUserTv.setText(context.getString(R.string.sort_nguoi_giao));
        }

        RelativeLayout rlSortThoiHanKetThuc = (RelativeLayout) popupView.findViewById(R.id.sort_thoihanketthuc_rl);
        RelativeLayout rlSortThoiGianTao = (RelativeLayout) popupView.findViewById(R.id.sort_thoigiantao_rl);
        RelativeLayout rlSortThoiGianHoanThanh = (RelativeLayout) popupView.findViewById(R.id.sort_thoigianhoanthanh_rl);
        RelativeLayout rlSortNguoiGiao = (RelativeLayout) popupView.findViewById(R.id.sort_nguoigiao_rl);
        RelativeLayout rlSortXoaSapXep = (RelativeLayout) popupView.findViewById(R.id.sort_xoasapxep_rl);
        sortThoiGianKetThucIv = (ImageView) popupView.findViewById(R.id.sort_thoihanketthuc_iv);
        sortNguoiGiaoIv = (ImageView) popupView.findViewById(R.id.sort_nguoigiao_iv);
        sortThoiGianTaoIv = (ImageView) popupView.findViewById(R.id.sort_thoigiantao_iv);
        sortThoiGianHoanThanhIv = (ImageView) popupView.findViewById(R.id.sort_thoigianhoanthanh_iv);

        // Matching ignores case. An unknown or null type shows no icon, and the other icons keep
        // the visibility the layout gives them.
        if (screenState != null && screenState.getSortType() != null) {
            String sortType = screenState.getSortType();
            if (sortType.equalsIgnoreCase("END_TIME")) {
                sortThoiGianKetThucIv.setVisibility(View.VISIBLE);
            } else if (sortType.equalsIgnoreCase("USER_CREATE")) {
                sortNguoiGiaoIv.setVisibility(View.VISIBLE);
            } else if (sortType.equalsIgnoreCase("START_TIME")) {
                sortThoiGianTaoIv.setVisibility(View.VISIBLE);
            } else if (sortType.equalsIgnoreCase("UPDATE_TIME")) {
                sortThoiGianHoanThanhIv.setVisibility(View.VISIBLE);
            } else if (sortType.equalsIgnoreCase("USER_EXECUTE")) {
                // USER_EXECUTE shares the user row's icon with USER_CREATE, since onClick writes
                // either one from that row.
                sortNguoiGiaoIv.setVisibility(View.VISIBLE);
            }
        }

        // Get device size
        final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Configure the popup window
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, with outside touch and focus enabled, lets a tap outside
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // Every row routes to onClick, which tells them apart by view id.
        rlSortThoiHanKetThuc.setOnClickListener(this);
        rlSortNguoiGiao.setOnClickListener(this);
        rlSortThoiGianHoanThanh.setOnClickListener(this);
        rlSortThoiGianTao.setOnClickListener(this);
        rlSortXoaSapXep.setOnClickListener(this);

        setContentView(popupView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_thoihanketthuc_rl:
                // Dismissing first hides any overlay before the listener runs.
                dismiss();
                sortThoiGianTaoIv.setVisibility(View.GONE);
                sortNguoiGiaoIv.setVisibility(View.GONE);
                sortThoiGianKetThucIv.setVisibility(View.VISIBLE);
                sortThoiGianHoanThanhIv.setVisibility(View.GONE);

                // The constructor maps these same strings back to icons when the popup is built on
                // this state again.
                mScreenState.setSortType("END_TIME");

                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(mScreenState);
                }
                break;
            case R.id.sort_nguoigiao_rl:
                dismiss();
                sortThoiGianTaoIv.setVisibility(View.GONE);
                sortNguoiGiaoIv.setVisibility(View.VISIBLE);
                sortThoiGianKetThucIv.setVisibility(View.GONE);
                sortThoiGianHoanThanhIv.setVisibility(View.GONE);

                // The stored type depends on the state's assign type: OWNER gives USER_EXECUTE,
                // and anything else gives USER_CREATE.
                if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
                    mScreenState.setSortType("USER_EXECUTE");
                } else {
                    mScreenState.setSortType("USER_CREATE");
                }

                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(mScreenState);
                }
                break;
            case R.id.sort_thoigianhoanthanh_rl:
                dismiss();
                sortThoiGianTaoIv.setVisibility(View.GONE);
                sortNguoiGiaoIv.setVisibility(View.GONE);
                sortThoiGianKetThucIv.setVisibility(View.GONE);
                sortThoiGianHoanThanhIv.setVisibility(View.VISIBLE);

                mScreenState.setSortType("UPDATE_TIME");

                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(mScreenState);
                }
                break;
            case R.id.sort_thoigiantao_rl:
                dismiss();
                sortThoiGianTaoIv.setVisibility(View.VISIBLE);
                sortNguoiGiaoIv.setVisibility(View.GONE);
                sortThoiGianKetThucIv.setVisibility(View.GONE);
                sortThoiGianHoanThanhIv.setVisibility(View.GONE);

                mScreenState.setSortType("START_TIME");

                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(mScreenState);
                }
                break;
            case R.id.sort_xoasapxep_rl:
                dismiss();
                sortNguoiGiaoIv.setVisibility(View.GONE);
                sortThoiGianHoanThanhIv.setVisibility(View.GONE);
                sortThoiGianKetThucIv.setVisibility(View.GONE);
                sortThoiGianTaoIv.setVisibility(View.GONE);

                // Null clears sorting, so reopening a popup on this state shows no icon.
                mScreenState.setSortType(null);

                if (mOnDismissDialog != null) {
                    mOnDismissDialog.onDismissDialog(mScreenState);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns this popup for chaining; a later call replaces the earlier listener.
     */
    public SortJobsPopup setOnItemSelected(OnDismissDialog listener) {
        this.mOnDismissDialog = listener;
        return this;
    }

    /**
     * Hides the overlay on every dismissal, including outside taps, not only on row taps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (rlOverLay != null) {
            rlOverLay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay right away, even before the popup is shown; passing null leaves overlay
     * handling off.
     */
    public void setRlOverLay(RelativeLayout rlOverLay) {
        this.rlOverLay = rlOverLay;
        if (rlOverLay != null) {
            rlOverLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Showing again after a dismiss brings back the overlay that dismiss hid.
        super.showAtLocation(parent, gravity, x, y);
        if (rlOverLay != null) {
            rlOverLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires from row taps, each passing the updated state; outside-tap dismissals do not call it.
     */
    public interface OnDismissDialog {
        void onDismissDialog(ScreenState screenState);
    }
}
