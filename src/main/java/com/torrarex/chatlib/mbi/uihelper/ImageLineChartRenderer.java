/*
 * Adds a second pass after the library's circle drawing. For each visible, non-empty data set it
 * takes a drawable resource from the first entry's data and tints a mutated copy with the set's
 * colour. It turns every entry into pixels through the set's axis transformer and draws the icon
 * centred there when the point is inside the viewport.
 */
package com.torrarex.chatlib.mbi.uihelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torrarex.chatlib.mbi.constant.PointOfLineShapeEnum;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;

import java.util.List;

/**
 * Renderer that can draw icons as line points. A data set whose first entry carries an
 * LChartLinePoint with a known shape name gets that shape's icon, tinted with the set's colour,
 * at every point; other sets keep the plain circles.
 */
public class ImageLineChartRenderer extends LineChartRenderer {

    private final Context mContext;
    /**
     * Icon edge in pixels: 8 dp times the screen density, e.g. 16 px at density 2.
     */
    private final float mIconSize;
    /**
     * Reused for each point's x and y, so the pixel conversion allocates nothing per point.
     */
    private final float[] mPointBuffer = new float[2];

    public ImageLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Context context) {
        super(chart, animator, viewPortHandler);
        mContext = context;
        mIconSize = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void drawCircles(Canvas c) {
        // The library's own circles, where enabled, are drawn first, so the icons paint over them.
        super.drawCircles(c);
        if (mChart.getLineData() == null) {
            return;
        }
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (ILineDataSet dataSet : dataSets) {
            if (!dataSet.isVisible() || dataSet.getEntryCount() == 0) {
                continue;
            }
            // 0 is the no-icon value, and the set then keeps only what the library drew.
            int resId = getShapeResourceId(dataSet);
            if (resId == 0) {
                continue;
            }
            Drawable icon = ContextCompat.getDrawable(mContext, resId);
            if (icon == null) {
                continue;
            }
            // Mutating the wrapped drawable gives it its own state, so the tint does not change
            // other uses of the same resource.
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, dataSet.getColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // Half the icon size truncated to whole pixels, e.g. 16 px gives 8, so the bounds run
            // from x-8 to x+8.
            int half = (int) (mIconSize / 2);
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                if (e == null) {
                    continue;
                }
                mPointBuffer[0] = e.getX();
                // Scaled by the animation phase, so the icons rise with the lines during a y
                // animation.
                mPointBuffer[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPointBuffer);
                // Entries are visited in index order; once one lies past the right edge, the later
                // ones are taken to lie further right and the loop stops.
                if (!mViewPortHandler.isInBoundsRight(mPointBuffer[0])) {
                    break;
                }
                // Points left of the viewport or outside it vertically are skipped, but later
                // points may still be drawn.
                if (!mViewPortHandler.isInBoundsLeft(mPointBuffer[0]) || !mViewPortHandler.isInBoundsY(mPointBuffer[1])) {
                    continue;
                }
                int x = (int) mPointBuffer[0];
                int y = (int) mPointBuffer[1];
                icon.setBounds(x - half, y - half, x + half, y + half);
                icon.draw(c);
            }
        }
    }

    /**
     * The line's shape name rides on its first point (ItemLineChartServiceDTO puts it there).
     */
    private static int getShapeResourceId(ILineDataSet dataSet) {
        // Only the first entry is read; the data on later entries never decides the icon.
        Entry first = dataSet.getEntryForIndex(0);
        if (first == null || !(first.getData() instanceof LChartLinePoint)) {
            return 0;
        }
        return PointOfLineShapeEnum.getShapeResourceId(((LChartLinePoint) first.getData()).getPointShapeName());
    }
}
