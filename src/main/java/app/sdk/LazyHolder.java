/*
 * Holds the value holder that ValueHolders.of creates from the initializer whose invoke returns
 * null.
 */
package app.sdk;

public final class LazyHolder {
    public static final ValueHolder<HeldValue> INSTANCE = ValueHolders.of(EmptyLazyInitializer.INSTANCE);
}
