/*
 * RecyclerView decoration that draws a filled, rounded card behind each visible item the
 * shouldAddCardTo predicate accepts, and pads those items so their content sits inside the card.
 * getItemOffsets and onDraw both take the list's current children, map each to its ViewHolder,
 * pair it with the predicate's answer, and act only on the accepted pairs. The Path and Paint are
 * built once in the constructor and reused on every draw.
 */
package app.sdk;
import kotlin.Pair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.List;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixels the card edge is pulled in from the list's padded left and right edges and from the
     * item's top. The bottom edge has no inset.
     */
    public final int cardInset;
    /**
     * Applied to accepted item views on the left, top and right. The bottom gets half, rounded
     * down, so 16 gives 8 and 15 gives 7.
     */
    public final int cardPadding;
    /**
     * Eight values, an x and y radius for each corner as Path.addRoundRect expects, all set to the
     * section_radius dimension.
     */
    public final float[] cornerRadii;
    public final Path clipPath;
    public final Paint backgroundPaint;
    /**
     * Decides per ViewHolder whether that item sits on a card.
     */
    public final Function1<RecyclerView.ViewHolder, Boolean> shouldAddCard;

    public SectionDecoration(Context context, int color, int cardInset, int cardPadding, Function1<RecyclerView.ViewHolder, Boolean> shouldAddCardTo) {
        Intrinsics.checkNotNullParameter(shouldAddCardTo, "shouldAddCardTo");
        this.cardInset = cardInset;
        this.cardPadding = cardPadding;
        this.shouldAddCard = shouldAddCardTo;
        float dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.section_radius);
        this.cornerRadii = new float[]{dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize};
        this.clipPath = new Path();
        Paint paint = new Paint();
        // Anti-aliasing smooths the rounded corners, and FILL paints the whole card interior in
        // the given color.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.backgroundPaint = paint;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Pairs each holder with the predicate's verdict, so the loop below can read both at once.
        final class PairMapper extends Lambda implements Function1 {
            public PairMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                Function1<RecyclerView.ViewHolder, Boolean> shouldAddCard = SectionDecoration.this.shouldAddCard;
                Intrinsics.checkNotNullExpressionValue(viewHolder, "it");
                return new Pair(viewHolder, shouldAddCard.invoke(viewHolder));
            }
        }
        // Iterates all current children of the list rather than only the view passed in, so every
        // call re-pads every accepted visible item. outRect is never changed, so no extra space is
        // reserved around items.
        List<Pair> pair = SequencesKt.toList(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.map(ViewGroupKt.getChildren(recyclerView), new ChildHolderResolver(recyclerView)), new PairMapper())));
        // A list with no children has nothing to pad.
        if (pair.isEmpty()) {
            return;
        }
        for (Pair rw : pair) {
            if (((Boolean) rw.getSecond()).booleanValue()) {
                View itemView = ((RecyclerView.ViewHolder) rw.getFirst()).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolderGroup.first.itemView");
                int padding = this.cardPadding;
                // The padding goes on the item view itself, which keeps its content off the card's
                // rounded edges.
                itemView.setPadding(padding, padding, padding, padding / 2);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, recyclerView, state);
        final class PairMapperCopy extends Lambda implements Function1 {
            public PairMapperCopy() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                Function1<RecyclerView.ViewHolder, Boolean> shouldAddCard = SectionDecoration.this.shouldAddCard;
                Intrinsics.checkNotNullExpressionValue(viewHolder, "it");
                return new Pair(viewHolder, shouldAddCard.invoke(viewHolder));
            }
        }
        // Rebuilds the holder and verdict pairs on each draw, so the cards follow the items as
        // they scroll or change.
        List<Pair> pair = SequencesKt.toList(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.map(ViewGroupKt.getChildren(recyclerView), new ChildHolderResolverCopy(recyclerView)), new PairMapperCopy())));
        if (pair.isEmpty()) {
            return;
        }
        for (Pair rw : pair) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) rw.getFirst();
            if (((Boolean) rw.getSecond()).booleanValue()) {
                float[] radii = this.cornerRadii;
                Path path = this.clipPath;
                // The shared path is reset so each drawPath paints only the current item's card
                // and not earlier ones.
                path.reset();
                // The card runs from left padding plus cardInset to width minus right padding
                // minus cardInset, and from item top plus cardInset to item bottom. For example,
                // width 1080, zero padding, inset 16 and an item spanning 200 to 400 give a card
                // from (16, 216) to (1064, 400).
                path.addRoundRect(recyclerView.getPaddingLeft() + this.cardInset, viewHolder.itemView.getTop() + this.cardInset, (recyclerView.getWidth() - recyclerView.getPaddingRight()) - this.cardInset, viewHolder.itemView.getBottom(), radii, Path.Direction.CW);
                // ItemDecoration.onDraw runs before the children are drawn, so the card appears
                // behind the item's content.
                canvas.drawPath(path, this.backgroundPaint);
            }
        }
    }
}
