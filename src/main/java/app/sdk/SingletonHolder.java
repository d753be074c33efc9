/*
 * Holds one static ValueProvider of C2Atom built from the initializer that returns null.
 */
package app.sdk;

public final class SingletonHolder {
    public static final ValueProvider<C2Atom> instance = ValueProviders.create(SingletonHolder$Initializer.instance);
}
