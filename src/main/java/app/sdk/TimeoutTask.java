/*
 * A timer task that fails a TimeoutFuture whose delegate has not finished. It clears its link so
 * it acts at most once, and copies the delegate's result if the delegate is already done.
 * Otherwise it fails the future with a TimeoutFailure and then cancels the delegate with
 * interruption.
 */
package app.sdk;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class TimeoutTask<V> implements Runnable {

    @NullableDecl
    public TimeoutFuture<V> future;

    @Override
    public final void run() {
        TimeoutFuture<V> timeoutFuture = this.future;
        if (timeoutFuture != null) {
            ObservableFuture<V> delegate = timeoutFuture.delegate;
            if (delegate != null) {
                this.future = null;
                if (delegate.isDone()) {
                    // A delegate that finished just before the timer fired keeps its own outcome
                    // and is not cancelled.
                    timeoutFuture.setFuture(delegate);
                    return;
                }
                try {
                    Delayed delayed = timeoutFuture.timer;
                    timeoutFuture.timer = null;
                    String str = "Timed out";
                    String message;
                    try {
                        if (delayed != null) {
                            // For example, a remaining delay of −25 ms gives abs 25, which exceeds
                            // 10, so the message becomes "Timed out (timeout delayed by 25 ms
                            // after scheduled time)" followed by ": " and the delegate.
                            long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                            if (abs > 10) {
                                str = new StringBuilder(75).append("Timed out (timeout delayed by ").append(abs).append(" ms after scheduled time)").toString();
                            }
                        }
                        String valueOf = String.valueOf(str);
                        String valueOf2 = String.valueOf(delegate);
                        int length = valueOf.length();
                        int length2 = valueOf2.length();
                        StringBuilder sb = new StringBuilder(length + 2 + length2);
                        sb.append(valueOf);
                        sb.append(": ");
                        sb.append(valueOf2);
                        message = sb.toString();
                    } catch (Throwable th) {
                        // If building the message fails, the future still fails with the shorter
                        // text before the error is rethrown.
                        timeoutFuture.setException(new TimeoutFailure(str));
                        throw th;
                    }
                    timeoutFuture.setException(new TimeoutFailure(message));
                } finally {
                    // The delegate is cancelled only after the future has been failed, on both the
                    // normal path and the rethrow path.
                    delegate.cancel(true);
                }
            }
        }
    }
}
