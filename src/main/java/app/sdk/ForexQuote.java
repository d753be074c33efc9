/*
 * Immutable currency conversion quote carrying an id, a forward and an inverse rate, source and
 * destination amounts, and optional fees. Equality, hashing and toString cover all six fields, so
 * quotes with identical content compare equal and can serve as map keys.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ForexQuote {
    public final String quoteId;
    public final float rate;
    public final float inverseRate;
    public final CurrencyAmount source;
    public final CurrencyAmount destination;
    public final ForexFees fees;

    public ForexQuote(String quoteId, float rate, float inverseRate, CurrencyAmount source, CurrencyAmount destination, ForexFees fees) {
        // Only quoteId is null-checked, under the label "id", so hashCode may call
        // quoteId.hashCode() directly.
        Intrinsics.checkNotNullParameter(quoteId, "id");
        this.quoteId = quoteId;
        this.rate = rate;
        this.inverseRate = inverseRate;
        this.source = source;
        this.destination = destination;
        this.fees = fees;
    }

    /**
     * Compares the rates with Float.compare rather than ==, so NaN equals NaN and 0.0f differs
     * from -0.0f. This matches Float.hashCode and keeps equals and hashCode consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForexQuote)) {
            return false;
        }
        ForexQuote forexQuote = (ForexQuote) other;
        return Intrinsics.areEqual(this.quoteId, forexQuote.quoteId)
            && Float.compare(this.rate, forexQuote.rate) == 0
            && Float.compare(this.inverseRate, forexQuote.inverseRate) == 0
            && Intrinsics.areEqual(this.source, forexQuote.source)
            && Intrinsics.areEqual(this.destination, forexQuote.destination)
            && Intrinsics.areEqual(this.fees, forexQuote.fees);
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 between steps. A
     * null fees adds 0.
     */
    @Override
    public final int hashCode() {
        int result = this.quoteId.hashCode() * 31;
        result = (Float.hashCode(this.rate) + result) * 31;
        result = (Float.hashCode(this.inverseRate) + result) * 31;
        result = TransportRegistrarFactory.combineHash(this.source, result, 31);
        result = TransportRegistrarFactory.combineHash(this.destination, result, 31);
        return (this.fees == null ? 0 : this.fees.hashCode()) + result;
    }

    @Override
    public final String toString() {
        return "ForexQuote(id=" + this.quoteId + ", rate=" + this.rate + ", inverseRate=" + this.inverseRate + ", source=" + this.source + ", destination=" + this.destination + ", fees=" + this.fees + ')';
    }

    /**
     * Fee breakdown attached to a quote. Either amount may be null, and both equals and hashCode
     * handle null.
     */
    public static final class ForexFees {
        public final CurrencyAmount tradingW8Ben;
        public final CurrencyAmount instantFunding;

        public ForexFees(CurrencyAmount tradingW8Ben, CurrencyAmount instantFunding) {
            this.tradingW8Ben = tradingW8Ben;
            this.instantFunding = instantFunding;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ForexFees)) {
                return false;
            }
            ForexFees forexFees = (ForexFees) other;
            return Intrinsics.areEqual(this.tradingW8Ben, forexFees.tradingW8Ben) && Intrinsics.areEqual(this.instantFunding, forexFees.instantFunding);
        }

        @Override
        public final int hashCode() {
            // A null field hashes as 0. For example, with both fields null the result is 0 * 31 +
            // 0 = 0.
            int result = this.tradingW8Ben == null ? 0 : this.tradingW8Ben.hashCode();
            int result2 = result * 31;
            CurrencyAmount currencyAmount = this.instantFunding;
            return result2 + (currencyAmount == null ? 0 : currencyAmount.hashCode());
        }

        @Override
        public final String toString() {
            return new StringBuilder("ForexFees(tradingW8bem=").append(this.tradingW8Ben)
                    .append(", tradingInstantFunding=").append(this.instantFunding).append(')').toString();
        }
    }
}
