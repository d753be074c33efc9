/*
 * Runs ScheduledTimeout callbacks: under the class lock it waits for the next expired timeout,
 * then calls timedOut outside the lock so callbacks never hold the monitor. It ends once
 * awaitTimeout hands back the head entry, which it clears.
 */
package app.sdk;

public final class QueueWorkerThread extends Thread {
    public QueueWorkerThread(String name) {
        super(name);
    }

    @Override
    public final void run() {
        while (true) {
            // An interrupt only restarts the wait; it never ends the thread.
            try {
                while (true) {
                    ScheduledTimeout timeout;
                    synchronized (ScheduledTimeout.class) {
                        timeout = ScheduledTimeout.awaitTimeout();
                        if (timeout == null) {
                            // continue leaves the synchronized block and waits again.
                            continue;
                        }
                        // The queue is empty again, so this worker stops
                        if (timeout == ScheduledTimeout.head) {
                            ScheduledTimeout.head = null;
                            return;
                        }
                    }
                    timeout.timedOut();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
