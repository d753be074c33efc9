/*
 * A shared zero-argument function whose every call returns a fresh Picker built with 0.
 */
package app.sdk;

public final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory(0);

    public InstanceFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new Picker(0);
    }
}
