package app.sdk;

/**
 * Returns the same static field zq5.b_3 on every call.
 */
public final class DefaultValueProvider extends rg6 implements y44 {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider(0);

    public DefaultValueProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return zq5.b_3;
    }
}
