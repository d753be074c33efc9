/*
 * Runnable singleton that adds one to the shared Counters.count atomic counter each time it runs.
 */
package app.sdk;

public final class CounterIncrementTask2 implements Runnable {
    public static final CounterIncrementTask2 INSTANCE = new CounterIncrementTask2();

    @Override
    public final void run() {
        Counters.count.incrementAndGet();
    }
}
