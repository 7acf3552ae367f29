/*
 * Shows a short notification list in a RecyclerView: at most three notification titles, followed
 * by one extra "see more" row when there are more items than that. getItemCount caps the row
 * count, and getItemViewType marks the row at index three as the see-more type. onCreateViewHolder
 * and onBindViewHolder dispatch on that type to the matching holder and bind method. Tapping the
 * see-more text opens QuanLyCongViecActivity through the context given to the constructor.
 */
package com.quaravio.canhbaochitieu.screen.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.NotificationItem;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecActivity;
import com.quaravio.utils.ActivityUtils;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NotificationItem> mNotificationItems;
    private LayoutInflater mLayoutInflater;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;
    /**
     * Number of title rows shown before the see-more row, and also the index of that row.
     */
    private static final int MAX_ITEM = 3;

    public NotificationAdapter(Context context, List<NotificationItem> notificationItems) {
        mNotificationItems = notificationItems;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MORE:
                return new SeeMoreVH(mLayoutInflater.inflate(R.layout.item_notify_see_more, parent, false));
            default:
                return new ItemVH(mLayoutInflater.inflate(R.layout.item_notify, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type getItemViewType reports, so the cast matches the holder that
        // onCreateViewHolder created for this position.
        switch (getItemViewType(position)) {
            case TYPE_MORE:
                bindMoreView((SeeMoreVH) holder);
                break;
            default:
                bindItemView((ItemVH) holder, position);
                break;
        }
    }

    private void bindMoreView(SeeMoreVH seeMoreVH) {
        // Shows how many items are hidden: with 5 notifications, rows 0 to 2 show titles and this
        // row passes 5 - 3 = 2 into the format string.
        seeMoreVH.mTitleTv.setText(String.format(mContext.getString(R.string.format_see_more), mNotificationItems.size() - MAX_ITEM));
    }

    private void bindItemView(ItemVH itemVH, int position) {
        itemVH.mTitleTv.setText(mNotificationItems.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // With 2 items this returns 2 and there is no see-more row; with 7 items it returns 4,
        // which is three titles plus the see-more row.
        return mNotificationItems.size() > MAX_ITEM ? MAX_ITEM + 1 : mNotificationItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        // Only index 3 can become the see-more type, and getItemCount only reaches that index when
        // the list holds more than three items.
        if (position == MAX_ITEM) {
            type = TYPE_MORE;
        }
        return type;
    }

    private class ItemVH extends RecyclerView.ViewHolder{
        private TextView mTitleTv;

        public ItemVH(View itemView) {
            super(itemView);

            mTitleTv = (TextView)itemView.findViewById(R.id.item_notify_text);
        }
    }

    private class SeeMoreVH extends RecyclerView.ViewHolder {
        private TextView mTitleTv;

        public SeeMoreVH(View itemView) {
            super(itemView);

            mTitleTv = (TextView) itemView.findViewById(R.id.item_notify_text);
            // The listener is set once per holder, on the text view rather than the whole row, and
            // uses the adapter's context, so it does not depend on which position is bound.
            mTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(mContext, QuanLyCongViecActivity.class);
                }
            });
        }
    }
}
