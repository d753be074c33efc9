/*
 * Maps a child view of the captured RecyclerView to that child's view holder, so a sequence of
 * child views can be turned into holders.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildViewHolderMapper extends Lambda implements Function1 {
    public final RecyclerView $parent;

    public ChildViewHolderMapper(RecyclerView $parent) {
        super(1);
        this.$parent = $parent;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // A null child fails here, before the parent is asked for its holder.
        Intrinsics.checkNotNullParameter(view, "child");
        return this.$parent.getChildViewHolder(view);
    }
}
