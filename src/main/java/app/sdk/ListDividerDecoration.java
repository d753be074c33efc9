/*
 * Draws a horizontal divider, inset from the start edge, below each RecyclerView item where both
 * that item and the next one pass a predicate. getItemOffsets reserves the divider's height under
 * every item, and onDraw paints into that space. For the final visible child, includeLast decides.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final int startInset;
    public final boolean includeLast;
    public final Function1<RecyclerView.ViewHolder, Boolean> allowDivider;
    public final Drawable divider;
    public final Rect bounds = new Rect();

    /**
     * Bits of i select defaults: 2 replaces startInset with the large padding dimension, 4 forces
     * includeLast to false, and 8 allows a divider for every holder. With i = 6 the inset and
     * includeLast take defaults while the given predicate is kept.
     */
    public ListDividerDecoration(
            Context context, int startInset, boolean includeLast, Function1 allowDivider, int i) {
        if ((i & 2) != 0) {
            startInset = context.getResources().getDimensionPixelSize(R.dimen.padding_large);
        }
        if ((i & 4) != 0) {
            includeLast = false;
        }
        if ((i & 8) != 0) {
            allowDivider = AlwaysTruePredicate.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(allowDivider, "allowDividerForViewHolder");

        this.startInset = startInset;
        this.includeLast = includeLast;
        this.allowDivider = allowDivider;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_surface0);
        // The divider drawable is required, so a missing resource fails construction.
        if (drawable == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        this.divider = drawable;
    }

    @Override
    public final void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Space is reserved even under items whose divider is not drawn, so spacing stays uniform.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Nothing is drawn until a layout manager is attached.
        if (parent.getLayoutManager() == null) return;

        Iterator<View> iterator = ViewGroupKt.getChildren(parent).iterator();
        var i = 0;
        while (iterator.hasNext()) {
            final var child = iterator.next();
            final var nextIndex = i + 1;
            // Guards the running index against int overflow.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            // This is null past the last child.
            var nextChild = parent.getChildAt(nextIndex);

            var vh = parent.getChildViewHolder(child);
            Intrinsics.checkNotNullExpressionValue(vh, "parent.getChildViewHolder(child)");

            // Whether the current child itself allows a divider.
            final var allowCurrent =
                    allowDivider.invoke(vh).booleanValue();

            // Without a next child, includeLast decides whether the divider is drawn
            var allowNext = includeLast;
            if (nextChild != null) {
                vh = parent.getChildViewHolder(nextChild);
                Intrinsics.checkNotNullExpressionValue(vh, "parent.getChildViewHolder(it)");
                allowNext = allowDivider.invoke(vh).booleanValue();
            }

            // With three allowed children and includeLast false, dividers go under the first two
            // only.
            if (allowCurrent && allowNext) {
                // The one Rect is reused on each draw instead of being allocated for each child.
                var bounds = this.bounds;
                int startY, endX, endY;
                parent.getDecoratedBoundsWithMargins(child, bounds);

                // The divider fills the bottom strip of the child's decorated bounds, margins
                // included, from startInset to the parent's right edge.
                startY = bounds.bottom - divider.getIntrinsicHeight();
                endX = parent.getWidth();
                endY = bounds.bottom;

                divider.setBounds(startInset, startY, endX, endY);
                divider.draw(canvas);
            }
            i = nextIndex;
        }
    }

}
