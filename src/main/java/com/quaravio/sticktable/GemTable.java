/*
 * Shows rows of T under header labels of H, keeping the first numColumnPin columns fixed on the
 * left while the rest sit in a horizontally scrolling area on the right. Each row is split into
 * two sublists that feed two RowAdapters, one per RecyclerView. Header views are built into two
 * caller-supplied LinearLayouts, and their recorded widths size every cell in the same column.
 * setData must run first, since it stores the lists, builds the headers and adapters and wires
 * scrolling; setNumColumnPin, updateData, sort and setColumnWidth then rework that shared state.
 * syncScroll keeps both bodies at the same vertical offset and moves the right header row with the
 * right body's horizontal scroll, and highlights and row clicks are mirrored across both halves.
 */
package com.quaravio.sticktable;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.sticktable.utils.DimensionUtils;
import com.quaravio.sticktable.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements RowAdapter.HighlightListener so that a highlight change reported by either adapter is
 * applied to the same row in both halves.
 */
public class GemTable<H, T> extends LinearLayout implements RowAdapter.HighlightListener {

    /**
     * Vertical body lists: the left one holds the pinned columns, the right one holds the rest
     * inside mRightHorizontalSv.
     */
    private CRecyclerView mLeftTableRv;
    private CRecyclerView mRightTableRv;
    /**
     * Header rows come from setData, not from the inflated layout; the right one must sit directly
     * inside a HorizontalScrollView for syncScroll.
     */
    private LinearLayout mLeftHeaderll;
    private RowAdapter mLeftRowAdapter;
    private RowAdapter mRightRowAdapter;
    /**
     * The left and right header and cell lists are rebuilt from headers and cells whenever the
     * data or the pin count changes. Each row in leftCells and rightCells is a subList view of a
     * row in cells.
     */
    private List<H> leftHeaders;
    private List<List<T>> leftCells;
    private List<H> rightHeaders;
    private List<List<T>> rightCells;
    /**
     * Per-header widths in left or right order, filled by createHeader and read by bindCell by
     * column index within its half.
     */
    private List<Integer> leftHeaderWidth;
    private List<Integer> rightHeaderWidth;
    private LinearLayout mRightHeaderll;
    private HorizontalScrollView mRightHorizontalSv;
    /**
     * Count of leading columns fixed on the left; setData resets it to 0.
     */
    private int numColumnPin;
    private OnBindCell onBindCell;
    private OnBindHeader bindHeader;
    private OnRowClickListener onRowClickListener;
    /**
     * The caller's own lists from setData, kept by reference, so updateData and sort change them.
     */
    private List<H> headers;
    private List<List<T>> cells;
    private OnHeaderClickListener onHeaderClickListener;
    /**
     * Absolute column index of the last clicked header, -1 before any click.
     */
    private int columnSorted = -1;
    private Comparator<T> comparator;
    /**
     * Only stored and returned here; the comparator decides the sort direction.
     */
    private boolean sortAsc = false;
    /**
     * Every constructor calls initAttribute, so the child views and lists exist before any setter
     * runs.
     */
    public GemTable(Context context) {
        super(context);
        initAttribute(context, null);
    }

