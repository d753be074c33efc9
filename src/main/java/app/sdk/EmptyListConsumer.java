/*
 * Shared one-argument callback that accepts a list, does nothing with it and returns Unit; a null
 * argument fails the non-null check.
 */
package app.sdk;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyListConsumer extends Lambda implements Function1 {
    public static final EmptyListConsumer INSTANCE = new EmptyListConsumer(1);

    public EmptyListConsumer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object obj) {
        Intrinsics.checkNotNullParameter((List) obj, "it");
        return Unit.INSTANCE;
    }
}
