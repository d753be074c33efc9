/*
 * Single shared supplier that returns the constant zq5.b_3 on every invocation.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider extends Lambda implements Function0 {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider(0);

    public DefaultValueProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return zq5.b_3;
    }
}
