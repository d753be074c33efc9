/*
 * Value object that pairs a result with a cancellation handler and is compared and hashed on both
 * fields.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
    public final Function1<Throwable, Unit> onCancellation;
    public final Object result;

    public CompletedWithCancellation(Function1 function1, Object obj) {
        this.result = obj;
        this.onCancellation = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation other = (CompletedWithCancellation) obj;
        // Intrinsics.areEqual is null-safe, so two instances with null results and the same
        // handler are equal.
        return Intrinsics.areEqual(this.result, other.result) && Intrinsics.areEqual(this.onCancellation, other.onCancellation);
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // A null result hashes as 0, which leaves just the handler's hash; otherwise the hash is
        // the result hash times 31 plus the handler hash.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public final String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
