/*
 * Converts a JSON value into a T for the requested type and throws ParseException on failure.
 */
package app.sdk;

import java.lang.reflect.Type;

public interface ValueDeserializer<T> {
    T deserialize(JsonValue jsonValue, Type type, DeserializationContext deserializationContext) throws ParseException;
}
