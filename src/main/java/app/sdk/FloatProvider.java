/*
 * Supplies the current value of a ValueSource2 as a Float through a no-argument function, reading
 * the source afresh on every call.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatProvider extends Lambda implements Function0 {
    public final ValueSource2 source;

    public FloatProvider(ValueSource2 source) {
    super(0);
    this.source = source;
    }

    @Override
    public final Object invoke() {
    return Float.valueOf((float) source.getValue());
    }
}
