/*
 * Renders a watermark pattern into bitmaps, puts them behind content and captures views as
 * bitmaps. clusterBitmap does the rendering: it inflates the watermark layout off screen, fills
 * its RecyclerView with WaterMarkAdapter cells, then measures, lays out and draws it into a bitmap
 * of the requested size. The createClusterBitmap overloads pick that size from the screen, a
 * layout or a given height. The setWaterMark methods wrap the result in a BitmapDrawable and set
 * it as background of a fresh view that replaces a RelativeLayout's children. goToAnotate hands a
 * bitmap to AnotateActivity through a cache file.
 */
package com.quaravio.canhbaochitieu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotateActivity;
import com.quaravio.utils.DimensionUtils;
import com.quaravio.utils.RecyclerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WaterMarkUtils {

    public static final String WATERMARK = "";

    /**
     * Height is the screen height less twice the action bar height: a 1920 px screen with a 168 px
     * bar gives 1920 - 336 = 1584. When the theme has no actionBarSize, the bar counts as 0 and
     * the full height is used.
     */
    public static Bitmap createClusterBitmap(Context context) {
        // Calculate ActionBar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Get the screen size without ActionBar
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int totalHeight = displayMetrics.heightPixels - (actionBarHeight * 2);
        return clusterBitmap(context, totalHeight, screenWidth);
    }

    /**
     * Draws view into a bitmap of the screen width and the same reduced height as
     * createClusterBitmap, not the view's own size. Whatever lies outside that area is cut off,
     * and area the view does not cover stays transparent.
     */
    public static Bitmap createAnotateBitmap(Context context, View view) {
        // Calculate ActionBar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Get the screen size without ActionBar
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int totalHeight = displayMetrics.heightPixels - (actionBarHeight * 2);
        // Re-applies the view's current bounds so it draws where it already sits.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Captures v at its current size. v must already be laid out, since a width or height of 0
     * makes Bitmap.createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View v, String curAddress) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Uses the layout's current height, so it must run after the layout has been laid out. Before
     * that, the height is 0 and bitmap creation throws.
     */
    public static Bitmap createClusterBitmap(Context context, RelativeLayout relativeLayout) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        return clusterBitmap(context, relativeLayout.getHeight(), screenWidth);
    }

    /**
     * Inflates a single watermark row without a parent, sized from the screen width and the
     * height_watermark dimension.
     */
    public static View createWatermarkForItem(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int height = DimensionUtils.getValueById(context, R.dimen.height_watermark);
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_watermark_inlist, null);
        TextView textView = (TextView) rootView.findViewById(R.id.water_mark_tv);
        textView.setText(WATERMARK);
        rootView.measure(screenWidth, height);
        rootView.layout(0, 0, 0, 0);
        return rootView;
    }

    /**
     * A height of 0 or less falls back to the height_watermark dimension. removeAllViews runs
     * before adding, so repeated calls replace the watermark instead of stacking views.
     */
    public static void setWaterMarkForItemList(Context context, RelativeLayout relativeLayout, int height) {
        Bitmap bitmap = WaterMarkUtils.createClusterBitmap(context, height);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        relativeLayout.removeAllViews();
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackground(bitmapDrawable);
        relativeLayout.addView(view);
    }

    public static Bitmap createClusterBitmap(Context context, int height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int modifiedHeight;
        if (height <= 0)
            modifiedHeight = DimensionUtils.getValueById(context, R.dimen.height_watermark);
        else
            modifiedHeight = height;
        return clusterBitmap(context, modifiedHeight, screenWidth);
    }

    /**
     * The view is never attached to a window, so EXACTLY measure specs force it to width × height
     * before layout and draw. The adapter holds 20 cells arranged by the grid set up with 3, and
     * cells falling outside the height are clipped.
     */
    public static Bitmap clusterBitmap(Context context, int height, int width) {
        // Create watermark for the screen
        View rootView = LayoutInflater.from(context).inflate(R.layout.watermark, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.water_mark_rv);
        RecyclerUtils.setupGridRecyclerView(context, recyclerView, 3);
        WaterMarkAdapter adapter = new WaterMarkAdapter(20, WaterMarkUtils.WATERMARK);
        recyclerView.setAdapter(adapter);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        Bitmap viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        rootView.draw(canvas);
        return viewBitmap;
    }

    /**
     * The new view's height is fixed to the layout's current height instead of matching the
     * parent. The same laid-out precondition as the RelativeLayout overload of createClusterBitmap
     * applies.
     */
    public static void setWaterMarkForItem(Context context, RelativeLayout relativeLayout) {
        Bitmap bitmap = createClusterBitmap(context, relativeLayout);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        relativeLayout.removeAllViews();
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, relativeLayout.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackground(bitmapDrawable);
        relativeLayout.addView(view);
    }

    /**
     * Same replace-and-attach steps as setWaterMarkForItemList, with the bitmap sized from the
     * screen by createClusterBitmap(Context).
     */
    public static void setWaterMark(Context context, RelativeLayout relativeLayout) {
        Bitmap bitmap = createClusterBitmap(context);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        relativeLayout.removeAllViews();
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackground(bitmapDrawable);
        relativeLayout.addView(view);
    }

    /**
     * The PNG is written to a file in the cache directory, and its path travels in the Intent under
     * the "anotate" key, which the receiving activity has to read; the bytes themselves would
     * overflow the Intent's transaction for a large picture. PNG is lossless, so the quality
     * argument of 100 has no effect.
     */
    public static void goToAnotate(Activity activity, Bitmap bitmap) {
        // The fixed file name means each call overwrites the previous picture.
        File file = new File(activity.getCacheDir(), "anotate.png");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            Logger.e(e);
            return;
        }
        Intent intent = new Intent(activity, AnotateActivity.class);
        intent.putExtra("anotate", file.getPath());
        activity.startActivity(intent);
    }
}
