/*
 * Supplier that builds a new Session on every get; the nested Holder creates the shared instance
 * only when Holder is first used.
 */
package app.sdk;

public final class SessionSupplier implements Supplier {

    public static final class Holder {
        public static final SessionSupplier INSTANCE = new SessionSupplier();
    }

    @Override // app.sdk.Supplier
    public final Object get() {
        return new Session();
    }
}
