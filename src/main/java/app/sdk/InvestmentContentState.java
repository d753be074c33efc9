/*
 * Holds the display state for one investment item: either Content, with preformatted texts for an
 * instrument, or the stateless Empty singleton. Content is a value type whose equality, hash and
 * text form cover all six fields, so two states are equal only when every text and the direction
 * match.
 */
package app.sdk;

import app.sdk.rf5;
import kotlin.jvm.internal.Intrinsics;

public abstract class InvestmentContentState {

    public static final class Content extends InvestmentContentState {

        public final String instrumentId;

        public final CharSequence name;

        public final CharSequence portfolioValue;

        public final CharSequence unrealizedProfit;

        public final CharSequence unrealizedProfitPercent;

        public final int unrealizedProfitDirection;

        /**
         * instrumentId, name, portfolioValue and unrealizedProfit are checked for null, but
         * unrealizedProfitPercent is not, so it may be null.
         */
        public Content(String instrumentId, String name, CharSequence portfolioValue, CharSequence unrealizedProfit, String unrealizedProfitPercent, int unrealizedProfitDirection) {
            Intrinsics.checkNotNullParameter(instrumentId, "instrumentId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(portfolioValue, "portfolioValue");
            Intrinsics.checkNotNullParameter(unrealizedProfit, "unrealizedProfit");
            this.instrumentId = instrumentId;
            this.name = name;
            this.portfolioValue = portfolioValue;
            this.unrealizedProfit = unrealizedProfit;
            this.unrealizedProfitPercent = unrealizedProfitPercent;
            this.unrealizedProfitDirection = unrealizedProfitDirection;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Content)) {
                return false;
            }
            Content content = (Content) obj;
            // The CharSequence fields compare with their own equals, so a String and a styled
            // sequence holding the same characters are not equal when the String is on the left.
            if (!Intrinsics.areEqual(this.instrumentId, content.instrumentId) || !Intrinsics.areEqual(this.name, content.name) || !Intrinsics.areEqual(this.portfolioValue, content.portfolioValue) || !Intrinsics.areEqual(this.unrealizedProfit, content.unrealizedProfit) || !Intrinsics.areEqual(this.unrealizedProfitPercent, content.unrealizedProfitPercent) || this.unrealizedProfitDirection != content.unrealizedProfitDirection) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the five object fields in declaration order through HashCodes.mix with
            // multiplier 31, seeded with instrumentId's hash times 31, then adds the direction.
            return HashCodes.mix(this.unrealizedProfitPercent, HashCodes.mix(this.unrealizedProfit, HashCodes.mix(this.portfolioValue, HashCodes.mix(this.name, this.instrumentId.hashCode() * 31, 31), 31), 31), 31) + this.unrealizedProfitDirection;
        }

        @Override
        public final String toString() {
            // The direction and a closing parenthesis are handed to StringBuilders.appendClosing
            // to finish the text.
            return StringBuilders.appendClosing(new StringBuilder("Content(instrumentId=").append(this.instrumentId).append(", name=").append(this.name).append(", portfolioValue=").append(this.portfolioValue).append(", unrealizedProfit=").append(this.unrealizedProfit).append(", unrealizedProfitPercent=").append(this.unrealizedProfitPercent).append(", unrealizedProfitDirection="), this.unrealizedProfitDirection, ')');
        }
    }

    public static final class Empty extends InvestmentContentState {

        /**
         * One shared instance; Empty has no fields, so the same object serves every use.
         */
        public static final Empty INSTANCE = new Empty();
    }
}
