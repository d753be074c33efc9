/*
 * A provider that returns a new DefaultInstance on each call when kind is 0. For any other kind,
 * it returns the current SharedInstanceHolder value after a non-null check.
 */
package app.sdk;

public final class ValueFactory implements Provider2 {
    public final int kind;

    public ValueFactory(int type) {
        this.kind = type;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new DefaultInstance();
            default:
                SharedInstance instance = SharedInstanceHolder.current;
                ProviderChecks.checkNotNull(instance);
                return instance;
        }
    }
}
