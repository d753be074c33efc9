package app.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * A Callable that looks up a method through [target] and, if found, runs [invokeMethod].
 * When the target has a reporter and [reportIndex] is not Integer.MIN_VALUE, the elapsed
 * time in microseconds is reported.
 */
public abstract class ReflectiveCallTask implements Callable {
   public Method method;
   public final nhg target;
   public final String className;
   public final String methodName;
   public final khe output;
   public final int reportIndex;
   public final int reportType;

   public ReflectiveCallTask(nhg target, String className, String methodName, khe output, int reportIndex, int reportType) {
      this.target = target;
      this.className = className;
      this.methodName = methodName;
      this.output = output;
      this.reportIndex = reportIndex;
      this.reportType = reportType;
   }

   /**
    * When the lookup returns null, nothing is invoked and no time is reported.
    */
   public void execute() throws Exception {
      nhg target = this.target;
      // Only the two reflection exceptions are swallowed. Anything else, including failures in the
      // lookup or the reporter, reaches the caller of call().
      try {
         // The start time is taken before the lookup, so the reported time covers both the lookup
         // and the call. Example: 2,500,999 ns elapsed reports 2500, because the division
         // truncates.
         long nanoTime = System.nanoTime();
         // The method field is overwritten on every run, including with null.
         if ((this.method = target.c(this.className, this.methodName)) == null) {
            return;
         }
         invokeMethod();
         puf reporter = target.l;
         if (reporter != null) {
            int reportIndex = this.reportIndex;
            // Integer.MIN_VALUE turns reporting off even when a reporter exists.
            if (reportIndex != Integer.MIN_VALUE) {
               reporter.a(this.reportType, reportIndex, (System.nanoTime() - nanoTime) / 1000L, null, null);
            }
         }
      } catch (IllegalAccessException | InvocationTargetException e) {
         // Reflection failures are ignored.
      }
   }

   @Override
   public Object call() throws Exception {
      // Always returns null; the only result is the side effect.
      execute();
      return null;
   }

   public abstract void invokeMethod() throws IllegalAccessException, InvocationTargetException;
}
