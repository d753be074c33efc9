/*
 * Maps any gd5 to a new gd5 built from g6e.b(0, 0), whatever the input; one shared instance of
 * arity 1.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class TimeResetMapper extends Lambda implements Function1 {
    public static final TimeResetMapper instance = new TimeResetMapper(1);

    @Override
    public final Object invoke(Object obj) {
        long packedValue = ((gd5) obj).a;
        long packedInt = g6e.b(0, 0);
        return new gd5(packedInt);
    }

    public TimeResetMapper(int i) {
        super(i);
    }
}
