/*
 * Shared one-argument predicate, reached through instance, that takes an Event2 and returns false
 * when its type matches 2 and true otherwise.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveFilter extends Lambda implements Function1 {
    public static final ActiveFilter instance;

    static {
        // The arity 1 passed to Lambda matches the single-argument invoke below.
        instance = new ActiveFilter(1);
    }

    public ActiveFilter(int i) {
        super(i);
    }

    // True unless the event's type is 2.
    @Override
    public final Object invoke(Object o) {
        final Event2 down = (Event2) o;
        Intrinsics.checkNotNullParameter(down, "down");
        return !IntMapConverterImpl.matches(down.type, 2);
    }
}
