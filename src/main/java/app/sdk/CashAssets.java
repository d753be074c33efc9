/*
 * Immutable snapshot of four cash figures for an account: buying power, cash available to
 * withdraw, unsettled sale proceeds and the amount blocked by open orders. Equality, hashing and
 * toString all walk the same four fields in the same order. Nothing here derives one figure from
 * another, so callers must supply all four consistently.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class CashAssets {
    public final CurrencyAmount buyingPower;
    public final CurrencyAmount cashAvailableForWithdrawal;
    public final CurrencyAmount unsettledSaleProceedsAmount;
    public final CurrencyAmount blockedByOrdersAmount;

    /**
     * No null checks are made here. hashCode calls hashCode directly on buyingPower and
     * blockedByOrdersAmount, so hashing needs those two to be non-null.
     */
    public CashAssets(CurrencyAmount currencyAmount, CurrencyAmount currencyAmount2, CurrencyAmount currencyAmount3, CurrencyAmount currencyAmount4) {
        this.buyingPower = currencyAmount;
        this.cashAvailableForWithdrawal = currencyAmount2;
        this.unsettledSaleProceedsAmount = currencyAmount3;
        this.blockedByOrdersAmount = currencyAmount4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CashAssets)) {
            return false;
        }
        CashAssets cashAssets = (CashAssets) obj;
        return Intrinsics.areEqual(this.buyingPower, cashAssets.buyingPower) && Intrinsics.areEqual(this.cashAvailableForWithdrawal, cashAssets.cashAvailableForWithdrawal) && Intrinsics.areEqual(this.unsettledSaleProceedsAmount, cashAssets.unsettledSaleProceedsAmount) && Intrinsics.areEqual(this.blockedByOrdersAmount, cashAssets.blockedByOrdersAmount);
    }

    @Override
    public final int hashCode() {
        // Seeds with buyingPower's hash times 31 and folds in the withdrawable and unsettled
        // amounts through TransportRegistrarFactory.combineHash. It then adds
        // blockedByOrdersAmount's hash last, so equal snapshots hash alike.
        return this.blockedByOrdersAmount.hashCode() + TransportRegistrarFactory.combineHash(this.unsettledSaleProceedsAmount, TransportRegistrarFactory.combineHash(this.cashAvailableForWithdrawal, this.buyingPower.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CashAssets(buyingPower=");
        sb.append(this.buyingPower);
        sb.append(", cashAvailableForWithdrawal=");
        sb.append(this.cashAvailableForWithdrawal);
        sb.append(", unsettledSaleProceedsAmount=");
        sb.append(this.unsettledSaleProceedsAmount);
        sb.append(", blockedByOrdersAmount=");
        return sb.append(this.blockedByOrdersAmount).append(')').toString();
    }
}
