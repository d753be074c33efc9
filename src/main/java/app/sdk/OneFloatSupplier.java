/*
 * Zero-argument function that returns 1.0f boxed as a Float on every call, shared through the
 * single INSTANCE.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class OneFloatSupplier extends Lambda implements Function0 {
    public static final OneFloatSupplier INSTANCE = new OneFloatSupplier(0);

    @Override
    public final Object invoke() {
        return Float.valueOf(1.0f);
    }

    /**
     * Arity 0 here matches Function0, which takes no arguments.
     */
    public OneFloatSupplier(int arity) {
        super(arity);
    }
}
