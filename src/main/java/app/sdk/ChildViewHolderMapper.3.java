package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
