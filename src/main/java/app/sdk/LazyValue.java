/*
 * Exposes a Compose State whose value the producer computes on the first getValue call and reuses
 * afterwards; LazyThreadSafetyMode.NONE adds no locking, so reads should stay on one thread.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T> implements androidx.compose.runtime.State<T> {
    public final kotlin.Lazy<T> lazyValue;

    public LazyValue(Function0<? extends T> valueProducer) {
        Intrinsics.checkNotNullParameter(valueProducer, "valueProducer");
        lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, valueProducer);
    }

    @Override
    public final T getValue() {
        return lazyValue.getValue();
    }
}
