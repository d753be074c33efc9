/*
 * Finds the chart entry nearest a touch point. getClosestEntry turns the touch pixel into a data x
 * value through the left-axis transformer. findClosestHighlight then gathers candidates from each
 * highlight-enabled data set through collectEntries, with their pixel positions. It keeps only the
 * axis side whose candidates lie vertically closer to the touch, and returns the candidate on that
 * side with the smallest pixel distance under the chart's limit. The candidates list is shared and
 * is cleared and refilled on each call.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends ChartDataProvider> implements ChartHighlighter2 {
    public final ArrayList candidates = new ArrayList();
    public final T chart;

    public ChartHighlighter(T t) {
        this.chart = t;
    }

    /**
     * Straight-line pixel distance; for example, from (0, 0) to (3, 4) it gives 5.
     */
    public float distance(float f, float f2, float f3, float f4) {
        return (float) Math.hypot(f - f3, f2 - f4);
    }

    @Override
    public ChartHighlight getClosestEntry(float f, float f2) {
        ValueAxis.Dependency side = ValueAxis.Dependency.LEFT;
        // Only the data x of the converted point is used; the touch pixels go on unchanged. x is
        // read before the pooled point is recycled, because it may be reused after recycle.
        ChartPoint touchPoint = this.chart.getTransformer(side).getValuesByTouchPoint(f, f2);
        float f3 = (float) touchPoint.x;
        ChartPoint.recycle(touchPoint);
        return findClosestHighlight(f3, f, f2);
    }

    /**
     * Smallest vertical pixel gap between f and any highlight on the given side. It returns
     * Float.MAX_VALUE if that side has no highlights.
     */
    public static float minDistance(ArrayList arrayList, float f, ValueAxis.Dependency side) {
        float fAbs = Float.MAX_VALUE;
        for (int i = 0; i < arrayList.size(); i++) {
            ChartHighlight highlight = (ChartHighlight) arrayList.get(i);
            if (highlight.axis == side) {
                float fAbs2 = Math.abs(highlight.yPixel - f);
                if (fAbs2 < fAbs) {
                    fAbs = fAbs2;
                }
            }
        }
        return fAbs;
    }

    public AxisChartData getChartData() {
        return this.chart.getData();
    }

    /**
     * f is the data x value, and f2 and f3 are the touch pixel x and y. The result is null when
     * there are no candidates or none is close enough.
     */
    public final ChartHighlight findClosestHighlight(float f, float f2, float f3) {
        ArrayList arrayList = this.candidates;
        arrayList.clear();
        ChartData chartData = getChartData();
        if (chartData != null) {
            int dataSetCount = chartData.getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                ChartDataSet dataSet = chartData.getDataSet(i);
                if (dataSet.isHighlightEnabled()) {
                    arrayList.addAll(collectEntries(dataSet, i, f));
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        ValueAxis.Dependency side = ValueAxis.Dependency.LEFT;
        float fMinDistance = minDistance(arrayList, f3, side);
        ValueAxis.Dependency rightSide = ValueAxis.Dependency.RIGHT;
        // Left wins only if it is strictly closer. With both minimums at 10, right is chosen; with
        // no left candidates, left's minimum is MAX_VALUE, so right is chosen.
        if (!(fMinDistance < minDistance(arrayList, f3, rightSide))) {
            side = rightSide;
        }
        // The search starts from the chart's limit, so a candidate counts only if it is strictly
        // closer than everything seen so far. If none is under the limit, null is returned.
        float maxHighlightDistance = this.chart.getMaxHighlightDistance();
        ChartHighlight closest = null;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ChartHighlight candidate = (ChartHighlight) arrayList.get(i2);
            if (candidate.axis == side) {
                float fDistance = distance(f2, f3, candidate.xPixel, candidate.yPixel);
                if (fDistance < maxHighlightDistance) {
                    closest = candidate;
                    maxHighlightDistance = fDistance;
                }
            }
        }
        return closest;
    }

    public ArrayList collectEntries(ChartDataSet dataSet, int i, float f) {
        EntryDataSet.Rounding rounding = EntryDataSet.Rounding.CLOSEST;
        ArrayList arrayList = new ArrayList();
        List<ChartEntry> entries = dataSet.getEntriesForXValue(f);
        // With no entry exactly at x, the closest entry by x is found, and then every entry
        // sharing that entry's x is taken.
        if (entries.size() == 0) {
            ChartEntry closestEntry = dataSet.getEntryForXValue(f, Float.NaN, rounding);
            if (closestEntry != null) {
                entries = dataSet.getEntriesForXValue(closestEntry.getX());
            }
        }
        if (entries.size() == 0) {
            return arrayList;
        }
        for (ChartEntry entry : entries) {
            // Each entry is turned into pixels by its own data set's axis transformer, so left and
            // right axes scale it independently.
            ChartPoint pixel = this.chart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(entry.getX(), entry.getY());
            arrayList.add(new ChartHighlight(entry.getX(), entry.getY(), (float) pixel.x, (float) pixel.y, i, dataSet.getAxisDependency()));
        }
        return arrayList;
    }
}
