/*
 * Zero-argument function that always returns null; its shared INSTANCE serves as ModifierDefaults'
 * default-value factory.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullValueProvider extends Lambda<Object> implements Function0<Object> {
    public static final NullValueProvider INSTANCE = new NullValueProvider(0);

    public NullValueProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
