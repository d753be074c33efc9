/*
 * Reads FieldEntry's enabled flag and int value for FieldReaders. Any other argument type throws
 * ClassCastException.
 */
package app.sdk;

public final class ItemFieldAccessor implements FieldReaders.Reader {
    @Override
    public final boolean readFlag(Object obj) {
        return ((FieldEntry) obj).enabled;
    }

    @Override
    public final int readInt(Object obj) {
        return ((FieldEntry) obj).value;
    }
}
