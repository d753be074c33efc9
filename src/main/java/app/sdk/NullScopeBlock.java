/*
 * Scope-builder block that checks its receiver is non-null and builds nothing, returning null.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullScopeBlock extends Lambda implements Function1 {
    public static final NullScopeBlock INSTANCE = new NullScopeBlock(1);

    public NullScopeBlock(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The null check throws on a null receiver before the null result is returned.
        Intrinsics.checkNotNullParameter((ScopeBuilder) obj, "$this$null");
        return null;
    }
}
