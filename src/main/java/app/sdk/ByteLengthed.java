/*
 * Checksum that also reports its length in bytes through getByteLength.
 */
package app.sdk;

public interface ByteLengthed extends Checksum {
    int getByteLength();
}
