package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildViewHolderMapper extends Lambda implements Function1 {
    public final RecyclerView $parent;

    public ChildViewHolderMapper(RecyclerView recyclerView) {
        super(1);
        this.$parent = recyclerView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "");
        return this.$parent.getChildViewHolder(view);
    }
}
