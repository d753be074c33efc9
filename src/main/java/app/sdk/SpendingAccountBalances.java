/*
 * Immutable value object holding the display texts for a spending account's balances, along with
 * its card payment mode. Any of the four texts may be null, but the mode may not. equals, hashCode
 * and toString follow the usual data-class pattern over all five fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class SpendingAccountBalances {
    public final CharSequence totalBalanceText;
    public final CharSequence cashBalanceText;
    public final CharSequence spotLimitText;
    public final CharSequence spotAvailableText;
    public final PaymentMethod2 cardPaymentMode;

    public SpendingAccountBalances(CharSequence totalBalanceText, CharSequence cashBalanceText, CharSequence spotLimitText, CharSequence spotAvailableText, PaymentMethod2 cardPaymentMode) {
        // Only the mode is required. Null texts are accepted and count as 0 in hashCode.
        Intrinsics.checkNotNullParameter(cardPaymentMode, "cardPaymentMode");
        this.totalBalanceText = totalBalanceText;
        this.cashBalanceText = cashBalanceText;
        this.spotLimitText = spotLimitText;
        this.spotAvailableText = spotAvailableText;
        this.cardPaymentMode = cardPaymentMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpendingAccountBalances)) {
            return false;
        }
        SpendingAccountBalances spendingAccountBalances = (SpendingAccountBalances) obj;
        // Texts are compared by their own equals with null-safe checks. As a result, a String and
        // a StringBuilder holding the same characters do not compare equal.
        if (!Intrinsics.areEqual(this.totalBalanceText, spendingAccountBalances.totalBalanceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashBalanceText, spendingAccountBalances.cashBalanceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spotLimitText, spendingAccountBalances.spotLimitText)) {
            return false;
        }
        // The payment mode is compared by reference (==), not by equals.
        return Intrinsics.areEqual(this.spotAvailableText, spendingAccountBalances.spotAvailableText) && this.cardPaymentMode == spendingAccountBalances.cardPaymentMode;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes in order with a multiplier of 31:
        // ((((total*31+cash)*31+spotLimit)*31+spotAvailable)*31)+mode. For example, with all texts
        // null the result is simply the mode's hash.
        CharSequence total = this.totalBalanceText;
        int spotAvailableHash = 0;
        int totalHash = (total == null ? 0 : total.hashCode()) * 31;
        CharSequence cash = this.cashBalanceText;
        int cashHash = (totalHash + (cash == null ? 0 : cash.hashCode())) * 31;
        CharSequence spotLimit = this.spotLimitText;
        int spotLimitHash = (cashHash + (spotLimit == null ? 0 : spotLimit.hashCode())) * 31;
        CharSequence spotAvailable = this.spotAvailableText;
        if (spotAvailable != null) {
            spotAvailableHash = spotAvailable.hashCode();
        }
        return this.cardPaymentMode.hashCode() + ((spotLimitHash + spotAvailableHash) * 31);
    }

    @Override
    public final String toString() {
        // Prints each field by name. Null texts appear as the word null.
        return "AuSpendingAccountBalances(totalBalanceText=" + ((Object) this.totalBalanceText) + ", cashBalanceText=" + ((Object) this.cashBalanceText) + ", spotLimitText=" + ((Object) this.spotLimitText) + ", spotAvailableText=" + ((Object) this.spotAvailableText) + ", cardPaymentMode=" + this.cardPaymentMode + ")";
    }
}
