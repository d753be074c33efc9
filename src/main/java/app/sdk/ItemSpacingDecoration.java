/*
 * Adds horizontal padding around transaction rows in a RecyclerView, reading the default padding
 * dimension once at construction and applying it as equal left and right insets.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Already converted to pixels from the dimension resource, so it scales with screen density.
     */
    public final int spacing;

    public ItemSpacingDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.padding_default);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Rows held by any other view holder type get no offsets set here; vertical insets are
        // always zero.
        if (parent.findContainingViewHolder(view) instanceof TransactionViewHolder) {
            int i = this.spacing;
            outRect.set(i, 0, i, 0);
        }
    }
}
