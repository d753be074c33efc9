/*
 * Single-instance function that accepts an ItemWrapper and returns Loader.DEFAULT whatever the
 * wrapper holds; any other argument type fails on the cast.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantMapper extends Lambda implements Function1 {
    public static final ConstantMapper instance = new ConstantMapper(1);

    @Override
    public final Object invoke(Object p0) {
        int value = ((ItemWrapper) p0).value;

        return Loader.DEFAULT;
    }

    public ConstantMapper(int i) {
        super(i);
    }
}
