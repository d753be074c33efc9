/*
 * Provider that reads the holder's value at each get call, so later changes to the holder show
 * through.
 */
package app.sdk;

public final class HolderValueProvider implements Provider2 {
    public final ValueHolder holder;

    public HolderValueProvider(ValueHolder valueHolder) {
        this.holder = valueHolder;
    }

    @Override
    public final Object get() {
        return this.holder.value;
    }
}
