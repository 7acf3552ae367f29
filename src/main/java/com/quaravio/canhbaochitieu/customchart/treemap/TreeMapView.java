/*
 * Draws a treemap chart as nested LinearLayouts inside a RelativeLayout, and fills a RecyclerView
 * with one legend row per top-level entry. createTreeMap sizes a horizontal root layout from the
 * container's layout params. computeSizeForEntry then splits the entry list in two by value,
 * weighting each half by its share of the total and choosing its orientation from its aspect
 * ratio. It recurses until a group holds a single entry, which becomes a coloured TextView. Each
 * such cell forwards taps, long presses, moves and release to the caller's OnLongPressListener.
 */
package com.quaravio.canhbaochitieu.customchart.treemap;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class TreeMapView {

    public static void createTreeMap(final ItemTreeMapServiceDTO threeDimenDataService, RelativeLayout layoutContainer, OnLongPressListener onLongPressListener) {
        layoutContainer.removeAllViews();
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so the width falls back to the
        // screen width. The height gets no such substitution and is passed on exactly as set on
        // the container.
        ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
        int w = params.width;
        int h = params.height;

        if (w == ViewGroup.LayoutParams.MATCH_PARENT || w == ViewGroup.LayoutParams.WRAP_CONTENT) {
            w = DeviceUtils.getScreenWidthInPixels(layoutContainer.getContext());
        }

        Log.e("@@@@@@", "W: " + w + ", H: " + h);
        LinearLayout layout = new LinearLayout(layoutContainer.getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layoutContainer.addView(layout);
        computeSizeForEntry(threeDimenDataService, threeDimenDataService.getTreeMaps(), w, h, layout, onLongPressListener);
    }

    /**
     * The width and height are the pixel size given to this layout. Real sizing comes from the
     * weights set below; these floats only pick child orientations and are stored on leaf items.
     */
    private static void computeSizeForEntry(ItemTreeMapServiceDTO threeDimenDataService, List<ItemTreeMap> entries, float width, float height, LinearLayout layout, OnLongPressListener onLongPressListener) {

        // Has no entry in data as tree_map is nested so return if empty to avoid crash
        if (entries == null || entries.isEmpty())
            return;

        Context context = layout.getContext();
        // A single entry is a leaf. It fills its parent layout completely, so the item's share of
        // space is decided entirely by the weights set one level up.
        if (entries.size() == 1) {
            final ItemTreeMap itemTreeMap = entries.get(0);
            itemTreeMap.setWidth(width);
            itemTreeMap.setHeight(height);
            final TextView cell = new TextView(context);
            cell.setMaxLines(3);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER);
            cell.setText(itemTreeMap.getTitle());

            cell.setBackgroundColor(ViewUtils.parseColor(itemTreeMap.getColor()));
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cell.setLayoutParams(p);

            // The parent layout gets the border drawable and 1px padding, so the border shows as a
            // thin frame around the coloured cell.
            layout.setBackgroundResource(R.drawable.bg_border_tree_item);
            layout.setPadding(1, 1, 1, 1);
            layout.addView(cell);
            int padding = DeviceUtils.dpToPx(context, 8);
            cell.setPadding(padding, padding, padding, padding);

            // Each cell has its own Handler. ACTION_DOWN schedules the long-press callback 200 ms
            // later, and UP or CANCEL removes it. So whichever comes first wins: the delay fires,
            // or the finger lifts.
            cell.setOnTouchListener(new View.OnTouchListener() {

                private static final long LONG_CLICK_DURATION = 200;
                private long lastTimeClick = 0;

                Handler handler = new Handler();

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
                        long currenTime = System.currentTimeMillis();

                        Log.e("@@@@@", "" + (currenTime - lastTimeClick));

                        // Example: down at 1000 ms, up at 1150 ms gives 150 < 200, so
                        // onSingleClick fires. The pending long press is removed below, so
                        // onLongPress never runs. onEndLongPress is still called for a quick tap.
                        if (currenTime - lastTimeClick < LONG_CLICK_DURATION) {
                            if (onLongPressListener != null) {
                                onLongPressListener.onSingleClick(itemTreeMap);
                            }
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        if (onLongPressListener != null) {
                            onLongPressListener.onEndLongPress(cell);
                        }

                        // Passing null clears every pending runnable on this handler, including
                        // the long-press callback posted on ACTION_DOWN.
                        handler.removeCallbacksAndMessages(null);
                        return true;

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Move cell
                        if (onLongPressListener != null) {
                            onLongPressListener.onLongPressMove(cell);
                        }

                        return true;
                    }
                    // Returning false for any other action leaves that event unconsumed.
                    return false;
                }
            });

            return;
        }

        // Half of the total from getTotal for these entries is the split threshold. A zero
        // half-total adds no child layouts, so that subtree stays empty.
        float total = threeDimenDataService.getTotal(entries) / 2;

        if (NumberUtils.isZero(total))
            return;

        float size = 0;
        List<ItemTreeMap> left = new ArrayList<>();
        ArrayList<ItemTreeMap> right = new ArrayList<>();

        int entryCount = entries.size() - 1;
        boolean isFilling = false;
        // The last entry is left out of the loop and always goes to the right group, so neither
        // group is ever empty. Entries join the left group until the running sum exceeds half, and
        // the entry that crosses the line stays on the left. Example: values 50, 30, 20 give total
        // 100 and half 50. After 50, size is 50, which is not > 50. After 30, size is 80 and
        // filling starts. The left group is [50, 30] and the right is [20].
        for (int i = 0; i < entryCount; i++) {
            ItemTreeMap value = entries.get(i);

            if (!isFilling) {
                size += value.getValue();
                left.add(value);
            } else {
                right.add(value);
            }

            if (size > total && !isFilling) {
                isFilling = true;
            }
        }

        right.add(entries.get(entryCount));

        LinearLayout left1 = new LinearLayout(context);
        LinearLayout right1 = new LinearLayout(context);
        float w1;
        float h1;
        float w2;
        float h2;
        if (layout.getOrientation() == LinearLayout.HORIZONTAL) {
            // With the left group summing to 80 of 100 and width 1000, w1 = 800 and the remaining
            // width becomes 200. The children get weights 0.8 and 0.2 with zero width, so
            // LinearLayout shares the real space in that ratio.
            w1 = size * width / (total * 2);
            width = width - w1;
            h1 = height;
            w2 = width;
            h2 = height;
            left1.setLayoutParams(new LinearLayout.LayoutParams(0, (int) h1, size / (total * 2)));
            right1.setLayoutParams(new LinearLayout.LayoutParams(0, (int) h2, 1.0f - size / (total * 2)));
        } else {
            h1 = size * height / (total * 2);
            height = height - h1;
            w1 = width;
            w2 = width;
            h2 = height;
            left1.setLayoutParams(new LinearLayout.LayoutParams((int) w1, 0, size / (total * 2)));
            right1.setLayoutParams(new LinearLayout.LayoutParams((int) w2, 0, 1.0f - size / (total * 2)));
        }

        // A child laid out horizontally places its own children side by side, so each group splits
        // along its longer side. The right group uses the width or height already reduced above.
        left1.setOrientation(w1 > h1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        right1.setOrientation(width > height ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.addView(left1);
        layout.addView(right1);
        // Each recursive call adds views into its own child layout, so the call depth follows how
        // many splits the values need.
        computeSizeForEntry(threeDimenDataService, left, w1, h1, left1, onLongPressListener);
        computeSizeForEntry(threeDimenDataService, right, w2, h2, right1, onLongPressListener);
    }

    /**
     * Only the top-level entries from getTreeMaps get legends. A colour that fails to parse falls
     * back to black, and a null list returns before any adapter is set.
     */
    public static void setupLegends(RecyclerView legends, ItemTreeMapServiceDTO barChartServiceDTO) {
        List<ItemLegend> shortNameLegends = new ArrayList<>();

        List<ItemTreeMap> children = barChartServiceDTO.getTreeMaps();
        if (children == null) {
            return;
        }

        ItemLegend shortNameLegend;
        for (ItemTreeMap child : children) {
            int color = Color.BLACK;
            try {
                color = ViewUtils.parseColor(child.getColor());
            } catch (Exception e) {
                Logger.e(e);
            }
            shortNameLegend = new ItemLegend(child.getTitle(), color);
            shortNameLegend.setLegendType(LegendType.BARCHART);
            shortNameLegends.add(shortNameLegend);
        }

        LegendsAdapter trendsAdapter = new LegendsAdapter(shortNameLegends, false);
        legends.setAdapter(trendsAdapter);
    }

    /**
     * createTreeMap hands these callbacks to each leaf cell; null is allowed, and every call is
     * guarded.
     */
    public interface OnLongPressListener {
        void onLongPress(ItemTreeMap itemTreeMap, View viewHost);

        void onSingleClick(ItemTreeMap itemTreeMap);

        void onEndLongPress(View viewHost);

        void onLongPressMove(View viewHost);
    }
}
