/*
 * Value object for a round-up that holds two amounts, each possibly null, and a required
 * transaction id. equals, hashCode and toString are each defined over all three fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class RoundUpTransaction {
    public final CurrencyAmount rounderAmount;
    public final CurrencyAmount roundedTotalAmount;
    public final String transactionId;

    public RoundUpTransaction(CurrencyAmount rounderAmount, CurrencyAmount roundedTotalAmount, String transactionId) {
        // Only transactionId is null-checked; either amount may be null, and equals and hashCode
        // both allow for that.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.rounderAmount = rounderAmount;
        this.roundedTotalAmount = roundedTotalAmount;
        this.transactionId = transactionId;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof RoundUpTransaction)) {
            return false;
        }
        RoundUpTransaction other = (RoundUpTransaction)o;
        // areEqual treats two null amounts as equal, so two objects that both lack this amount
        // still compare equal.
        if(!Intrinsics.areEqual(this.rounderAmount, other.rounderAmount)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.roundedTotalAmount, other.roundedTotalAmount)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.transactionId, other.transactionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The rounder amount's hash, or 0 when it is null, is multiplied by 31 and passed with
        // roundedTotalAmount and 31 to HashCombiner.combine, and the id's hash is added to that
        // result.
        return this.transactionId.hashCode() + HashCombiner.combine(this.roundedTotalAmount, (this.rounderAmount == null ? 0 : this.rounderAmount.hashCode()) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        // Builds text of the form RoundUpTransaction(rounderAmount=..., roundedTotalAmount=...,
        // transactionId=...); a null amount is appended as null, and the last call receives the id
        // and the closing parenthesis.
        StringBuilder builder = new StringBuilder("RoundUpTransaction(rounderAmount=");
        builder.append(this.rounderAmount);
        builder.append(", roundedTotalAmount=");
        builder.append(this.roundedTotalAmount);
        builder.append(", transactionId=");
        return StringBuilders.appendAndClose(builder, this.transactionId, ')');
    }
}
