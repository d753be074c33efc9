/*
 * A one-argument Kotlin function whose invoke returns its argument unchanged, whatever object it
 * is given.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ConstantFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final ConstantFunction ONE = new ConstantFunction(1);

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }

    public ConstantFunction(int i) {
        // The arity passed to Lambda must match Function1, which is why ONE passes 1.
        super(i);
    }
}
