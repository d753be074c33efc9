/*
 * A zero-argument Kotlin function whose invoke always returns Boolean false; FALSE_SUPPLIER is a
 * shared instance built with arity 0.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier FALSE_SUPPLIER = new FalseSupplier(0);

    @Override
    public final Object invoke() {
        return false;
    }

    public FalseSupplier(int arity) {
        super(arity);
    }
}
