/*
 * Full-width popup that lists target groups so the user can pick one. The constructor builds a
 * vertical RecyclerView backed by ChonChiTieuPopupAdapter, which marks the current group. A tap on
 * a row reaches the anonymous listener here, which forwards the group to the listener set through
 * setOnItemSelected, records its id, and dismisses the popup. Set the listener before showing,
 * since a tap with no listener only dismisses.
 */
package com.quaravio.canhbaochitieu.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.utils.RecyclerUtils;

import java.util.List;

public class ChonChiTieuPopup extends PopupWindow {

    private OnChonChiTieuPopupListener mOnChonChiTieuPopupListener;

    private long currentTargetGroupId;

    /**
     * The context must be an Activity, because it is cast to one to reach its window manager.
     */
    public ChonChiTieuPopup(final Context context, List<TargetGroup> targetGroups, long currentTargetGroupId) {
        super();
        this.currentTargetGroupId = currentTargetGroupId;

        // Get the layout inflater from the context
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the popup view
        View popupView = inflater.inflate(R.layout.popup_chonchitieu, null);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler);

        ChonChiTieuPopupAdapter mChonChiTieuPopupAdapter =
                new ChonChiTieuPopupAdapter(
                        context,
                        targetGroups,
                        currentTargetGroupId,
                        new ChonChiTieuPopupAdapter.OnChonChiTieuListener() {
                            @Override
                            public void onChonChiTieu(TargetGroup target) {
                                if (mOnChonChiTieuPopupListener != null) {
                                    mOnChonChiTieuPopupListener.onChonChiTieuPopup(target);
                                    // The stored id changes only when a listener has received the
                                    // choice.
                                    ChonChiTieuPopup.this.currentTargetGroupId = target.getId();
                                }
                                // Dismissal happens on every row tap, with or without a listener.
                                dismiss();
                            }
                        });

        RecyclerUtils.setupVerticalRecyclerView(context, recyclerView);

        recyclerView.setAdapter(mChonChiTieuPopupAdapter);

        // Get device size
        final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Configure the popup window
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with outside-touchable and focusable, lets a tap outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(popupView);
    }

    /**
     * Returns this popup so the call can be chained after the constructor.
     */
    public ChonChiTieuPopup setOnItemSelected(OnChonChiTieuPopupListener listener) {
        this.mOnChonChiTieuPopupListener = listener;
        return this;
    }

    public interface OnChonChiTieuPopupListener {
        void onChonChiTieuPopup(TargetGroup target);
    }
}
