/*
 * Runnable that checks g while synchronized on the worker's f. When g is true it passes a new
 * ListenableWorker.a.b to h.k; otherwise it passes the stored WorkFuture to h.m, so exactly one of
 * the two calls happens per run.
 */
package app.sdk;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final WorkFuture completer;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker constraintTrackingWorker, WorkFuture workFuture) {
        this.worker = constraintTrackingWorker;
        this.completer = workFuture;
    }

    @Override
    public final void run() {
        ConstraintTrackingWorker constraintTrackingWorker = this.worker;
        // Reading g and calling into h under the same lock keeps them from interleaving with other
        // code that synchronizes on f.
        synchronized (constraintTrackingWorker.f) {
            if (constraintTrackingWorker.g) {
                constraintTrackingWorker.getClass();
                ListenableWorker.a.b bVar = new ListenableWorker.a.b();
                constraintTrackingWorker.h.k(bVar);
                return;
            }
            constraintTrackingWorker.h.m(this.completer);
        }
    }
}
