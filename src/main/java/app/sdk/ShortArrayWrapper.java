/*
 * Flagged value holding the short array returned by ByteUtils.copyOf.
 */
package app.sdk;

public final class ShortArrayWrapper extends FlaggedValue {
    public final short[] values;

    public ShortArrayWrapper(short[] sArr) {
        super(true);
        this.values = ByteUtils.copyOf(sArr);
    }
}
