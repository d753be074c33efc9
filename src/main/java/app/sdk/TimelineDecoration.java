/*
 * Draws a vertical timeline over a RecyclerView: each visible DateAmountViewHolder gets a dot at
 * its vertical centre, with line segments above and below that join the dots of neighbouring
 * items. The first item gets no upper segment and the last no lower one. Nothing is drawn while an
 * item animation runs.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineDecoration extends RecyclerView.ItemDecoration {

    public final int lineMargin;
    public final Paint linePaint;
    public final Paint dotPaint;
    public final float dotRadius;
    public final float offset;

    /**
     * offset shifts the timeline right of the parent's start padding; the dot paint copies the
     * line paint's settings, then switches to fill and its own colour.
     */
    public TimelineDecoration(int offset, Context context) {
        this.offset = offset;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(DrawableUtilsKt.dpToPx(2, context));

        this.linePaint.setColor(ContextCompat.getColor(context, R.color.divider1));

        this.dotPaint = new Paint(this.linePaint);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(ContextCompat.getColor(context, R.color.textColor3));

        // lineMargin is the gap between the dot's edge and each line end.
        this.lineMargin = DrawableUtilsKt.dpToPx(3, context);
        this.dotRadius = DrawableUtilsKt.dpToPx(3, context);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ItemAnimator itemAnimator = parent.getItemAnimator();
        if (itemAnimator != null) {
            if (itemAnimator.isRunning()) {
                return;
            }
        }

        // Children are mapped to view holders and filtered by TimelineItemPredicate, which is what
        // makes the DateAmountViewHolder cast below hold.
        List holders = kotlin.collections.CollectionsKt.toList(
                kotlin.sequences.SequencesKt.toMutableList(
                        kotlin.sequences.SequencesKt.filter(
                                kotlin.sequences.SequencesKt.map(
                                        androidx.core.view.ViewGroupKt.getChildren(parent),
                                        new ChildViewHolderMapper(parent)
                                ),
                                TimelineItemPredicate.INSTANCE
                        )));

        if (holders.isEmpty()) {
            return;
        }
        int index = 0;
        for (final Object item : holders) {
            int nextIndex = index + 1;
            // Guards against the index overflowing past Integer.MAX_VALUE, in which case it
            // throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            DateAmountViewHolder viewHolder = (DateAmountViewHolder) item;

            // Each item translates the canvas to its own top; restoring in finally keeps one
            // item's translation from carrying into the next.
            int saveCount = canvas.save();
            try {
                float x = parent.getPaddingStart() + offset;
                canvas.translate(x, viewHolder.itemView.getTop());

                if (index == 0) {} else {
                    float startX = 0.0f;

                    int endX = 0;
                    float startY = 0;
                    // Example: height 60px, lineMargin 6 and dotRadius 6 give an upper segment
                    // from y 0 to 18 and a lower one from 42 to 60, around a dot centred at 30.
                    // That leaves a 6px gap on each side. dotRadius is truncated to int for these
                    // line ends.
                    int endY = viewHolder.itemView.getHeight() / 2 - this.lineMargin - (int) this.dotRadius;

                    canvas.drawLine(startX, startY, endX, endY, this.linePaint);
                }

                if (index == kotlin.collections.CollectionsKt.getLastIndex(holders)) {} else {
                    float startX = 0.0f;

                    int i = viewHolder.itemView.getHeight() / 2 + this.lineMargin + (int) this.dotRadius;
                    int endX = 0;
                    int endY = viewHolder.itemView.getHeight();

                    canvas.drawLine(startX, i, endX, endY, this.linePaint);
                }

                View view = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
                canvas.drawCircle(0.0f, view.getHeight() / 2.0f, this.dotRadius, this.dotPaint);
            } finally {
                canvas.restoreToCount(saveCount);
            }
            index = nextIndex;
        }
    }
}
