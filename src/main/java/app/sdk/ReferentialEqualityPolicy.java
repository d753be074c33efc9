/*
 * Equality policy that treats two values as equivalent only when they are the same object. reset
 * does nothing, and a single instance is exposed as INSTANCE.
 */
package app.sdk;

public final class ReferentialEqualityPolicy implements EqualityPolicy<Object> {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public final void reset() {}

    @Override
    public final boolean equivalent(Object a, Object b) {
        return a == b;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
