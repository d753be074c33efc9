/*
 * One-argument function that lowers the pendingCount of the CountingState it was given by one on
 * each call.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DecrementCounter extends Lambda implements Function1 {
    public final CountingState state;

    public DecrementCounter(CountingState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null ValueProvider7; apart from this check its value is
        // ignored.
        Intrinsics.checkNotNullParameter((ValueProvider7) value, "");
        state.pendingCount--;
        return Unit.INSTANCE;
    }
}
