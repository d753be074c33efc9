/*
 * Holds two object references, in their given order, that cannot be reassigned.
 */
package app.sdk;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }
}
