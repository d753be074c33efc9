// Stand-in for MPAndroidChart's LineChart, which no registry serves: draws each data set as a line and reports the touched value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    public LineData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null ? null : entryAt(highlight);
        highlighted = entry == null ? null : highlight;
        if (highlighted != null) {
            computeBounds();
            highlighted.setDraw(toPxX(entry.getX()), toPxY(entry.getY()));
        }
        if (callListener && selectionListener != null) {
            if (highlighted == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlighted);
        }
        invalidate();
    }

    /**
     * Only down and move events act, highlighting the entry nearest in x across all data sets;
     * there is no drag scrolling or pinch zoom, which MPAndroidChart's touch listener gives by
     * default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !computeBounds()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry best = null;
            int bestSet = -1;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                for (Entry e : data.getDataSets().get(i).getValues()) {
                    if (best == null || Math.abs(toPxX(e.getX()) - event.getX()) < Math.abs(toPxX(best.getX()) - event.getX())) {
                        best = e;
                        bestSet = i;
                    }
                }
            }
            if (best != null) highlightValue(new Highlight(best.getX(), best.getY(), bestSet), true);
        }
        return true;
    }

    /**
     * Draws only each data set's path and a vertical line at the highlighted x; MPAndroidChart
     * also draws axes, grid lines, value circles and a horizontal highlight line, and shows its
     * no-data text where this stub draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !computeBounds()) return;
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getValues()) {
                if (path.isEmpty()) path.moveTo(toPxX(e.getX()), toPxY(e.getY()));
                else path.lineTo(toPxX(e.getX()), toPxY(e.getY()));
            }
            canvas.drawPath(path, linePaint);
        }
        if (highlighted != null) canvas.drawLine(highlighted.getXPx(), getPaddingTop(), highlighted.getXPx(), getHeight() - getPaddingBottom(), linePaint);
    }

    private Entry entryAt(Highlight h) {
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) return null;
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    // Data bounds; the left axis minimum and maximum win when set. False when there is nothing to draw.
    private boolean computeBounds() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        return xMin <= xMax;
    }

    private float toPxX(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (xMax == xMin ? w / 2 : (x - xMin) / (xMax - xMin) * w);
    }

    private float toPxY(float y) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (yMax == yMin ? h / 2 : (yMax - y) / (yMax - yMin) * h);
    }
}
