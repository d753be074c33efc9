package app.sdk;
import kotlin.jvm.internal.Intrinsics;


/**
 * Market statistics for a particular asset. Apart from the current value, all values are fixed
 * sample values.
 *
 * @property currentValue  The current value of the asset.
 * @property volume        The trading volume of the asset.
 * @property circulatingSupply The circulating supply of the asset.
 * @property tradingActivity The trading activity of the asset.
 * @property typicalHoldingTime The typical holding time of the asset.
 * @property popularity The popularity of the asset.
 */
public final class MarketStats {
    public final CharSequence currentValue;
    public final CharSequence volume;
    public final CharSequence circulatingSupply;
    public final CharSequence tradingActivity;
    public final CharSequence typicalHoldingTime;
    public final CharSequence popularity;

    public MarketStats(CharSequence currentValue) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        this.currentValue = currentValue;
        // These are fixed sample values, so only currentValue differs between instances and
        // decides equals and hashCode.
        this.volume = "0.000234 BTC";
        this.circulatingSupply = "19 Trillion";
        this.tradingActivity = "64% buy, 35% sell";
        this.typicalHoldingTime = "75 days";
        this.popularity = "#1";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MarketStats)) {
            return false;
        } else {
            MarketStats stats = (MarketStats) other;
            // Compares all six fields in declaration order and stops at the first mismatch.
            if (!Intrinsics.areEqual(this.currentValue, stats.currentValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.volume, stats.volume)) {
                return false;
            } else if (!Intrinsics.areEqual(this.circulatingSupply, stats.circulatingSupply)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tradingActivity, stats.tradingActivity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.typicalHoldingTime, stats.typicalHoldingTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.popularity, stats.popularity);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines all six fields starting from currentValue. A field added to equals must be
        // added here too.
        return this.popularity.hashCode() + HashCombiner.combine(this.typicalHoldingTime, HashCombiner.combine(this.tradingActivity, HashCombiner.combine(this.circulatingSupply, HashCombiner.combine(volume, this.currentValue.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces "MarketStats(currentValue=..., volume=0.000234 BTC, ..., popularity=#1)".
        return StringBuilders.appendAndClose(new StringBuilder("MarketStats(currentValue=").append(this.currentValue).append(", volume=").append(this.volume).append(", circulatingSupply=").append(this.circulatingSupply).append(", tradingActivity=").append(this.tradingActivity).append(", typicalHoldingTime=").append(this.typicalHoldingTime).append(", popularity="), this.popularity, ')');
    }
}
