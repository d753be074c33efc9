/*
 * Holds a CancellationSignal, a callback and a lock object. The nested helper only creates a new
 * CancellationSignal or cancels one passed in.
 */
package app.sdk;

import android.os.CancellationSignal;

public final class CancellationHolder {

    public final MutexSlot lock = new MutexSlot();
    public CancellationSignal cancellationSignal;
    public CancelCallback callback;

    public static final class CancellationSignalCompat {

        public static void cancel(CancellationSignal signal) {
            signal.cancel();
        }

        public static CancellationSignal create() {
            return new CancellationSignal();
        }

    }

}
