package app.sdk;

import androidx.annotation.ColorRes;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a lazy holder built once in the constructor; getValue reads through it.
 */
public final class LazyValue<T> implements ValueProvider7<T> {
    public final ColorRes lazyValue;

    public LazyValue(Function0<? extends T> valueProducer) {
        Intrinsics.checkNotNullParameter(valueProducer, "valueProducer");
        lazyValue = CryptoHelpers.unsafeLazy(valueProducer);
    }

    @Override
    public final T getValue() {
        return (T) lazyValue.getValue();
    }
}
