/*
 * Immutable value holding a crypto available balance, its display text and a flag for offering a
 * sell-all option, with equality, hashing and a debug string built from all three fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class CryptoJarInfo {
    public final CurrencyPair cryptoAvailableBalance;
    public final CharSequence availableBalanceText;
    public final boolean showSellAll;

    /**
     * availableBalanceText is checked and fails fast on null, while cryptoAvailableBalance may be
     * null.
     */
    public CryptoJarInfo(CurrencyPair cryptoAvailableBalance, String availableBalanceText, boolean showSellAll) {
        Intrinsics.checkNotNullParameter(availableBalanceText, "availableBalanceText");
        this.cryptoAvailableBalance = cryptoAvailableBalance;
        this.availableBalanceText = availableBalanceText;
        this.showSellAll = showSellAll;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CryptoJarInfo)) {
            return false;
        }
        CryptoJarInfo cryptoDrawerInfo = (CryptoJarInfo) obj;
        // Fields compare in the order balance, text, flag with the null-tolerant areEqual, and the
        // first mismatch returns false.
        if (!Intrinsics.areEqual(this.cryptoAvailableBalance, cryptoDrawerInfo.cryptoAvailableBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableBalanceText, cryptoDrawerInfo.availableBalanceText)) {
            return false;
        }
        return this.showSellAll == cryptoDrawerInfo.showSellAll;
    }

    @Override
    public final int hashCode() {
        // A null balance contributes 0 before the 31 multiplier, and the text is then folded in by
        // HashCombiner. The flag adds exactly 1 when true and 0 when false, so a null balance with
        // showSellAll true gives combine(text, 0, 31) + 1.
        int result = HashCombiner.combine(this.availableBalanceText, (this.cryptoAvailableBalance == null ? 0 : this.cryptoAvailableBalance.hashCode()) * 31, 31);
        int i = this.showSellAll ? 1 : 0;
        return result + (i != 0 ? 1 : i);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CryptoJarInfo(cryptoAvailableBalance=").append(this.cryptoAvailableBalance)
                .append(", availableBalanceText=").append((Object) this.availableBalanceText).append(", showSellAll=").append(this.showSellAll).append(')').toString();
    }
}
