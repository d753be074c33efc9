/*
 * Runnable that calls runTask on a TaskScheduler with an index fixed at construction.
 */
package app.sdk;

public final class IndexedRunnable implements Runnable {
    public final TaskScheduler target;
    public final int index;

    public IndexedRunnable(TaskScheduler target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        target.runTask(index);
    }
}
