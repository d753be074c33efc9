/*
 * Type adapter that refuses to convert java.lang.Class values in either direction, throwing
 * UnsupportedOperationException instead.
 */
package app.sdk;

public final class ClassTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to register a type adapter?");
    }

    @Override
    public final void write(JsonWriter writer, Object obj) {
        // A non-Class argument fails here with ClassCastException before the message is built.
        Class cls = (Class) obj;
        throw new UnsupportedOperationException("Attempted to serialize java.lang.Class: " + cls.getName() + ". Forgot to register a type adapter?");
    }
}
