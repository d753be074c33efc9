/*
 * Implements a Kotlin one-argument function over RecyclerView view holders that answers true for
 * every non-null holder. A shared instance is kept in INSTANCE.
 */
package app.sdk;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTruePredicate extends Lambda<Object> implements Function1<RecyclerView.ViewHolder, Object> {
    /**
     * Arity 1 matches the single holder argument that invoke takes.
     */
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate(1);

    public AlwaysTruePredicate(int i) {
        super(i);
    }

    @Override
    public final Object invoke(RecyclerView.ViewHolder viewHolder) {
        // A null holder fails here with an exception instead of being answered true.
        Intrinsics.checkNotNullParameter(viewHolder, "it");
        return Boolean.TRUE;
    }
}
