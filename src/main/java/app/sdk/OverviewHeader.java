/*
 * Holds the overview header's value text, returns text, a returns direction number and an empty
 * flag. equals, hashCode and toString each cover all four.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

/** Header of the crypto overview. */
public final class OverviewHeader {
    public final CharSequence currentValueText;
    public final CharSequence returns;
    public final int returnsDirection;
    public final boolean isEmpty;

    public OverviewHeader(CharSequence currentValueText, CharSequence returns, int returnsDirection, boolean isEmpty) {
        this.currentValueText = currentValueText;
        this.returns = returns;
        this.returnsDirection = returnsDirection;
        this.isEmpty = isEmpty;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OverviewHeader)) return false;
        OverviewHeader that = (OverviewHeader) o;
        // Intrinsics.areEqual treats two nulls as equal, and the texts compare with their own
        // equals. A String and a different CharSequence type with the same characters therefore do
        // not match.
        return Intrinsics.areEqual(this.currentValueText, that.currentValueText) &&
                Intrinsics.areEqual(this.returns, that.returns) &&
                this.returnsDirection == that.returnsDirection &&
                this.isEmpty == that.isEmpty;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, with a null text counting as 0. Both texts null,
        // direction 1 and isEmpty true give ((0*31+0)*31+1)*31+1 = 32.
        int result = (this.currentValueText != null ? this.currentValueText.hashCode() : 0);
        result = 31 * result + (this.returns != null ? this.returns.hashCode() : 0);
        result = 31 * result + this.returnsDirection;
        result = 31 * result + (this.isEmpty ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The output is labelled CryptoOverviewHeader rather than with the class name.
        StringBuilder sb = new StringBuilder("CryptoOverviewHeader(currentValueText=");
        sb.append((Object) this.currentValueText)
                .append(", returns=")
                .append((Object) this.returns)
                .append(", returnsDirection=")
                .append(this.returnsDirection)
                .append(", isEmpty=");
        return sb.append(this.isEmpty).append(')').toString();
    }
}
