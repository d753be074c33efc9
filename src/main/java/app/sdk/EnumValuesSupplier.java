/*
 * A no-argument function returning all StatusTypes.StatusType constants as a list; INSTANCE is its
 * only shared instance, built with arity 0.
 */
package app.sdk;

public final class EnumValuesSupplier extends ArityLambda implements NoArgFunction {
    public static final EnumValuesSupplier INSTANCE;

    public EnumValuesSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Enum[] values = StatusTypes.StatusType.values();
        return ArrayHelpers.toList(values);
    }

    static {
        INSTANCE = new EnumValuesSupplier(0);
    }
}
