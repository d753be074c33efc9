/*
 * Immutable value holding a resumed result together with its cancel handler, cancellation
 * callback, idempotent-resume token and cancellation cause. Equality, hashing and toString cover
 * all five fields. copy and the masked constructor both take an int mask, but they read its bits
 * in opposite senses.
 */
package app.sdk;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {

    public final Throwable cancelCause;

    public final CancelHandler cancelHandler;

    public final Object idempotentResume;

    public final Function1<Throwable, Unit> onCancellation;
    public final Object result;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * A set bit keeps the source's field. A clear bit takes the argument for the handler (bit 2)
     * and the cause (bit 16), and takes null for result, onCancellation and idempotentResume.
     * Example: i = 29 (1+4+8+16) keeps everything except the handler, which comes from the
     * cancelHandler argument.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, CancelHandler cancelHandler, CancellationException cancellationException, int i) {
        Object result = (i & 1) != 0 ? completedContinuation.result : null;
        CancelHandler handler = (i & 2) != 0 ? completedContinuation.cancelHandler : cancelHandler;
        Function1<Throwable, Unit> onCancellation = (i & 4) != 0 ? completedContinuation.onCancellation : null;
        Object idempotentResume = (i & 8) != 0 ? completedContinuation.idempotentResume : null;
        Throwable cancelCause = (i & 16) != 0 ? completedContinuation.cancelCause : cancellationException;
        // When i is 0 no field has been read yet, so this call is what throws NullPointerException
        // for a null source.
        completedContinuation.getClass();
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
            if (!Intrinsics.areEqual(this.result, completedContinuation.result) || !Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier fold over the five fields in declaration order, counting a null
     * field as 0. This keeps the hash consistent with equals.
     */
    public final int hashCode() {
        Object result = this.result;
        int hashCode = result == null ? 0 : result.hashCode();
        CancelHandler handler = this.cancelHandler;
        int hashCode2 = ((hashCode * 31) + (handler == null ? 0 : handler.hashCode())) * 31;
        Function1<Throwable, Unit> function1 = this.onCancellation;
        int hashCode3 = (hashCode2 + (function1 == null ? 0 : function1.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int hashCode4 = (hashCode3 + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        return hashCode4 + (cause != null ? cause.hashCode() : 0);
    }

    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }

    /**
     * Here a set bit means null for the handler (2), callback (4), token (8) and cause (16).
     * result is always passed through. Example: i = 30 keeps only result.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, CancellationException cancellationException, int i) {
        this(result, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, (i & 8) != 0 ? null : idempotentResume, (i & 16) != 0 ? null : cancellationException);
    }
}
