package app.sdk;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

/**
 * Wraps a lazy holder built once in the constructor; getValue reads through it.
 */
public final class LazyValue<T> implements ValueProvider7<T> {
    public final Lazy lazyValue;

    public LazyValue(Function0<? extends T> valueProducer) {
        Intrinsics.checkNotNullParameter(valueProducer, "valueProducer");
        lazyValue = LazyKt.lazy(valueProducer);
    }

    @Override
    public final T getValue() {
        return (T) lazyValue.getValue();
    }
}
