/*
 * Abstract BinderStub base implementing HolderContract, whose constructor passes null to the
 * superclass.
 */
package app.sdk;

public abstract class AbstractHolder extends BinderStub implements HolderContract {
    public static final int defaultValue = 0;

    protected AbstractHolder() {
        super(null);
    }
}
