/*
 * Keeps a list of chart data sets and the combined x and y bounds over them, both overall and
 * split by the left or right y axis each set depends on. calcMinMax has to run after the data sets
 * change, because the bound fields are recomputed only there. The y accessors then fall back to
 * the other axis when one axis has no sets, so a chart with only left-axis sets still gets
 * right-axis bounds.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    /**
     * Raw list holding T elements; it may be null after the int constructor, and every reader here
     * checks for that.
     */
    public ArrayList dataSets;
    /**
     * Bounds use -Float.MAX_VALUE for maxima and Float.MAX_VALUE for minima as "no data"
     * sentinels.
     */
    public float leftYMax;
    public float leftYMin;
    public float rightYMax;
    public float rightYMin;
    public float xMax;
    public float xMin;
    public float yMax;
    public float yMin;

    public ChartData() {
        // The sentinels let the first data set's values win every comparison in calcMinMax.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        this.leftYMax = -3.4028235E38f;
        this.leftYMin = Float.MAX_VALUE;
        this.rightYMax = -3.4028235E38f;
        this.rightYMin = Float.MAX_VALUE;
        this.dataSets = new ArrayList();
    }

    public final void calcMinMax() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            // With no list, the previous bounds stay untouched.
            return;
        }
        // Overall bounds restart from the sentinels, so removed sets no longer count.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        Iterator iterator = arrayList.iterator();
        while (true) {
            boolean isLeft = false;
            if (!iterator.hasNext()) {
                break;
            }
            // Each element is cast to IDataSet; any other object in the raw list throws
            // ClassCastException.
            IDataSet dataSet = (IDataSet) iterator.next();
            if (this.yMax < dataSet.getYMax()) {
                this.yMax = dataSet.getYMax();
            }
            if (this.yMin > dataSet.getYMin()) {
                this.yMin = dataSet.getYMin();
            }
            if (this.xMax < dataSet.getXMax()) {
                this.xMax = dataSet.getXMax();
            }
            if (this.xMin > dataSet.getXMin()) {
                this.xMin = dataSet.getXMin();
            }
            if (dataSet.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                isLeft = true;
            }
            if (isLeft) {
                if (this.leftYMax < dataSet.getYMax()) {
                    this.leftYMax = dataSet.getYMax();
                }
                if (this.leftYMin > dataSet.getYMin()) {
                    this.leftYMin = dataSet.getYMin();
                }
            } else {
                if (this.rightYMax < dataSet.getYMax()) {
                    this.rightYMax = dataSet.getYMax();
                }
                if (this.rightYMin > dataSet.getYMin()) {
                    this.rightYMin = dataSet.getYMin();
                }
            }
        }
        // The per-axis bounds are rebuilt from scratch: each axis is seeded from its first data
        // set, then widened by every set on that axis. An axis with no sets keeps its sentinels.
        this.leftYMax = -3.4028235E38f;
        this.leftYMin = Float.MAX_VALUE;
        this.rightYMax = -3.4028235E38f;
        this.rightYMin = Float.MAX_VALUE;
        Iterator leftIterator = this.dataSets.iterator();
        IDataSet firstLeft = null;
        while (true) {
            if (!leftIterator.hasNext()) {
                break;
            }
            IDataSet candidate = (IDataSet) leftIterator.next();
            // Only LEFT counts here; the right pass below matches RIGHT explicitly.
            if (candidate.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                firstLeft = candidate;
                break;
            }
        }
        // Example: left sets with y ranges 2..10 and -1..4 give leftYMin -1 and leftYMax 10.
        if (firstLeft != null) {
            this.leftYMax = firstLeft.getYMax();
            this.leftYMin = firstLeft.getYMin();
            Iterator leftScan = this.dataSets.iterator();
            while (leftScan.hasNext()) {
                IDataSet dataSet = (IDataSet) leftScan.next();
                if (dataSet.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    if (dataSet.getYMin() < this.leftYMin) {
                        this.leftYMin = dataSet.getYMin();
                    }
                    if (dataSet.getYMax() > this.leftYMax) {
                        this.leftYMax = dataSet.getYMax();
                    }
                }
            }
        }
        Iterator rightIterator = this.dataSets.iterator();
        IDataSet firstRight = null;
        while (true) {
            if (!rightIterator.hasNext()) {
                break;
            }
            IDataSet candidate = (IDataSet) rightIterator.next();
            if (candidate.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                firstRight = candidate;
                break;
            }
        }
        if (firstRight != null) {
            this.rightYMax = firstRight.getYMax();
            this.rightYMin = firstRight.getYMin();
            Iterator rightScan = this.dataSets.iterator();
            while (rightScan.hasNext()) {
                IDataSet dataSet = (IDataSet) rightScan.next();
                if (dataSet.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                    if (dataSet.getYMin() < this.rightYMin) {
                        this.rightYMin = dataSet.getYMin();
                    }
                    if (dataSet.getYMax() > this.rightYMax) {
                        this.rightYMax = dataSet.getYMax();
                    }
                }
            }
        }
    }

    public final T getDataSetByIndex(int i) {
        ArrayList arrayList = this.dataSets;
        // Out-of-range indexes, negative ones included, return null instead of throwing; the cast
        // to T is unchecked.
        if (arrayList == null || i < 0 || i >= arrayList.size()) {
            return null;
        }
        return (T) this.dataSets.get(i);
    }

    public final int getDataSetCount() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final int getEntryCount() {
        // Like getDataSetCount, a null dataSets counts as zero entries.
        if (this.dataSets == null) {
            return 0;
        }
        Iterator iterator = this.dataSets.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            i += ((IDataSet) iterator.next()).getEntryCount();
        }
        return i;
    }

    public final float getYMax(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            float f = this.leftYMax;
            // An unused left axis still holds -Float.MAX_VALUE, so the right axis maximum is
            // returned instead; with only left sets spanning 2..10, getYMax(RIGHT) returns 10.
            return f == -3.4028235E38f ? this.rightYMax : f;
        }
        float f2 = this.rightYMax;
        return f2 == -3.4028235E38f ? this.leftYMax : f2;
    }

    public final float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            float f = this.leftYMin;
            // The same fallback applies to minima, keyed on the Float.MAX_VALUE sentinel.
            return f == Float.MAX_VALUE ? this.rightYMin : f;
        }
        float f2 = this.rightYMin;
        return f2 == Float.MAX_VALUE ? this.leftYMin : f2;
    }

    /**
     * Leaves dataSets null and every bound at 0 rather than at the sentinels, so calcMinMax does
     * nothing until a list is assigned.
     */
    public ChartData(int i) {}
}
