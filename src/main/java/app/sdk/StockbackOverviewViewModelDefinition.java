/*
 * Supplies Koin with a new StockbackOverviewViewModel on every call, without casting or
 * null-checking its arguments and without resolving any dependency.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StockbackOverviewViewModelDefinition extends Lambda implements Function2 {
    public static final StockbackOverviewViewModelDefinition INSTANCE = new StockbackOverviewViewModelDefinition(2);

    public StockbackOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return new StockbackOverviewViewModel();
    }
}
