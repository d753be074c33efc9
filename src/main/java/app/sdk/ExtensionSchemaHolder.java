/*
 * Holds a lite extension schema and, if the full schema class can be loaded reflectively, an
 * instance of that class as well.
 */
package app.sdk;

public final class ExtensionSchemaHolder {
    public static final ExtensionSchema<?> extensionSchema;
    public static final LiteExtensionSchema registry = new LiteExtensionSchema();

    static {
        ExtensionSchema extensionSchemaFull = null;
        try {
            // Any failure to find or construct the class is swallowed and leaves extensionSchema
            // null, so readers must handle null.
            extensionSchemaFull = (ExtensionSchema) Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
        }
        extensionSchema = extensionSchemaFull;
    }
}
