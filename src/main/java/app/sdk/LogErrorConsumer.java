/*
 * Writes an Android error log line, tagged MeasureKit, naming the event that failed to track and
 * the error's message.
 */
package app.sdk;

import android.util.Log;

public final class LogErrorConsumer<T> implements ErrorConsumer {
    public final MeasureEvent event;

    public LogErrorConsumer(MeasureEvent measureEvent) {
        this.event = measureEvent;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Log.e("MeasureKit", this.event.name + " failed to track, error: " + error.getMessage());
    }
}
