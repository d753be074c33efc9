package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildViewHolderMapper extends Lambda implements Function1 {

    public final RecyclerView parent;

    public ChildViewHolderMapper(RecyclerView parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View) object;
        Intrinsics.checkNotNullParameter(view, "child");
        return parent.getChildViewHolder(view);
    }
}
