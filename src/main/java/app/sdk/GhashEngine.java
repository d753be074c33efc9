/*
 * Serves several callback roles over one untyped target field, which each method casts to the type
 * it needs. The casts are a measurement client for onEvent, a progress state for
 * forwardMeasurement, and a 256-row table of two-long values for multiply and precomputeTable. A
 * method whose cast does not match the target throws ClassCastException. For the table role,
 * precomputeTable must run before multiply, because multiply indexes the table without a null
 * check.
 */
package app.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Array;

public final class GhashEngine
implements ValueCallback,
MeasurementListener,
GhashOperations {
    public Object target;

    @Override
    public final void onEvent(String string, Bundle bundle) {
        // A non-empty name throws. Only a null or empty name goes on to log the bundle as an
        // "_err" event under "auto", stamped with the current wall-clock time.
        if (!TextUtils.isEmpty(string)) {
            ((MeasurementClient) this.target).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        MeasurementClient client = (MeasurementClient) this.target;
        client.app.config.getClass();
        client.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public final void forwardMeasurement(long l, boolean bl) {
        ProgressListener listener = ((ProgressState) this.target).listener;
        // With no listener set, the byte count and flag are dropped.
        if (listener != null) {
            listener.onBytes(l, bl);
        }
    }

    @Override
    public final void accept(Object object) {
        MeasurementEvent event = (MeasurementEvent) object;
        // The event is handed to the background executor, so accept returns before the event is
        // processed.
        TaskExecutors.BACKGROUND.execute(new EventTask(1, this, event));
    }

    // Multiplies x in place using the table, one byte at a time from the high end
    @Override
    public final void multiply(long[] x) {
        long[] result = new long[2];
        // The accumulator starts from the row picked by the top byte of x[1].
        long[] entry = ((long[][]) this.target)[(int) (x[1] >>> 56) & 0xff];
        result[0] = entry[0];
        result[1] = entry[1];
        // Bytes 14 down to 0 cover the remaining fifteen. Byte n lies in word n/8 at bit offset
        // 8*(n%8), so byte 9 is bits 8..15 of x[1].
        for (int n = 14; n >= 0; n--) {
            long low = result[0];
            long high = result[1];
            // The byte shifted out of the high word is folded back into the low word through
            // shifted copies, which keeps the value within two longs.
            long carry = high >>> 56;
            long shiftedLow = result[0] = carry << 7 ^ (low << 8 ^ carry ^ carry << 1 ^ carry << 2);
            long shiftedHigh = result[1] = low >>> 56 | high << 8;
            long[] next = ((long[][]) this.target)[(int) (x[n >>> 3] >>> ((n & 7) << 3)) & 0xff];
            result[0] = next[0] ^ shiftedLow;
            result[1] = shiftedHigh ^ next[1];
        }
        // x is written only after the loop, so every table index is taken from the original input.
        x[0] = result[0];
        x[1] = result[1];
    }

    // Builds the 256-entry table from the key; skipped when the key is unchanged
    @Override
    public final void precomputeTable(long[] key) {
        long[][] table = (long[][]) this.target;
        int n = 2;
        // The table is allocated on first use. Java zero-fills it, and row 0 is never written, so
        // it stays zero.
        if (table == null) {
            int[] dimensions = {256, 2};
            this.target = (long[][]) Array.newInstance(long.class, dimensions);
        } else {
            long[] current = table[1];
            // If row 1 already equals the key, the table is treated as current and returned early.
            if ((key[0] ^ current[0] | key[1] ^ current[1]) == 0L) {
                return;
            }
        }
        long[] first = ((long[][]) this.target)[1];
        first[0] = key[0];
        first[1] = key[1];
        // Row n is row n/2 shifted left by one bit, with a conditional fold, and row n+1 is row n
        // XOR the key. For example, row 2 comes from row 1, and row 3 = row 2 ^ row 1.
        for (; n < 256; n += 2) {
            long[][] rows = (long[][]) this.target;
            long[] half = rows[n >> 1];
            long[] even = rows[n];
            long low = half[0];
            long high = half[1];
            // high >> 63 is an arithmetic shift: it gives all ones when the top bit is set, so
            // 0x87 is mixed in only in that case.
            long evenLow = even[0] = high >> 63 & 0x87L ^ low << 1;
            long evenHigh = even[1] = low >>> 63 | high << 1;
            long[] base = rows[1];
            long[] odd = rows[n + 1];
            odd[0] = base[0] ^ evenLow;
            odd[1] = evenHigh ^ base[1];
        }
    }

    public GhashEngine() {
    }

    public GhashEngine(Object object) {
        this.target = object;
    }
}
