/*
 * Immutable pair of a sweep id and a transaction id, both required to be non-null, compared by
 * value over both fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryDetailsNavigation {
    public final String sweepId;
    public final String transactionId;

    public HistoryDetailsNavigation(String sweepId, String transactionId) {
        Intrinsics.checkNotNullParameter(sweepId, "sweepId");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.sweepId = sweepId;
        this.transactionId = transactionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryDetailsNavigation)) {
            return false;
        }
        HistoryDetailsNavigation historyDetailsNavigation = (HistoryDetailsNavigation) obj;
        // Equal only when both ids match; any other type, including null, is unequal.
        return Intrinsics.areEqual(this.sweepId, historyDetailsNavigation.sweepId) && Intrinsics.areEqual(this.transactionId, historyDetailsNavigation.transactionId);
    }

    @Override
    public final int hashCode() {
        // Combines both ids in declaration order as 31 * hash(sweepId) + hash(transactionId),
        // matching equals so that equal objects hash alike.
        return (this.sweepId.hashCode() * 31) + this.transactionId.hashCode();
    }

    @Override
    public final String toString() {
        // Text starts with HistoryDetailsNavigation(sweepId= and lists both fields in declaration
        // order.
        return StringBuilders.appendAndClose(new StringBuilder("HistoryDetailsNavigation(sweepId=").append(this.sweepId)
                .append(", transactionId="), this.transactionId, ')');
    }
}
