/*
 * Contract for map field data: building, merging, sizing, immutability checks and conversion.
 */
package app.sdk;

public interface SchemaHelper {
    MapFieldData forMapData(Object obj);

    MapFieldData forMutableMapData(Object obj);

    MapFieldData getSchema();

    int getSerializedSize(int i, Object obj, Object obj2);

    boolean isImmutable(Object obj);

    MapFieldData mergeFrom(Object obj, Object obj2);

    Object toImmutable(Object obj);

    void forMapMetadata(Object obj);
}
