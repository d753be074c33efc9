/*
 * Runnable that finds the view holder at a stored adapter position inside a ViewPager2 and, if
 * that holder is an ItemBinder, calls animateBars on it. It expects the pager's first child to be
 * a RecyclerView. If that child is not a RecyclerView, no holder exists for the position, or the
 * holder is not an ItemBinder, run does nothing.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import kotlin.jvm.internal.Intrinsics;

public final class PagerPositionRunnable implements Runnable {
    public final ViewPager2 pager;
    public final int position;

    public PagerPositionRunnable(ViewPager2 viewPager2, int i) {
        this.pager = viewPager2;
        this.position = i;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = this.pager;
        Intrinsics.checkNotNullParameter(viewGroup, "$pager");
        View childAt = viewGroup.getChildAt(0);
        RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        // findViewHolderForAdapterPosition gives null when the page at that position is not
        // currently laid out.
        RecyclerView.ViewHolder viewHolder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(this.position);
        ItemBinder itemBinder = viewHolder instanceof ItemBinder ? (ItemBinder) viewHolder : null;
        if (itemBinder != null) {
            itemBinder.animateBars();
        }
    }
}
