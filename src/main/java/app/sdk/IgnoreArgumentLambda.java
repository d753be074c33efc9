/*
 * Stateless one-argument function on Subscription that discards its argument and returns Unit; the
 * shared INSTANCE is the one to reuse.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreArgumentLambda extends Lambda<Unit> implements Function1<Subscription, Unit> {
    public static final IgnoreArgumentLambda INSTANCE = new IgnoreArgumentLambda(1);

    public IgnoreArgumentLambda(int i) {
        super(i);
    }

    @Override // app.sdk.Function1
    public final Unit invoke(Subscription subscription) {
        // A null argument throws here instead of being ignored.
        Intrinsics.checkNotNullParameter(subscription, "it");
        return Unit.INSTANCE;
    }
}
