/*
 * On class load, tries to create the full protobuf schema class reflectively and ignores any
 * failure, then creates a SchemaInstance; FLAG is always 0.
 */
package app.sdk;

public final class SchemaFactory {

    public static final int FLAG;

    static {
        FLAG = 0;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            SchemaInstance l = (SchemaInstance) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        new SchemaInstance();
    }

}
