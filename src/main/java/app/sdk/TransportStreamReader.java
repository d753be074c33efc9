/*
 * Tracks timestamp state for a stream reader, every timestamp field starting at TIMESTAMP_UNSET,
 * with static helpers to peek a timestamp and read big-endian ints.
 */
package app.sdk;

public final class TransportStreamReader {
    private static final long TIMESTAMP_UNSET = -9223372036854775807L;
    public final ScratchBuffer scratchBuffer = new ScratchBuffer();
    public long lastPts = TIMESTAMP_UNSET;
    public long firstTimestamp = TIMESTAMP_UNSET;
    public long ptsOffset = TIMESTAMP_UNSET;
    public final ByteArrayReader inputBuffer = new ByteArrayReader();
    public boolean seenFirstPacket;
    public boolean seenSequence;
    public boolean seenPayload;

    public static long readPcrTimestamp(ByteArrayReader input) {
        int position = input.position;
        // Fewer than 9 bytes left returns TIMESTAMP_UNSET; otherwise the 9 bytes are only peeked,
        // the position being restored before any bit check.
        if (input.bytesLeft() < 9) {
            return TIMESTAMP_UNSET;
        }
        byte[] header = new byte[9];
        input.readBytes(header, 0, 9);
        input.setPosition(position);
        byte first = header[0];
        if ((first & 196) != 68) {
            return TIMESTAMP_UNSET;
        }
        byte third = header[2];
        if ((third & 4) != 4) {
            return TIMESTAMP_UNSET;
        }
        byte fifth = header[4];
        if ((fifth & 4) != 4) {
            return TIMESTAMP_UNSET;
        }
        if ((header[5] & 1) != 1 || (header[8] & 3) != 3) {
            return TIMESTAMP_UNSET;
        }
        // The result spans 33 bits: byte 0 bits 3-5 become bits 30-32 and bits 0-1 bits 28-29,
        // byte 1 bits 20-27, byte 2 bits 3-7 bits 15-19 and bits 0-1 bits 13-14, byte 3 bits 5-12,
        // byte 4 bits 3-7 bits 0-4.
        long firstBits = first;
        long thirdBits = third;
        // assemble the marker-separated timestamp bits into one value
        return (header[1] & 0xffL) << 20 | ((firstBits & 3L) << 28 | (0x38L & firstBits) >> 3 << 30) | (thirdBits & 0xf8L) >> 3 << 15
                | (thirdBits & 3L) << 13 | (header[3] & 0xffL) << 5 | (fifth & 0xf8L) >> 3;
    }

    /**
     * Example: bytes 0x01 0x02 0x03 0x04 from index i give 0x01020304; masking with 255 stops sign
     * extension, and a first byte of 0x80 or more gives a negative int.
     */
    public static final int readIntBigEndian(int i, byte[] bArr) {
        return (bArr[i + 3] & 255) | ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
    }
}
