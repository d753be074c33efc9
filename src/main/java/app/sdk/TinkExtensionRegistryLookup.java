/*
 * Looks up the shaded protobuf ExtensionRegistry class once, at class load, and leaves the field
 * null when that class is not on the classpath.
 */
package app.sdk;

public final class TinkExtensionRegistryLookup {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            clazz = null;
        }
        extensionRegistryClass = clazz;
    }
}
