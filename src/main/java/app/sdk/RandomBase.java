package app.sdk;

import java.util.Random;

/** Implementation of [Random] using a [java.util.Random] instance as the bits generator. */
public abstract class RandomBase extends AbstractRandom {

    public abstract Random random();

    /** Returns an [Int] with at [bitCount] random bits in the least significant places. */
    @Override
    public final int nextBits(int bitCount) {
        // The mask is 0 when bitCount is 0, because a 32-bit shift leaves an int unchanged in
        // Java; otherwise it is all ones. With bitCount 8, the top 8 bits give 0 to 255.
        return random().nextInt() >>> (32 - bitCount) & (-bitCount >> 31);
    }

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final long nextLong2() {
        return random().nextLong();
    }

}
