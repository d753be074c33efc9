/*
 * Runnable that logs how long a signal took, measured as the current elapsed realtime minus the
 * start time it was given, and tagged with the signal's class name.
 */
package app.sdk;

import android.os.SystemClock;

public final class SignalRuntimeLogger implements Runnable {
    public final SignalSource signal;
    public final long startTime;

    public SignalRuntimeLogger(SignalSource signal, long startTime) {
        this.signal = signal;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String canonicalName = this.signal.getClass().getCanonicalName();
        // Only checks that the clock is not null; the time itself comes from SystemClock.
        AppContainer.instance.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = String.valueOf(canonicalName).length();
        long startTime = this.startTime;
        // The extra 40 covers 17 characters of label, 3 of separator and up to 20 for the long.
        StringBuilder sb = new StringBuilder(length + 40);
        sb.append("Signal runtime : ");
        sb.append(canonicalName);
        sb.append(" = ");
        sb.append(elapsedRealtime - startTime);
        AdLogger.log(sb.toString());
    }
}
