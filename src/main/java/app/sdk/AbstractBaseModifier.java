/*
 * Abstract binder stub base built with a null argument; FLAGS is always zero.
 */
package app.sdk;

public abstract class AbstractBaseModifier extends BinderStub implements RemoteInterface {

    public static final int FLAGS;

    protected AbstractBaseModifier() {
        super(null);
    }

    static {
        FLAGS = 0;
    }
}
