/*
 * Value object for a spending target header: an int icon, the spent total, remaining-amount text,
 * two optional percentages and an optional target id. Only totalSpent is checked for null; the
 * other references may be null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SpendingTargetHeaderItem {

    public final int targetIcon;
    public final CharSequence totalSpent;
    public final CharSequence amountLeftText;
    public final Float percentageRemaining;
    public final Float percentageSpent;
    public final String spendingTargetId;

    public SpendingTargetHeaderItem(
            int targetIcon,
            CharSequence totalSpent,
            String amountLeftText,
            Float percentageRemaining,
            Float percentageSpent,
            String spendingTargetId
    ) {
        Intrinsics.checkNotNullParameter(totalSpent, "totalSpent");
        this.targetIcon = targetIcon;
        this.totalSpent = totalSpent;
        this.amountLeftText = amountLeftText;
        this.percentageRemaining = percentageRemaining;
        this.percentageSpent = percentageSpent;
        this.spendingTargetId = spendingTargetId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpendingTargetHeaderItem)) {
            return false;
        } else {
            SpendingTargetHeaderItem
                    that = (SpendingTargetHeaderItem)other;
            // The int comparison runs first, then each field in declaration order with
            // null-tolerant equality.
            if (this.targetIcon != that.targetIcon) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalSpent, that.totalSpent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountLeftText, that.amountLeftText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.percentageRemaining, that.percentageRemaining)) {
                return false;
            } else if (!Intrinsics.areEqual(this.percentageSpent, that.percentageSpent)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.spendingTargetId, that.spendingTargetId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The running hash multiplies by 31 after each field: icon * 31, then the two text fields
        // folded in by HashCombiner.
        int result = this.targetIcon * 31;
        result = HashCombiner.combine(this.totalSpent, result, 31);
        result = HashCombiner.combine(this.amountLeftText, result, 31);
        Float percentage = this.percentageRemaining;
        // A null percentage adds 0, the same as 0.0f whose bit pattern is 0, so those two hash
        // alike though equals tells them apart.
        result = (result + (percentage == null ? 0 : percentage.hashCode())) * 31;
        percentage = this.percentageSpent;
        result = (result + (percentage == null ? 0 : percentage.hashCode())) * 31;
        String id = this.spendingTargetId;
        // The id is added without a final multiply, ending the fold.
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order; the helper gets the id and ')' to finish the text.
        return StringBuilders.appendAndClose(new StringBuilder("SpendingTargetHeaderItem(targetIcon=").append(this.targetIcon)
                .append(", totalSpent=").append((Object) this.totalSpent).append(", amountLeftText=").append((Object) this.amountLeftText)
                .append(", percentageRemaining=").append(this.percentageRemaining).append(", percentageSpent=").append(this.percentageSpent)
                .append(", spendingTargetId="), this.spendingTargetId, ')');
    }
}
