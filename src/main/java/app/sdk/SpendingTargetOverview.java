/*
 * Immutable insight-report page holding the preformatted texts and percentages of spending against
 * a target. It gives data-class style equality, hashing and text over all six fields. summaryText
 * may be null, while both amount texts are checked non-null at construction.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public final class SpendingTargetOverview extends InsightReportViewerPage {
    /**
     * May be null, and equals, hashCode and toString all accept that.
     */
    public final CharSequence summaryText;
    public final CharSequence totalSpentAmount;
    public final CharSequence totalTargetAmount;
    public final float totalSpentPercent;
    public final float totalRemainingPercent;
    public final boolean showAsTargetExceeded;

    public SpendingTargetOverview(CharSequence summaryText, CharSequence totalSpentAmount, CharSequence totalTargetAmount, float totalSpentPercent, float totalRemainingPercent, boolean showAsTargetExceeded) {
        super();
        // Only the two amount texts are checked, so a null summaryText passes through.
        Intrinsics.checkNotNullParameter(totalSpentAmount, "totalSpentAmount");
        Intrinsics.checkNotNullParameter(totalTargetAmount, "totalTargetAmount");
        this.summaryText = summaryText;
        this.totalSpentAmount = totalSpentAmount;
        this.totalTargetAmount = totalTargetAmount;
        this.totalSpentPercent = totalSpentPercent;
        this.totalRemainingPercent = totalRemainingPercent;
        this.showAsTargetExceeded = showAsTargetExceeded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpendingTargetOverview)) return false;
        SpendingTargetOverview that = (SpendingTargetOverview) other;
        if (!Intrinsics.areEqual(summaryText, that.summaryText)) return false;
        if (!Intrinsics.areEqual(totalSpentAmount, that.totalSpentAmount)) return false;
        if (!Intrinsics.areEqual(totalTargetAmount, that.totalTargetAmount)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which plain ==
        // would not do.
        if (Float.compare(this.totalSpentPercent, that.totalSpentPercent) != 0) return false;
        if (Float.compare(this.totalRemainingPercent, that.totalRemainingPercent) != 0) return false;
        return this.showAsTargetExceeded == that.showAsTargetExceeded;
    }

    @Override
    public final int hashCode() {
        // Starts from summaryText's hash times 31, with 0 for null, then folds in totalSpentAmount
        // and then totalTargetAmount, each with the multiplier 31.
        int result = HashCombiner.combine(this.totalTargetAmount, HashCombiner.combine(this.totalSpentAmount, (this.summaryText == null ? 0 : this.summaryText.hashCode()) * 31, 31), 31);
        // The two percentages are folded in next, spent before remaining, in the same order that
        // equals compares them.
        result = HashCombiner.combine(this.totalRemainingPercent, HashCombiner.combine(this.totalSpentPercent, result, 31), 31);
        // The flag adds 1 when true and 0 when false.
        return result + (this.showAsTargetExceeded ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SpendingTargetOverview(summaryText=");
        sb.append((Object) this.summaryText);
        sb.append(", totalSpentAmount=");
        sb.append((Object) this.totalSpentAmount);
        sb.append(", totalTargetAmount=");
        sb.append((Object) this.totalTargetAmount);
        sb.append(", totalSpentPercent=");
        sb.append(this.totalSpentPercent);
        sb.append(", totalRemainingPercent=");
        sb.append(this.totalRemainingPercent);
        sb.append(", showAsTargetExceeded=");
        // The flag and the closing parenthesis are appended last, after the fields in their
        // declared order.
        return StringBuilders.appendAndClose(sb, this.showAsTargetExceeded, ')');
    }
}
