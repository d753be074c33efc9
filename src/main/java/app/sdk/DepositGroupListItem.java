/*
 * Immutable row model for one deposit group. It holds display texts, a left-to-spend fraction and
 * three visibility flags. equals and hashCode cover all nine fields, so two items with the same
 * content compare equal and hash alike.
 */
package app.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class DepositGroupListItem {
    public final CharSequence amountText;
    public final CharSequence emptyStateText;
    public final CharSequence leftToSpendAmountText;
    public final float leftToSpendPercentage;
    public final CharSequence secondaryText;
    public final boolean showLeftAmountText;
    public final boolean showLeftToSpendPercentageInfoIcon;
    public final boolean showManageButton;
    public final CharSequence tertiaryText;

    /**
     * amountText, secondaryText and leftToSpendAmountText must be non-null, and the null checks
     * throw otherwise. tertiaryText and emptyStateText may be null, which hashCode and toString
     * handle. The String parameters are stored in CharSequence fields.
     */
    public DepositGroupListItem(CharSequence amountText, String secondaryText, String tertiaryText, CharSequence leftToSpendAmountText, float leftToSpendPercentage, String emptyStateText, boolean showManageButton, boolean showLeftAmountText, boolean showLeftToSpendPercentageInfoIcon) {
        Intrinsics.checkNotNull(amountText, "amountText");
        Intrinsics.checkNotNull(secondaryText, "secondaryText");
        Intrinsics.checkNotNull(leftToSpendAmountText, "leftToSpendAmountText");
        this.amountText = amountText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.leftToSpendAmountText = leftToSpendAmountText;
        this.leftToSpendPercentage = leftToSpendPercentage;
        this.emptyStateText = emptyStateText;
        this.showManageButton = showManageButton;
        this.showLeftAmountText = showLeftAmountText;
        this.showLeftToSpendPercentageInfoIcon = showLeftToSpendPercentageInfoIcon;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositGroupListItem)) {
            return false;
        }
        DepositGroupListItem depositGroupListItem = (DepositGroupListItem) obj;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        return Intrinsics.areEqual(this.amountText, depositGroupListItem.amountText) && Intrinsics.areEqual(this.secondaryText, depositGroupListItem.secondaryText) && Intrinsics.areEqual(this.tertiaryText, depositGroupListItem.tertiaryText) && Intrinsics.areEqual(this.leftToSpendAmountText, depositGroupListItem.leftToSpendAmountText) && Float.compare(this.leftToSpendPercentage, depositGroupListItem.leftToSpendPercentage) == 0 && Intrinsics.areEqual(this.emptyStateText, depositGroupListItem.emptyStateText) && this.showManageButton == depositGroupListItem.showManageButton && this.showLeftAmountText == depositGroupListItem.showLeftAmountText && this.showLeftToSpendPercentageInfoIcon == depositGroupListItem.showLeftToSpendPercentageInfoIcon;
    }

    public final int hashCode() {
        // Fields are folded in the same order equals compares them. The explicit steps add a
        // field's hash, or 0 when a nullable field is null, and then multiply the running total by
        // 31.
        int hash = HashCombiner.combine(this.secondaryText, this.amountText.hashCode() * 31, 31);
        CharSequence tertiary = this.tertiaryText;
        int hash2 = HashCombiner.combine(this.leftToSpendAmountText, (hash + (tertiary == null ? 0 : tertiary.hashCode())) * 31, 31);
        int hash3 = HashCombiner.combine(this.leftToSpendPercentage, hash2, 31);
        CharSequence emptyState = this.emptyStateText;
        int hash4 = (hash3 + (emptyState != null ? emptyState.hashCode() : 0)) * 31;
        boolean showManage = this.showManageButton;
        // Each boolean contributes 1 or 0. For example, flags true, false, true give ((hash4 + 1)
        // * 31 + 0) * 31 + 1.
        int manageHash = showManage ? 1 : 0;
        int hash5 = (hash4 + manageHash) * 31;
        boolean showLeftAmount = this.showLeftAmountText;
        int leftAmountHash = showLeftAmount ? 1 : 0;
        int hash6 = (hash5 + leftAmountHash) * 31;
        boolean showInfoIcon = this.showLeftToSpendPercentageInfoIcon;
        return hash6 + (showInfoIcon ? 1 : 0);
    }

    public final String toString() {
        // Produces the form DepositGroupListItem(amountText=..., ...). Each CharSequence is
        // appended as an Object, so a null tertiaryText or emptyStateText prints as "null".
        StringBuilder sb = new StringBuilder("DepositGroupListItem(amountText=");
        sb.append((Object) this.amountText);
        sb.append(", secondaryText=");
        sb.append((Object) this.secondaryText);
        sb.append(", tertiaryText=");
        sb.append((Object) this.tertiaryText);
        sb.append(", leftToSpendAmountText=");
        sb.append((Object) this.leftToSpendAmountText);
        sb.append(", leftToSpendPercentage=");
        sb.append(this.leftToSpendPercentage);
        sb.append(", emptyStateText=");
        sb.append((Object) this.emptyStateText);
        sb.append(", showMangeButton=");
        sb.append(this.showManageButton);
        sb.append(", showLeftAmountText=");
        sb.append(this.showLeftAmountText);
        sb.append(", showLeftToSpendPercentageInfoIcon=");
        // appendAndClose appends the last flag and the closing parenthesis, then returns the
        // finished string.
        return StringBuilders.appendAndClose(sb, this.showLeftToSpendPercentageInfoIcon, ')');
    }
}
