/*
 * Runnable that fires the stored listener when run; the listener must be a Listeners.Callback or
 * the cast fails.
 */
package app.sdk;

public final class ListenerCallbackRunner implements Runnable {
  public final Listeners.Base listener;

  public ListenerCallbackRunner(Listeners.Base base, long delayMillis, long timeMillis) {
    this.listener = base;
  }

  @Override
  public final void run() {
    ((Listeners.Callback) this.listener).fire();
  }
}
