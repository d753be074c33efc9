/*
 * Runnable that adds delta to the value of the counter held by target each time it runs; for
 * example, a delta of -1 lowers it by one.
 */
package app.sdk;

public final class IncrementTask implements Runnable {

    public final CounterHolder target;
    public final int delta;

    public IncrementTask(CounterHolder target, int delta, long timeAddedMs) {
        this.target = target;
        this.delta = delta;
    }

    @Override
    public void run() {
        ((Counter) this.target.counter).value += this.delta;
    }
}
