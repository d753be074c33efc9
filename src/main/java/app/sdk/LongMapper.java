/*
 * Wraps a function that takes a Long so it can be called with any Number. The argument is narrowed
 * with longValue, passed on, and the callback's result is returned unchanged.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongMapper extends Lambda implements Function1 {
    public final Function1<Long, Object> callback;

    @Override
    public final Object invoke(Object obj) {
        long j = ((Number) obj).longValue();
        return callback.invoke(j);
    }

    public LongMapper(Function1<? super Long, Object> function) {
        super(1);
        this.callback = (Function1<Long, Object>) function;
    }
}
