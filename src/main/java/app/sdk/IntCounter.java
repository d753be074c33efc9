/*
 * Integer state flow over a ring buffer. Its value is the newest buffered element, and increment
 * publishes that element plus a delta.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class IntCounter extends BufferedFlow<Integer> implements StateFlow2 {
    @Override
    public final Object getValue() {
        Integer num;
        synchronized (this) {
            Object[] objArr = this.buffer;
            Intrinsics.checkNotNull(objArr);
            // last replayed element of the ring buffer
            num = ((Number) objArr[(int) (this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex) - 1L) & objArr.length - 1]).intValue();
        }
        return num;
    }

    public final void increment(int i) {
        synchronized (this) {
            Object[] objArr = this.buffer;
            Intrinsics.checkNotNull(objArr);
            // The index reduces to head + bufferSize - 1, masked by length - 1, which acts as a
            // modulo only for power-of-two lengths: head 5, size 3 and length 8 give slot 7. The
            // read and the publish share one lock, so two increment calls cannot read the same
            // value.
            publish(((Number) objArr[(int) (this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex) - 1L) & objArr.length - 1]).intValue() + i);
        }
    }

    public IntCounter(int i, int i2, Overflow overflow) {
        super(i, i2, overflow);
    }
}
