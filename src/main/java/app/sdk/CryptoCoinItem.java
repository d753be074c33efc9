/*
 * Immutable row model for one crypto coin in a list: asset code, display name, icon resource,
 * symbol, current value text, trend text and an integer trend direction. The constructor
 * null-checks every reference field. equals compares all seven fields, toString prints all seven,
 * and hashCode mixes the asset code's code with the other six.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class CryptoCoinItem {
    public final AssetCode assetCode;
    public final CharSequence currentValueText;
    public final CharSequence displayName;
    public final int iconRes;
    public final CharSequence symbol;
    public final CharSequence trendText;
    public final int trendDirection;

    /**
     * displayName and symbol arrive as String but are kept as CharSequence. iconRes and
     * trendDirection are plain ints and get no range check here, so any value is accepted.
     */
    public CryptoCoinItem(AssetCode assetCode, String displayName, int iconRes, String symbol, CharSequence currentValueText, CharSequence trendText, int trendDirection) {
        Intrinsics.checkNotNullParameter(assetCode, "assetCode");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(currentValueText, "currentValueText");
        Intrinsics.checkNotNullParameter(trendText, "trendText");
        this.assetCode = assetCode;
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.symbol = symbol;
        this.currentValueText = currentValueText;
        this.trendText = trendText;
        this.trendDirection = trendDirection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CryptoCoinItem)) {
            return false;
        }
        CryptoCoinItem otherCryptoCoinItem = (CryptoCoinItem) other;
        // Asset codes are compared with equals, while hashCode below hashes only their code field.
        // Two asset codes that are equal must therefore share the same code for equal items to
        // hash alike.
        if (!Intrinsics.areEqual(this.assetCode, otherCryptoCoinItem.assetCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, otherCryptoCoinItem.displayName)) {
            return false;
        }
        if (this.iconRes != otherCryptoCoinItem.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, otherCryptoCoinItem.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentValueText, otherCryptoCoinItem.currentValueText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trendText, otherCryptoCoinItem.trendText)) {
            return false;
        }
        if (this.trendDirection != otherCryptoCoinItem.trendDirection) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the asset code's code string rather than from the AssetCode object.
        // Each CharSequence is folded in through HashCombiner.combine with 31 as its last
        // argument. iconRes and trendDirection are added in raw, and iconRes is followed by a
        // multiply by 31.
        int hashCode = this.assetCode.code.hashCode() * 31;
        int hashCode2 = (HashCombiner.combine(this.displayName, hashCode, 31) + this.iconRes) * 31;
        int hashCode3 = HashCombiner.combine(this.symbol, hashCode2, 31);
        int hashCode4 = HashCombiner.combine(this.currentValueText, hashCode3, 31);
        return HashCombiner.combine(this.trendText, hashCode4, 31) + this.trendDirection;
    }

    @Override
    public final String toString() {
        StringBuilder assetCode = new StringBuilder("CryptoCoinListItem(assetCode=");
        assetCode.append(this.assetCode);
        assetCode.append(", displayName=");
        assetCode.append((Object) this.displayName);
        assetCode.append(", iconRes=");
        assetCode.append(this.iconRes);
        assetCode.append(", symbol=");
        assetCode.append((Object) this.symbol);
        assetCode.append(", currentValueText=");
        assetCode.append((Object) this.currentValueText);
        assetCode.append(", trendText=");
        assetCode.append((Object) this.trendText);
        assetCode.append(", trendDirection=");
        assetCode.append(this.trendDirection);
        assetCode.append(')');
        return assetCode.toString();
    }
}
