/*
 * Runnable that waits for one future, then starts the worker's work and publishes the returned
 * result into resultFuture. Any Throwable, whether from waiting, logging or startWork, is set on
 * resultFuture as its exception instead of escaping run.
 */
package app.sdk;

public final class StartWorkRunnable implements Runnable {
   public final Worker worker;
   /**
    * Declared as FutureHandle, although the constructor takes a ResolvableFuture.
    */
   public final FutureHandle future;
   public final ResolvableFuture resultFuture;


   public StartWorkRunnable(final Worker worker, final ResolvableFuture future,
         final ResolvableFuture resultFuture) {
      this.worker = worker;
      this.future = future;
      this.resultFuture = resultFuture;
   }


   @Override public final void run() {
      final ResolvableFuture resultFuture = this.resultFuture;
      final Worker worker = this.worker;
      try {
         // Blocks until the prerequisite future completes and ignores its value. If it fails or
         // the wait is interrupted, startWork is skipped and the error goes to resultFuture.
         future.get();
         final Logs logs = Logs.get();
         logs.debug(Worker.TAG,
               String.format("Starting work for %s", worker.spec.id));
         // The result is stored on the worker before it is published, so code woken by
         // resultFuture can also read worker.result.
         worker.result = worker.delegate.startWork();
         resultFuture.set(worker.result);
      } catch (final Throwable t) {
         resultFuture.setException(t);
      }
   }
}
