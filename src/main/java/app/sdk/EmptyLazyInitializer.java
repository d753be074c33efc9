/*
 * A zero-argument function whose shared instance returns null on every call.
 */
package app.sdk;

public final class EmptyLazyInitializer extends Lambda implements Function0 {
    public static final EmptyLazyInitializer INSTANCE = new EmptyLazyInitializer(0);

    public EmptyLazyInitializer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
