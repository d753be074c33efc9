/*
 * Exposes one shared INSTANCE whose delegate is built once, from an a7h wrapped in a utg and
 * passed through zde.o.
 */
package app.sdk;

public final class ProviderSingleton implements mtg {

    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    public final mtg delegate;

    public ProviderSingleton() {
        a7h factory = new a7h();
        utg instance = new utg(factory);
        delegate = zde.o(instance);
    }

    @Override
    public Object zza() {
        // The delegate's value is cast to z6h, so a value of another type throws
        // ClassCastException.
        return (z6h) delegate.zza();
    }

}
