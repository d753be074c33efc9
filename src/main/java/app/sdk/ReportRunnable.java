/*
 * Load-error report deferred as a Runnable: run passes the dispatcher's window index and period
 * id, together with the stored load info, media data, exception and retry flag, to the listener's
 * onLoadError.
 */
package app.sdk;

import java.io.IOException;

/**
 * A runnable for notifying callbacks on an event where all the parameters are final.
 */
public final class ReportRunnable implements Runnable {
  public final  EventDispatcher source;
  public final  LoadEventListener callback;
  public final  LoadEventInfo target;
  public final  MediaLoadData context;
  public final  IOException error;
  public final  boolean retryable;

  public ReportRunnable(
      EventDispatcher source,
      LoadEventListener callback,
      LoadEventInfo target,
      MediaLoadData context,
      IOException error,
      boolean retryable) {
    super();
    this.source = source;
    this.callback = callback;
    this.target = target;
    this.context = context;
    this.error = error;
    this.retryable = retryable;
  }

  @Override
  public final void run() {
    // windowIndex and periodId are read from source when run executes, not when the runnable is
    // built.
    this.callback.onLoadError(this.source.windowIndex, this.source.periodId, this.target, this.context, this.error, this.retryable);
  }
}
