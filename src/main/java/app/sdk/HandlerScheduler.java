/*
 * Runs work on an Android Handler by posting it as a message tagged with this scheduler, so that
 * dispose can drop every message still queued.
 */
package app.sdk;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends SchedulerBase {
    public final Handler handler;
    public final boolean async;
    public volatile boolean disposed;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public final ScheduledDisposable schedule(Work work, TimeUnit timeUnit) {
        Objects.requireNonNull(timeUnit, "unit == null");
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            ScheduledWork scheduledWork = new ScheduledWork(work, handler);
            // Tagging message.obj with this scheduler lets removeCallbacksAndMessages(this) find
            // the message. Asynchronous messages are not held back by synchronous barriers.
            Message message = Message.obtain(handler, scheduledWork);
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, timeUnit.toMillis(0L));
            // dispose may run on another thread between the first check and the post. This second
            // check removes the posted work so that nothing runs after disposal.
            if (disposed) {
                handler.removeCallbacks(scheduledWork);
                return EmptyDisposable.INSTANCE;
            }
            return scheduledWork;
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
