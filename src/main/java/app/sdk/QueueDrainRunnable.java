/*
 * A Runnable whose action is chosen by kind, with target cast to the type that kind expects.
 */
package app.sdk;

import java.util.concurrent.LinkedBlockingQueue;

public final class QueueDrainRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public QueueDrainRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                ShareContext context = (ShareContext) target;

                ServiceRegistry.shared.lifecycle.accept(context.view);
                break;
            }

            case 1: {
                ((ScheduledTarget) target).getClass();
                break;
            }

            // Any other kind drains the dispatcher's pending queue, removing each item and passing
            // it to the receiver until the queue is empty. Emptiness is checked before every
            // removal, so items added during the drain are handled in the same pass.
            default: {
                QueuedDispatcher queue = (QueuedDispatcher) target;

                while (true) {
                    LinkedBlockingQueue pending = queue.pending;

                    if (pending.isEmpty()) break;

                    AppInfoProvider info = (AppInfoProvider) pending.remove();
                    queue.receiver.handle(info);
                }

                break;
            }
        }
    }
}
