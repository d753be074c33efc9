/*
 * Exposes one shared EmptyStore object through INSTANCE; the class declares no other members.
 */
package app.sdk;

public final class EmptyStore extends TypedStore<Object, Object> {
    public static final EmptyStore INSTANCE = new EmptyStore();
}
