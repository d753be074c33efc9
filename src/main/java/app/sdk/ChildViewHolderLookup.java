/*
 * Kotlin one-argument function that maps a child View to the ViewHolder that its RecyclerView
 * holds for it. SectionedCornerDecoration uses it to turn a RecyclerView's children into holders.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildViewHolderLookup extends Lambda implements Function1 {
    public final RecyclerView $parent;

    public ChildViewHolderLookup(RecyclerView recyclerView) {
        super(1);
        this.$parent = recyclerView;
    }

    @Override // app.sdk.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // RecyclerView throws if the view is not a direct child of $parent.
        return this.$parent.getChildViewHolder(view);
    }
}
