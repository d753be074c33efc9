/*
 * Runs a wrapped Runnable as a Callable that always returns null, recording the running thread
 * while it executes. The finally block marks the task FINISHED and clears runner even when run
 * throws, and the exception still propagates to the caller.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class ThreadTrackingFutureTask extends AbstractRunnableTask implements Callable {
   private static final long serialVersionUID = 1811839108042568751L;

   public ThreadTrackingFutureTask(Runnable runnable) {
      super(runnable);
   }

   @Override
   public final Object call() throws Exception {
      Thread current = Thread.currentThread();
      this.runner = current;

      Object result;
      try {
         this.runnable.run();
         result = null;
      } finally {
         this.lazySet(AbstractRunnableTask.FINISHED);
         this.runner = null;
      }

      return result;
   }
}
