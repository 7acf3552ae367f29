// Stands in for MPAndroidChart's BarEntry: a bar, or a stacked bar when it holds several values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mPositiveSum;
    private float mNegativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public void setVals(float[] vals) {
        mYVals = vals;
        setY(sum(vals));
        mPositiveSum = 0f;
        mNegativeSum = 0f;
        if (vals != null) for (float v : vals) {
            if (v > 0) mPositiveSum += v;
            else mNegativeSum += -v;
        }
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    /** Sum of the positive stack values (or y when not stacked and positive). */
    public float getPositiveSum() {
        return isStacked() ? mPositiveSum : Math.max(0f, getY());
    }

    /** Sum of the negative stack values as a positive number. */
    public float getNegativeSum() {
        return isStacked() ? mNegativeSum : Math.max(0f, -getY());
    }

    @Override
    public BarEntry copy() {
        BarEntry c = new BarEntry(getX(), getY(), getData());
        c.setVals(mYVals);
        if (mYVals == null) c.setY(getY());
        return c;
    }
}
