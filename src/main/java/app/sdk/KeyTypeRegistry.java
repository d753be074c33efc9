/*
 * Describes one key type: its key and primitive classes, the key classes it supports, and how to
 * obtain b8g primitive wrappers, either the general one or one for a requested class.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface KeyTypeRegistry {

    Class<?> getKeyClass();

    Class<?> getPrimitiveClass();

    Set<Class<?>> getSupportedKeyClasses();

    b8g getPrimitiveWrapper();

    <P> b8g getPrimitive(Class<P> clazz) throws GeneralSecurityException;
}
