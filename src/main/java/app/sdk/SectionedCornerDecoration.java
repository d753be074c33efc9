/*
 * RecyclerView decoration that paints a filled, rounded card behind runs of items. onDraw maps
 * each attached child to its holder and asks shouldIncludeInCard whether that holder belongs in a
 * card. Consecutive included holders form one group, and an excluded holder ends it. Each holder
 * then gets a rect with rounded top corners if it is first, bottom corners if last, all four if
 * alone, and none in between. The rect is inset horizontally by the parent's padding plus spacing.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SectionedCornerDecoration extends RecyclerView.ItemDecoration {
  /**
   * Each radii array holds eight values, an x and a y radius for top-left, top-right, bottom-right
   * and bottom-left in turn, as Path.addRoundRect expects.
   */
  public final float[] radiiBottom;
  public final float[] radiiMiddle;
  public final float[] radiiSingle;
  public final float[] radiiTop;
  /**
   * Extra horizontal inset added to the parent's left and right padding on every card; it is not
   * applied vertically.
   */
  public final int spacing;
  public final Function1<RecyclerView.ViewHolder, Boolean> shouldIncludeInCard;
  public final Paint fillPaint;
  /**
   * Reused for every rect in onDraw and reset before each use, so no Path is allocated per frame.
   */
  public final Path clipPath;

  public SectionedCornerDecoration(Context context, int color, int spacing, Function1<? super RecyclerView.ViewHolder, Boolean> shouldIncludeInCard) {
    super();
    Intrinsics.checkNotNullParameter(shouldIncludeInCard, "shouldIncludeInCard");
    this.spacing = spacing;
    this.shouldIncludeInCard = (Function1<RecyclerView.ViewHolder, Boolean>) shouldIncludeInCard;
    // One pixel radius serves as both the x and y value of every rounded corner.
    float radius = context.getResources().getDimensionPixelSize(com.minolia.douughapp.R.dimen.section_radius);
    this.radiiMiddle = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    // Only the first four values are set, which rounds top-left and top-right and leaves the
    // bottom corners square.
    this.radiiTop = new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f};
    this.radiiBottom = new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius};
    this.radiiSingle = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    this.clipPath = new Path();
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    this.fillPaint = paint;
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.onDraw(canvas, parent, state);
    // The sequence is lazy: the holder lookup and the include test run only as the loop below
    // pulls each child, in child index order.
    Sequence childViewHolders = SequencesKt.map(SequencesKt.map(ViewGroupKt.getChildren(parent), new ChildViewHolderLookup(parent)), new Function1() {
      @Override
      public final Object invoke(Object obj) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
        Function1<RecyclerView.ViewHolder, Boolean> include = SectionedCornerDecoration.this.shouldIncludeInCard;
        Intrinsics.checkNotNullExpressionValue(holder, "it");
        Object obj2 = include.invoke(holder);
        return new Pair(holder, obj2);
      }
    });
    // Consecutive included holders share one card; an excluded holder starts a new group.
    ArrayList groups = new ArrayList();
    for (Iterator iterator = childViewHolders.iterator(); iterator.hasNext();) {
      Pair pair2 = (Pair) iterator.next();
      RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) pair2.getFirst();
      if (((Boolean) pair2.getSecond()).booleanValue()) {
        // An included holder joins the newest group; the very first included holder creates it.
        List list = (List) CollectionsKt.lastOrNull((List) groups);
        if (list == null) {
          list = (List) new ArrayList();
          groups.add(list);
        }
        Intrinsics.checkNotNullExpressionValue(viewHolder, "viewHolder");
        list.add(viewHolder);
      } else {
        // The new empty group closes the current run. Example: I1, I2, E, I3 gives [[I1, I2],
        // [I3]]; two excluded holders in a row leave an empty group that draws nothing.
        groups.add((List) new ArrayList());
      }
    }
    List chunked = CollectionsKt.toList(groups);
    // Empty only when the parent has no attached children.
    if (chunked.isEmpty()) {
      return;
    }
    for (List section : (List<List>) chunked) {
      int i = 0;
      for (Object next : section) {
        int indexInSection = i + 1;
        // i turns negative only after passing Int.MAX_VALUE, and that overflow is reported instead
        // of wrapping silently.
        if (i < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) next;
        int position = i;
        i = indexInSection;
        // Example: a three-holder group draws radiiTop, radiiMiddle, radiiBottom; a one-holder
        // group draws radiiSingle.
        float[] radii = section.size() == 1 ? this.radiiSingle : position == 0 ? this.radiiTop : position == CollectionsKt.getLastIndex(section) ? this.radiiBottom : this.radiiMiddle;
        Path path = this.clipPath;
        path.reset();
        // Example: width 1080, zero padding and spacing 16 give a card from x 16 to 1064, spanning
        // the item view's top to bottom, so holders in one group touch edge to edge.
        path.addRoundRect(parent.getPaddingLeft() + this.spacing, holder.itemView.getTop(), (parent.getWidth() - parent.getPaddingRight()) - this.spacing, holder.itemView.getBottom(), radii, Path.Direction.CW);
        // Because this runs in onDraw, the fill is painted beneath the item views.
        canvas.drawPath(path, this.fillPaint);
      }
    }
  }
}
