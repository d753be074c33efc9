/*
 * Supplies a RuleSet built from DefaultRules, wrapped and passed through SupplierUtils.memoize,
 * shared through INSTANCE.
 */
package app.sdk;

public final class RulesSupplier implements Supplier {
    public final Supplier delegate;

    public RulesSupplier() {
        delegate = SupplierUtils.memoize(new WrappingSupplier(new DefaultRules()));
    }

    public static final RulesSupplier INSTANCE = new RulesSupplier();

    @Override
    public final RuleSet get() {
        // The delegate's result is cast to RuleSet; any other type throws ClassCastException.
        return (RuleSet) delegate.get();
    }
}
