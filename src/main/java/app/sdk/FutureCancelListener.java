/*
 * When the observed task completes in any way, cancels the held scheduled future without
 * interrupting it if it is running.
 */
package app.sdk;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class FutureCancelListener implements OnCompleteListener {
    public final ScheduledFuture future;

    public FutureCancelListener(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void onComplete(Task task) {
        this.future.cancel(false);
    }
}