    public GemTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
    }

    public GemTable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs);
    }

    /**
     * Inflates table_layout into this view and looks up the two body lists and the right
     * horizontal scroller. The list fields are created empty here, so later clear and addAll calls
     * on them always have a list to work on.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.table_layout, this);
        mLeftTableRv = findViewById(R.id_2.left_table_content_rv);
        mRightTableRv = findViewById(R.id_2.right_table_content_rv);
        mRightHorizontalSv = findViewById(R.id_2.table_right_horizontal_sv);
        leftHeaders = new ArrayList<>();
        rightHeaders = new ArrayList<>();
        leftCells = new ArrayList<>();
        rightCells = new ArrayList<>();
        leftHeaderWidth = new ArrayList<>();
        rightHeaderWidth = new ArrayList<>();
    }

    /**
     * Replaces the rows while keeping the headers and pin count. It copies the new rows into
     * cells, splits each row at numColumnPin, refreshes both adapters and rewires scrolling.
     * setData must run first, because cells and both adapters are set there.
     */
    public void updateData(List<List<T>> cells) {
        // cells is cleared before the copy, so the argument must not be that same list; sort
        // passes a fresh copy for this reason.
        this.cells.clear();
        this.cells.addAll(cells);
        leftCells.clear();
        rightCells.clear();
        // With nothing pinned, each whole row goes to the right and leftCells stays empty.
        if (numColumnPin == 0) {
            rightCells.addAll(this.cells);
        } else {
            for (int i = 0; i < this.cells.size(); i++) {
                List<T> row = this.cells.get(i);
                // Example: numColumnPin 2 and row [a, b, c, d] give [a, b] on the left and [c, d]
                // on the right. Each row needs at least numColumnPin items for subList to accept
                // the range.
                leftCells.add(row.subList(0, numColumnPin));
                rightCells.add(row.subList(numColumnPin, row.size()));
            }
        }
        mLeftRowAdapter.notifyDataSetChanged();
        mRightRowAdapter.notifyDataSetChanged();
        // syncScroll clears the old scroll listeners before adding new ones, so calling it on
        // every update does not stack them.
        syncScroll();
    }

    /**
     * Main entry point: it stores the lists, builds both header rows, creates both adapters and
     * wires scrolling.
     */
    public void setData(final Context context, List<H> headers, List<List<T>> cells, LinearLayout mLeftHeaderll, LinearLayout mRightHeaderll) {
        leftHeaders.clear();
        rightHeaders.clear();
        this.mLeftHeaderll = mLeftHeaderll;
        this.mRightHeaderll = mRightHeaderll;
        this.headers = headers;
        this.cells = cells;
        // The pin count goes back to 0, so every column and header lands on the right; call
        // setNumColumnPin afterwards to move leading columns to the left.
        this.numColumnPin = 0;
        //init data
        rightCells.clear();
        leftCells.clear();
        //init recyclerview
        RecyclerUtils.setupVertical(mLeftTableRv);
        RecyclerUtils.setupVertical(mRightTableRv);
        // no pinned columns yet: everything goes to the right side
        rightCells.addAll(cells);
        rightHeaders.addAll(headers);
        // Headers are built before the adapters because bindCell reads the widths that
        // createHeader records. leftHeaders is empty at this point, so the left header row is only
        // cleared.
        createHeader(leftHeaders, mLeftHeaderll, true);
        createHeader(rightHeaders, mRightHeaderll, false);
        //set up left table
        mLeftRowAdapter = new RowAdapter<T>(leftCells) {
            @Override
            protected View bindCellView(int i, int j, T object) {
                return GemTable.this.bindCell(context, i, j, object, true);
            }
        }.setHighlightListener(this).setOnClickRowListener(new RowAdapter.OnClickRowListener() {
            @Override
            public void onRowClicked(int position) {
                // Row clicks from either half reach the same listener with the same row position;
                // nothing is sent when no listener is set.
                if (onRowClickListener != null) {
                    onRowClickListener.onRowClickListener(position);
                }
            }
        });
        //set up right table
        mRightRowAdapter = new RowAdapter<T>(rightCells) {
            @Override
            protected View bindCellView(int i, int j, T object) {
                return GemTable.this.bindCell(context, i, j, object, false);
            }
        }.setHighlightListener(this).setOnClickRowListener(new RowAdapter.OnClickRowListener() {
            @Override
            public void onRowClicked(int position) {
                if (onRowClickListener != null)
                    onRowClickListener.onRowClickListener(position);
            }
        });
        mLeftTableRv.setAdapter(mLeftRowAdapter);
        mRightTableRv.setAdapter(mRightRowAdapter);

        // This needs mRightHeaderll to be non-null, because syncScroll reads its parent.
        syncScroll();

    }


    /**
     * Builds one body cell. Without onBindCell it inflates cell_table and shows item.toString();
     * otherwise onBindCell receives the item and the row index i, not the column. The width is
     * looked up by j: in leftHeaderWidth for left cells when that list has index j, otherwise in
     * rightHeaderWidth, and 0 when neither applies.
     */
    private View bindCell(Context context, int i, int j, T item, boolean left) {
        View cell = null;
        if (onBindCell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.cell_table, null);
            TextView celLabel = cell.findViewById(R.id_2.item_cell);
            celLabel.setText(item.toString());
        } else {
            cell = onBindCell.bindCell(item, i);
        }
        int width = 0;
        if (left && leftHeaderWidth.size() > j) {
            width = leftHeaderWidth.get(j);
        } else if (rightHeaderWidth.size() > j) {
            width = rightHeaderWidth.get(j);
        }
        // A fresh view gets params sized to the header width, with the y of
        // DimensionUtils.getViewWidth as its height. LayoutParams here is
        // LinearLayout.LayoutParams, inherited through GemTable's superclass.
        if (cell.getLayoutParams() == null) {
            cell.setLayoutParams(new LayoutParams(width, DimensionUtils.getViewWidth(cell).y));
        } else {
            // Existing params keep their height unless it is WRAP_CONTENT, in which case the
            // measured y replaces it. The width is always overwritten, so cells line up with their
            // header.
            LayoutParams de = (LayoutParams) cell.getLayoutParams();
            de.width = width;
            if (de.height == LayoutParams.WRAP_CONTENT) {
                de.height = DimensionUtils.getViewWidth(cell).y;
            }
            cell.setLayoutParams(de);
        }

        return cell;
    }

    /**
     * Rebuilds one header row and records each header's width for bindCell. The width list for
     * that side is cleared before the null check, so old widths never survive a call.
     */
    private void createHeader(final List<H> headers, LinearLayout mLeftHeaderll, final boolean left) {
        if (left)
            leftHeaderWidth.clear();
        else
            rightHeaderWidth.clear();
        if (mLeftHeaderll == null || headers == null) return;
        // Old header views are removed so that repeated calls do not append a second row of
        // headers.
        mLeftHeaderll.removeAllViews();
        for (int i = 0; i < headers.size(); i++) {
            final View cell;
            if (bindHeader == null) {
                cell = LayoutInflater.from(mLeftHeaderll.getContext()).inflate(R.layout.header_item, null);
                TextView celLabel = cell.findViewById(R.id_2.item_cell);
                celLabel.setText(headers.get(i).toString());
            } else {
                // bindHeader gets the absolute column index, because right headers are offset by
                // the number of left headers. With 2 pinned, the right header at i 2 is column 4.
                int position;
                if (left) {
                    position = i;
                } else {
                    position = leftHeaders.size() + i;
                }
                cell = bindHeader.bindHeader(position, headers.get(i));
            }
            // The width comes from the header's own layout params when it has them, which may be a
            // constant such as WRAP_CONTENT rather than pixels. Otherwise it is the measured x.
            int width;
            if (cell.getLayoutParams() != null) {
                width = cell.getLayoutParams().width;
            } else {
                width = DimensionUtils.getViewWidth(cell).x;

            }
            if (left) {
                leftHeaderWidth.add(width);
            } else {
                rightHeaderWidth.add(width);
            }
            final int pos = i;
            // A click reports the absolute column and only then stores it in columnSorted, so the
            // listener still sees the previous column through getColumnSorted. Without a listener,
            // a click changes nothing.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener != null) {
                        if (left) {
                            onHeaderClickListener.onHeaderClicked(cell, pos);
                            columnSorted = pos;
                        } else {
                            onHeaderClickListener.onHeaderClicked(cell, pos + leftHeaders.size());
                            columnSorted = pos +leftHeaders.size();
                        }
                    }
                }
            });
            mLeftHeaderll.addView(cell);
        }
    }

    /**
     * Splits the columns at num: rows and headers are cut into left and right sublists, both
     * header rows are rebuilt and both adapters are refreshed. setData must run first, because
     * this reads headers, cells and the adapters. Example: num 2 with five headers puts headers
     * 0-1 on the left and 2-4 on the right.
     */
    public GemTable setNumColumnPin(int num) {
        this.numColumnPin = num;
        leftCells.clear();
        rightCells.clear();
        leftHeaders.clear();
        rightHeaders.clear();
        leftHeaderWidth.clear();
        rightHeaderWidth.clear();
        if (mLeftHeaderll != null)
            mLeftHeaderll.removeAllViews();
        if (mRightHeaderll != null)
            mRightHeaderll.removeAllViews();
        if (num == 0) {
            rightCells.addAll(this.cells);
            rightHeaders.addAll(headers);
        } else {
            for (int i = 0; i < cells.size(); i++) {
                List<T> row = cells.get(i);
                leftCells.add(row.subList(0, numColumnPin));
                rightCells.add(row.subList(numColumnPin, row.size()));
            }
            // When num is not below the header count, neither side gets headers, although the rows
            // are still split.
            if (numColumnPin < headers.size()) {
                leftHeaders.addAll(this.headers.subList(0, numColumnPin));
                rightHeaders.addAll(headers.subList(numColumnPin, headers.size()));
            }
        }

        // Header widths are recorded here, before the refreshes below rebind the cells that read
        // them.
        createHeader(leftHeaders, mLeftHeaderll, true);
        createHeader(rightHeaders, mRightHeaderll, false);
        mLeftRowAdapter.notifyDataSetChanged();
        mRightRowAdapter.notifyDataSetChanged();

        return this;
    }


    /**
     * Optional callback: it gets true when a scroll step has dy over 10, and false when the first
     * row is fully visible.
     */
    OnScrolling mOnScrolling;
    /**
     * Kept so that the pre-M view tree listener can be removed before a new one is added.
     */
    private ViewTreeObserver.OnScrollChangedListener headerScrollSyncListener;

    /**
     * Which body leads the current scroll: -1 none, 0 left, 1 right. It goes back to -1 when a
     * list turns idle.
     */
    int viewIsScrolling = -1;
    /**
     * Set true when the matching list is touched; only a touched list may take the lead.
     */
    boolean firstIsTouched = false;
    boolean secondIsTouched = false;

    /**
     * Keeps the two bodies in step vertically and the right header row in step horizontally. It
     * runs from setData and updateData, so each call replaces the earlier listeners instead of
     * adding to them.
     */
    private void syncScroll() {
        SelfScrolListener mOnscrollChangeListenerLeft = new SelfScrolListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy over 10 reports true; the check below can then report false in the same
                // callback when row 0 is fully visible.
                if (dy > 10 && mOnScrolling != null)
                    mOnScrolling.onScrolling(true);
                // Assumes that the list's layout manager is a LinearLayoutManager.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layout.findFirstCompletelyVisibleItemPosition() == 0 && mOnScrolling != null)
                    mOnScrolling.onScrolling(false);
                // The first touched list to report a scroll takes the lead and forwards dx and dy
                // to the other list. The forwarded scroll makes the other list report too, but
                // because the lead is already taken it does not send the step back, which prevents
                // an endless echo.
                if (firstIsTouched) {
                    if (viewIsScrolling == -1) {
                        viewIsScrolling = 0;
                    }
                    if (viewIsScrolling == 0) {
                        mRightTableRv.scrollBy(dx, dy);
                    }
                }
            }
        };
        SelfScrolListener mOnscrollChangeListenerRight = new SelfScrolListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 10 && mOnScrolling != null)
                    mOnScrolling.onScrolling(true);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layout.findFirstCompletelyVisibleItemPosition() == 0 && mOnScrolling != null)
                    mOnScrolling.onScrolling(false);
                // Mirror of the left listener: the right list leads with value 1 and drives
                // mLeftTableRv.
                if (secondIsTouched) {
                    if (viewIsScrolling == -1) {
                        viewIsScrolling = 1;
                    }
                    if (viewIsScrolling == 1) {
                        mLeftTableRv.scrollBy(dx, dy);
                    }
                }
            }
        };

        // Touching either list stops both flings, so a new gesture does not fight leftover motion.
        // Returning false lets the list handle the touch as usual.
        mLeftTableRv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstIsTouched = true;
                mLeftTableRv.stopScroll();
                mRightTableRv.stopScroll();
                return false;
            }
        });

        mRightTableRv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLeftTableRv.stopScroll();
                mRightTableRv.stopScroll();
                secondIsTouched = true;
                return false;
            }
        });
        // Drops the earlier scroll listeners so that repeated syncScroll calls do not forward each
        // step more than once.
        mLeftTableRv.clearOnScrollListeners();
        mRightTableRv.clearOnScrollListeners();
        mLeftTableRv.addOnScrollListener(mOnscrollChangeListenerLeft);
        mRightTableRv.addOnScrollListener(mOnscrollChangeListenerRight);
        // The right header row must be the direct child of a HorizontalScrollView, or this cast
        // fails.
        final HorizontalScrollView rightHeaderSv = (HorizontalScrollView) mRightHeaderll.getParent();
        // Consuming every touch stops the user from scrolling the header on its own, so it only
        // follows the body.
        rightHeaderSv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // View.setOnScrollChangeListener exists from API 23 (M); older versions use the view tree
        // observer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Gives the header the body's horizontal offset, with a vertical offset of 0.
            mRightHorizontalSv.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ((HorizontalScrollView) mRightHeaderll.getParent()).scrollTo(scrollX, 0);
                }
            });
        } else {
            // The old tree listener is removed first, because each call adds a new one.
            if (headerScrollSyncListener != null) {
                mRightHorizontalSv.getViewTreeObserver().removeOnScrollChangedListener(headerScrollSyncListener);
            }
            // The tree observer fires for scrolls anywhere in the tree, so the listener reads the
            // current scrollX instead of a passed value. Extra calls just reapply the same offset.
            headerScrollSyncListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    ((HorizontalScrollView) mRightHeaderll.getParent()).scrollTo(mRightHorizontalSv.getScrollX(), 0);
                }
            };
            mRightHorizontalSv.getViewTreeObserver().addOnScrollChangedListener(headerScrollSyncListener);
        }


    }

    /**
     * Custom cell factory; when it is set, bindCell uses its view instead of cell_table.
     */
    public GemTable setOnBindCell(OnBindCell onBindCell) {
        this.onBindCell = onBindCell;
        return this;
    }


    /**
     * Custom header factory; createHeader passes it the absolute column index.
     */
    public GemTable setBindHeader(OnBindHeader bindHeader) {
        this.bindHeader = bindHeader;
        return this;
    }

    public interface OnBindCell<T> {
        /**
         * postition receives the row index from bindCell.
         */
        View bindCell(T item, int postition);
    }

    public interface OnBindHeader<H> {
        View bindHeader(int position, H item);

    }

    public GemTable setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
        return this;
    }

    public OnRowClickListener getOnRowClickListener() {
        return onRowClickListener;
    }

    public interface OnRowClickListener {
        void onRowClickListener(int position);
    }

    /**
     * Applies a highlight change to both halves: the old row is redrawn, both adapters record the
     * new row, and the new row is redrawn. A value of -1 on either side means no row.
     */
    @Override
    public void onHighlightChange(int previous, int newPositon) {
        if (previous != -1) {
            mLeftRowAdapter.notifyItemChanged(previous);
            mRightRowAdapter.notifyItemChanged(previous);
        }
        mLeftRowAdapter.setCurrentRowSelectd(newPositon);
        mRightRowAdapter.setCurrentRowSelectd(newPositon);
        if (newPositon != -1) {
            mLeftRowAdapter.notifyItemChanged(newPositon);
            mRightRowAdapter.notifyItemChanged(newPositon);
        }
    }

    /**
     * Clears the selection in each adapter and redraws the row that each one had selected.
     */
    public void clearHighLight() {
        int previous = mLeftRowAdapter.getCurrentRowSelectd();
        mLeftRowAdapter.setCurrentRowSelectd(-1);
        mLeftRowAdapter.notifyItemChanged(previous);
        previous = mRightRowAdapter.getCurrentRowSelectd();
        mRightRowAdapter.setCurrentRowSelectd(-1);
        mRightRowAdapter.notifyItemChanged(previous);
    }

    /**
     * column is absolute: below leftHeaders.size() it targets a left header, otherwise it maps
     * into the right half. The header gets new params that keep its measured height, the width is
     * recorded, and the whole adapter on that side is refreshed so every cell is rebound at the
     * new width.
     */
    public void setColumnWidth(int column, int width) {
        if (column < leftHeaders.size()) {
            View leftview = mLeftHeaderll.getChildAt(column);
            int height = DimensionUtils.getViewWidth(leftview).y;
            leftview.setLayoutParams(new LayoutParams(width, height));
            leftHeaderWidth.set(column, new Integer(width));
            mLeftRowAdapter.notifyDataSetChanged();
        } else {
            // Example: with 2 pinned, column 4 sets right header 2.
            int index = column - leftHeaders.size();
            View rightView = mRightHeaderll.getChildAt(index);
            int height = DimensionUtils.getViewWidth(rightView).y;
            rightView.setLayoutParams(new LayoutParams(width, height));
            rightHeaderWidth.set(index, new Integer(width));
            mRightRowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts cells in place by the item at column position. With no comparator every pair compares
     * equal, and Collections.sort keeps the order because it is stable. The direction comes from
     * the comparator, which reads isSortAsc(); ascending is not applied a second time here.
     */
    public void sort(final int position, boolean ascending) {
        // position indexes the full rows in cells, not one half, so it is on the same absolute
        // scale as columnSorted.
        Collections.sort(cells, new Comparator<List<T>>() {
            @Override
            public int compare(List<T> o1, List<T> o2) {
                if (comparator == null) return 0;
                return comparator.compare(o1.get(position), o2.get(position));
            }
        });
        // updateData clears cells before copying from its argument, so a copy is passed; the
        // sorted rows are then split again at the current pin count.
        updateData(new ArrayList<>(cells));
    }

    /**
     * Base for both body scroll listeners: when a list goes idle it releases the scroll lead, so
     * the next touched list can take it.
     */
    public class SelfScrolListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewIsScrolling = -1;
            }
        }

    }

    public interface OnHeaderClickListener {
        void onHeaderClicked(View view, int position);
    }

    // Set sort for GemTable
    public GemTable setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }

    public GemTable setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
        return this;
    }
    public int getColumnSorted() {
        return columnSorted;
    }

    public void setColumnSorted(int columnSorted) {
        this.columnSorted = columnSorted;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    public int getNumColumnPin() {
        return numColumnPin;
    }

    /**
     * Returns the live list, which sort reorders in place.
     */
    public List<List<T>> getCells() {
        return cells;
    }

    /**
     * Applies the same nested-scrolling flag to both bodies so that they behave alike inside a
     * scrolling parent.
     */
    public void setNestedScroll(boolean isNested) {
        if(mLeftTableRv != null) {
            mLeftTableRv.setNestedScrollingEnabled(isNested);
        }
        if (mRightTableRv != null) {
            mRightTableRv.setNestedScrollingEnabled(isNested);
        }
    }

    /**
     * Both lists jump to row 0 together so that their rows stay aligned.
     */
    public void scrollTotop() {
        mLeftTableRv.scrollToPosition(0);
        mRightTableRv.scrollToPosition(0);
    }

    public interface OnScrolling {
        void onScrolling(boolean status);
    }

    public void setOnScrolling(OnScrolling onScrolling) {
        mOnScrolling = onScrolling;
    }
}
