/*
 * Runnable that adds a fixed amount to the count of the CounterState that a HandlerPoster holds as
 * its target.
 */
package app.sdk;

public final class CounterIncrementTask implements Runnable {
    public final HandlerPoster poster;
    public final int amount;

    public CounterIncrementTask(int amount, long l, HandlerPoster poster) {
        this.poster = poster;
        this.amount = amount;
    }

    @Override
    public final void run() {
        // The poster's target must be a CounterState, or the cast throws ClassCastException.
        HandlerPoster handlerPoster = this.poster;
        handlerPoster.getClass();
        int marker = Util2.marker;
        ((CounterState) handlerPoster.target).count += this.amount;
    }
}
