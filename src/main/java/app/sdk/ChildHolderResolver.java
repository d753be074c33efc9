/*
 * One-argument Kotlin function object that maps a child View of the captured RecyclerView to the
 * ViewHolder that owns it, so SectionDecoration can map the list's children to holders.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildHolderResolver extends Lambda implements Function1 {
    public final RecyclerView recyclerView;

    public ChildHolderResolver(RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // A null view throws the Kotlin null-parameter exception before the holder lookup runs.
        Intrinsics.checkNotNullParameter(view, "it");
        return this.recyclerView.getChildViewHolder(view);
    }
}
