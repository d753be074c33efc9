/*
 * Runs a handler on one element and folds any throwable it raises into an accumulated
 * UndeliveredElementException. The accumulator is returned, so it can be passed to the next call.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

/** The coroutines library member the shrinker merged into SpendingTargets (kept out: library insides). */
public final class SpendingTargetsRest {
    public static final UndeliveredElementException invokeSafely(Function1 function1, Object obj, UndeliveredElementException undeliveredElementException) {
        try {
            function1.invoke(obj);
            return undeliveredElementException;
        } catch (Throwable th) {
            // A new exception is made when none was passed, or when the passed one already has
            // this throwable as its cause; otherwise the throwable is added as suppressed.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException(Messages.build("Exception in undelivered element handler for ", obj), th);
            }
            ExceptionUtils.addSuppressed(undeliveredElementException, th);
            return undeliveredElementException;
        }
    }
}
