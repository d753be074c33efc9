/*
 * Turns a float-to-float function held in a value provider into a one-argument Kotlin function,
 * fetching the provider's current function on every call so later changes take effect.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatMapper extends Lambda implements Function1 {
    public final ValueProvider7<Function1<Float, Float>> valueState;

    @Override
    public final Object invoke(Object obj) {
        float value = ((Number) obj).floatValue();
        return (Float) this.valueState.getValue().invoke(value);
    }

    public FloatMapper(MutableValueProvider state) {
        super(1);
        this.valueState = state;
    }
}
