/*
 * Picks the map schemas once, at class load. fullSchema is built by reflection from
 * MapFieldSchemaFull, or is null if any step throws; liteSchema is always a new MapOps.
 */
package app.sdk;

public final class ProtoSchemas {
    public static final MapOps fullSchema;
    public static final MapOps liteSchema;

    static {
        MapOps mapFieldSchema;
        try {
            mapFieldSchema = MapOps.class.cast(Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]));
        } catch (Exception e) {
            // the full schema is optional
            mapFieldSchema = null;
        }
        fullSchema = mapFieldSchema;
        liteSchema = new MapOps();
    }
}
