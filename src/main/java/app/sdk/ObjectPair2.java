/*
 * Immutable pair of two objects; the no-argument constructor fills both slots with the Empty
 * singleton.
 */
package app.sdk;

public final class ObjectPair2 {
    public final Object first;
    public final Object second;

    public ObjectPair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public ObjectPair2() {
        this(Empty.INSTANCE, Empty.INSTANCE);
    }
}
