/*
 * Kotlin action callback that accepts a non-null action context and does nothing, returning Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopActionBlock extends Lambda implements Function1 {
    public static final NoopActionBlock INSTANCE = new NoopActionBlock(1);

    public NoopActionBlock(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument still throws, since the check runs before returning.
        Intrinsics.checkNotNullParameter((ActionContext) obj, "it");
        return Unit.INSTANCE;
    }
}
