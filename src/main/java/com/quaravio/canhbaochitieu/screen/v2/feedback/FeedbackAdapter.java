/*
 * Shows the feedback images in a RecyclerView and lets the user reorder them by drag and drop.
 * Each row loads its picture with Glide. A row whose FeedbackImage has a null URL shows an add
 * placeholder that asks the listener to open image selection. Other rows report delete and
 * annotate taps by their current adapter position. An ItemTouchHelper, created when the adapter is
 * attached, drives dragging: it calls onItemMove to swap entries in the shared list and
 * onItemReallyMoved to tell the drag listener. The last position never starts a drag, and nothing
 * can be dropped onto it or moved from it.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.SimpleItemTouchHelperCallback;

import java.util.Collections;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackVH> implements ItemTouchHelperAdapter {

    /**
     * The adapter holds this list by reference, not as a copy. Drag swaps therefore reorder the
     * caller's list, and getItemCount reads its current size every time.
     */
    private List<FeedbackImage> mFeedbackImageList;
    private ImageClickListener mImageClickListener;
    /**
     * Null while drag and drop is disabled. The long-click handler checks it before starting a
     * drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnListDraggedListener onListDraggedListener;
    /**
     * Kept from onAttachedToRecyclerView so that setDragAndDropEnable can later attach a new
     * helper to the same view.
     */
    private RecyclerView recyclerView;
    private boolean enableDragDrop;

    public FeedbackAdapter(List<FeedbackImage> mFeedbackImageList) {
        this.mFeedbackImageList = mFeedbackImageList;
        enableDragDrop = true;
    }

    public FeedbackAdapter setOnListDraggedListener(OnListDraggedListener onListDraggedListener) {
        this.onListDraggedListener = onListDraggedListener;
        return this;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Every attach creates a fresh helper and attaches it to this RecyclerView.
        this.recyclerView = recyclerView;
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this, false, false);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Disabling detaches the helper and discards it. Enabling creates a new helper if needed and
     * attaches it to the kept RecyclerView.
     */
    public void setDragAndDropEnable(boolean enable) {
        this.enableDragDrop = enable;
        if (enable) {
            // A helper is built here only after an attach has stored the RecyclerView. Before
            // that, enabling only records the flag.
            if (mItemTouchHelper == null && recyclerView != null) {
                mItemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(this, false, false));
            }
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(recyclerView);
            }
        } else {
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
            }

            // Dropping the reference makes the long-click check fail, so no drag can start until
            // drag and drop is enabled again.
            mItemTouchHelper = null;
        }

        notifyDataSetChanged();
    }

    @Override
    public FeedbackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false);
        return new FeedbackVH(view);
    }

    @Override
    public void onBindViewHolder(final FeedbackVH holder, final int position) {

        // Whether the image URL is null decides the row's delete button and what a tap on it does.
        FeedbackImage ImageLinkLocal = mFeedbackImageList.get(position);
        if (ImageLinkLocal.getImageUrl() == null) {
            // A null URL marks the add slot, such as FeedbackImage.OPEN_GALLERY. That row has no
            // delete button, and a tap asks the listener to open image selection.
            holder.deleteImagePreview.setVisibility(View.GONE);
            holder.imagePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImageClickListener != null) {
                        mImageClickListener.openImageSelect();
                    }
                }
            });
            Glide
                    .with(holder.itemView.getContext())
                    .load(R.drawable.image_add_holder)
                    .into(holder.imagePreview);
        } else {
            holder.deleteImagePreview.setVisibility(View.VISIBLE);
            holder.deleteImagePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, not the bound position, because drags and
                    // deletes shift rows after binding. NO_POSITION means the row has no current
                    // adapter position, and the click is then ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (mImageClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        mImageClickListener.deleteImageSelect(currentPosition);
                    }
                }
            });

            holder.imagePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentPosition = holder.getAdapterPosition();
                    if (mImageClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        mImageClickListener.selectToAnotate(currentPosition);
                    }
                }
            });

            Glide
                    .with(holder.itemView.getContext())
                    .load(ImageLinkLocal.getImageUrl())
                    .into(holder.imagePreview);
        }

        // Starts a drag only while a helper exists and the row is not the last one. For example,
        // with four images a long press on position 3 does nothing. Returning false reports the
        // long press as not consumed.
        holder.imagePreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mItemTouchHelper != null &&
                        holder.getAdapterPosition() != (mFeedbackImageList.size() - 1) &&
                        mFeedbackImageList.size() != 0) {
                    mItemTouchHelper.startDrag(holder);
                }

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFeedbackImageList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Swaps the two entries and then calls notifyItemMoved, so the list order and the shown
        // order stay in step for each move the helper reports.
        Collections.swap(mFeedbackImageList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemReallyMoved() {
        // Forwards to the drag listener if one has been set.
        if (onListDraggedListener != null) {
            onListDraggedListener.onListDragged();
        }
    }

    @Override
    public boolean canDropOver(int fromPosition, int toPosition) {
        // Refuses any move that starts from or lands on the last position. For example, with 4
        // items a move from 1 to 2 is allowed, but 2 to 3 and 3 to 0 are refused.
        return !(fromPosition == (mFeedbackImageList.size() - 1) || toPosition == (mFeedbackImageList.size() - 1));
    }

    /**
     * Holds the two image views of one row. ButterKnife.bind fills them from the inflated item
     * layout when the holder is constructed.
     */
    class FeedbackVH extends RecyclerView.ViewHolder {
        @Bind(R.id.image_preview)
        ImageView imagePreview;

        @Bind(R.id.delete_image_preview)
        ImageView deleteImagePreview;

        public FeedbackVH(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns this for chaining. Until a listener is set, every tap on a row is ignored.
     */
    public FeedbackAdapter setImageSelectListener(ImageClickListener mImageClickListener) {
        this.mImageClickListener = mImageClickListener;

        return this;
    }

    /**
     * The position passed in is the row's current adapter position.
     */
    public interface ImageClickListener {
        void openImageSelect();

        void deleteImageSelect(int position);

        void selectToAnotate(int position);

    }

}
