package app.sdk;

/**
 * Whatever the name suggests, invoke returns its argument unchanged. ONE passes 1 to the
 * superclass.
 */
public final class ConstantFunction extends rg6<Object> implements a54<Object, Object> {
    public static final ConstantFunction ONE = new ConstantFunction(1);

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }

    public ConstantFunction(int i) {
        super(i);
    }
}
