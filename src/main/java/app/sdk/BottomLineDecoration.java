/*
 * Draws a 2 dp line under each visible SectionDividerViewHolder whose divider view has no
 * background, and draws nothing while item animations run. The paint is built once in the
 * constructor with the caller's color. onDraw maps the RecyclerView's children to view holders,
 * keeps only section dividers without a background, and draws one horizontal line per remaining
 * holder.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class BottomLineDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;

    public BottomLineDecoration(Context context, int i) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2 dp converted to pixels for this context's screen density.
        paint.setStrokeWidth(DrawableUtilsKt.dpToPx(2, context));
        paint.setColor(i);
        this.paint = paint;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, parent, state);
        RecyclerView.ItemAnimator itemAnimator = parent.getItemAnimator();
        // Child positions change during an animation, so no lines are drawn until it finishes.
        if (itemAnimator != null && itemAnimator.isRunning()) {
            return;
        }
        // Filter order matters: the type filter must run before NoBackgroundPredicate, because
        // that predicate casts every element to SectionDividerViewHolder.
        kotlin.sequences.Sequence filtered = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(androidx.core.view.ViewGroupKt.getChildren(parent), new ChildViewHolderMapper(parent)), IsItemViewHolderPredicate.INSTANCE), NoBackgroundPredicate.INSTANCE);
        java.util.Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            SectionDividerViewHolder sectionDividerViewHolder = (SectionDividerViewHolder) iterator.next();
            float left = parent.getLeft();
            float bottom = sectionDividerViewHolder.itemView.getBottom();
            View view = sectionDividerViewHolder.dividerView;
            // The line runs from the RecyclerView's own left position to the divider view's right
            // edge minus its end padding; both y values are the item's bottom, so the line is
            // horizontal.
            canvas.drawLine(left, bottom, view.getRight() - view.getPaddingEnd(), sectionDividerViewHolder.itemView.getBottom(), this.paint);
        }
    }
}
