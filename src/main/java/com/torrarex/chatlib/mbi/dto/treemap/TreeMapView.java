/*
 * Lays out a treemap inside a RelativeLayout as nested LinearLayouts whose weights follow the tile
 * values. createTreeMap clears the container, fixes a pixel width and adds a horizontal root.
 * computeSizeForEntry then recursively cuts the tile list in two where the running sum passes half
 * the total, and gives each half a share of space in proportion to its sum. Each single tile
 * becomes a colored TextView that reports taps, long presses and moves to the listener.
 * setupLegends separately fills a RecyclerView with one colored legend per tile.
 */
package com.torrarex.chatlib.mbi.dto.treemap;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TreeMapView {
    public static void createTreeMap(final ItemTreeMapServiceDTO dto, RelativeLayout layout, final OnLongPressListener onLongPressListener) {
        layout.removeAllViews();
        // Width falls back to the screen width when it is MATCH_PARENT or WRAP_CONTENT, but height
        // is used as given. The container should therefore carry a concrete pixel height, since
        // every size computed below is derived from it.
        int width = layout.getLayoutParams().width;
        int height = layout.getLayoutParams().height;
        if (width == LinearLayout.LayoutParams.MATCH_PARENT || width == LinearLayout.LayoutParams.WRAP_CONTENT) {
            width = Utils.getScreenWidthInPixels(layout.getContext());
        }
        Log.e("@@@@@@", "W: " + width + ", H: " + height);
        final LinearLayout mainLayout = new LinearLayout(layout.getContext());
        // The root is horizontal, so the first split divides the width.
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(mainLayout);
        final List<ItemTreeMap> treeMaps = dto.getTreeMaps();
        computeSizeForEntry(dto, treeMaps, width, height, mainLayout, onLongPressListener);
    }

    /**
     * Adds one legend per tile in list order, drawn in the tile's color, or in black if that color
     * fails to parse. A null tile list leaves the RecyclerView unchanged.
     */
    public static void setupLegends(final RecyclerView rvLegends, final ItemTreeMapServiceDTO dto) {
        List<ItemLegend> itemLegends = new ArrayList<>();
        List<ItemTreeMap> treeMaps = dto.getTreeMaps();

        ItemLegend legendMain;
        int color;
        if (treeMaps == null) return;
        for (final ItemTreeMap itemMap : treeMaps) {
            color = Color.BLACK;
            try {
                color = Utils.parseColor(itemMap.getColor());
            } catch (Exception e) {
                Logger.log(e);
            }
            legendMain = new ItemLegend(itemMap.getTitle(), color);
            legendMain.setLegendType(LegendType.BARCHART);
            itemLegends.add(legendMain);
        }
        LegendsAdapter legendsAdapter = new LegendsAdapter(itemLegends, false);
        rvLegends.setAdapter(legendsAdapter);
    }

    /**
     * Receives the space for this group as widthOrigin and heightOrigin and fills linearLayout
     * with it; an empty or null list adds nothing.
     */
    private static void computeSizeForEntry(final ItemTreeMapServiceDTO dto, final List<ItemTreeMap> pieces, float widthOrigin,
                                            float heightOrigin, final LinearLayout linearLayout, final OnLongPressListener onLongPressListener) {
        if (pieces == null || pieces.isEmpty()) return;
        final Context context = linearLayout.getContext();
        if (pieces.size() == 1) {
            final ItemTreeMap itemTreeMap = pieces.get(0);
            itemTreeMap.setWidth(widthOrigin);
            itemTreeMap.setHeight(heightOrigin);
            final TextView cell = new TextView(context);
            cell.setMaxLines(2);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER);
            cell.setText(itemTreeMap.getTitle());
            // No fallback here: the color set by updateData is passed straight to parseColor, so
            // it must parse.
            cell.setBackgroundColor(Utils.parseColor(itemTreeMap.getColor()));
            cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The single cell's parent gets the border drawable and 1 px padding so the border
            // shows around the cell.
            linearLayout.setBackgroundResource(R.drawable.bg_border_tree_item);
            linearLayout.setPadding(1, 1, 1, 1);
            linearLayout.addView(cell);
            final int padding = Utils.dpToPx(context, 8);
            cell.setPadding(padding, padding, padding, padding);
            // Runs after the TextView is laid out. If the last visible line was ellipsized, the
            // title is cleared, so cramped tiles show plain color instead of a cut-off label.
            cell.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = cell.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            int ellipsisCount = layout.getEllipsisCount(lines - 1);
                            if (ellipsisCount > 0) {
                                cell.setText("");
                            }
                        }
                    }
                }
            });
            // A press schedules onLongPress 200 ms later and records the time. A release before
            // 200 ms reports onSingleClick; any release or cancel then reports onEndLongPress and
            // drops the pending long press. For example, lifting at 150 ms gives a single click
            // and no long press, while lifting at 250 ms gives a long press and no click.
            // Returning true on ACTION_DOWN keeps the later events of the gesture coming to this
            // listener.
            cell.setOnTouchListener(new View.OnTouchListener() {
                private static final long LONG_CLICK_DURATION = 200; // 200ms

                Handler handler = new Handler();
                private long lastTimeClick = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("@@@@@@", "Action:" + String.valueOf(event.getAction()));
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (onLongPressListener != null) {
                                    onLongPressListener.onLongPress(itemTreeMap, cell);
                                }
                            }
                        }, LONG_CLICK_DURATION);
                        lastTimeClick = System.currentTimeMillis();
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        //touch up
                        long currentTime = System.currentTimeMillis();
                        Log.e("@@@@@", (currentTime - lastTimeClick) + "");
                        if (currentTime - lastTimeClick < LONG_CLICK_DURATION) {
                            if (onLongPressListener != null) {
                                onLongPressListener.onSingleClick(itemTreeMap);
                            }
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (onLongPressListener != null) {
                            onLongPressListener.onEndLongPress(cell);
                        }
                        handler.removeCallbacksAndMessages(null);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (onLongPressListener != null) {
                            onLongPressListener.onLongPressMove(cell);
                        }
                        return true;
                    }
                    return false;
                }

            });
            return;
        }
        float total = dto.getTotal(pieces);
        final float halfTotal = total / 2;
        // If all values sum to zero there is no way to share out space, so nothing is added for
        // this group.
        if (NumberUtils.isZero(halfTotal)) return;
        float part1 = 0;

        // Split the pieces into two groups once the running sum passes half of the total
        boolean reachHalfTotal = false;
        List<ItemTreeMap> listLeft = new ArrayList<>(), listRight = new ArrayList<>();
        int lastIdx = pieces.size() - 1;
        ItemTreeMap itemTreeMap;
        // The last tile never enters this loop and always goes right, and the first always goes
        // left, so with two or more tiles both groups are non-empty. The tile that pushes the sum
        // past half stays on the left. E.g. 5, 3, 2 with half 5: 5 is not above half but 5+3=8 is,
        // so left is [5, 3] and right is [2].
        for (int idx = 0; idx < lastIdx; idx++) {
            itemTreeMap = pieces.get(idx);
            if (!reachHalfTotal) {
                part1 += itemTreeMap.getValue();
                listLeft.add(itemTreeMap);
            } else {
                listRight.add(itemTreeMap);
            }
            if (part1 > halfTotal && !reachHalfTotal) reachHalfTotal = true;
        }
        listRight.add(pieces.get(lastIdx));
        LinearLayout linearLayout1 = new LinearLayout(context);
        LinearLayout linearLayout2 = new LinearLayout(context);
        float width, height;
        if (linearLayout.getOrientation() == LinearLayout.HORIZONTAL) { // Horizontal
            // 2 * halfTotal is the total, so the left share is part1/total. E.g. 1000 px wide with
            // part1 8 of 10: left gets 800, widthOrigin becomes 200, and the weights are 0.8 and
            // 0.2. A width of 0 lets the weights decide the actual split.
            width = widthOrigin * part1 / (2 * halfTotal);
            height = heightOrigin;
            widthOrigin -= width;
            linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, (int) height, part1 / (2 * halfTotal)));
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, (int) height, 1 - part1 / (2 * halfTotal)));
        } else {
            width = widthOrigin;
            height = heightOrigin * part1 / (2 * halfTotal);
            heightOrigin -= height;
            linearLayout1.setLayoutParams(new LinearLayout.LayoutParams((int) width, 0, part1 / (2 * halfTotal)));
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams((int) width, 0, 1 - part1 / (2 * halfTotal)));
        }
        // Each child splits along its longer side next, e.g. 800x400 becomes horizontal and
        // 200x400 vertical.
        linearLayout1.setOrientation(width > height ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        linearLayout2.setOrientation(widthOrigin > heightOrigin ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout1);
        linearLayout.addView(linearLayout2);
        computeSizeForEntry(dto, listLeft, width, height, linearLayout1, onLongPressListener);
        // widthOrigin and heightOrigin now hold only the space left after the left share, and that
        // is what the right group gets.
        computeSizeForEntry(dto, listRight, widthOrigin, heightOrigin, linearLayout2, onLongPressListener);
    }

    /**
     * Receives gestures from leaf cells: onLongPress after a 200 ms hold, onSingleClick on a
     * quicker release, onLongPressMove on each move, and onEndLongPress on every release or
     * cancel.
     */
    public interface OnLongPressListener {
        void onLongPress(ItemTreeMap itemTreeMap, View view);

        void onSingleClick(ItemTreeMap itemTreeMap);

        void onLongPressMove(View view);

        void onEndLongPress(View view);
    }
}
